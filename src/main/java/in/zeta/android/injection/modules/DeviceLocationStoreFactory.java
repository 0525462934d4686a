/*
 * Builds an AppsSync for Dagger by fetching a Context, UserAuthManager, CollectionManager,
 * GatekeeperManager and ThreadPoolService from their providers and passing them to
 * AppModule.provideUserDataFetcher. The constructor only stores the providers; no dependency is
 * resolved until provide() runs. get() delegates to provide(), and no result is kept, so every
 * call asks each provider and the module anew.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.apps2.AppsSync;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class DeviceLocationStoreFactory implements dagger.internal.Factory<AppsSync> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<CollectionManager> collectionsServiceProvider;
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public DeviceLocationStoreFactory(AppModule module, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        // Each assert guards one constructor argument, but only when assertions are enabled; with
        // them off, a null provider surfaces as a NullPointerException inside provide().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public AppsSync get() {
        return provide();
    }

    public AppsSync provide() {
        // Providers are resolved left to right in the order of provideUserDataFetcher's
        // parameters, so if one of them throws, the later ones are never asked; a null AppsSync
        // from the module fails checkNotNull.
        return Preconditions.checkNotNull(module.provideUserDataFetcher(contextProvider.get(), userAuthManagerProvider.get(), collectionsServiceProvider.get(), gatekeeperServiceProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same six arguments in the same order as the constructor; since several share the
     * Provider type, the order alone decides which dependency lands in which field.
     */
    public static dagger.internal.Factory<AppsSync> create(AppModule module, Provider<Context> contextProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new DeviceLocationStoreFactory(module, contextProvider, userAuthManagerProvider, collectionsServiceProvider, gatekeeperServiceProvider, threadPoolServiceProvider);
    }
}
