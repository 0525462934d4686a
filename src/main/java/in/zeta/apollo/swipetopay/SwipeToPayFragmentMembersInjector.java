/*
 * Fills the two @Inject fields of SwipeToPayFragment from Dagger Providers. The constructor, or
 * create, stores one provider per field, and each injectMembers call pulls a fresh get() from
 * both.
 */
package in.zeta.apollo.swipetopay;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Provider;

public final class SwipeToPayFragmentMembersInjector implements MembersInjector<SwipeToPayFragment> {
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public SwipeToPayFragmentMembersInjector(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is accepted
    // here and first surfaces when injectMembers calls get.
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<SwipeToPayFragment> create(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new SwipeToPayFragmentMembersInjector(ifiServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(SwipeToPayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns package-private fields directly; since get() runs on every injection, the provider's
    // scope decides whether instances are shared.
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
