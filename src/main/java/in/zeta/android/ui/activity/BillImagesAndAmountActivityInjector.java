/*
 * Supplies a BillImagesAndAmountActivity with four dependencies through Dagger's MembersInjector.
 * Providers stored by the constructor or by create are read only when injectMembers forwards to
 * injectActivity, which rejects null and then writes each provider's value into the matching
 * activity field in declaration order.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillImagesAndAmountActivityInjector implements MembersInjector<BillImagesAndAmountActivity> {
  private final Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;

  private final Provider<in.zeta.android.bills.BillUploader> billerServiceProvider;

  private final Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider;

  private final Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider;

  @Override
  public void injectMembers(BillImagesAndAmountActivity instance) {
    injectActivity(instance);
  }

  /**
   * Argument order is wallet, biller, ifi, currency, and create forwards in that same order; each
   * non-null assert is checked only when assertions are enabled.
   */
  public BillImagesAndAmountActivityInjector(
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<in.zeta.android.bills.BillUploader> billerServiceProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider) {  
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert billerServiceProvider != null;
    this.billerServiceProvider = billerServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<BillImagesAndAmountActivity> create(
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider,
      Provider<in.zeta.android.bills.BillUploader> billerServiceProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider) {  
    return new BillImagesAndAmountActivityInjector(
        walletServiceProvider, 
        billerServiceProvider, 
        ifiServiceProvider, 
        currencyServiceProvider);
  }

  /**
   * billerService receives a BillUploader. Each call re-queries all four providers, so a repeated
   * injection replaces the previous references, and a failure in one get() leaves the fields above
   * it already assigned.
   */
  public void injectActivity(BillImagesAndAmountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletService = walletServiceProvider.get();
    instance.billerService = billerServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
