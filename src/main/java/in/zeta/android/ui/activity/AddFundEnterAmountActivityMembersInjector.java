/*
 * Fills the two injectable fields of an AddFundEnterAmountActivity from providers kept since
 * construction. The constructor or create stores the providers, and each injectMembers call asks
 * both of them for a value and writes it into the activity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Provider;

public final class AddFundEnterAmountActivityMembersInjector implements MembersInjector<AddFundEnterAmountActivity> {
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public AddFundEnterAmountActivityMembersInjector(
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<CurrencyManager> currencyServiceProvider) {  
    // The assert checks for a null provider only when assertions are enabled. Otherwise a null is
    // stored and fails only at get() during injection.
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<AddFundEnterAmountActivity> create(
      Provider<IfiConfigManager> ifiServiceProvider, 
      Provider<CurrencyManager> currencyServiceProvider) {  
    return new AddFundEnterAmountActivityMembersInjector(ifiServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(AddFundEnterAmountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
