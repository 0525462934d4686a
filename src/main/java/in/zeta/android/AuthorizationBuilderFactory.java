package in.zeta.android;

import dagger.internal.Factory;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

/**
 * Builds a new RequestAuthorizer on each get(), from the signing authority and the user auth
 * manager as they are at that moment.
 */
public final class AuthorizationBuilderFactory implements Factory<RequestAuthorizer> {
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public AuthorizationBuilderFactory(Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    this.signingAuthorityProvider = signingAuthorityProvider;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public RequestAuthorizer get() {
    return new RequestAuthorizer(signingAuthorityProvider.get(), userAuthManagerProvider.get());
  }

  public static Factory<RequestAuthorizer> create(Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new AuthorizationBuilderFactory(signingAuthorityProvider, userAuthManagerProvider);
  }
}
