/*
 * Dagger factory that builds a new BillUploader on each get call, drawing every constructor
 * argument from its own provider at that moment. newInstance is a static wrapper around the
 * constructor that returns the factory typed as Factory<BillUploader>.
 */
package in.zeta.android.bills;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.android.RequestAuthorizer;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class BillUploaderFactory implements Factory<BillUploader> {
  private final Provider<Context> contextProvider;

  private final Provider<BillerDoorClient> billerDoorClientProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<RequestAuthorizer> authorizationBuilderProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  public BillUploaderFactory(
      Provider<Context> contextProvider,
      Provider<BillerDoorClient> billerDoorClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<RequestAuthorizer> authorizationBuilderProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get time, with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert billerDoorClientProvider != null;
    this.billerDoorClientProvider = billerDoorClientProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert authorizationBuilderProvider != null;
    this.authorizationBuilderProvider = authorizationBuilderProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public BillUploader get() {
    // Each call resolves all six providers again, so the factory caches nothing itself; whether
    // the parts are shared depends on how each provider is bound. The arguments are passed
    // positionally, so their order must track the BillUploader constructor.
    return new BillUploader(
        contextProvider.get(),
        billerDoorClientProvider.get(),
        userAuthManagerProvider.get(),
        authorizationBuilderProvider.get(),
        signingAuthorityProvider.get(),
        currencyServiceProvider.get());
  }

  public static Factory<BillUploader> newInstance(
      Provider<Context> contextProvider,
      Provider<BillerDoorClient> billerDoorClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<RequestAuthorizer> authorizationBuilderProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new BillUploaderFactory(
        contextProvider,
        billerDoorClientProvider,
        userAuthManagerProvider,
        authorizationBuilderProvider,
        signingAuthorityProvider,
        currencyServiceProvider);
  }
}
