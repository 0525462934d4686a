/*
 * Fills SwipeToPayFancyDialog's single @Inject currency manager field from a provider kept since
 * construction, read again on every injectMembers call.
 */
package in.zeta.android.ui;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class SwipeToPayFancyDialog_MembersInjector implements MembersInjector<SwipeToPayFancyDialog> {
  private final Provider<CurrencyManager> currencyServiceProvider;

  public SwipeToPayFancyDialog_MembersInjector(Provider<CurrencyManager> currencyServiceProvider) {
    // Checked only when assertions are enabled.
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<SwipeToPayFancyDialog> create(
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SwipeToPayFancyDialog_MembersInjector(currencyServiceProvider);
  }

  @Override
  public void injectMembers(SwipeToPayFancyDialog instance) {
    // A null target throws before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currencyService = currencyServiceProvider.get();
  }
}
