package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects four service fields into a BillImagesAndAmountActivity. Each call to injectActivity
 * resolves all four providers again.
 */
public final class BillImagesAndAmountActivityInjector implements MembersInjector<BillImagesAndAmountActivity> {
  private final Provider<in.zeta.android.wallet.WalletService> walletServiceProvider;

  private final Provider<in.zeta.android.biller.BillerService> billerServiceProvider;

  private final Provider<in.zeta.android.wallet.IfiService> ifiServiceProvider;

  private final Provider<in.apollo.android.currency.CurrencyService> currencyServiceProvider;

  @Override
  public void injectMembers(BillImagesAndAmountActivity instance) {
    injectActivity(instance);
  }

  public BillImagesAndAmountActivityInjector(
      Provider<in.zeta.android.wallet.WalletService> walletServiceProvider,
      Provider<in.zeta.android.biller.BillerService> billerServiceProvider,
      Provider<in.zeta.android.wallet.IfiService> ifiServiceProvider,
      Provider<in.apollo.android.currency.CurrencyService> currencyServiceProvider) {  
    // These null checks depend on assertions being enabled. With them off, a null provider is
    // accepted and the failure moves to injectActivity.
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
      Provider<in.zeta.android.wallet.WalletService> walletServiceProvider,
      Provider<in.zeta.android.biller.BillerService> billerServiceProvider,
      Provider<in.zeta.android.wallet.IfiService> ifiServiceProvider,
      Provider<in.apollo.android.currency.CurrencyService> currencyServiceProvider) {  
    return new BillImagesAndAmountActivityInjector(
        walletServiceProvider, 
        billerServiceProvider, 
        ifiServiceProvider, 
        currencyServiceProvider);
  }

  /**
   * Throws NullPointerException for a null activity before any field is written. Fields are
   * assigned directly, so they must be non-private members visible in this package.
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
