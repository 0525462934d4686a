/*
 * Builds AuthenticationSetupHandler instances for injection. Every get call pulls an
 * AuthenticationManager from the provider and returns a new handler.
 */
package in.apollo.android;

import dagger.internal.Factory;

import in.zeta.apollo.auth.AuthenticationManager;

import javax.inject.Provider;

public final class AuthenticationSetupHandlerFactory implements Factory<AuthenticationSetupHandler> {

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public AuthenticationSetupHandlerFactory(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    // The assert catches a null provider only when assertions are enabled.
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public AuthenticationSetupHandler get() {
    return new AuthenticationSetupHandler(authenticationManagerProvider.get());
  }

  public static Factory<AuthenticationSetupHandler> create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new AuthenticationSetupHandlerFactory(authenticationManagerProvider);
  }
}
