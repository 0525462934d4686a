/*
 * Builds an IntentFactory from five dependencies: a DeeplinkRouter, an AuthManager, a PushService,
 * an Android Context and an ApolloSdkConfig. Each get() resolves all five providers in that order,
 * hands the results to module.provideNotificationStore and then null-checks the product. The
 * factory keeps only the module and the providers, so every get() repeats the whole resolution;
 * any sharing of instances comes from the providers' or the module's own scope.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.push_messaging.PushService;
import in.apollo.android.push_messaging.b.IntentFactory;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Provider;

public final class PushMessagingFactory implements Factory<IntentFactory> {
  private final ApplicationModule module;
  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<PushService> pushServiceProvider;
  private final Provider<Context> contextProvider;
  /**
   * All five are Providers rather than instances, so none is resolved until get() runs.
   */
  private final Provider<ApolloSdkConfig> apolloSdkConfigProvider;

  public PushMessagingFactory(
      ApplicationModule module,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<PushService> pushServiceProvider, Provider<Context> contextProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    // Each assert below runs only when Java assertions are enabled; a null provider would
    // otherwise fail at its first get().
    assert module != null;
    this.module = module;
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert pushServiceProvider != null;
    this.pushServiceProvider = pushServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apolloSdkConfigProvider != null;
    this.apolloSdkConfigProvider = apolloSdkConfigProvider;
  }

  @Override
  public IntentFactory get() {
    return Preconditions.checkNotNull(
        module.provideNotificationStore(
            apolloDeepLinkResolverProvider.get(),
            doorAuthenticatorProvider.get(),
            pushServiceProvider.get(), contextProvider.get(), apolloSdkConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntentFactory> create(
      ApplicationModule module,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<PushService> pushServiceProvider, Provider<Context> contextProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    return new PushMessagingFactory(
        module,
        apolloDeepLinkResolverProvider,
        doorAuthenticatorProvider,
        pushServiceProvider, contextProvider, apolloSdkConfigProvider);
  }
}
