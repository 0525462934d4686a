/*
 * Supplies a CurrencySymbolView's currencyService field from a Dagger provider, which is stored at
 * construction or through create and asked for an instance once per injectMembers call.
 */
package in.zeta.android.ui.widgets;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class CurrencySymbolViewMembersInjector
    implements MembersInjector<CurrencySymbolView> {
  private final Provider<CurrencyManager> currencyServiceProvider;

  public CurrencySymbolViewMembersInjector(Provider<CurrencyManager> currencyServiceProvider) {
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public void injectMembers(CurrencySymbolView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs only after the null check, so the provider is never asked for an instance without a
    // target.
    instance.currencyService = currencyServiceProvider.get();
  }

  public static MembersInjector<CurrencySymbolView> create(
      Provider<CurrencyManager> currencyServiceProvider) {
    return new CurrencySymbolViewMembersInjector(currencyServiceProvider);
  }
}
