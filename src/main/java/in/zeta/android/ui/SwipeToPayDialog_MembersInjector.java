/*
 * Fills SwipeToPayDialog's two @Inject fields, the currency manager and the named app name string,
 * from providers kept since construction. Each injectMembers call asks both providers again.
 */
package in.zeta.android.ui;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class SwipeToPayDialog_MembersInjector implements MembersInjector<SwipeToPayDialog> {
  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<String> appNameProvider;

  public SwipeToPayDialog_MembersInjector(
      Provider<CurrencyManager> currencyServiceProvider, Provider<String> appNameProvider) {
    // These asserts check only when assertions are enabled at runtime.
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert appNameProvider != null;
    this.appNameProvider = appNameProvider;
  }

  public static MembersInjector<SwipeToPayDialog> create(
      Provider<CurrencyManager> currencyServiceProvider, Provider<String> appNameProvider) {
    return new SwipeToPayDialog_MembersInjector(currencyServiceProvider, appNameProvider);
  }

  @Override
  public void injectMembers(SwipeToPayDialog instance) {
    // A null target is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.currencyService = currencyServiceProvider.get();
    instance.appName = appNameProvider.get();
  }
}
