/*
 * Dagger factory for DeeplinkResolutionConnector. Each get() resolves a DeeplinkRouter from its
 * Provider and lets AppModule adapt it through UriResolverAdapter. A null result is rejected with
 * a NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.DeeplinkRouter;
import in.zeta.apollo.workflow.DeeplinkResolutionConnector;

import javax.inject.Provider;

public final  class ProvideDeepLinkResolverFactory implements Factory<DeeplinkResolutionConnector> {
  private final AppModule module;

  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;

  public ProvideDeepLinkResolverFactory(
      AppModule module, Provider<DeeplinkRouter> apolloDeepLinkResolverProvider) {
    // The asserts are checked only when assertions are enabled, so they do not guard construction
    // otherwise.
    assert module != null;
    this.module = module;
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
  }

  @Override public DeeplinkResolutionConnector get() {
    return createInstance();
  }

  public DeeplinkResolutionConnector createInstance() {
    return Preconditions.checkNotNull(
        module.provideDeepLinkResolver(apolloDeepLinkResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that simply wraps both arguments in a new factory.
   */
  public static Factory<DeeplinkResolutionConnector> create(
      AppModule module, Provider<DeeplinkRouter> apolloDeepLinkResolverProvider) {
    return new ProvideDeepLinkResolverFactory(module, apolloDeepLinkResolverProvider);
  }
}
