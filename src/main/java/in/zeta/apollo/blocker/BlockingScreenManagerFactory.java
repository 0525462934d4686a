/*
 * Builds BlockingScreenManager instances from one Provider per constructor dependency. The
 * constructor and create only store providers, and nothing is resolved until get, which delegates
 * to newInstance. Every get constructs a new manager with no caching, so any single-instance
 * scoping has to come from whatever wraps this factory.
 */
package in.zeta.apollo.blocker;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class BlockingScreenManagerFactory implements Factory<BlockingScreenManager> {

    private final Provider<Context> contextProvider;
    /**
     * This and environmentProvider are both Provider<String>, so only argument position tells them
     * apart; swapping them still compiles but feeds the environment in as the app version.
     */
    private final Provider<String> appVersionProvider;
    private final Provider<ApolloUserService> apolloUserServiceProvider;
    private final Provider<RemoteConfigManager> remoteConfigServiceProvider;
    private final Provider<ZetletService> zetletServiceProvider;
    private final Provider<AppDataStore> appDataProvider;
    private final Provider<String> environmentProvider;
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
    private final Provider<TemplateService> templateServiceProvider;
    private final Provider<BlockingStatusUpdateListener> blockingStatusUpdateListenerProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;

    public BlockingScreenManagerFactory(Provider<Context> contextProvider,
                                        Provider<String> appVersionProvider,
                                        Provider<ApolloUserService> apolloUserServiceProvider,
                                        Provider<RemoteConfigManager> remoteConfigServiceProvider,
                                        Provider<ZetletService> zetletServiceProvider,
                                        Provider<AppDataStore> appDataProvider,
                                        Provider<String> environmentProvider,
                                        Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
                                        Provider<TemplateService> templateServiceProvider,
                                        Provider<BlockingStatusUpdateListener> blockingStatusUpdateListenerProvider,
                                        Provider<UserAuthManager> userAuthManagerProvider) {
        // These asserts only check when assertions are enabled at runtime; otherwise a null
        // provider shows up later as a NullPointerException in newInstance.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appVersionProvider != null;
        this.appVersionProvider = appVersionProvider;
        assert apolloUserServiceProvider != null;
        this.apolloUserServiceProvider = apolloUserServiceProvider;
        assert remoteConfigServiceProvider != null;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        assert zetletServiceProvider != null;
        this.zetletServiceProvider = zetletServiceProvider;
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;
        assert environmentProvider != null;
        this.environmentProvider = environmentProvider;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
        assert templateServiceProvider != null;
        this.templateServiceProvider = templateServiceProvider;
        assert blockingStatusUpdateListenerProvider != null;
        this.blockingStatusUpdateListenerProvider = blockingStatusUpdateListenerProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public BlockingScreenManager get() {
        // Each call builds a fresh manager, which subscribes to the status stream and registers
        // itself with the app data store again.
        return newInstance();
    }

    /**
     * Plain dependencies are resolved here. Remote config, the zetlet service and the status
     * listener are passed through DoubleCheck.b to match the constructor's Lazy parameters, so their get
     * is left to the manager.
     */
    public BlockingScreenManager newInstance() {
        // Arguments follow the manager constructor's order exactly, and DoubleCheck.lazy wraps a
        // provider so that each new manager memoizes its own instance after its first get.
        return new BlockingScreenManager(
                contextProvider.get(),
                appVersionProvider.get(),
                apolloUserServiceProvider.get(),
                DoubleCheck.lazy(remoteConfigServiceProvider),
                DoubleCheck.lazy(zetletServiceProvider),
                appDataProvider.get(),
                environmentProvider.get(),
                zetaAnalyticsManagerProvider.get(),
                templateServiceProvider.get(),
                DoubleCheck.lazy(blockingStatusUpdateListenerProvider),
                userAuthManagerProvider.get()
        );
    }

    /**
     * Static entry point with the same argument order as the constructor; it only stores the
     * providers.
     */
    public static Factory<BlockingScreenManager> create(Provider<Context> contextProvider,
                                                    Provider<String> appVersionProvider,
                                                    Provider<ApolloUserService> apolloUserServiceProvider,
                                                    Provider<RemoteConfigManager> remoteConfigServiceProvider,
                                                    Provider<ZetletService> zetletServiceProvider,
                                                    Provider<AppDataStore> appDataProvider,
                                                    Provider<String> environmentProvider,
                                                    Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
                                                    Provider<TemplateService> templateServiceProvider,
                                                    Provider<BlockingStatusUpdateListener> blockingStatusUpdateListenerProvider,
                                                    Provider<UserAuthManager> userAuthManagerProvider) {
        return new BlockingScreenManagerFactory(contextProvider,
                        appVersionProvider,
                        apolloUserServiceProvider,
                        remoteConfigServiceProvider,
                        zetletServiceProvider,
                        appDataProvider,
                        environmentProvider,
                        zetaAnalyticsManagerProvider,
                        templateServiceProvider,
                        blockingStatusUpdateListenerProvider,
                        userAuthManagerProvider);
    }
}
