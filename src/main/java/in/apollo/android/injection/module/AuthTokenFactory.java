package in.apollo.android.injection.module;

import dagger.internal.Factory;

import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Provider;

/**
 * Produces a String from provideAuthenticationType using the AuthFlowHost from the provider. No
 * null check is made here, so a null from the module is returned as is.
 */
public final class AuthTokenFactory implements Factory<String> {
  private final ApplicationModule module;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  public AuthTokenFactory(
      ApplicationModule module, Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    assert module != null;
    this.module = module;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
  }

  @Override
  public String get() {
    String provided =
            module.provideAuthenticationType(authenticationPreferenceManagerProvider.get());
    return provided;
  }

  public static Factory<String> create(
      ApplicationModule module, Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    return new AuthTokenFactory(module, authenticationPreferenceManagerProvider);
  }
}
