/*
 * Builds a new AppRouter on each get() from three providers: the app data store, the deeplink
 * router and the API request executor. They are passed in that order. create is a static shortcut
 * for the constructor.
 */
package in.apollo.android.impl;

import dagger.internal.Factory;

import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.templating_engine.AppDataStore;

import javax.inject.Provider;

public final class DeepLinkFactory implements Factory<AppRouter> {
    private final Provider<AppDataStore> appDataProvider;
    private final Provider<DeeplinkRouter> apolloDeepLinkResolverProvider;
    private final Provider<ApiRequestExecutor> genericNetworkOperationsManagerProvider;

    @Override
    public AppRouter get() {
        return createInstance();
    }

    /**
     * The argument order must match AppRouter's constructor. The asserts reject null providers
     * only when JVM assertions are enabled.
     */
    public DeepLinkFactory(Provider<AppDataStore> provider, Provider<DeeplinkRouter> provider1, Provider<ApiRequestExecutor> provider2) {
        assert provider != null;
        this.appDataProvider = provider;
        assert provider1 != null;
        this.apolloDeepLinkResolverProvider = provider1;
        assert provider2 != null;
        this.genericNetworkOperationsManagerProvider = provider2;
    }

    /**
     * The providers are queried on every call, so each router receives the instances they supply
     * at that moment.
     */
    public AppRouter createInstance() {
        return new AppRouter(
                this.appDataProvider.get(),
                this.apolloDeepLinkResolverProvider.get(),
                this.genericNetworkOperationsManagerProvider.get());
    }

    public static Factory<AppRouter> create(Provider<AppDataStore> provider, Provider<DeeplinkRouter> provider1, Provider<ApiRequestExecutor> provider2) {
        return new DeepLinkFactory(provider, provider1, provider2);
    }
}
