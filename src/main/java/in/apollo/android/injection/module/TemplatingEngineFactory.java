/*
 * Builds the AppDataStore binding by passing seven dependencies to
 * ApplicationModule.provideTemplatingEngine: a GatekeeperManager, RemoteConfigManager,
 * UAInfoProvider, ThreadPoolService, ThemeConfigProvider, AppConfigManager and ThemeConfigManager.
 * Three of these types are produced by factories in this package: ApolloSdkFactory yields a
 * GatekeeperManager, ThreadPoolServiceFactory a ThreadPoolService and AppConfigFactory a
 * ThemeConfigProvider. A graph that wires those in can therefore build them during one get() here.
 * All seven providers are stored unresolved and queried only inside provide().
 */
package in.apollo.android.injection.module;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config.ThemeConfigProvider;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager;

import javax.inject.Provider;

public final class TemplatingEngineFactory implements dagger.internal.Factory<AppDataStore> {
    private final ApplicationModule module;
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;
    private final Provider<RemoteConfigManager> remoteConfigServiceProvider;
    private final Provider<UAInfoProvider> uaInfoGeneratorProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;
    /**
     * AppConfigFactory produces this ThemeConfigProvider type from inputs that include an
     * AppConfigManager and a ThemeConfigManager. This factory also receives those two separately,
     * through the next two fields.
     */
    private final Provider<ThemeConfigProvider> appConfigProvider;
    private final Provider<AppConfigManager> appConfigServiceProvider;
    private final Provider<ThemeConfigManager> themeConfigServiceProvider;

    @Override
    public AppDataStore get() {
        return provide();
    }

    public TemplatingEngineFactory(ApplicationModule module, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<UAInfoProvider> uaInfoGeneratorProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ThemeConfigProvider> appConfigProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<ThemeConfigManager> themeConfigServiceProvider) {
        assert module != null;
        this.module = module;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert remoteConfigServiceProvider != null;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert appConfigServiceProvider != null;
        this.appConfigServiceProvider = appConfigServiceProvider;
        assert themeConfigServiceProvider != null;
        this.themeConfigServiceProvider = themeConfigServiceProvider;
    }

    public AppDataStore provide() {
        // Providers are queried in parameter order on every call, with no caching, so each
        // AppDataStore request can rebuild the whole upstream chain. A null from the module throws
        // NullPointerException with the fixed message.
        return dagger.internal.Preconditions.checkNotNull(module.provideTemplatingEngine(gatekeeperServiceProvider.get(), remoteConfigServiceProvider.get(), uaInfoGeneratorProvider.get(), threadPoolServiceProvider.get(), appConfigProvider.get(), appConfigServiceProvider.get(), themeConfigServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static entry point does no validation beyond the constructor's asserts, which run only
     * when Java assertions are enabled.
     */
    public static dagger.internal.Factory<AppDataStore> create(ApplicationModule module, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<UAInfoProvider> uaInfoGeneratorProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<ThemeConfigProvider> appConfigProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<ThemeConfigManager> themeConfigServiceProvider) {
        return new TemplatingEngineFactory(module, gatekeeperServiceProvider, remoteConfigServiceProvider, uaInfoGeneratorProvider, threadPoolServiceProvider, appConfigProvider, appConfigServiceProvider, themeConfigServiceProvider);
    }
}
