/*
 * Declares the application-wide Dagger object graph: the listed modules supply the bindings, and
 * Dagger builds an implementation of this interface that answers each abstract method by following
 * those bindings. The methods come in three kinds. Provision methods hand out a bound object, some
 * picked by a @Named qualifier. Inject methods fill the @Inject members of objects the Android
 * framework constructs. Methods returning subcomponent types open child graphs that reuse these
 * bindings. The Factory classes in this package each wrap one @Provides method of SessionModule or
 * TemplatingModule, both listed here.
 */
package in.apollo.android.di;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.Component;

import in.apollo.android.ActivitySubcomponent;
import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.AppStateManager;
import in.apollo.android.ApolloApplication;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DeeplinkTransformer;
import in.apollo.android.DrawerHost;
import in.apollo.android.PinComponent;
import in.apollo.android.PluginsComponent;
import in.apollo.android.RootDetectorModule;
import in.apollo.android.SsoEventHandler;
import in.apollo.android.ZetaLogsSender;
import in.apollo.android.ZetletComponent;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.injection.module.ApplicationModule;
import in.apollo.android.injection.module.ApplicationModule2;
import in.apollo.android.injection.module.CollectionsModule;
import in.apollo.android.injection.module.CommonsModule;
import in.apollo.android.injection.module.ConnectorModule;
import in.apollo.android.di.modules.DoorModule;
import in.apollo.android.injection.module.DoorMonitorModule;
import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.localisation.LocalisationService;
import in.apollo.android.localisation.LocalisationSubcomponent;
import in.apollo.android.logging.LogsViewerSubcomponent;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.push.PushInstanceListenerService;
import in.apollo.android.push_messaging.PushMessagingModule;
import in.apollo.android.push_messaging.PushModule;
import in.apollo.android.push_messaging.PushRegistrar;
import in.apollo.android.push_messaging.a.MessagingSubcomponent;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivity;
import in.apollo.android.ui.activity.GenericZetletScreenActivity;
import in.apollo.android.ui.activity.ZappWebViewActivity;
import in.apollo.android.ui.webview.ApolloZappWebViewActivity;
import in.apollo.android.ui.webview.ZappWebViewFragment2;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.zetabridge.DeeplinkResolverPlugin;
import in.apollo.android.zetabridge.SecurityPlugin;
import in.apollo.android.zetabridge.SignatoryPlugin;
import in.apollo.android.zetabridge.SmsPlugin;
import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletHandler;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.CardTemplateRenderer;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.authtoken.AuthTokenListener;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.zeta.android.commons.appstate.CurrencyStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.network.NetworkModule;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.StringListCallback;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.network.NetworkProvider;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsModule;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserModule;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.apollo_user.ApolloUserSubcomponent;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.config.di.ApolloModule;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthModule;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.userauth.di.UserAuthModule;
import in.zeta.apollo.workflow.WorkflowModule;
import in.zeta.apollo.k.a.ApolloSubcomponent;
import in.zeta.apollo.workflow.manager.WorkFlowManager;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.notification.NotificationSubcomponent;
import in.zeta.apollo.permissions.PermissionsModule;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.sdkauth.di.SdkAuthModule;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.sso.di.SignUpWebViewSubcomponent;
import in.zeta.apollo.sso.di.SsoModule;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.KeyPadSubcomponent;
import in.zeta.apollo.widgets.ViewSubcomponent;

import in.apollo.android.LogoutComponent;
import in.apollo.android.SplashComponent;
import in.apollo.android.StartupModule;
import in.apollo.android.StartupServices;
import in.apollo.android.AppLogsSender;
import in.apollo.android.ContextInitializer;
import in.apollo.android.logging.SentryUser;
import in.zeta.apollo.doorauth.Action;

import javax.inject.Named;

@Component(modules = {
        ApplicationModule.class,
        CollectionsModule.class,
        in.zeta.apollo.door.DoorModule.class,
        ConnectorModule.class,
        AnalyticsModule.class,
        ApplicationModule2.class,
        CommonsModule.class,
        DoorModule.class,
        DoorMonitorModule.class,
        PermissionsModule.class,
        RootDetectorModule.class,
        AuthModule.class,
        NetworkModule.class,
        SsoModule.class,
        UserAuthModule.class,
        WorkflowModule.class,
        TemplatingModule.class,
        ApolloModule.class,
        PushMessagingModule.class,
        ApolloUserModule.class,
        SdkAuthModule.class,
        SessionModule.class,
        PushModule.class,
        StartupModule.class
})
public interface AppComponent {
    // Where the returned type is a Dagger subcomponent, the method acts as a factory: each call
    // creates a new child component that sees every binding of this graph. A caller that wants one
    // shared child has to keep the first result itself.
    ViewSubcomponent getWidgetsManager();

    MessagingSubcomponent getMessagingSubcomponent();

    ConnectorRegistry getConnectorRegistry();

    KeyPadSubcomponent getKeyPadSubcomponent();

    LogsViewerSubcomponent getLogsViewerSubcomponent();

    SignUpWebViewSubcomponent getSignUpWebViewSubcomponent();

    ApolloSubcomponent getApolloSubcomponent();

    LocalisationSubcomponent getLocalisationSubcomponent();

    ZetletService getZetletService();

    SsoEventHandler getSsoEventHandler();

    ZetletHandler getZetletController();

    AppDataStore getAppDataStore();

    // The @Named string must match the qualifier on the providing @Provides method exactly. The
    // three ThreadPoolService accessors share one type and are told apart only by these strings,
    // so renaming one side alone breaks the build.
    @Named("bgpool")
    ThreadPoolService getBgPool();

    @Named("appCreationBg")
    ThreadPoolService getAppCreationPool();

    @Named("http")
    ThreadPoolService getHttpPool();

    OkHttpClient getOkHttpClient();

    UserAuthManager getUserAuthManager();

    CurrencyManager getCurrencyManager();

    NotificationDisplayer getNotificationDisplayer();

    NetworkProvider getNetworkProvider();

    SecureStore getSecureStore();

    GzipUtils getGzipUtils();

    // Named flags and strings resolve like any other binding. A value that is not marked @Nullable
    // is checked for null when it is provided, as the factories in this package do, so a module
    // returning null fails at run time instead of yielding null here.
    @Named("shouldEnableDoorMonitor") boolean isDoorMonitorEnabled();

    @Named("appId") String getAppId();

    @Named("authenticationType") String getAuthenticationType();

    @Named("appEndpoint") String getAppEndpoint();

    // Context has no @Inject constructor, so one of the listed modules has to bind it. The same
    // binding is what SessionModule.provideClient receives.
    Context getContext();

    // Members injection sets the @Inject fields and calls the @Inject methods of an object that
    // already exists. That is why framework-created types such as the application, services,
    // activities, fragments and views go through these methods. Their injected fields stay null
    // until the call runs, so it must come before any of them is read.
    void inject(ApolloApplication apolloApplication);

    void inject(PushInstanceListenerService pushInstanceListenerService);

    void inject(GenericStandaloneFragmentActivity genericStandaloneFragmentActivity);

    void inject(GenericZetletScreenActivity genericZetletScreenActivity);

    void inject(ZappWebViewActivity zappWebViewActivity);

    // Injection follows the declared parameter type. This overload fills members declared in
    // ApolloZappWebViewActivity and its superclasses, and a subclass passed here gets none of its
    // own @Inject members set.
    void inject(ApolloZappWebViewActivity zappWebViewActivity);

    void inject(ZappWebViewLayout zappWebViewLayout);

    void inject(ZappWebViewFragment2 zappWebViewFragment);

    void inject(DeeplinkResolverPlugin deeplinkResolverPlugin);

    void inject(SecurityPlugin securityPlugin);

    void inject(SignatoryPlugin signatoryPlugin);

    void inject(SmsPlugin.SmsFragment smsFragment);

    WebviewLogsStore getLogger();

    // Resolves through TemplatingModule.provideTemplatingEngine to a TemplatingEngineImpl. That
    // @Provides method is unscoped, so reuse across calls depends only on how TemplatingEngineImpl
    // itself is bound.
    UnderscoreTemplatingEngine getUnderscoreTemplatingEngine();

    ZappScriptLoader getZappScriptLoader();

    TemplateDialogBridge getTemplateDialogBridge();

    CardTemplateRenderer getCardTemplateRenderer();

    ServerTimeStore getServerTimeStore();

    PermissionScenarioManager getPermissionScenarioManager();

    ApolloUserSubcomponent getApolloUserSubcomponent();

    SdkAuthService getSdkAuthService();

    AppConfig getAppConfig();

    ThemeConfigManager2 getThemeConfigManager();

    WorkFlowManager getWorkFlowManager();

    AppStateManager getAppStateManager();

    // This is the SessionLogoutManager built by SessionModule.provideClient. That binding and the
    // SessionApi binding it uses are both unscoped, so each call constructs a new manager with a
    // new SessionApi.
    LogoutManager getLogoutManager();

    AuthTokenListener getAuthTokenListener();

    ApolloUserService getApolloUserService();

    ZetaLogsSender getZetaLogsSender();

    ApiRequestExecutor getApiRequestExecutor();

    StringSupplier getStringSupplier();

    StringListCallback getStringListCallback();

    CurrencyStore getCurrencyStore();

    ZetletInfo getZetletInfo();

    AnalyticsTracker getAnalyticsTracker();

    Gson getGson();

    @Named("isCollectionConfigEnabled") boolean isCollectionConfigEnabled();

    @Named("isOfflineCollectionEnabled") boolean isOfflineCollectionEnabled();

    // Both collection ids are Strings distinguished only by their qualifiers. Swapping the two
    // @Named values would still compile and would silently return the other id.
    @Named("zapps-shophooks-collection-id") String getShophooksCollectionId();

    @Named("zapps-category-collection-id") String getCategoryCollectionId();

    @Named("deviceID") String getDeviceId();

    @Named("zetaSignupEndpoint") String getZetaSignupEndpoint();

    @Named("isDebug") boolean isDebug();

    @Named("shouldForceFetchCollection") boolean shouldForceFetchCollection();

    @Named("appVersion") String getAppVersion();

    @Named("isAppUpdated") boolean isAppUpdated();

    @Named("osName") String getOsName();

    @Named("appName") String getAppName();

    @Named("versionName") String getVersionName();

    @Named("visible-appName") String getVisibleAppName();

    AuthenticationManager getAuthenticationManager();

    AuthFlowHost getAuthFlowHost();

    // Unlike the other flags this returns a boxed Boolean, but its binding still may not provide
    // null unless it is declared @Nullable.
    @Named("app.enable_on_demand_user_auth_v2") Boolean isOnDemandUserAuthV2Enabled();

    BlockingStatusUpdateListener getBlockingStatusUpdateListener();

    @Named("shouldReinitCollections") boolean shouldReinitCollections();

    BindingViewModel getBindingViewModel();

    PinSecureStore getPinSecureStore();

    UAInfoProvider getUAInfoProvider();

    LocationServiceManager getLocationServiceManager();

    ReconnectingTransport getReconnectingTransport();

    AuthManager getAuthManager();

    CollectionsSyncer getCollectionsSyncer();

    TemplateService getTemplateService();

    ScenarioSubcomponent getScenarioSubcomponent();

    LocalisationService getLocalisationService();

    PushRegistrar getPushRegistrar();

    LogUploader getLogUploader();

    ShopHookRepository getShopHookRepository();

    GatekeeperManager getGatekeeperManager();

    BlockingScreenManager getBlockingScreenManager();

    AppConfigManager getAppConfigManager();

    ActivitySubcomponent getActivitySubcomponent();

    PinComponent getPinComponent();

    ZetletComponent getZetletComponent();

    PluginsComponent getPluginsComponent();

    NotificationSubcomponent getNotificationSubcomponent();

    PushMessageHandler getPushMessageHandler();

    RemoteConfigManager getRemoteConfigManager();

    DeeplinkTransformer getDeeplinkTransformer();

    DrawerHost getDrawerHost();

    DeeplinkRouter getDeeplinkRouter();

    // The subcomponents FinderApplication and the app create once and cache.

    ActivitySubcomponent newUiComponent();

    ZetletComponent newZetletComponent();

    PinComponent newPinComponent();

    PluginsComponent newPluginsComponent();

    NotificationSubcomponent newNotificationComponent();

    ScenarioSubcomponent newPermissionsScenarioComponent();

    MessagingSubcomponent newPushComponent();

    KeyPadSubcomponent newKeyPadComponent();

    LogsViewerSubcomponent newWebviewLogsComponent();

    SignUpWebViewSubcomponent newSignUpComponent();

    LocalisationSubcomponent newLocalisationComponent();

    ApolloSubcomponent newWorkflowComponent();

    LogoutComponent newLogoutComponent();

    SplashComponent newSplashComponent();

    ApolloUserSubcomponent newApolloUserComponent();

    SplashComponent getSplashComponent();

    LogoutComponent getLogoutComponent();

    // What ApolloApplication runs at start and on foreground/background changes.

    SentryUser userSession();

    StartupServices.StoreRecoveryHandler storeRecoveryHandler();

    ContextInitializer applicationInitializer();

    /** Creates the SDK's singletons that listen from their construction on (door auth, SSO, push). */
    java.util.List<Object> eagerSingletons();

    StartupServices.StartupInitializer startupInitializer();

    // Several startup accessors repeat types exposed earlier: currencyStore() and
    // getCurrencyStore(), appStateListener() and getAppStateManager(), backgroundService() and
    // getSsoEventHandler(), and transportManager() and getReconnectingTransport(). Each pair
    // resolves the same binding, so the two calls return one shared object only if that binding is
    // scoped.
    CurrencyStore currencyStore();

    StartupServices.SupportedLocalesStore supportedLocalesStore();

    AppStateManager appStateListener();

    StartupServices.StartupService startupService();

    StartupServices.ForegroundService foregroundService();

    SsoEventHandler backgroundService();

    StartupServices.InitialSyncService initialSyncService();

    StartupServices.ScheduledJobsManager scheduledJobsManager();

    StartupServices.PreloadService preloadService();

    // Action is requested without a qualifier, so this graph can hold only one unqualified Action
    // binding. A second Action would need its own @Named key.
    Action localisationAction();

    AppLogsSender crashReportSender();

    StartupServices.StartupTaskScheduler startupTaskScheduler();

    StartupServices.SyncManager syncManager();

    StartupServices.UserDataLoader userDataLoader();

    ReconnectingTransport transportManager();

    StartupServices.AnalyticsParams analyticsParams();

    StartupServices.ActivityResultHandler activityResultHandler();
}
