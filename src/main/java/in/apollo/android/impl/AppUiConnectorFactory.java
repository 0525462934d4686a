/*
 * Builds an AppUiConnector on demand from four providers. The constructor stores the providers,
 * and get() draws one value from each, in constructor-argument order, for every instance it
 * creates. Whether those values are shared is up to the providers. create() is a static shortcut
 * for the constructor.
 */
package in.apollo.android.impl;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.DeeplinkRouter;
import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class AppUiConnectorFactory implements Factory<AppUiConnector> {
  private final Provider<Context> contextProvider;

  private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<Gson> gsonProvider;

  public AppUiConnectorFactory(
      Provider<Context> contextProvider,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Gson> gsonProvider) {
    // These asserts reject null providers only when JVM assertions are enabled; otherwise a null
    // provider fails later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apolloDeepLinkResolverProvider != null;
    this.apolloDeepLinkResolverProvider = apolloDeepLinkResolverProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppUiConnector get() {
    // Each call builds a new AppUiConnector, so an external host set on one instance is not seen
    // by another.
    return new AppUiConnector(
        contextProvider.get(),
        apolloDeepLinkResolverProvider.get(),
        threadPoolServiceProvider.get(),
        gsonProvider.get());
  }

  public static Factory<AppUiConnector> create(
      Provider<Context> contextProvider,
      Provider<DeeplinkRouter> apolloDeepLinkResolverProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Gson> gsonProvider) {
    return new AppUiConnectorFactory(
        contextProvider,
        apolloDeepLinkResolverProvider,
        threadPoolServiceProvider,
        gsonProvider);
  }
}
