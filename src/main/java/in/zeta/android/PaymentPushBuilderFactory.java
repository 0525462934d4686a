/*
 * Supplies PaymentPushService instances to Dagger. It holds one provider for each constructor
 * argument of the service, and on every get call it pulls a value from each provider and
 * constructs a new PaymentPushService from them. Nothing is cached here, so each get yields a
 * distinct service object; whether the arguments inside it are shared depends on how each provider
 * is bound. The static create method is simply another route to the constructor, returning the
 * factory under its Factory interface.
 */
package in.zeta.android;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class PaymentPushBuilderFactory implements Factory<PaymentPushService> {
  private final Provider<RequestAuthorizer> authorizationBuilderProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<Context> contextProvider;

  public PaymentPushBuilderFactory(
      Provider<RequestAuthorizer> authorizationBuilderProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently, and the failure surfaces later as a NullPointerException inside
    // createPaymentPushService.
    assert authorizationBuilderProvider != null;
    this.authorizationBuilderProvider = authorizationBuilderProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentPushService get() {
    return createPaymentPushService();
  }

  public PaymentPushService createPaymentPushService() {
    // Arguments are passed by position in the same order the providers were supplied. Reordering
    // the fields or constructor parameters must keep this call in step with PaymentPushService's
    // constructor.
    return new PaymentPushService(
        authorizationBuilderProvider.get(),
        signingAuthorityProvider.get(),
        userAuthManagerProvider.get(),
        currencyServiceProvider.get(),
        uaInfoGeneratorProvider.get(),
        locationServiceManagerProvider.get(),
        contextProvider.get());
  }

  public static Factory<PaymentPushService> create(
      Provider<RequestAuthorizer> authorizationBuilderProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<Context> contextProvider) {
    return new PaymentPushBuilderFactory(
        authorizationBuilderProvider,
        signingAuthorityProvider,
        userAuthManagerProvider,
        currencyServiceProvider,
        uaInfoGeneratorProvider,
        locationServiceManagerProvider,
        contextProvider);
  }
}
