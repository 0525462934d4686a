/*
 * Dagger members injector for ZetaApplication: it holds twelve providers and, on each
 * injectMembers call, queries every provider once and writes the result straight into the matching
 * field of the application object. The static create() wraps the same twelve providers in a new
 * injector. Nothing is cached between injections, so whether a second injection reuses objects
 * depends entirely on how each provider is bound.
 */
package in.zeta.android;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.registry.ConnectorRegistry;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.templates.HomeDataInjector;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ZetaApplicationInjector
    implements MembersInjector<ZetaApplication> {
    /**
     * Each field holds a provider rather than the object, so every dependency is resolved only
     * when injectFields runs.
     */
    private final Provider<ThreadPoolService> appCreationBgThreadProvider;

    private final Provider<UserAuthManager> userAuthManagerProvider;

    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

    private final Provider<ConnectorRegistry> baseAppManagerProvider;

    /**
     * The value it yields lands in the application's field named baseAppDataProvider, which
     * receives the AppDataPublisher itself rather than this provider.
     */
    private final Provider<AppDataPublisher> baseAppDataProvider;

    private final Provider<ReconnectingTransport> reconnectingTransportProvider;

    private final Provider<HomeDataInjector> templateContextProviderImplProvider;

    private final Provider<AppConfigManager> appConfigServiceProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<AppStartupController> zetaLifecycleManagerProvider;

    private final Provider<AuthManager> doorAuthenticatorProvider;

    /**
     * Every provider has a distinct type argument, so passing two of them in swapped positions is
     * a compile error rather than a silent mix-up.
     */
    public ZetaApplicationInjector(Provider<ThreadPoolService> appCreationBgThreadProvider,
                                   Provider<UserAuthManager> userAuthManagerProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
                                   Provider<ConnectorRegistry> baseAppManagerProvider,
                                   Provider<AppDataPublisher> baseAppDataProvider,
                                   Provider<ReconnectingTransport> reconnectingTransportProvider,
                                   Provider<HomeDataInjector> templateContextProviderImplProvider,
                                   Provider<AppConfigManager> appConfigServiceProvider,
                                   Provider<CollectionManager> collectionsServiceProvider, Provider<Gson> gsonProvider,
                                   Provider<AppStartupController> zetaLifecycleManagerProvider,
                                   Provider<AuthManager> doorAuthenticatorProvider) {  
        // Each assert checks for null only when the JVM has assertions enabled; otherwise a null
        // provider is kept and throws a NullPointerException during the first injectFields call.
        assert appCreationBgThreadProvider != null;
        this.appCreationBgThreadProvider = appCreationBgThreadProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
        assert baseAppManagerProvider != null;
        this.baseAppManagerProvider = baseAppManagerProvider;
        assert baseAppDataProvider != null;
        this.baseAppDataProvider = baseAppDataProvider;
        assert reconnectingTransportProvider != null;
        this.reconnectingTransportProvider = reconnectingTransportProvider;
        assert templateContextProviderImplProvider != null;
        this.templateContextProviderImplProvider = templateContextProviderImplProvider;
        assert appConfigServiceProvider != null;
        this.appConfigServiceProvider = appConfigServiceProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert zetaLifecycleManagerProvider != null;
        this.zetaLifecycleManagerProvider = zetaLifecycleManagerProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    }

    @Override
    public void injectMembers(ZetaApplication instance) {  
        // Same effect as calling injectFields directly.
        injectFields(instance);
    }

    public static MembersInjector<ZetaApplication> create(Provider<ThreadPoolService> appCreationBgThreadProvider,
            Provider<UserAuthManager> userAuthManagerProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
            Provider<ConnectorRegistry> baseAppManagerProvider,
                                                          Provider<AppDataPublisher> baseAppDataProvider,
                                                          Provider<ReconnectingTransport> reconnectingTransportProvider,
                                                          Provider<HomeDataInjector> templateContextProviderImplProvider,
                                                          Provider<AppConfigManager> appConfigServiceProvider,
                                                          Provider<CollectionManager> collectionsServiceProvider, Provider<Gson> gsonProvider,
                                                          Provider<AppStartupController> zetaLifecycleManagerProvider,
                                                          Provider<AuthManager> doorAuthenticatorProvider) {
        // Providers pass through in the constructor's order.
        return new ZetaApplicationInjector(appCreationBgThreadProvider, userAuthManagerProvider, zetaAnalyticsManagerProvider, baseAppManagerProvider, baseAppDataProvider, reconnectingTransportProvider, templateContextProviderImplProvider, appConfigServiceProvider, collectionsServiceProvider, gsonProvider, zetaLifecycleManagerProvider, doorAuthenticatorProvider);
    }

    public void injectFields(ZetaApplication instance) {
        // A null instance fails before any provider is queried, so no dependency is created for
        // nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
  
        // Assignments run top to bottom with one get() per provider; if a provider throws, the
        // fields assigned before it stay set and the rest keep their earlier values.
        instance.appCreationBgThread = appCreationBgThreadProvider.get();
        instance.userAuthManager = userAuthManagerProvider.get();
        instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
        instance.baseAppManager = baseAppManagerProvider.get();
        // Receives the AppDataPublisher instance, despite the field's name ending in Provider.
        instance.baseAppDataProvider = baseAppDataProvider.get();
        instance.reconnectingTransport = reconnectingTransportProvider.get();
        instance.templateContextProviderImpl = templateContextProviderImplProvider.get();
        instance.appConfigService = appConfigServiceProvider.get();
        instance.collectionsService = collectionsServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.zetaLifecycleManager = zetaLifecycleManagerProvider.get();
        // These writes need the fields in ZetaApplication to be non-private, and this class sits
        // in the same package so package-private access is enough.
        instance.doorAuthenticator = doorAuthenticatorProvider.get();
    }
}
