/*
 * Dependency injector that sets the single UserAuthManager field of a
 * PaymentReceiptWebViewActivity from a provider. The provider is stored at construction and
 * queried on every injection, so each call gets whatever the provider hands out at that moment.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class PaymentReceiptWebViewActivityInjector implements MembersInjector {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // Casts the untyped argument, so passing any other type throws ClassCastException.
    injectUserAuthManager((PaymentReceiptWebViewActivity) instance);
  }

  public PaymentReceiptWebViewActivityInjector(Provider<UserAuthManager> userAuthManagerProvider) {
    // The assert is checked only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later at injection.
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<PaymentReceiptWebViewActivity> create(
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new PaymentReceiptWebViewActivityInjector(userAuthManagerProvider);
  }

  public void injectUserAuthManager(PaymentReceiptWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above before the provider is ever asked for a value.
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
