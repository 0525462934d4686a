/*
 * Builds DeeplinkRouter objects for injection from providers of the transformer, the SDK config
 * and the setup handler. Each get returns a new router, so a parent handler set on one router is
 * not seen by another built here.
 */
package in.apollo.android;

import dagger.internal.Factory;

import in.apollo.android.n.ApolloSdkConfig;

import javax.inject.Provider;

public final class DeeplinkRouterFactory implements Factory<DeeplinkRouter> {

  private final Provider<DeeplinkTransformer> deeplinkInterceptorProvider;

  private final Provider<ApolloSdkConfig> apolloSdkConfigProvider;

  private final Provider<AuthenticationSetupHandler> apolloSignInAuthenticationSetupManagerProvider;

  public DeeplinkRouterFactory(
      Provider<DeeplinkTransformer> deeplinkInterceptorProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider,
      Provider<AuthenticationSetupHandler> apolloSignInAuthenticationSetupManagerProvider) {
    // Each assert rejects a null provider only when assertions are enabled.
    assert deeplinkInterceptorProvider != null;
    this.deeplinkInterceptorProvider = deeplinkInterceptorProvider;
    assert apolloSdkConfigProvider != null;
    this.apolloSdkConfigProvider = apolloSdkConfigProvider;
    assert apolloSignInAuthenticationSetupManagerProvider != null;
    this.apolloSignInAuthenticationSetupManagerProvider = apolloSignInAuthenticationSetupManagerProvider;
  }

  @Override
  public DeeplinkRouter get() {
    // Arguments follow the router constructor order: transformer, then config, then setup handler.
    return new DeeplinkRouter(
        deeplinkInterceptorProvider.get(),
        apolloSdkConfigProvider.get(),
        apolloSignInAuthenticationSetupManagerProvider.get());
  }

  public static Factory<DeeplinkRouter> create(
      Provider<DeeplinkTransformer> deeplinkInterceptorProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider,
      Provider<AuthenticationSetupHandler> apolloSignInAuthenticationSetupManagerProvider) {
    return new DeeplinkRouterFactory(
        deeplinkInterceptorProvider,
        apolloSdkConfigProvider,
        apolloSignInAuthenticationSetupManagerProvider);
  }
}
