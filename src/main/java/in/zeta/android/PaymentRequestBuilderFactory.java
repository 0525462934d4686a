/*
 * Supplies PaymentRequestBuilder instances to Dagger. On every get call it pulls a server time
 * store, a signatory, a user auth manager and a currency manager from their providers and passes
 * them, in that order, to the builder's constructor. No instance is kept, so each get returns a
 * new builder; the static create method simply wraps the constructor.
 */
package in.zeta.android;

import dagger.internal.Factory;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class PaymentRequestBuilderFactory implements Factory<PaymentRequestBuilder> {
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public PaymentRequestBuilderFactory(
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // The asserts take effect only with JVM assertions enabled. Without them a null provider is
    // accepted and fails only when createPaymentRequestBuilder calls get on it.
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public PaymentRequestBuilder get() {
    return createPaymentRequestBuilder();
  }

  public PaymentRequestBuilder createPaymentRequestBuilder() {
    // Order matters: the arguments map by position onto the constructor parameters
    // serverStateManager, signingAuthority, userAuthManager and currencyService.
    return new PaymentRequestBuilder(
        serverStateManagerProvider.get(),
        signingAuthorityProvider.get(),
        userAuthManagerProvider.get(),
        currencyServiceProvider.get());
  }

  public static Factory<PaymentRequestBuilder> create(
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new PaymentRequestBuilderFactory(
        serverStateManagerProvider,
        signingAuthorityProvider,
        userAuthManagerProvider,
        currencyServiceProvider);
  }
}
