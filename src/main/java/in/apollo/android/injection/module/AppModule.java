/*
 * Dagger module that supplies this app's dependency graph from one ApolloApplicationContext. The
 * constructor reads the Application, SDK config and notification config once and keeps them in
 * fields. The @Provides methods do one of four things: read a value from that config, return a
 * fixed constant, bind a concrete class to the interface it serves, or build a new object from
 * dependencies Dagger resolves. No method carries a scope annotation, so each request calls the
 * method again and any builder method creates a new instance. Providers lean on each other through
 * @Named qualifiers. For example, the shophook repository takes the "bgpool" pool and both
 * "zapps-..." collection ids, and the OkHttpClient feeds UrlFetcher, which in turn feeds
 * AssetCache.
 */
package in.apollo.android.injection.module;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CertificatePinner;
import com.squareup.okhttp.ConnectionSpec;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.TlsVersion;

import dagger.Lazy;
import dagger.Provides;

import in.apollo.android.ActivityCallback;
import in.apollo.android.ApolloApplication;
import in.apollo.android.ApolloApplicationContext;
import in.apollo.android.AppDataZetletDecorator;
import in.apollo.android.ContextInitializer;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DeviceLockAuthenticator;
import in.apollo.android.DrawerHost;
import in.apollo.android.ExceptionReporter;
import in.apollo.android.MessageSink;
import in.apollo.android.ReadinessCheck;
import in.apollo.android.AuthPreferenceStore;
import in.apollo.android.Tls12SocketFactory;
import in.apollo.android.config3.AppConfig;
import in.apollo.android.appdata.AppDataManager;
import in.apollo.android.authtoken.ApolloAuthenticator;
import in.apollo.android.authtoken.AuthTokenListener;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.database.UserDatabase;
import in.apollo.android.impl.AppRouter;
import in.apollo.android.impl.AppUiConnector;
import in.apollo.android.impl.CountryCodeProvider;
import in.apollo.android.impl.DefaultInitializer;
import in.apollo.android.impl.DrawableResolver;
import in.apollo.android.impl.LogoutHandler;
import in.apollo.android.impl.PushManager;
import in.apollo.android.impl.ThemeUpdateNotifier;
import in.apollo.android.impl.UrlParamsEnricher;
import in.apollo.android.impl.ViewTemplateContext;
import in.apollo.android.impl.WidgetBindingHolder;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config.ThemeConfigProvider;
import in.apollo.android.s.PublicKeyApiClient;
import in.apollo.android.push_messaging.PushService;
import in.apollo.android.push_messaging.b.IntentFactory;
import in.apollo.android.push_messaging.token.TokenSource;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.templating_engine.helpers.AnalyticsReporter;
import in.apollo.android.templating_engine.helpers.AnalyticsReporterImpl;
import in.apollo.android.ui.LocaleUpdater;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.apollo.android.ui.activity.PinSetActivity;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplateServiceImpl;
import in.apollo.android.zetlet.ZetletDataApi;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.listeners.KeyIndexLookup;
import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.zeta.android.ScenarioPermissionProvider;
import in.zeta.android.ConfigJsonProvider;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringListCallback;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.android.commons.util.asset.UrlFetcher;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.templates.FallbackStorageZetlet;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.AuthEventListener;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.workflow.DeeplinkResolutionConnector;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.notification.NotificationHelper;
import in.zeta.apollo.permissions.scenario.c.ScenarioConfig;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.SignatoryImpl;
import in.zeta.apollo.signatory.UserServiceConnector;
import in.zeta.apollo.signatory.model.Certificate;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.signatory.store.SecureStoreImpl;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.store.ThemeStore;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.UriRewriter;
import in.zeta.apollo.widgets.WidgetsMarker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.net.ssl.SSLContext;

import timber.log.Timber;

@dagger.Module
public class AppModule {
    private final Application application;
    private final ApolloApplicationContext apolloApplicationContext;
    private final ApolloSdkConfig apolloSdkConfig;
    /**
     * Source of the icon, accent colour and app-name resource ids that
     * provideNotificationScheduler passes to NotificationDisplayer.
     */
    private final AppConfig.NotificationConfig notificationConfig;
    private final Gson gson = new Gson();

    /**
     * getAppConfig() is dereferenced straight away, so the context must already hold an app config
     * with a notification config, or construction throws a NullPointerException.
     */
    public AppModule(ApolloApplicationContext apolloApplicationContext) {
        this.apolloApplicationContext = apolloApplicationContext;
        this.application = apolloApplicationContext.getApplication();
        this.apolloSdkConfig = apolloApplicationContext.getSdkConfig();
        this.notificationConfig = apolloApplicationContext.getAppConfig().getNotificationConfig();
    }

    /**
     * Hands out the same config instance that the module captured, not a copy or a fresh read.
     */
    @Provides ApolloSdkConfig provideSdkConfig() {
        return apolloSdkConfig;
    }

    /**
     * Fixed to false; nothing in this module can switch it on.
     */
    @Provides
    @Named ("shouldEnableDoorMonitor")
    boolean provideShouldEnableDoorMonitor() {
        return false;
    }

    /**
     * Read from the SDK config on every request, so whatever the config returns at that moment is
     * used.
     */
    @Provides
    @Named("sdk-auth-base-url")
    String provideAuthBaseUrl() {
        return apolloSdkConfig.getSdkAuthBaseUrl();
    }

    @Provides
    @Named("apolloUserBaseUrl")
    String provideUserBaseUrl() {
        return apolloSdkConfig.getApolloUserBaseUrl();
    }


    /**
     * Sizes the pool to the CPU count, so an 8-core device gets 8 threads. Uncaught task
     * exceptions go to an ExceptionReporter. Its priority value of 6 is one above the "bgpool"
     * pool.
     */
    @Provides
    @Named("http")
    public ThreadPoolService provideHttpPool() {
        return new ThreadPoolService.BackgroundThreadBuilder("bg-pool-http")
                .withThreads(Runtime.getRuntime().availableProcessors())
                .withPriority(6)
                .withExceptionHandler(new ExceptionReporter())
                .build();
    }
    /**
     * Same sizing and exception handling as the "http" pool, but with priority value 5. This pool
     * backs the template service, the shophook repository and AppDataManager.
     */
    @Provides
    @Named("bgpool")
    public ThreadPoolService provideBgPool() {
        return new ThreadPoolService.BackgroundThreadBuilder("bg-pool")
                .withThreads(Runtime.getRuntime().availableProcessors())
                .withPriority(5)
                .withExceptionHandler(new ExceptionReporter())
                .build();
    }

    /**
     * Fixed at a single thread regardless of core count, unlike the two CPU-sized pools above.
     */
    @Provides
    @Named("appCreationBg")
    public ThreadPoolService provideAppCreationPool() {
        return new ThreadPoolService.BackgroundThreadBuilder("application-creation-bg")
                .withThreads(1)
                .withPriority(6)
                .withExceptionHandler(new ExceptionReporter())
                .build();
    }

    @Provides
    @Named("apollo_config_file_name")
    String provideConfigFileName() {
        return "apollo_config.json";
    }

    /**
     * Every injected Context is the Application, so no consumer receives an activity context from
     * this binding.
     */
    @Provides Context provideContext() {
        return application;
    }

    /**
     * The lambda forwards each certificate string unchanged to
     * PublicKeyApiClient.registerPublicKey and returns that call's result.
     */
    @Provides
    public SignatoryClient provideAuthProvider(final PublicKeyApiClient publicKeyApiClient) {
        return cert -> publicKeyApiClient.registerPublicKey(cert);
    }

    /**
     * The authentication type comes from provideAuthenticationType, which asks a new
     * AuthPreferenceStore for its flow name. The app id comes from provideAppId, which is the SDK
     * project id.
     */
    @Provides
    UAInfoProvider provideUaInfo(@Named("authenticationType") String authenticationType, @Named("appId") String appId) {
        return new UAInfoProvider(application, apolloSdkConfig.getAppName(),
                authenticationType, appId, true, apolloSdkConfig.getAuthId());
    }

    @Provides
    @Named("appId")
    String provideAppId() {
        return apolloSdkConfig.getProjectId();
    }

    /**
     * Pure interface binding: whatever AppRouter instance Dagger builds is returned as the
     * ZetletNavigator.
     */
    @Provides
    ZetletNavigator provideZetletDataSource(AppRouter appRouter){
        return appRouter;
    }

    @Provides
    ThemeStore provideThemeConfigProvider(in.apollo.android.impl.ThemeConfigProvider themeConfigProvider) {
        return themeConfigProvider;
    }

    @Provides
    StringSupplier provideCountryCodeProvider(CountryCodeProvider countryCodeProviderImpl) {
        return countryCodeProviderImpl;
    }

    /**
     * Builds a new LocaleUpdater around the application context on each request.
     */
    @Provides
    StringListCallback provideUiHelperProvider(Context context) {
        return new LocaleUpdater(context);
    }

    /**
     * Each call opens the user database again through userDatabase.openDatabase(). The collection
     * ids come from the SDK config's prioritized template list via
     * provideSortedTemplateCollection.
     */
    @Provides
    TemplateService provideZetletRepository (Context context,
                                             @Named("bgpool") ThreadPoolService bgPool,
                                             UserDatabase userDatabase,
                                             ZetletInfo zetletInfo,
                                             @Named("sortedTemplateCollectionVersionedList") List<String> templateCollectionIds) {
        return new TemplateServiceImpl(context, userDatabase.openDatabase(), bgPool, false, zetletInfo, templateCollectionIds);
    }

    @Provides
    ZetletInfo provideZetletBindings(ViewTemplateContext viewTemplateContext) {
        return viewTemplateContext;
    }

    /**
     * The clear flag comes from provideShouldClearTemplates, which always yields false in this
     * module.
     */
    @Provides
    CollectionsSyncer provideZetletLoader(CollectionManager collectionManager, TemplateService templateService,
                                                                @Named("shouldClearTemplatesCollectionVersion") boolean shouldClearTemplatesCollectionVersion) {
        return new CollectionsSyncer(collectionManager, templateService,shouldClearTemplatesCollectionVersion);
    }

    @Provides
    TokenSource provideFcmTokenSource() {
        // The token is fetched only when generateToken() is called, not when the source is
        // created, so each call reflects Firebase's current token.
        return new TokenSource() {
            @Override
            public String generateToken() {
                return FirebaseInstanceId.getInstance().getToken();
            }
        };
    }

    @Provides
    NotificationManager provideNotificationManager() {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    ContextInitializer provideNoOpCache() {
        return new DefaultInitializer();
    }

    /**
     * Returns a new Gson per request, separate from the module's own gson field; this instance is
     * the one ZetletService and UriRewriter receive.
     */
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    /**
     * Wraps the LogoutManager so that activity lifecycle callbacks reach logout handling through
     * LogoutHandler.
     */
    @Provides
    ActivityCallback provideActivityCallback(LogoutManager logoutManager) {
        return new LogoutHandler(logoutManager);
    }

    @Provides NotificationDisplayer provideNotificationScheduler(Context context, NotificationHelper notificationHelper) {
        return new NotificationDisplayer(context, notificationHelper, notificationConfig.getNotificationIconResId(), notificationConfig.getAccentColorResId(), notificationConfig.getAppNameResId());
    }

    /**
     * Each call opens the user database again. The two booleans both resolve to true from
     * providers in this module, and the collection ids are read from the SDK config.
     */
    @Provides
    ShopHookRepository provideCollectionsFetcher(UserDatabase userDatabase,
                                                 @Named("bgpool") ThreadPoolService bgPool,
                                                 AuthManager authManager,
                                                 ZappScriptLoader zappScriptLoader,
                                                 CollectionManager collectionManager,
                                                 UserAuthManager userAuthManager,
                                                 @Named("isCollectionConfigEnabled") boolean isCollectionConfigEnabled,
                                                 @Named("isOfflineCollectionEnabled") boolean isOfflineCollectionEnabled,
                                                 @Named("zapps-shophooks-collection-id") String shophooksCollectionId,
                                                 @Named("zapps-category-collection-id") String categoryCollectionId) {
        return new ShopHookRepository(userDatabase.openDatabase(), bgPool, zappScriptLoader, authManager,
                collectionManager, userAuthManager, isCollectionConfigEnabled, isOfflineCollectionEnabled, shophooksCollectionId, categoryCollectionId);

    }

    @Provides
    @Named("isOfflineCollectionEnabled")
    boolean provideOfflineCollectionEnabled() {
        return true;
    }

    /**
     * Builds a client with per-domain certificate pins, a Stetho network interceptor, 30-second
     * timeouts, TLS 1.2 on older devices and a 10 MB disk cache. Because the method is unscoped,
     * every UrlFetcher gets its own client.
     */
    @Provides @Deprecated
    OkHttpClient provideOkHttpClient (Context context, ApolloSdkConfig apolloSdkConfig) {
        // The map must not be null, and no value list may be null, or the loop throws. An empty
        // map yields a pinner with no pins, which then checks no host.
        Map<String, List<String>> domainSslCertConfig = apolloSdkConfig.getDomainSslCertConfig();
        CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
        for (Map.Entry<String, List<String>> entry : domainSslCertConfig.entrySet()) {
            // Each key is a host pattern and its list holds that host's pins. A host with two
            // pins, for example, is added with a two-element array.
            pinnerBuilder.add(entry.getKey(), entry.getValue().toArray(new String[entry.getValue().size()]));
        }
        CertificatePinner certificatePinner = pinnerBuilder.build();

        OkHttpClient okHttpClient = new OkHttpClient();

        // Added as a network interceptor, so it sees each request as actually sent over the
        // connection, including redirects.
        okHttpClient.networkInterceptors().add(new StethoInterceptor());

        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);

        enableTls12(okHttpClient);
        okHttpClient.setCertificatePinner(certificatePinner);

        File cacheDir = new File(context.getCacheDir(), "okHttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes. The cache lives in an "okHttpCache" folder under
        // the app's cache directory.
        final int DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10MB
        okHttpClient.setCache(new Cache(cacheDir, DISK_CACHE_SIZE));

        return okHttpClient;
    }

    private static void enableTls12(OkHttpClient client) {
        // TLS 1.2 is enabled explicitly on API levels 16 to 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // Asks for a TLSv1.2 context; the all-null init() selects the platform's default
                // key managers, trust managers and random source.
                final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, null, null);
                client.setSslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()));

                final ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2).build();

                final List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);

                // Replaces the client's spec list entirely, so only these three specs apply on the
                // affected API levels.
                client.setConnectionSpecs(specs);
            } catch (Exception exc) {
                // Any failure is only logged at debug level and does not propagate. If the socket
                // factory was already set before the failure, the client keeps it but also keeps
                // its default specs.
                Timber.d(exc, "OkHttpTLSCompat - Error while setting TLS 1.2");
            }
        }
    }

    /**
     * Same value as "isDebug": collections are force-fetched exactly when the app runs in debug
     * mode. This reads the ApolloApplication singleton, which must already exist.
     */
    @Provides
    @Named("shouldForceFetchCollection")
    boolean provideShouldForceFetch() {
        return ApolloApplication.getInstance().getApolloConfig().isDebugMode();
    }

    @Provides
    @Named("isDebug")
    boolean provideIsDebug() {
        return ApolloApplication.getInstance().getApolloConfig().isDebugMode();
    }

    /**
     * Looks up the package named in the SDK config, not necessarily the context's own package. A
     * versionCode of 42 becomes "42". If the package is not found, the stack trace is printed and
     * "" is returned.
     */
    @Provides
    @Named("appVersion")
    String provideAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(apolloSdkConfig.getPackageName(), 0);
              appVersion = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    @Provides
    public SecureStore provideSignatureStore() {
        return new SecureStoreImpl(application);
    }

    /**
     * A new SignatoryImpl is built around the fixed name "apollo" and the fixed key name
     * "apolloPrivateKey". Because UserAuthManager arrives as a dagger.Lazy, it is resolved only on
     * the first registerPublicKey call, not when the Signatory is built. That call then requests a
     * signed certificate with the flag set to true.
     */
    @Provides
    public Signatory provideSignatory(SecureStore secureStore, PinSecureStore pinSecureStore, Lazy<UserAuthManager> userAuthManager) {
        return new SignatoryImpl("apollo",
                secureStore, pinSecureStore, new UserServiceConnector() {
            @Override
            public ListenableFuture<Certificate> registerPublicKey(String cert) {
                return userAuthManager.get().fetchSignedCert(cert, true);
            }
        }, "apolloPrivateKey");
    }

    /**
     * Constant app type reported as "SDK".
     */
    @Provides
    @Named("namedAppType")
    String provideAppType() {
        return "SDK";
    }

    @Provides
    @Named("namedMercuryScopeId")
    String provideMercuryScopeId() {
        return apolloSdkConfig.getMercuryScopeId();
    }

    @Provides
    @Named("versionName")
    String provideVersionName() {
        return apolloSdkConfig.getSdkVersion();
    }

    @Provides
    @Named("appName")
    String provideAppName() {
        return apolloSdkConfig.getAppName();
    }

    /**
     * Constant OS name "android".
     */
    @Provides
    @Named("osName")
    String provideOsName() {
        return "android";
    }

    /**
     * Yields true exactly when the blocking screen manager says the blocking screen should be
     * shown.
     */
    @Provides
    @Named("isAppUpdated")
    boolean provideIsAppUpdated(BlockingScreenManager blockingScreenManager) {
        return  blockingScreenManager.shouldShowBlockingScreen();
    }

    /**
     * Builds the device-lock authenticator from four parts: a PIN-check dialog intent, a PIN-set
     * intent, an analytics-backed message sink and a readiness check.
     */
    @Provides
    AuthenticationManager provideOnDemandAuthFlow(final Context context,
                                                  final AuthFlowHost authTypeSource,
                                                  @Named("app.enable_on_demand_user_auth_v2") Boolean enableOnDemandAuthFlow,
                                                  AnalyticsTracker zetaAnalyticsManager) {
        Intent intent = new Intent(context, PinCheckDialogActivity.class);

        // The flag is unboxed here, so a null value would throw. When the
        // "app.enable_on_demand_user_auth_v2" gatekeeper is true, back press stays enabled (false
        // is stored); when it is false, back press is disabled.
        if (enableOnDemandAuthFlow) {
            intent.putExtra("ARG_DISABLE_BACK_PRESS", false);
        } else {
            intent.putExtra("ARG_DISABLE_BACK_PRESS", true);
        }

        return new DeviceLockAuthenticator(context, intent, PinSetActivity.createIntent(context), authTypeSource, new MessageSink() {
            // Messages that carry a payload are logged as events with that Bundle attached; plain
            // messages are logged as events by name alone.
            @Override
            public void onMessageWithData(String message, Bundle payload) {
                zetaAnalyticsManager.logEvent(message, payload);
            }

            @Override
            public void onMessage(String message) {
                zetaAnalyticsManager.logEvent(message);
            }
        }, new ReadinessCheck() {
            @Override
            public boolean isReady() {
                // Ready only while the application reports no activities; as soon as one exists,
                // isReady() returns false.
                ApolloApplication apolloApplication = ApolloApplication.getInstance();
                return !apolloApplication.hasActivities();
            }
        });
    }

    @Provides
    AuthEventListener provideAnalyticsEventSink(final AnalyticsTracker zetaAnalyticsManager) {
        // Each auth event is forwarded to the analytics tracker under its own name, with its input
        // Bundle attached.
        return new AuthEventListener() {
            @Override
            public void onAuthEvent(String eventName, Bundle input) {
                zetaAnalyticsManager.logEvent(eventName, input);
            }
        };
    }

    @Provides
    ApolloMarker provideEmptyAuthEventHandler(final AnalyticsTracker zetaAnalyticsManager) {
        // Returns a fresh anonymous ApolloMarker that adds no members of its own.
        return new ApolloMarker() {
        };
    }

    @Provides
    @Named("securedKeyPairName")
    String provideSecuredKeyPairName() {
        return "secureKeyapollo";
    }

    /**
     * Also the source of the "authenticationType" string, because provideAuthenticationType reads
     * its flow name.
     */
    @Provides
    AuthFlowHost provideAuthenticationTypeSource(Context context) {
        return new AuthPreferenceStore(context);
    }

    /**
     * Because provideOkHttpClient is unscoped, every UrlFetcher built here wraps a newly
     * configured client with its own cache object.
     */
    @Provides
    UrlFetcher provideCachedHttpClient(OkHttpClient okHttpClient) {
        return new UrlFetcher(okHttpClient);
    }

    /**
     * Each AssetCache gets its own UrlFetcher, and through it its own OkHttpClient.
     */
    @Provides
    AssetCache provideCachedHttpClientImpl(final UrlFetcher urlFetcher) {
        return new AssetCache(urlFetcher);
    }

    @Provides
    @Named("authenticationType")
    String provideAuthenticationType(AuthFlowHost authFlowHost)  {
        return  authFlowHost.getFlowName();
    }

    /**
     * Passes through the SDK config's list of local collection file names as it is.
     */
    @Provides
    @Named("offlineCollectionFiles")
    List<String> provideOfflineCollectionFiles()  {
        return apolloSdkConfig.getLocalCollectionsFileNames();
    }

    @Provides
    GzipUtils provideUtilityHelper() {
        return new GzipUtils();
    }

    /**
     * Fixed to "PROD" whatever the build or debug mode.
     */
    @Provides
    @Named("environment")
    String provideEnvironment() {
        return "PROD";
    }

    @Provides
    AnalyticsReporter provideAnalyticsReporter(final AnalyticsTracker analyticsTracker) {
        return new AnalyticsReporterImpl(analyticsTracker);
    }

    /**
     * Arguments are reordered for AppDataManager's constructor, with the background pool first.
     * The ThemeConfigProvider argument is the ConfigJsonProvider built in provideCommerceHelper.
     */
    @Provides
    AppDataStore provideTemplatingEngine(GatekeeperManager gatekeeperManager,
                                                                  RemoteConfigManager remoteConfigManager,
                                                                  UAInfoProvider uaInfoProvider,
                                                                  @Named("bgpool") ThreadPoolService bgPool,
                                                                  ThemeConfigProvider themeConfigProvider,
                                                                  AppConfigManager appConfigManager,
                                                                  ThemeConfigManager themeConfigManager) {
        return new AppDataManager(bgPool,gatekeeperManager,themeConfigProvider,uaInfoProvider,remoteConfigManager,appConfigManager, themeConfigManager);
    }

    @Provides
    @Named("isCollectionConfigEnabled")
    boolean provideIsCollectionConfigEnabled() {
        return true;
    }


    @Provides
    ZetletDataApi provideZetletBridge(FallbackStorageZetlet fallbackStorageZetlet) {
        return  fallbackStorageZetlet;
    }

    @Provides
    ScenarioConfig provideScenarioPermissions(ScenarioPermissionProvider scenarioPermissionProvider) {
        return scenarioPermissionProvider;
    }

    /**
     * The decorator wraps the Underscore templating engine with the app data store, using the Gson
     * from provideGson rather than the module field.
     */
    @Provides
    ZetletService provideZetletService(Gson gson, UnderscoreTemplatingEngine templatingEngine, AppDataStore appDataStore) {
        return new AppDataZetletDecorator(gson,templatingEngine,appDataStore);
    }

    @Provides
    @Named("appEndpoint")
    String provideAppEndpoint() {
        return apolloSdkConfig.getScheme() + "://";
    }

    /**
     * Always the empty string.
     */
    @Provides
    @Named("zetaSignupEndpoint")
    String provideSignupEndpoint() {
        return "";
    }

    /**
     * Same value as "appName": both read the app name from the SDK config.
     */
    @Provides
    @Named("visible-appName")
    String provideVisibleAppName() {
        return apolloSdkConfig.getAppName();
    }

    /**
     * Reads the gatekeeper flag of the same name and passes true as the second argument. The
     * result decides ARG_DISABLE_BACK_PRESS in provideOnDemandAuthFlow.
     */
    @Provides
    @Named("app.enable_on_demand_user_auth_v2")
    Boolean provideOnDemandAuthEnabled(GatekeeperManager gatekeeperManager) {
        return  gatekeeperManager.getGkValue("app.enable_on_demand_user_auth_v2", true);
    }

    /**
     * UrlParamsEnricher receives the SDK config captured by this module, alongside the resolved
     * managers and Gson.
     */
    @Provides
    UriRewriter provideWidgetsManager(Context context, AppConfigManager appConfigManager,
                                                      ThemeConfigManager2 themeConfigManager2,
                                                      Gson gson) {
        return new UrlParamsEnricher(context, appConfigManager, themeConfigManager2, apolloSdkConfig, gson);
    }

    @Provides
    @Named("app-config-collection-id")
    String provideAppConfigCollectionId() {
        return apolloSdkConfig.getAppConfigCollectionId();
    }

    @Provides
    @Named("zapps-shophooks-collection-id")
    String provideShophooksCollectionId() {
        return apolloSdkConfig.getShopHookCollectionId();
    }

    @Provides
    @Named("zapps-category-collection-id")
    String provideCategoryCollectionId() {
        return apolloSdkConfig.getShopHookCategoriesCollectionId();
    }

    @Provides
    @Named("theme_config")
    String provideThemeConfigPath() {
        return apolloSdkConfig.getThemeConfigCollectionId();
    }

    @Provides
    @Named("currencies")
    String provideCurrencies() {
        return apolloSdkConfig.getCurrencyConfigCollectionId();
    }

    /**
     * ConfigJsonProvider combines app config, currency and both theme managers with this module's
     * SDK config.
     */
    @Provides
    ThemeConfigProvider provideCommerceHelper(AppConfigManager appConfigManager,
                                                                    CurrencyManager currencyManager,
                                                                    Context context,
                                                                    ThemeConfigManager themeConfigManager,
                                                                    ThemeConfigManager2 themeConfigManager2) {

        return new ConfigJsonProvider(appConfigManager, context, currencyManager,
                themeConfigManager,themeConfigManager2, apolloSdkConfig);
    }

    /**
     * Always false, whatever template service is supplied. CollectionsSyncer receives this value.
     */
    @Provides
    @Named("shouldClearTemplatesCollectionVersion")
    boolean provideShouldClearTemplates(TemplateService zetletRepository) {
        return false;
    }

    @Provides BlockingStatusUpdateListener provideBlockingStatusUpdateListener() {
        return new ThemeUpdateNotifier();
    }

    @Provides
    KeyIndexLookup provideTemplateStore(Context context) {
        return new DrawableResolver(context);
    }

    @Provides
    @Named("defaultThemeId")
    String provideDefaultThemeId() {
        return apolloSdkConfig.getThemeId();
    }

    /**
     * PushManager is built from the deeplink router, auth manager, push service and context, plus
     * the SDK config passed in as a parameter.
     */
    @Provides IntentFactory provideNotificationStore(final DeeplinkRouter oppoDeepLinkResolver,
                                               final AuthManager authManager,
                                               final PushService pushService,
                                               final Context context, final ApolloSdkConfig apolloSdkConfig) {
        return new PushManager(context, oppoDeepLinkResolver, authManager, pushService, apolloSdkConfig);
    }

    @Provides
    DrawerHost provideItemStoreBridge(AppUiConnector appUiConnector) {
        return appUiConnector;
    }

    /**
     * Reads the key from the ApolloApplication singleton at request time, so that instance must
     * already be set up.
     */
    @Provides
    @Named("googleApiKey")
    String provideGoogleApiKey() {
        return ApolloApplication.getInstance().getGoogleApiConfig().getGoogleApiKey();
    }

    @Provides
    WidgetsMarker provideWidgetsProvider(WidgetBindingHolder widgetBindingHolder) {
        return widgetBindingHolder;
    }

    @Provides
    @Named("deviceID")
    String provideDeviceId(UAInfoProvider uaInfoProvider) {
        // Builds a full UA info object on each request and keeps only its deviceId.
        return uaInfoProvider.createUAInfo().deviceId;
    }

    @Provides
    DeeplinkResolutionConnector provideDeepLinkResolver(DeeplinkRouter apolloDeepLinkResolver) {
        // Adapts the DeeplinkRouter to the DeeplinkResolutionConnector interface through
        // UriResolverAdapter.create.
        return UriResolverAdapter.create(apolloDeepLinkResolver);
    }

    /**
     * Fixed to false, so collections are not flagged for reinitialisation by this module.
     */
    @Provides @Named("shouldReinitCollections")
    boolean provideShouldReinitCollections() {
        return false;
    }

    @Provides
    @Named("reinitCollectionIds")
    List<String> provideReinitCollectionIds(@Named("zapps-shophooks-collection-id") String zappsShophooksCollectionId) {
        // Arrays.asList() with no arguments returns an empty fixed-size list, so add or remove on
        // it throws UnsupportedOperationException.
        return Arrays.asList();
    }

    @Provides
    @Named("sortedTemplateCollectionVersionedList")
    List<String> provideSortedTemplateCollection() {
        // Order comes from the SDK config; this same list is what TemplateServiceImpl receives.
        return apolloSdkConfig.getPrioritizedTemplateCollectionIds();
    }

    @Provides
    @Named("pushStoreNameSuffix")
    String provideStoreNameSuffix() {
        return "apollo";
    }

    @Provides
    @Named ("namedMercuryScopeName")
    String provideMercuryScopeName() {
        return apolloSdkConfig.getMercuryScopeName();
    }

    @Provides
    @Named ("namedMercuryPlatformId")
    String provideMercuryPlatformId() {
        return apolloSdkConfig.getMercuryPlatformId();
    }

    /**
     * Fixed to false.
     */
    @Provides
    @Named("NAMED_USE_SECURED_STORE")
    boolean provideUseSecuredStore() {
        return false;
    }

    @Provides AuthTokenListener provideAuthTokenListener(Context context,
                                                           UserAuthManager userAuthManager,
                                                           ApolloUserService apolloUserService) {
        return new ApolloAuthenticator(context, userAuthManager, apolloUserService);
    }

    @Provides
    @Named("defaultWorkflow")
    String provideDefaultWorkflow() {
        // A null default workflow is mapped to "", because the factory that wraps this method
        // rejects null results.
        return (apolloApplicationContext.getAppConfig().getDefaultWorkflow() == null) ? "" : apolloApplicationContext.getAppConfig().getDefaultWorkflow();
    }
}
