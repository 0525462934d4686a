/*
 * Builds the SDK's object graph and hands its parts out. Builder.build() checks that the four
 * modules it cannot default are present, creates the others, and passes itself to the private
 * constructor. The constructor copies the modules and calls initialize(), which gives the
 * DelegateFactory fields their real providers. The public getters, the inject(..) methods and the
 * startup methods all read those same fields. So do the inner subcomponent classes, which keep no
 * state of their own and reach into the outer instance. Nothing is constructed during wiring: an
 * object is created the first time a getter, injector or startup method asks for it, together with
 * whatever it needs.
 */
package in.apollo.android.di;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import in.apollo.android.ActivityCallback;
import in.apollo.android.ActivitySubcomponent;
import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.ApolloApplication;
import in.apollo.android.ApolloApplicationMembersInjector;
import in.apollo.android.AppLogsSender;
import in.apollo.android.AppLogsSenderFactory;
import in.apollo.android.AppStateManager;
import in.apollo.android.AuthenticationSetupHandler;
import in.apollo.android.AuthenticationSetupHandlerFactory;
import in.apollo.android.CertSigningClient;
import in.apollo.android.CertSigningClientFactory;
import in.apollo.android.CertStoreClient;
import in.apollo.android.CollectionsItemListener;
import in.apollo.android.CollectionsItemListenerFactory;
import in.apollo.android.ContextInitializer;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DeeplinkRouterFactory;
import in.apollo.android.DeeplinkTransformer;
import in.apollo.android.DeeplinkTransformerFactory;
import in.apollo.android.DrawerHost;
import in.apollo.android.HandyDoorFactory;
import in.apollo.android.HandyDoorServiceFactory;
import in.apollo.android.LogoutComponent;
import in.apollo.android.PinComponent;
import in.apollo.android.PluginsComponent;
import in.apollo.android.RootDetector;
import in.apollo.android.RootDetectorModule;
import in.apollo.android.RootDetectorModuleFactory;
import in.apollo.android.SplashComponent;
import in.apollo.android.SsoEventHandler;
import in.apollo.android.SsoEventHandlerFactory;
import in.apollo.android.StartupModule;
import in.apollo.android.StartupServices;
import in.apollo.android.ZetaLogsSender;
import in.apollo.android.ZetletComponent;
import in.apollo.android.appdata.AppDataManager;
import in.apollo.android.authtoken.AuthTokenListener;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.bridge.template.TemplateDialogBridgeFactory;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config.AppConfigManagerFactory;
import in.apollo.android.config2.AppConfigurationBlocker;
import in.apollo.android.config2.AppConfigurationBlocker_Factory;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.currency.CurrencyManagerFactory;
import in.apollo.android.database.UserDatabase;
import in.apollo.android.database.UserDatabaseFactory;
import in.apollo.android.impl.AppRouter;
import in.apollo.android.impl.AppUiConnector;
import in.apollo.android.impl.AppUiConnectorFactory;
import in.apollo.android.impl.CountryCodeProvider;
import in.apollo.android.impl.CountryCodeProviderFactory;
import in.apollo.android.impl.CountryCodeProviderMembersInjector;
import in.apollo.android.impl.DeepLinkFactory;
import in.apollo.android.impl.ThemeConfigProviderFactory;
import in.apollo.android.impl.ViewTemplateContext;
import in.apollo.android.impl.ViewTemplateContextFactory;
import in.apollo.android.injection.module.AnalyticsManagerFactory;
import in.apollo.android.injection.module.ApiHostFactory;
import in.apollo.android.injection.module.ApiPathFactory;
import in.apollo.android.injection.module.ApiVersionFactory;
import in.apollo.android.injection.module.ApolloConfigFactory;
import in.apollo.android.injection.module.ApolloConnectorFactory;
import in.apollo.android.injection.module.ApolloSdkFactory;
import in.apollo.android.injection.module.AppConfigCollectionIdFactory;
import in.apollo.android.injection.module.AppConfigFactory;
import in.apollo.android.injection.module.AppKeyFactory;
import in.apollo.android.injection.module.AppNameFactory;
import in.apollo.android.injection.module.AppSessionFactory;
import in.apollo.android.injection.module.AppVersionFactory;
import in.apollo.android.injection.module.ApplicationModule;
import in.apollo.android.injection.module.ApplicationModule2;
import in.apollo.android.injection.module.AssetCacheClientFactory;
import in.apollo.android.injection.module.AssetCacheFactory;
import in.apollo.android.injection.module.AuthTokenFactory;
import in.apollo.android.injection.module.AuthTokenListenerFactory;
import in.apollo.android.injection.module.AuthenticationManagerFactory;
import in.apollo.android.injection.module.AuthenticatorFactory;
import in.apollo.android.injection.module.BaseUrlFactory;
import in.apollo.android.injection.module.ClientIdFactory;
import in.apollo.android.injection.module.ClientSecretFactory;
import in.apollo.android.injection.module.CollectionVersionStoreFactory;
import in.apollo.android.injection.module.CollectionsClientFactory;
import in.apollo.android.injection.module.CollectionsManagerFactory;
import in.apollo.android.injection.module.CollectionsModule;
import in.apollo.android.injection.module.CommonsAnalyticsFactory;
import in.apollo.android.injection.module.CommonsGatewayFactory;
import in.apollo.android.injection.module.CommonsModule;
import in.apollo.android.injection.module.CommonsUtilFactory;
import in.apollo.android.injection.module.ConfigFileNameFactory;
import in.apollo.android.injection.module.ConnectorModule;
import in.apollo.android.injection.module.ContextFactory;
import in.apollo.android.injection.module.DeviceIdFactory;
import in.apollo.android.injection.module.DoorAuthStoreFactory;
import in.apollo.android.injection.module.DoorClientFactory;
import in.apollo.android.injection.module.DoorMonitorFactory;
import in.apollo.android.injection.module.DoorMonitorModule;
import in.apollo.android.injection.module.GatekeeperFlagFactory;
import in.apollo.android.injection.module.GsonFactory;
import in.apollo.android.injection.module.HttpClientFactory;
import in.apollo.android.injection.module.HttpUtilFactory;
import in.apollo.android.injection.module.IsCollectionConfigEnabledFactory;
import in.apollo.android.injection.module.IsDebugFactory;
import in.apollo.android.injection.module.NotificationDispatcherFactory;
import in.apollo.android.injection.module.NotificationManagerFactory;
import in.apollo.android.injection.module.OctonaryStringFactory;
import in.apollo.android.injection.module.OfflineCollectionEnabledFactory;
import in.apollo.android.injection.module.OfflineCollectionsFactory;
import in.apollo.android.injection.module.PermissionScenarioConfigFactory;
import in.apollo.android.injection.module.PreferenceManagerFactory;
import in.apollo.android.injection.module.PrimaryFlagFactory;
import in.apollo.android.injection.module.PrimaryStringFactory;
import in.apollo.android.injection.module.ProductListFactory;
import in.apollo.android.injection.module.ProvideCountryCodeFactory;
import in.apollo.android.injection.module.ProvideCurrenciesFactory;
import in.apollo.android.injection.module.ProvideDeepLinkResolverFactory;
import in.apollo.android.injection.module.ProvideDefaultWorkflowFactory;
import in.apollo.android.injection.module.ProvideHttpPoolFactory;
import in.apollo.android.injection.module.ProvideShophooksCollectionIdsFactory;
import in.apollo.android.injection.module.PushMessagingFactory;
import in.apollo.android.injection.module.PushMessagingFactory2;
import in.apollo.android.injection.module.QuaternaryStringFactory;
import in.apollo.android.injection.module.QuinaryStringFactory;
import in.apollo.android.injection.module.ScopeListFactory;
import in.apollo.android.injection.module.SdkConfigFactory;
import in.apollo.android.injection.module.SecondaryFlagFactory;
import in.apollo.android.injection.module.SecondaryStringFactory;
import in.apollo.android.injection.module.SecureStoreFactory;
import in.apollo.android.injection.module.SenaryStringFactory;
import in.apollo.android.injection.module.SeptenaryStringFactory;
import in.apollo.android.injection.module.ServiceFlagFactory;
import in.apollo.android.injection.module.SpotlightEnabledFactory;
import in.apollo.android.injection.module.StorageUtilFactory;
import in.apollo.android.injection.module.StringProviderFactory;
import in.apollo.android.injection.module.TemplateContextFactory;
import in.apollo.android.injection.module.TemplateManagerFactory;
import in.apollo.android.injection.module.TemplateServiceFactory;
import in.apollo.android.injection.module.TemplateServiceFlagFactory;
import in.apollo.android.injection.module.TertiaryFlagFactory;
import in.apollo.android.injection.module.TertiaryStringFactory;
import in.apollo.android.injection.module.ThemeConfigFactory;
import in.apollo.android.injection.module.ThreadPoolServiceFactory;
import in.apollo.android.injection.module.ThreadPoolServiceFactory2;
import in.apollo.android.injection.module.UiConnectorFactory;
import in.apollo.android.injection.module.UserAgentInfoFactory;
import in.apollo.android.injection.module.UserAuthFactory;
import in.apollo.android.injection.module.UserBaseUrlFactory;
import in.apollo.android.injection.module.UserServiceFactory;
import in.apollo.android.injection.module.WidgetsServiceFactory;
import in.apollo.android.injection.module.ZetletConfigFactory;
import in.apollo.android.injection.module.ZetletConnectorFactory;
import in.apollo.android.injection.module.ZetletDataApiFactory;
import in.apollo.android.injection.module.ZetletRuntimeFactory;
import in.apollo.android.injection.module.ZetletTemplatingFactory;
import in.apollo.android.localisation.LocalisationService;
import in.apollo.android.localisation.LocalisationServiceFactory;
import in.apollo.android.localisation.LocalisationSubcomponent;
import in.apollo.android.localisation.plugin.LocalisationPlugin;
import in.apollo.android.localisation.plugin.LocalisationPlugin_MembersInjector;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.location.LocationServiceManagerFactory;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.locker.LogUploader_Factory;
import in.apollo.android.locker.LogUploader_MembersInjector;
import in.apollo.android.locker.S3Uploader;
import in.apollo.android.locker.S3UploaderFactory;
import in.apollo.android.logging.LogsViewerSubcomponent;
import in.apollo.android.logging.SentryUser;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.logging.WebviewLogsStoreFactory;
import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity;
import in.apollo.android.logging.ui.WebviewSessionLogsViewerMembersInjector;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.p.PinStore;
import in.apollo.android.p.PinStoreFactory;
import in.apollo.android.push.PushInstanceListenerService;
import in.apollo.android.push.PushInstanceListenerServiceMembersInjector;
import in.apollo.android.push_messaging.PushListener;
import in.apollo.android.push_messaging.PushListenerFactory;
import in.apollo.android.push_messaging.PushListenerImpl;
import in.apollo.android.push_messaging.PushListenerMembersInjector;
import in.apollo.android.push_messaging.PushMessagingModule;
import in.apollo.android.push_messaging.PushModule;
import in.apollo.android.push_messaging.PushRegistrar;
import in.apollo.android.push_messaging.PushService;
import in.apollo.android.push_messaging.PushServiceFactory;
import in.apollo.android.push_messaging.PushStore;
import in.apollo.android.push_messaging.PushStoreFactory;
import in.apollo.android.push_messaging.PushTokenMediatorServiceFactory;
import in.apollo.android.push_messaging.ZetaFcmListenerService;
import in.apollo.android.push_messaging.ZetaFcmListenerServiceMembersInjector;
import in.apollo.android.push_messaging.a.MessagingSubcomponent;
import in.apollo.android.push_messaging.b.IntentFactory;
import in.apollo.android.push_messaging.connector.PushMessagingConnector;
import in.apollo.android.q.SessionApi;
import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.registry.ConnectorRegistryFactory;
import in.apollo.android.s.PublicKeyApiClient;
import in.apollo.android.s.PublicKeyApiClientFactory;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.CardTemplateRenderer;
import in.apollo.android.templating_engine.CardTemplateRendererFactory;
import in.apollo.android.templating_engine.TemplatingEngineImpl;
import in.apollo.android.templating_engine.TemplatingEngineImpl_Factory;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.templating_engine.V8DedicatedThread;
import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl_Factory;
import in.apollo.android.ui.activity.BackupPinPromptDialog;
import in.apollo.android.ui.activity.BackupPinPromptDialogMembersInjector;
import in.apollo.android.ui.activity.ClickFromCameraActivity;
import in.apollo.android.ui.activity.ClickFromCameraActivityMembersInjector;
import in.apollo.android.ui.activity.CustomCameraActivity;
import in.apollo.android.ui.activity.CustomCameraActivityMembersInjector;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
import in.apollo.android.ui.activity.DummyAuthenticationActivityMembersInjector;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.activity.FilePickerActivityMembersInjector;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivity;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivityMembersInjector;
import in.apollo.android.ui.activity.GenericZetletScreenActivity;
import in.apollo.android.ui.activity.GenericZetletScreenActivityMembersInjector;
import in.apollo.android.ui.activity.LogoutActivity;
import in.apollo.android.ui.activity.LogoutActivityMembersInjector;
import in.apollo.android.ui.activity.PickFromGalleryActivity;
import in.apollo.android.ui.activity.PickFromGalleryActivityMembersInjector;
import in.apollo.android.ui.activity.PinCheckActivity;
import in.apollo.android.ui.activity.PinCheckActivityMembersInjector;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.apollo.android.ui.activity.PinCheckDialogActivity_MembersInjector;
import in.apollo.android.ui.activity.PinSetActivity;
import in.apollo.android.ui.activity.PinSetActivity_MembersInjector;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.apollo.android.ui.activity.SplashScreenActivity_MembersInjector;
import in.apollo.android.ui.activity.ZappWebViewActivity;
import in.apollo.android.ui.activity.ZappWebViewActivityMembersInjector;
import in.apollo.android.ui.base.GenericDrawerFragment;
import in.apollo.android.ui.base.GenericDrawerFragment_MembersInjector;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.apollo.android.ui.dialogs.TemplateDialog;
import in.apollo.android.ui.dialogs.TemplateDialogMembersInjector;
import in.apollo.android.ui.webview.ApolloZappWebViewActivity;
import in.apollo.android.ui.webview.ZappWebViewFragment2;
import in.apollo.android.ui.webview.ZappWebViewFragmentMembersInjector;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.apollo.android.web.plugins.PluginFactory;
import in.apollo.android.web.plugins.PluginHost;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zapps.shophook.ZappScriptLoaderFactory;
import in.apollo.android.zetabridge.AnalyticsPlugin;
import in.apollo.android.zetabridge.AnalyticsPluginMembersInjector;
import in.apollo.android.zetabridge.AppConfigPlugin;
import in.apollo.android.zetabridge.AppConfigPluginMembersInjector;
import in.apollo.android.zetabridge.AuthorizationPlugin;
import in.apollo.android.zetabridge.AuthorizationPluginMembersInjector;
import in.apollo.android.zetabridge.DeeplinkResolverPlugin;
import in.apollo.android.zetabridge.DeeplinkResolverPluginMembersInjector;
import in.apollo.android.zetabridge.GatekeeperPlugin;
import in.apollo.android.zetabridge.GatekeeperPluginMembersInjector;
import in.apollo.android.zetabridge.KVStorePlugin;
import in.apollo.android.zetabridge.KVStorePluginMembersInjector;
import in.apollo.android.zetabridge.LocationPlugin;
import in.apollo.android.zetabridge.LocationPluginMembersInjector;
import in.apollo.android.zetabridge.LogoutPlugin;
import in.apollo.android.zetabridge.LogoutPluginMembersInjector;
import in.apollo.android.zetabridge.SecurityPlugin;
import in.apollo.android.zetabridge.SecurityPluginMembersInjector;
import in.apollo.android.zetabridge.ShophookPlugin;
import in.apollo.android.zetabridge.ShophookPluginMembersInjector;
import in.apollo.android.zetabridge.SignatoryPlugin;
import in.apollo.android.zetabridge.SignatoryPluginMembersInjector;
import in.apollo.android.zetabridge.SmsPlugin;
import in.apollo.android.zetabridge.SmsPluginInnerMembersInjector;
import in.apollo.android.zetabridge.UAInfoPlugin;
import in.apollo.android.zetabridge.UAInfoPluginMembersInjector;
import in.apollo.android.zetabridge.UIHooksPlugin;
import in.apollo.android.zetabridge.UIHooksPluginMembersInjector;
import in.apollo.android.zetlet.ActionHandler;
import in.apollo.android.zetlet.ActionHandlerMembersInjector;
import in.apollo.android.zetlet.AppDataSubscriptions;
import in.apollo.android.zetlet.AppDataSubscriptionsFactory;
import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.ErrorReporterFactory;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplatingErrorReporter;
import in.apollo.android.zetlet.ZetletDataApi;
import in.apollo.android.zetlet.ZetletFactory;
import in.apollo.android.zetlet.ZetletHandler;
import in.apollo.android.zetlet.ZetletMembersInjector;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.elements.CompositeElement;
import in.apollo.android.zetlet.elements.CompositeElementMembersInjector;
import in.apollo.android.zetlet.elements.ImageZetlet;
import in.apollo.android.zetlet.elements.ImageZetletMembersInjector;
import in.apollo.android.zetlet.elements.ListZetlet;
import in.apollo.android.zetlet.elements.ListZetletMembersInjector;
import in.apollo.android.zetlet.elements.LottieElement;
import in.apollo.android.zetlet.elements.LottieElementMembersInjector;
import in.apollo.android.zetlet.elements.SegmentElement;
import in.apollo.android.zetlet.elements.SegmentElementInjector;
import in.apollo.android.zetlet.listeners.KeyIndexLookup;
import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.apollo.android.zetlet.model.persistence.TemplateAdapter;
import in.apollo.android.zetlet.model.persistence.TemplateAdapterMembersInjector;
import in.apollo.android.zetlet.model.persistence.ZetletViewModel;
import in.apollo.android.zetlet.model.persistence.ZetletViewModelMembersInjector;
import in.zeta.android.ScenarioPermissionProvider;
import in.zeta.android.commons.appstate.CurrencyStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.network.NetworkModule;
import in.zeta.android.commons.network.NetworkStateReceiver;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.StringListCallback;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.android.commons.util.asset.UrlFetcher;
import in.zeta.android.commons.util.network.NetworkProvider;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.templates.FallbackStorageZetlet;
import in.zeta.apollo.analytics.AnalyticsModule;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.analytics.AnalyticsTrackerFactory;
import in.zeta.apollo.apollo_user.ApolloAppDetailsServiceFactory;
import in.zeta.apollo.apollo_user.ApolloUserModule;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.apollo_user.ApolloUserServiceFactory;
import in.zeta.apollo.apollo_user.ApolloUserSubcomponent;
import in.zeta.apollo.apollo_user.AppDetailsService;
import in.zeta.apollo.apollo_user.client.ApolloUserClient;
import in.zeta.apollo.auth.AuthEventListener;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthModule;
import in.zeta.apollo.auth.AuthModuleFactory;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.auth.store.EncryptedStore;
import in.zeta.apollo.auth.store.EncryptedStoreFactory;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.blocker.BlockingScreenManagerFactory;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.config.di.ApolloModule;
import in.zeta.apollo.door.ClientProviderFactory;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.door.TransportProviderFactory;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.Action;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.gatekeeper.GatekeeperClient;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManagerFactory;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.ApolloSession;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.k.a.ApolloSubcomponent;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.notification.NotificationHelper;
import in.zeta.apollo.notification.NotificationSubcomponent;
import in.zeta.apollo.permissions.PermissionAnalyticsReporterFactory;
import in.zeta.apollo.permissions.PermissionManagerFactory;
import in.zeta.apollo.permissions.PermissionsModule;
import in.zeta.apollo.permissions.core.store.PermissionStore;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics;
import in.zeta.apollo.permissions.scenario.store.ScenarioStore;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.permissions.scenario.c.ScenarioConfig;
import in.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivity;
import in.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivityMembersInjector;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivity;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivityMembersInjector;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.sdkauth.di.SdkAuthModule;
import in.zeta.apollo.sdkauth.di.SdkAuthProviderFactory;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.di.SignUpWebViewSubcomponent;
import in.zeta.apollo.sso.di.SsoModule;
import in.zeta.apollo.sso.di.SsoModuleProvideSsoServiceFactory;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivityMembersInjector;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.ThemeConfigManagerFactory;
import in.zeta.apollo.themeconfig.binding.BindingModelHandler;
import in.zeta.apollo.themeconfig.binding.BindingModelHandlerFactory;
import in.zeta.apollo.themeconfig.store.ThemeStore;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModelFactory;
import in.zeta.apollo.userauth.di.UserAuthCallbackFactory;
import in.zeta.apollo.userauth.di.UserAuthManagerFactory;
import in.zeta.apollo.userauth.di.UserAuthModule;
import in.zeta.apollo.userauth.di.UserAuthStoreFactory;
import in.zeta.apollo.widgets.KeyPadSubcomponent;
import in.zeta.apollo.widgets.UriRewriter;
import in.zeta.apollo.widgets.ViewSubcomponent;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.workflow.DeeplinkResolutionConnector;
import in.zeta.apollo.workflow.DeeplinkResolverFactory;
import in.zeta.apollo.workflow.WorkflowModule;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

/**
 * The SDK's dependency graph, as FinderApplication builds it from its modules. Each binding is a
 * provider made from the module and class factories under injection.module and beside each class;
 * the services are created once (the providers are wrapped in DoubleCheck), values from the
 * config are read on each request. The providers are set in initialize(); each field is a
 * DelegateFactory, so a factory may take a provider that is set further down (the graph has
 * cycles such as door auth -> user auth -> door auth, resolved lazily). Subcomponents are inner
 * classes, created anew on each call; the caller caches them.
 */
public final class ApolloComponent implements in.apollo.android.injection.ApolloApplicationComponent {

    /**
     * Source of most bindings; initialize() aliases it as app. build() throws if it was never set,
     * because nearly every value binding reads it.
     */
    private final ApplicationModule applicationModule;
    /**
     * Feeds gatekeeperClient and gatekeeperManager; build() creates a default instance when none
     * is handed in.
     */
    private final ConnectorModule connectorModule;
    /**
     * Feeds only the pushMessageHandler binding, yet build() still requires it to be handed in.
     */
    private final ApplicationModule2 applicationModule2;
    /**
     * Provides serverTimeStore, currencyStore and networkProvider; required by build().
     */
    private final CommonsModule commonsModule;
    /**
     * Provides the single AnalyticsTracker that most services and injectors share.
     */
    private final AnalyticsModule analyticsModule;
    /**
     * Provides the permission analytics reporter and the PermissionScenarioManager.
     */
    private final PermissionsModule permissionsModule;
    /**
     * The library's DoorModule, which builds the reconnecting transport and the door service. It
     * is required, and it is a different type from appDoorModule below, so the Builder has one
     * module(..) overload for each.
     */
    private final in.zeta.apollo.door.DoorModule doorModule;
    /**
     * The app's own DoorModule, which builds the door auth store and the door authenticator;
     * defaulted when absent.
     */
    private final in.apollo.android.di.modules.DoorModule appDoorModule;
    /**
     * Builds handyDoor from the door service, the authenticator and the doorMonitorEnabled flag.
     */
    private final DoorMonitorModule doorMonitorModule;
    /**
     * Builds the RootDetector that only the splash screen injector uses.
     */
    private final RootDetectorModule rootDetectorModule;
    /**
     * Builds the PinSecureStore from nine providers.
     */
    private final AuthModule authModule;
    /**
     * Read inside lambdas, so its methods run when appConfig, sdkName or apolloApiKey is first
     * requested, not while initialize() runs.
     */
    private final ApolloModule apolloModule;
    /**
     * Supplies the NetworkStateReceiver through a no-argument method reference.
     */
    private final NetworkModule networkModule;
    /**
     * Builds the session store, the UserAuthManager and the AuthStateStore that is derived from
     * that manager.
     */
    private final UserAuthModule userAuthModule;
    /**
     * Builds the ApolloUserService.
     */
    private final ApolloUserModule apolloUserModule;
    /**
     * Builds the SsoHandler that the sign-up web view and ssoEventHandler use.
     */
    private final SsoModule ssoModule;
    /**
     * Builds the WorkFlowManager.
     */
    private final WorkflowModule workflowModule;
    /**
     * Builds the SdkAuthService from sdkAuthBaseUrl.
     */
    private final SdkAuthModule sdkAuthModule;
    /**
     * Builds the push store, the push service and the push registrar.
     */
    private final PushMessagingModule pushMessagingModule;
    private final PushModule pushModule;
    /**
     * Builds sessionApi and, from it, the LogoutManager.
     */
    private final SessionModule sessionModule;
    /**
     * Builds the collections client, the version store and the CollectionManager.
     */
    private final CollectionsModule collectionsModule;
    /**
     * Supplies the templating helper binding, the console, the dedicated V8 thread and the
     * UnderscoreTemplatingEngine binding.
     */
    private final TemplatingModule templatingModule;
    /**
     * Not used for wiring; the startup methods near the end call it directly on each request, so
     * nothing here caches what it returns.
     */
    private final StartupModule startupModule;

    // Application, config and values
    private final DelegateFactory<Context> context = new DelegateFactory<>();
    /**
     * Not wrapped in single(), so each get() asks the module again. okHttpClient, themeStoreImpl,
     * viewTemplateContext, deeplinkRouter, pushManager and appLogsSender read it.
     */
    private final DelegateFactory<ApolloSdkConfig> sdkConfig = new DelegateFactory<>();
    /**
     * One Gson instance per component, shared by the config loader, the templating engine, the
     * zetlet service and several injectors.
     */
    private final DelegateFactory<Gson> gson = new DelegateFactory<>();
    /**
     * Pool for network work: networkProvider, zappScriptLoader, pushService and the application
     * injector take it.
     */
    private final DelegateFactory<ThreadPoolService> httpPool = new DelegateFactory<>();
    /**
     * General background pool and the most widely passed executor in the graph. The camera,
     * gallery and file picker activities also receive it.
     */
    private final DelegateFactory<ThreadPoolService> bgPool = new DelegateFactory<>();
    /**
     * Nothing in the graph depends on this pool; it is reached only through getAppCreationPool().
     */
    private final DelegateFactory<ThreadPoolService> appCreationPool = new DelegateFactory<>();
    private final DelegateFactory<Boolean> isDebug = new DelegateFactory<>();
    /**
     * Read by collectionManager and exposed through shouldForceFetchCollection().
     */
    private final DelegateFactory<Boolean> shouldForceFetchCollection = new DelegateFactory<>();
    private final DelegateFactory<Boolean> shouldReinitCollections = new DelegateFactory<>();
    /**
     * Consumed only by the PinSecureStore binding.
     */
    private final DelegateFactory<Boolean> useSecuredStore = new DelegateFactory<>();
    /**
     * Decides, through the handyDoor binding, whether door monitoring runs; isDoorMonitorEnabled()
     * returns the same value.
     */
    private final DelegateFactory<Boolean> doorMonitorEnabled = new DelegateFactory<>();
    private final DelegateFactory<Boolean> isCollectionConfigEnabled = new DelegateFactory<>();
    private final DelegateFactory<Boolean> isOfflineCollectionEnabled = new DelegateFactory<>();
    /**
     * Derived from blockingScreenManager, so reading it builds that manager and its eleven
     * dependencies.
     */
    private final DelegateFactory<Boolean> isAppUpdated = new DelegateFactory<>();
    /**
     * Derived from gatekeeperManager, so the first read connects the gatekeeper path: client,
     * handyDoor and door authenticator.
     */
    private final DelegateFactory<Boolean> onDemandUserAuthEnabled = new DelegateFactory<>();
    /**
     * Derived from templateService and read only by collectionsSyncer.
     */
    private final DelegateFactory<Boolean> shouldClearTemplates = new DelegateFactory<>();
    private final DelegateFactory<String> appId = new DelegateFactory<>();
    private final DelegateFactory<String> versionName = new DelegateFactory<>();
    private final DelegateFactory<String> appEndpoint = new DelegateFactory<>();
    private final DelegateFactory<String> zetaSignupEndpoint = new DelegateFactory<>();
    private final DelegateFactory<String> visibleAppName = new DelegateFactory<>();
    /**
     * Also the input to reinitCollectionIds, so both values come from the same module reading.
     */
    private final DelegateFactory<String> shophooksCollectionId = new DelegateFactory<>();
    private final DelegateFactory<String> categoryCollectionId = new DelegateFactory<>();
    private final DelegateFactory<String> themeConfigCollectionId = new DelegateFactory<>();
    private final DelegateFactory<String> appConfigCollectionId = new DelegateFactory<>();
    private final DelegateFactory<String> currenciesCollectionId = new DelegateFactory<>();
    private final DelegateFactory<String> defaultWorkflow = new DelegateFactory<>();
    private final DelegateFactory<String> appVersion = new DelegateFactory<>();
    private final DelegateFactory<String> appName = new DelegateFactory<>();
    private final DelegateFactory<String> osName = new DelegateFactory<>();
    private final DelegateFactory<String> appType = new DelegateFactory<>();
    private final DelegateFactory<String> mercuryScopeId = new DelegateFactory<>();
    private final DelegateFactory<String> mercuryScopeName = new DelegateFactory<>();
    private final DelegateFactory<String> mercuryPlatformId = new DelegateFactory<>();
    private final DelegateFactory<String> pushStoreNameSuffix = new DelegateFactory<>();
    private final DelegateFactory<String> googleApiKey = new DelegateFactory<>();
    private final DelegateFactory<String> environment = new DelegateFactory<>();
    /**
     * Derived from uaInfoProvider, which in turn needs authenticationType and appId.
     */
    private final DelegateFactory<String> deviceId = new DelegateFactory<>();
    /**
     * Derived from authFlowHost, and uaInfoProvider needs it. Building the user-agent info
     * therefore builds the preference-backed auth flow host first.
     */
    private final DelegateFactory<String> authenticationType = new DelegateFactory<>();
    private final DelegateFactory<String> securedKeyPairName = new DelegateFactory<>();
    /**
     * Bound through a method reference to the module. sdkAuthService is a singleton, so it sees
     * the value that was current on its first build.
     */
    private final DelegateFactory<String> sdkAuthBaseUrl = new DelegateFactory<>();
    private final DelegateFactory<String> userBaseUrl = new DelegateFactory<>();
    /**
     * Read only by the appConfig lambda.
     */
    private final DelegateFactory<String> configFileName = new DelegateFactory<>();
    /**
     * Re-derived from the single AppConfig on each get(); the value does not change after
     * appConfig exists.
     */
    private final DelegateFactory<String> sdkName = new DelegateFactory<>();
    private final DelegateFactory<String> apolloApiKey = new DelegateFactory<>();
    private final DelegateFactory<List<String>> offlineCollectionFiles = new DelegateFactory<>();
    private final DelegateFactory<List<String>> reinitCollectionIds = new DelegateFactory<>();
    private final DelegateFactory<List<String>> sortedTemplateCollectionIds = new DelegateFactory<>();
    /**
     * Loaded once from the file named by configFileName and then memoized; userAuthManager,
     * apolloUserService and pushService read it.
     */
    private final DelegateFactory<AppConfig> appConfig = new DelegateFactory<>();

    // Door, auth and user session
    private final DelegateFactory<ServerTimeStore> serverTimeStore = new DelegateFactory<>();
    private final DelegateFactory<CurrencyStore> currencyStore = new DelegateFactory<>();
    private final DelegateFactory<NetworkProvider> networkProvider = new DelegateFactory<>();
    /**
     * Its only consumer is the ApolloApplication injector.
     */
    private final DelegateFactory<NetworkStateReceiver> networkStateReceiver = new DelegateFactory<>();
    private final DelegateFactory<OkHttpClient> okHttpClient = new DelegateFactory<>();
    private final DelegateFactory<PushMessageHandler> pushMessageHandler = new DelegateFactory<>();
    /**
     * The same instance that doorService is built on; transportManager() and
     * getReconnectingTransport() also expose it.
     */
    private final DelegateFactory<ReconnectingTransport> reconnectingTransport = new DelegateFactory<>();
    private final DelegateFactory<DoorService> doorService = new DelegateFactory<>();
    private final DelegateFactory<DoorAuthStore> doorAuthStore = new DelegateFactory<>();
    /**
     * The door AuthManager. getAuthManager() and the zetlet component's getZetletStorage() both
     * return this instance, and many services take it.
     */
    private final DelegateFactory<AuthManager> doorAuthenticator = new DelegateFactory<>();
    /**
     * Door client with monitoring; the public key client, collections client, gatekeeper client,
     * session API, request executor and log uploader all talk through it.
     */
    private final DelegateFactory<HandyDoor> handyDoor = new DelegateFactory<>();
    private final DelegateFactory<AnalyticsTracker> analyticsTracker = new DelegateFactory<>();
    private final DelegateFactory<UAInfoProvider> uaInfoProvider = new DelegateFactory<>();
    private final DelegateFactory<AuthFlowHost> authFlowHost = new DelegateFactory<>();
    private final DelegateFactory<AuthenticationManager> authenticationManager = new DelegateFactory<>();
    /**
     * Consumed only by the PinSecureStore binding.
     */
    private final DelegateFactory<EncryptedStore> encryptedStore = new DelegateFactory<>();
    private final DelegateFactory<AuthEventListener> authEventListener = new DelegateFactory<>();
    private final DelegateFactory<PinSecureStore> pinSecureStore = new DelegateFactory<>();
    private final DelegateFactory<SecureStore> secureStore = new DelegateFactory<>();
    private final DelegateFactory<Signatory> signatory = new DelegateFactory<>();
    private final DelegateFactory<PublicKeyApiClient> publicKeyApiClient = new DelegateFactory<>();
    private final DelegateFactory<SignatoryClient> signatoryClient = new DelegateFactory<>();
    private final DelegateFactory<ApolloMarker> apolloMarker = new DelegateFactory<>();
    private final DelegateFactory<SdkAuthService> sdkAuthService = new DelegateFactory<>();
    private final DelegateFactory<ApolloSession> apolloSession = new DelegateFactory<>();
    /**
     * The most widely shared service. signatory and authStateStore are built from it, and it takes
     * doorAuthenticator and signatory itself, so these bindings form cycles that the delegates
     * break.
     */
    private final DelegateFactory<UserAuthManager> userAuthManager = new DelegateFactory<>();
    /**
     * Derived from userAuthManager; doorAuthenticator and ssoHandler take it, which closes the
     * door-auth loop.
     */
    private final DelegateFactory<AuthStateStore> authStateStore = new DelegateFactory<>();
    private final DelegateFactory<LocationServiceManager> locationServiceManager = new DelegateFactory<>();
    private final DelegateFactory<SsoHandler> ssoHandler = new DelegateFactory<>();
    private final DelegateFactory<SsoEventHandler> ssoEventHandler = new DelegateFactory<>();
    private final DelegateFactory<ApolloUserClient> apolloUserClient = new DelegateFactory<>();
    private final DelegateFactory<AppDetailsService> appDetailsService = new DelegateFactory<>();
    private final DelegateFactory<ApolloUserService> apolloUserService = new DelegateFactory<>();
    private final DelegateFactory<AuthTokenListener> authTokenListener = new DelegateFactory<>();
    private final DelegateFactory<LogoutManager> logoutManager = new DelegateFactory<>();
    private final DelegateFactory<SessionApi> sessionApi = new DelegateFactory<>();
    /**
     * Not a singleton: each get() calls the module again. Only the two PIN check activity
     * injectors use it.
     */
    private final DelegateFactory<ActivityCallback> activityCallback = new DelegateFactory<>();

    // Config collections, gatekeepers and theme
    private final DelegateFactory<GzipUtils> gzipUtils = new DelegateFactory<>();
    private final DelegateFactory<CollectionsApi> collectionsApi = new DelegateFactory<>();
    private final DelegateFactory<CollectionVersionStore> collectionVersionStore = new DelegateFactory<>();
    /**
     * Collection sync hub with fifteen dependencies. Currency, theme, app config, shophook,
     * localisation, log sending and the startup sync services all read collections through it.
     */
    private final DelegateFactory<CollectionManager> collectionManager = new DelegateFactory<>();
    private final DelegateFactory<GatekeeperClient> gatekeeperClient = new DelegateFactory<>();
    private final DelegateFactory<GatekeeperManager> gatekeeperManager = new DelegateFactory<>();
    /**
     * Built from isDebug and context. Used by the blocking screen, the deeplink transformer, the
     * workflow manager and the root detector.
     */
    private final DelegateFactory<RemoteConfigManager> remoteConfigManager = new DelegateFactory<>();
    private final DelegateFactory<UrlFetcher> urlFetcher = new DelegateFactory<>();
    private final DelegateFactory<AssetCache> assetCache = new DelegateFactory<>();
    private final DelegateFactory<AppConfigManager> appConfigManager = new DelegateFactory<>();
    private final DelegateFactory<CurrencyManager> currencyManager = new DelegateFactory<>();
    private final DelegateFactory<ThemeConfigManager> themeConfigManager = new DelegateFactory<>();
    /**
     * The impl ThemeConfigProvider, a different type from the config ThemeConfigProvider two
     * fields down; themeStore and connectorRegistry are built on it.
     */
    private final DelegateFactory<in.apollo.android.impl.ThemeConfigProvider> themeStoreImpl = new DelegateFactory<>();
    /**
     * Not a singleton itself, but it wraps the themeStoreImpl singleton.
     */
    private final DelegateFactory<ThemeStore> themeStore = new DelegateFactory<>();
    /**
     * The instance getThemeConfigManager() and the UI component's getThemeConfig() return, not
     * themeConfigManager.
     */
    private final DelegateFactory<ThemeConfigManager2> themeConfigManager2 = new DelegateFactory<>();
    private final DelegateFactory<in.apollo.android.config.ThemeConfigProvider> themeConfigProvider = new DelegateFactory<>();
    private final DelegateFactory<BindingModelHandler> bindingModelHandler = new DelegateFactory<>();
    private final DelegateFactory<BindingViewModel> bindingViewModel = new DelegateFactory<>();
    private final DelegateFactory<UriRewriter> uriRewriter = new DelegateFactory<>();
    private final DelegateFactory<BlockingStatusUpdateListener> blockingStatusUpdateListener = new DelegateFactory<>();
    /**
     * Its inputs reach the user service, templates and user auth, so building it pulls in a large
     * part of the graph.
     */
    private final DelegateFactory<BlockingScreenManager> blockingScreenManager = new DelegateFactory<>();
    private final DelegateFactory<PermissionStore> permissionStore = new DelegateFactory<>();
    private final DelegateFactory<PermissionAnalytics> permissionAnalytics = new DelegateFactory<>();
    private final DelegateFactory<ScenarioStore> scenarioStore = new DelegateFactory<>();
    /**
     * Not wrapped in single(): each get() constructs a new ScenarioPermissionProvider around the
     * current appConfigManager.
     */
    private final DelegateFactory<ScenarioPermissionProvider> scenarioPermissionProvider = new DelegateFactory<>();
    private final DelegateFactory<ScenarioConfig> scenarioConfig = new DelegateFactory<>();
    private final DelegateFactory<PermissionScenarioManager> permissionScenarioManager = new DelegateFactory<>();

    // Templates, zetlets and zapps
    private final DelegateFactory<AppDataStore> appDataStore = new DelegateFactory<>();
    private final DelegateFactory<TemplatingHelperImpl> templatingHelperImpl = new DelegateFactory<>();
    /**
     * Unscoped binding over the singleton helper implementation.
     */
    private final DelegateFactory<TemplatingHelper> templatingHelper = new DelegateFactory<>();
    private final DelegateFactory<Console> console = new DelegateFactory<>();
    /**
     * Used only by the templating engine implementation.
     */
    private final DelegateFactory<V8DedicatedThread> v8DedicatedThread = new DelegateFactory<>();
    private final DelegateFactory<TemplatingEngineImpl> templatingEngineImpl = new DelegateFactory<>();
    /**
     * Unscoped binding over the singleton templatingEngineImpl; cardTemplateRenderer,
     * zetletService and workFlowManager take it.
     */
    private final DelegateFactory<UnderscoreTemplatingEngine> underscoreTemplatingEngine = new DelegateFactory<>();
    private final DelegateFactory<CardTemplateRenderer> cardTemplateRenderer = new DelegateFactory<>();
    /**
     * Renders zetlets; the UI, zetlet and prompt injectors share this instance.
     */
    private final DelegateFactory<ZetletService> zetletService = new DelegateFactory<>();
    private final DelegateFactory<UserDatabase> userDatabase = new DelegateFactory<>();
    private final DelegateFactory<ViewTemplateContext> viewTemplateContext = new DelegateFactory<>();
    private final DelegateFactory<ZetletInfo> zetletInfo = new DelegateFactory<>();
    /**
     * Shared by the blocking screen manager, collectionsSyncer, shouldClearTemplates and several
     * view injectors.
     */
    private final DelegateFactory<TemplateService> templateService = new DelegateFactory<>();
    private final DelegateFactory<CollectionsSyncer> collectionsSyncer = new DelegateFactory<>();
    private final DelegateFactory<KeyIndexLookup> keyIndexLookup = new DelegateFactory<>();
    private final DelegateFactory<AppDataSubscriptions> appDataSubscriptions = new DelegateFactory<>();
    private final DelegateFactory<TemplatingErrorReporter> templatingErrorReporter = new DelegateFactory<>();
    /**
     * One instance shared by zetletDataApi and connectorRegistry.
     */
    private final DelegateFactory<FallbackStorageZetlet> fallbackStorageZetlet = new DelegateFactory<>();
    private final DelegateFactory<ZetletDataApi> zetletDataApi = new DelegateFactory<>();
    /**
     * Unscoped: each get() builds a handler over whatever zetletDataApi returns then.
     */
    private final DelegateFactory<ZetletHandler> zetletHandler = new DelegateFactory<>();
    private final DelegateFactory<ZappScriptLoader> zappScriptLoader = new DelegateFactory<>();
    /**
     * Reached by the web views, the shophook plugin and, lazily, the plugin host.
     */
    private final DelegateFactory<ShopHookRepository> shopHookRepository = new DelegateFactory<>();
    private final DelegateFactory<LocalisationService> localisationService = new DelegateFactory<>();
    private final DelegateFactory<TemplateDialogBridge> templateDialogBridge = new DelegateFactory<>();
    /**
     * One log store for getLogger(), the web view injectors and the logs viewer.
     */
    private final DelegateFactory<WebviewLogsStore> webviewLogsStore = new DelegateFactory<>();

    // Links, connectors and navigation
    private final DelegateFactory<DeeplinkTransformer> deeplinkTransformer = new DelegateFactory<>();
    private final DelegateFactory<AuthenticationSetupHandler> authenticationSetupHandler = new DelegateFactory<>();
    /**
     * Central link router; the standalone fragment activity, web views, push manager, app router
     * and deeplink resolver all route through it.
     */
    private final DelegateFactory<DeeplinkRouter> deeplinkRouter = new DelegateFactory<>();
    private final DelegateFactory<ApiRequestExecutor> apiRequestExecutor = new DelegateFactory<>();
    /**
     * Built from impl.DeepLinkFactory, unlike blockingStatusUpdateListener, which uses the
     * injection.module class of the same simple name.
     */
    private final DelegateFactory<AppRouter> appRouter = new DelegateFactory<>();
    private final DelegateFactory<ZetletNavigator> zetletNavigator = new DelegateFactory<>();
    private final DelegateFactory<AppUiConnector> appUiConnector = new DelegateFactory<>();
    private final DelegateFactory<DrawerHost> drawerHost = new DelegateFactory<>();
    /**
     * Combines view context, fallback storage, theme provider, app router and UI connector.
     */
    private final DelegateFactory<ConnectorRegistry> connectorRegistry = new DelegateFactory<>();
    private final DelegateFactory<CountryCodeProvider> countryCodeProvider = new DelegateFactory<>();
    private final DelegateFactory<StringSupplier> stringSupplier = new DelegateFactory<>();
    private final DelegateFactory<StringListCallback> stringListCallback = new DelegateFactory<>();
    /**
     * Unscoped; applicationInitializer() and the PIN set activity receive it.
     */
    private final DelegateFactory<ContextInitializer> contextInitializer = new DelegateFactory<>();
    private final DelegateFactory<DeeplinkResolutionConnector> deeplinkResolutionConnector = new DelegateFactory<>();
    private final DelegateFactory<WorkFlowManager> workFlowManager = new DelegateFactory<>();
    private final DelegateFactory<RootDetector> rootDetector = new DelegateFactory<>();
    /**
     * Unscoped: each get() calls its factory again. Only the splash screen injector uses it.
     */
    private final DelegateFactory<AppConfigurationBlocker> appConfigurationBlocker = new DelegateFactory<>();
    private final DelegateFactory<AppStateManager> appStateManager = new DelegateFactory<>();

    // Push, notifications, PIN and logs
    private final DelegateFactory<NotificationManager> notificationManager = new DelegateFactory<>();
    /**
     * Built on the system NotificationManager; the notification displayer and the notification
     * component share this instance.
     */
    private final DelegateFactory<NotificationHelper> notificationHelper = new DelegateFactory<>();
    private final DelegateFactory<NotificationDisplayer> notificationDisplayer = new DelegateFactory<>();
    private final DelegateFactory<PushStore> pushStore = new DelegateFactory<>();
    private final DelegateFactory<PushService> pushService = new DelegateFactory<>();
    /**
     * Unscoped and consumed only by the pushRegistrar binding.
     */
    private final DelegateFactory<PushRegistrar.TokenProvider> tokenProvider = new DelegateFactory<>();
    private final DelegateFactory<PushRegistrar> pushRegistrar = new DelegateFactory<>();
    /**
     * Typed IntentFactory, but the push component casts its value to PushMessagingConnector, so
     * the provided object has to implement both.
     */
    private final DelegateFactory<IntentFactory> pushManager = new DelegateFactory<>();
    /**
     * Used only by the FCM listener service injector.
     */
    private final DelegateFactory<PushListener> pushListener = new DelegateFactory<>();
    private final DelegateFactory<PinStore> pinStore = new DelegateFactory<>();
    private final DelegateFactory<CertStoreClient> certStoreClient = new DelegateFactory<>();
    private final DelegateFactory<CertSigningClient> certSigningClient = new DelegateFactory<>();
    private final DelegateFactory<S3Uploader> s3Uploader = new DelegateFactory<>();
    private final DelegateFactory<LogUploader> logUploader = new DelegateFactory<>();
    /**
     * Exposed under three names: getZetaLogsSender(), crashReportSender() and, lazily, through
     * collectionsItemListener.
     */
    private final DelegateFactory<AppLogsSender> appLogsSender = new DelegateFactory<>();
    /**
     * Consumed only by initialSyncService().
     */
    private final DelegateFactory<CollectionsItemListener> collectionsItemListener = new DelegateFactory<>();

    /**
     * The modules are copied before initialize() runs because the factories receive them right
     * away, and the lambdas read them later.
     */
    private ApolloComponent(Builder builder) {
        this.applicationModule = builder.applicationModule;
        this.connectorModule = builder.connectorModule;
        this.applicationModule2 = builder.applicationModule2;
        this.commonsModule = builder.commonsModule;
        this.analyticsModule = builder.analyticsModule;
        this.permissionsModule = builder.permissionsModule;
        this.doorModule = builder.doorModule;
        this.appDoorModule = builder.appDoorModule;
        this.doorMonitorModule = builder.doorMonitorModule;
        this.rootDetectorModule = builder.rootDetectorModule;
        this.authModule = builder.authModule;
        this.apolloModule = builder.apolloModule;
        this.networkModule = builder.networkModule;
        this.userAuthModule = builder.userAuthModule;
        this.apolloUserModule = builder.apolloUserModule;
        this.ssoModule = builder.ssoModule;
        this.workflowModule = builder.workflowModule;
        this.sdkAuthModule = builder.sdkAuthModule;
        this.pushMessagingModule = builder.pushMessagingModule;
        this.pushModule = builder.pushModule;
        this.sessionModule = builder.sessionModule;
        this.collectionsModule = builder.collectionsModule;
        this.templatingModule = builder.templatingModule;
        this.startupModule = builder.startupModule;
        initialize();
    }

    /**
     * Returns an empty Builder; the application modules must still be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Wraps a provider in DoubleCheck, which keeps the first result and returns it on later get()
     * calls from any thread. Because initialize() makes a new wrapper, each component holds its
     * own singletons.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Nothing in this method calls get(): the lambdas and method references defer every call, so
     * the statements can come in any order. A DelegateFactory accepts its delegate once and throws
     * if set again, so this runs only from the constructor.
     */
    private void initialize() {
        // Short alias for the module that most value bindings read.
        final ApplicationModule app = applicationModule;

        // Application, config and values
        context.setDelegatedProvider(ContextFactory.create(app));
        // Config and context stay unscoped because the module holds the instance; only derived
        // services are memoized.
        sdkConfig.setDelegatedProvider(SdkConfigFactory.create(app));
        // Memoized so that every consumer parses and serialises with one instance.
        gson.setDelegatedProvider(single(GsonFactory.create(app)));
        // The three pools are memoized separately, so they are three distinct ThreadPoolService
        // instances.
        httpPool.setDelegatedProvider(single(ProvideHttpPoolFactory.create(app)));
        bgPool.setDelegatedProvider(single(ThreadPoolServiceFactory2.create(app)));
        appCreationPool.setDelegatedProvider(single(ThreadPoolServiceFactory.create(app)));
        isDebug.setDelegatedProvider(IsDebugFactory.create(app));
        shouldForceFetchCollection.setDelegatedProvider(PrimaryFlagFactory.create(app));
        shouldReinitCollections.setDelegatedProvider(SecondaryFlagFactory.create(app));
        useSecuredStore.setDelegatedProvider(TertiaryFlagFactory.create(app));
        doorMonitorEnabled.setDelegatedProvider(ServiceFlagFactory.create(app));
        isCollectionConfigEnabled.setDelegatedProvider(IsCollectionConfigEnabledFactory.create(app));
        isOfflineCollectionEnabled.setDelegatedProvider(OfflineCollectionEnabledFactory.create(app));
        // Takes the blockingScreenManager delegate before that delegate is set further down; this
        // only works because get() is deferred.
        isAppUpdated.setDelegatedProvider(SpotlightEnabledFactory.create(app, blockingScreenManager));
        // gatekeeperManager is wired later in this method; the flag resolves through it on first
        // read.
        onDemandUserAuthEnabled.setDelegatedProvider(GatekeeperFlagFactory.create(app, gatekeeperManager));
        // Refers forward to templateService, which is set in the templates section.
        shouldClearTemplates.setDelegatedProvider(TemplateServiceFlagFactory.create(app, templateService));
        appId.setDelegatedProvider(PrimaryStringFactory.create(app));
        versionName.setDelegatedProvider(SecondaryStringFactory.create(app));
        appEndpoint.setDelegatedProvider(TertiaryStringFactory.create(app));
        zetaSignupEndpoint.setDelegatedProvider(QuaternaryStringFactory.create(app));
        visibleAppName.setDelegatedProvider(QuinaryStringFactory.create(app));
        shophooksCollectionId.setDelegatedProvider(SenaryStringFactory.create(app));
        categoryCollectionId.setDelegatedProvider(SeptenaryStringFactory.create(app));
        themeConfigCollectionId.setDelegatedProvider(OctonaryStringFactory.create(app));
        appConfigCollectionId.setDelegatedProvider(AppConfigCollectionIdFactory.create(app));
        currenciesCollectionId.setDelegatedProvider(ProvideCurrenciesFactory.create(app));
        defaultWorkflow.setDelegatedProvider(ProvideDefaultWorkflowFactory.create(app));
        // Computed from the module and the context on each get(), with no memoization.
        appVersion.setDelegatedProvider(AppVersionFactory.create(app, context));
        appName.setDelegatedProvider(AppNameFactory.create(app));
        osName.setDelegatedProvider(BaseUrlFactory.create(app));
        appType.setDelegatedProvider(StringProviderFactory.create(app));
        mercuryScopeId.setDelegatedProvider(ClientSecretFactory.create(app));
        mercuryScopeName.setDelegatedProvider(ClientIdFactory.create(app));
        // Method reference: the module method runs on each get(), and nothing is cached.
        mercuryPlatformId.setDelegatedProvider(app::mercuryPlatformId);
        pushStoreNameSuffix.setDelegatedProvider(ApiPathFactory.create(app));
        googleApiKey.setDelegatedProvider(ApiVersionFactory.create(app));
        environment.setDelegatedProvider(ApiHostFactory.create(app));
        // Needs uaInfoProvider, which is wired in the next section.
        deviceId.setDelegatedProvider(DeviceIdFactory.create(app, uaInfoProvider));
        // Reads authFlowHost, so uaInfoProvider, which takes this value, indirectly builds the
        // auth flow host.
        authenticationType.setDelegatedProvider(AuthTokenFactory.create(app, authFlowHost));
        securedKeyPairName.setDelegatedProvider(AppKeyFactory.create(app));
        // A live method reference like mercuryPlatformId, read by the sdkAuthService singleton on
        // its first build.
        sdkAuthBaseUrl.setDelegatedProvider(app::sdkAuthBaseUrl);
        userBaseUrl.setDelegatedProvider(UserBaseUrlFactory.create(app));
        configFileName.setDelegatedProvider(ConfigFileNameFactory.create(app));
        // On first get(), loads the config from the context, Gson and the file name and keeps it.
        // A failure in provideAppConfig propagates to whichever getter asked, and DoubleCheck
        // keeps nothing, so the next request tries again.
        appConfig.setDelegatedProvider(single(() -> apolloModule.provideAppConfig(context.get(), gson.get(), configFileName.get())));
        // Recomputed from the memoized AppConfig on each request; apolloSession and
        // userAuthManager take it.
        sdkName.setDelegatedProvider(() -> apolloModule.provideSdkName(appConfig.get()));
        apolloApiKey.setDelegatedProvider(() -> apolloModule.provideApolloApiKey(appConfig.get()));
        offlineCollectionFiles.setDelegatedProvider(ScopeListFactory.create(app));
        // Derived from the shophooks collection id provider rather than read directly.
        reinitCollectionIds.setDelegatedProvider(ProvideShophooksCollectionIdsFactory.create(app, shophooksCollectionId));
        sortedTemplateCollectionIds.setDelegatedProvider(ProductListFactory.create(app));

        // Door, auth and user session
        serverTimeStore.setDelegatedProvider(single(CommonsGatewayFactory.create(commonsModule, context)));
        // Built from the context and shared by currencyManager, currencyStore() and
        // getCurrencyStore().
        currencyStore.setDelegatedProvider(single(CommonsAnalyticsFactory.create(commonsModule, context)));
        networkProvider.setDelegatedProvider(single(HttpUtilFactory.create(commonsModule, httpPool)));
        // The module method takes no arguments, so it serves directly as a Provider.
        networkStateReceiver.setDelegatedProvider(single(networkModule::provideNetworkStateReceiver));
        // Built from the module, the context and the SDK config; urlFetcher and zappScriptLoader
        // share this client.
        okHttpClient.setDelegatedProvider(single(HttpClientFactory.create(app, context, sdkConfig)));
        // The only use of applicationModule2; it also takes serverTimeStore.
        pushMessageHandler.setDelegatedProvider(single(ApolloConfigFactory.create(applicationModule2, context, serverTimeStore)));
        reconnectingTransport.setDelegatedProvider(single(TransportProviderFactory.create(doorModule)));
        // Takes uaInfoProvider before its delegate is set a few lines below.
        doorService.setDelegatedProvider(single(ClientProviderFactory.create(doorModule, reconnectingTransport,
                pushMessageHandler, uaInfoProvider)));
        doorAuthStore.setDelegatedProvider(single(DoorAuthStoreFactory.create(appDoorModule, context)));
        // Takes authStateStore, which is wired later and derives from userAuthManager, which in
        // turn takes this authenticator: one of the cycles the delegates break.
        doorAuthenticator.setDelegatedProvider(single(DoorClientFactory.create(appDoorModule, doorService, doorAuthStore,
                uaInfoProvider, bgPool, authStateStore, serverTimeStore)));
        // Combines the door service and authenticator with analytics and the monitor flag; most
        // network clients below are built on it.
        handyDoor.setDelegatedProvider(single(DoorMonitorFactory.create(doorMonitorModule, context, doorService,
                doorAuthenticator, analyticsTracker, doorMonitorEnabled)));
        analyticsTracker.setDelegatedProvider(single(AnalyticsTrackerFactory.create(analyticsModule)));
        // Built from authenticationType and appId; the door service, door authenticator, user
        // auth, gatekeeper client and push service read it.
        uaInfoProvider.setDelegatedProvider(single(UserAgentInfoFactory.create(app, authenticationType, appId)));
        authFlowHost.setDelegatedProvider(single(PreferenceManagerFactory.create(app, context)));
        // Takes onDemandUserAuthEnabled, so building it resolves the gatekeeper manager.
        authenticationManager.setDelegatedProvider(single(AuthenticationManagerFactory.create(app, context, authFlowHost,
                onDemandUserAuthEnabled, analyticsTracker)));
        encryptedStore.setDelegatedProvider(single(EncryptedStoreFactory.create(context)));
        authEventListener.setDelegatedProvider(single(AnalyticsManagerFactory.create(app, analyticsTracker)));
        // Combines encrypted storage, authentication, the auth flow host, the background pool and
        // two flags.
        pinSecureStore.setDelegatedProvider(single(AuthModuleFactory.create(authModule, encryptedStore, context,
                authenticationManager, authFlowHost, bgPool, authEventListener, onDemandUserAuthEnabled, useSecuredStore)));
        secureStore.setDelegatedProvider(single(SecureStoreFactory.create(app)));
        // Takes userAuthManager, which takes signatory back: another cycle resolved through the
        // delegates.
        signatory.setDelegatedProvider(single(AuthenticatorFactory.create(app, secureStore, pinSecureStore, userAuthManager)));
        publicKeyApiClient.setDelegatedProvider(single(PublicKeyApiClientFactory.create(handyDoor)));
        // Built on the public key client, which runs over handyDoor.
        signatoryClient.setDelegatedProvider(single(UserServiceFactory.create(app, publicKeyApiClient)));
        apolloMarker.setDelegatedProvider(single(UserAuthFactory.create(app, analyticsTracker)));
        sdkAuthService.setDelegatedProvider(single(SdkAuthProviderFactory.create(sdkAuthModule, sdkAuthBaseUrl)));
        // Takes sdkName, so the first session build loads appConfig.
        apolloSession.setDelegatedProvider(single(UserAuthStoreFactory.create(userAuthModule, context, serverTimeStore, sdkName)));
        // Eighteen dependencies. This instance, the door authenticator, signatory and the location
        // service manager all refer to one another through the delegate fields.
        userAuthManager.setDelegatedProvider(single(UserAuthManagerFactory.create(userAuthModule, context, apolloSession,
                uaInfoProvider, bgPool, doorAuthenticator, doorService, locationServiceManager, signatory, apolloMarker,
                pinSecureStore, securedKeyPairName, sdkAuthService, signatoryClient, serverTimeStore, appConfig, sdkName,
                apolloApiKey)));
        // Derived from the user auth manager and fed back into doorAuthenticator and ssoHandler.
        authStateStore.setDelegatedProvider(single(UserAuthCallbackFactory.create(userAuthModule, userAuthManager)));
        // Uses a no-op members injector, so no fields are set on the manager after construction.
        locationServiceManager.setDelegatedProvider(single(LocationServiceManagerFactory.create(
                MembersInjectors.<LocationServiceManager>noOp(), context)));
        // Built from signatory, both endpoints, the app name and version, analytics and
        // authStateStore.
        ssoHandler.setDelegatedProvider(single(SsoModuleProvideSsoServiceFactory.create(ssoModule, context, signatory,
                appEndpoint, zetaSignupEndpoint, appName, appVersion, analyticsTracker, authStateStore)));
        ssoEventHandler.setDelegatedProvider(single(SsoEventHandlerFactory.create(context, ssoHandler, userAuthManager)));
        // Constructed directly, reading the five providers when it is first requested.
        apolloUserClient.setDelegatedProvider(single(() -> new ApolloUserClient(userBaseUrl.get(), bgPool.get(),
                userAuthManager.get(), gson.get(), isDebug.get())));
        // Takes context, appVersion and Gson, and is consumed only by apolloUserService.
        appDetailsService.setDelegatedProvider(single(ApolloAppDetailsServiceFactory.create(context, appVersion, gson)));
        apolloUserService.setDelegatedProvider(single(ApolloUserServiceFactory.create(apolloUserModule, context,
                apolloUserClient, appConfig, uaInfoProvider, appDetailsService, userAuthManager)));
        // Built from context, userAuthManager and apolloUserService.
        authTokenListener.setDelegatedProvider(single(AuthTokenListenerFactory.create(app, context, userAuthManager,
                apolloUserService)));
        // Fully qualified to name the factory in this package.
        sessionApi.setDelegatedProvider(single(in.apollo.android.di.SessionModuleManagementFactory.create(sessionModule,
                handyDoor)));
        // Built from sessionApi and userAuthManager; the logout activity and plugin share this
        // instance.
        logoutManager.setDelegatedProvider(single(SessionModuleClientFactory.create(sessionModule, context, sessionApi,
                userAuthManager)));
        // Unscoped on purpose or not, each get() asks the module again with the shared
        // logoutManager.
        activityCallback.setDelegatedProvider(AppSessionFactory.create(app, logoutManager));

        // Config collections, gatekeepers and theme
        gzipUtils.setDelegatedProvider(single(CommonsUtilFactory.create(app)));
        // Runs over handyDoor; debug mode is passed through to the client.
        collectionsApi.setDelegatedProvider(single(CollectionsClientFactory.create(collectionsModule, handyDoor, isDebug)));
        collectionVersionStore.setDelegatedProvider(single(CollectionVersionStoreFactory.create(collectionsModule, context)));
        // Needs isAppUpdated, and through it blockingScreenManager, templateService and
        // zetletService, so the first CollectionManager build pulls in most of the templating
        // side.
        collectionManager.setDelegatedProvider(single(CollectionsManagerFactory.create(collectionsModule, context,
                collectionVersionStore, pushMessageHandler, collectionsApi, doorAuthenticator, gzipUtils, analyticsTracker,
                shouldForceFetchCollection, offlineCollectionFiles, bgPool, isAppUpdated, shouldReinitCollections,
                appVersion, reinitCollectionIds)));
        // Gatekeeper client over handyDoor plus the user-agent info.
        gatekeeperClient.setDelegatedProvider(single(ApolloConnectorFactory.create(connectorModule, handyDoor, uaInfoProvider)));
        // Built from connectorModule, context, appId, the client, the background pool and the door
        // authenticator.
        gatekeeperManager.setDelegatedProvider(single(ApolloSdkFactory.create(connectorModule, context, appId,
                gatekeeperClient, bgPool, doorAuthenticator)));
        // Built only from isDebug and context, so it can come up early without door or user state.
        remoteConfigManager.setDelegatedProvider(single(RemoteConfigManagerFactory.create(isDebug, context)));
        // Shares okHttpClient, so asset fetches use the same HTTP client as the script loader.
        urlFetcher.setDelegatedProvider(single(AssetCacheClientFactory.create(app, okHttpClient)));
        assetCache.setDelegatedProvider(single(AssetCacheFactory.create(app, urlFetcher)));
        // Reads the app config collection through collectionManager and serves assets through
        // assetCache.
        appConfigManager.setDelegatedProvider(single(AppConfigManagerFactory.create(context, appConfigCollectionId, gson,
                collectionManager, doorAuthenticator, assetCache, authFlowHost, environment, bgPool)));
        // Its collection id and two flags decide where the currency data comes from.
        currencyManager.setDelegatedProvider(single(CurrencyManagerFactory.create(context, collectionManager,
                isCollectionConfigEnabled, isOfflineCollectionEnabled, currencyStore, currenciesCollectionId)));
        themeConfigManager.setDelegatedProvider(single(ThemeConfigManagerFactory.create(context, collectionManager,
                themeConfigCollectionId)));
        // Built from context, the theme config manager, Gson and the SDK config.
        themeStoreImpl.setDelegatedProvider(single(ThemeConfigProviderFactory.create(context, themeConfigManager, gson,
                sdkConfig)));
        // Unscoped view over themeStoreImpl that themeConfigManager2 reads.
        themeStore.setDelegatedProvider(ThemeConfigFactory.create(app, themeStoreImpl));
        // Constructed directly, like apolloUserClient, when first requested.
        themeConfigManager2.setDelegatedProvider(single(() -> new ThemeConfigManager2(context.get(),
                themeConfigManager.get(), themeStore.get(), analyticsTracker.get(), gson.get())));
        // Combines both theme managers with the app config and currency managers; the templating
        // store and the app config plugin read it.
        themeConfigProvider.setDelegatedProvider(single(AppConfigFactory.create(app, appConfigManager, currencyManager,
                context, themeConfigManager, themeConfigManager2)));
        bindingModelHandler.setDelegatedProvider(single(BindingModelHandlerFactory.create(themeConfigManager2,
                analyticsTracker, gson)));
        // Uses a no-op members injector; only the constructor argument bindingModelHandler is
        // supplied.
        bindingViewModel.setDelegatedProvider(single(BindingViewModelFactory.create(
                MembersInjectors.<BindingViewModel>noOp(), bindingModelHandler)));
        // Built from context, appConfigManager, themeConfigManager2 and Gson.
        uriRewriter.setDelegatedProvider(single(WidgetsServiceFactory.create(app, context, appConfigManager,
                themeConfigManager2, gson)));
        // Fully qualified because the imported DeepLinkFactory in impl builds appRouter instead.
        blockingStatusUpdateListener.setDelegatedProvider(single(
                in.apollo.android.injection.module.DeepLinkFactory.create(app)));
        // Its dependencies include userAuthManager, templateService and zetletService;
        // isAppUpdated and collectionManager depend on it.
        blockingScreenManager.setDelegatedProvider(single(BlockingScreenManagerFactory.create(context, appVersion,
                apolloUserService, remoteConfigManager, zetletService, appDataStore, environment, analyticsTracker,
                templateService, blockingStatusUpdateListener, userAuthManager)));
        // Both stores are plain constructions over the context, memoized.
        permissionStore.setDelegatedProvider(single(() -> new PermissionStore(context.get())));
        scenarioStore.setDelegatedProvider(single(() -> new ScenarioStore(context.get())));
        // The permissions module turns the shared analytics tracker into a reporter.
        permissionAnalytics.setDelegatedProvider(single(PermissionAnalyticsReporterFactory.create(permissionsModule,
                analyticsTracker)));
        // scenarioConfig is memoized, so within it this fresh provider is used for one build of
        // that config.
        scenarioPermissionProvider.setDelegatedProvider(() -> new ScenarioPermissionProvider(appConfigManager.get()));
        scenarioConfig.setDelegatedProvider(single(PermissionScenarioConfigFactory.create(app, scenarioPermissionProvider)));
        // Built from scenarioConfig, permissionAnalytics and permissionStore.
        permissionScenarioManager.setDelegatedProvider(single(PermissionManagerFactory.create(permissionsModule, context,
                scenarioConfig, permissionAnalytics, permissionStore)));

        // Templates, zetlets and zapps
        appDataStore.setDelegatedProvider(single(in.apollo.android.injection.module.TemplatingEngineFactory.create(app,
                gatekeeperManager, remoteConfigManager, uaInfoProvider, bgPool, themeConfigProvider, appConfigManager,
                themeConfigManager)));
        // The helper implementation is memoized here; the unscoped templatingHelper binding wraps
        // it.
        templatingHelperImpl.setDelegatedProvider(single(TemplatingHelperImpl_Factory.create(context)));
        // Unscoped binding; templatingEngineImpl is its only consumer.
        templatingHelper.setDelegatedProvider(TemplatingHelperFactory.create(templatingModule, templatingHelperImpl));
        // The console and the dedicated thread are memoized, so a single engine instance uses
        // them.
        console.setDelegatedProvider(single(TemplatingConsoleFactory.create(templatingModule)));
        v8DedicatedThread.setDelegatedProvider(single(V8ThreadFactory.create(templatingModule)));
        // Built from context, Gson, the helper, the console, the V8 thread and analytics.
        templatingEngineImpl.setDelegatedProvider(single(TemplatingEngineImpl_Factory.create(context, gson,
                templatingHelper, console, v8DedicatedThread, analyticsTracker)));
        // Fully qualified to this package's TemplatingEngineFactory, which differs from the
        // injection.module one used for appDataStore.
        underscoreTemplatingEngine.setDelegatedProvider(in.apollo.android.di.TemplatingEngineFactory.create(
                templatingModule, templatingEngineImpl));
        // Renders card templates through the underscore engine.
        cardTemplateRenderer.setDelegatedProvider(single(CardTemplateRendererFactory.create(gson,
                underscoreTemplatingEngine)));
        // Built on the underscore engine and appDataStore.
        zetletService.setDelegatedProvider(single(ZetletTemplatingFactory.create(app, gson, underscoreTemplatingEngine,
                appDataStore)));
        // One database instance shared by templateService and shopHookRepository.
        userDatabase.setDelegatedProvider(single(UserDatabaseFactory.create(context)));
        viewTemplateContext.setDelegatedProvider(single(ViewTemplateContextFactory.create(context, sdkConfig)));
        // Unscoped view over the memoized viewTemplateContext.
        zetletInfo.setDelegatedProvider(TemplateServiceFactory.create(app, viewTemplateContext));
        // Built from the background pool, the user database, zetletInfo and the sorted template
        // collection ids.
        templateService.setDelegatedProvider(single(ZetletRuntimeFactory.create(app, context, bgPool, userDatabase,
                zetletInfo, sortedTemplateCollectionIds)));
        // The only reader of shouldClearTemplates.
        collectionsSyncer.setDelegatedProvider(single(TemplateManagerFactory.create(app, collectionManager,
                templateService, shouldClearTemplates)));
        // Used only by the image zetlet injector.
        keyIndexLookup.setDelegatedProvider(single(TemplateContextFactory.create(app, context)));
        // Unscoped: each ZetletView injection gets the factory's result at that time.
        appDataSubscriptions.setDelegatedProvider(AppDataSubscriptionsFactory.create(context));
        templatingErrorReporter.setDelegatedProvider(single(ErrorReporterFactory.create(analyticsTracker)));
        // Constructed directly from context and Gson when first requested.
        fallbackStorageZetlet.setDelegatedProvider(single(() -> new FallbackStorageZetlet(context.get(), gson.get())));
        // Unscoped wrappers; each get() builds around the shared fallback storage.
        zetletDataApi.setDelegatedProvider(ZetletDataApiFactory.create(app, fallbackStorageZetlet));
        zetletHandler.setDelegatedProvider(ZetletFactory.create(zetletDataApi));
        // Uses the shared HTTP client and the HTTP pool.
        zappScriptLoader.setDelegatedProvider(single(ZappScriptLoaderFactory.create(context, okHttpClient, httpPool)));
        // Combines the user database, the script loader, the collection manager, user auth and
        // both collection ids with their flags.
        shopHookRepository.setDelegatedProvider(single(OfflineCollectionsFactory.create(app, userDatabase, bgPool,
                doorAuthenticator, zappScriptLoader, collectionManager, userAuthManager, isCollectionConfigEnabled,
                isOfflineCollectionEnabled, shophooksCollectionId, categoryCollectionId)));
        // Built from context, collectionManager and the background pool.
        localisationService.setDelegatedProvider(single(LocalisationServiceFactory.create(context, collectionManager,
                bgPool)));
        // Built from gatekeeperManager alone.
        templateDialogBridge.setDelegatedProvider(single(TemplateDialogBridgeFactory.create(gatekeeperManager)));
        // Its factory takes no arguments.
        webviewLogsStore.setDelegatedProvider(single(WebviewLogsStoreFactory.create()));

        // Links, connectors and navigation
        deeplinkTransformer.setDelegatedProvider(single(DeeplinkTransformerFactory.create(remoteConfigManager, gson,
                analyticsTracker, context, zetletService, appDataStore)));
        // Wraps authenticationManager and is consumed only by deeplinkRouter.
        authenticationSetupHandler.setDelegatedProvider(single(AuthenticationSetupHandlerFactory.create(
                authenticationManager)));
        // Built from the transformer, the SDK config and the authentication setup handler.
        deeplinkRouter.setDelegatedProvider(single(DeeplinkRouterFactory.create(deeplinkTransformer, sdkConfig,
                authenticationSetupHandler)));
        // Executes requests over handyDoor, networkProvider, userAuthManager and the background
        // pool.
        apiRequestExecutor.setDelegatedProvider(single(HandyDoorServiceFactory.create(handyDoor, networkProvider,
                userAuthManager, bgPool)));
        // Combines appDataStore, deeplinkRouter and apiRequestExecutor.
        appRouter.setDelegatedProvider(single(DeepLinkFactory.create(appDataStore, deeplinkRouter, apiRequestExecutor)));
        // Unscoped; the zetlet component's getZetletManager() is its only reader.
        zetletNavigator.setDelegatedProvider(ZetletConnectorFactory.create(app, appRouter));
        // Built from context, deeplinkRouter, the background pool and Gson.
        appUiConnector.setDelegatedProvider(single(AppUiConnectorFactory.create(context, deeplinkRouter, bgPool, gson)));
        // Unscoped wrapper around appUiConnector.
        drawerHost.setDelegatedProvider(UiConnectorFactory.create(app, appUiConnector));
        // themeStoreImpl::get is passed as a Provider, so the registry reaches the theme provider
        // lazily and always gets the singleton.
        connectorRegistry.setDelegatedProvider(single(ConnectorRegistryFactory.create(viewTemplateContext,
                fallbackStorageZetlet, themeStoreImpl::get, appRouter, appUiConnector)));
        // appConfigManager goes both into the members injector and into the constructor.
        countryCodeProvider.setDelegatedProvider(single(CountryCodeProviderFactory.create(
                CountryCodeProviderMembersInjector.create(appConfigManager), appConfigManager)));
        // Unscoped; the UI component's getCommonsUtil() and getStringSupplier() each get a fresh
        // result.
        stringSupplier.setDelegatedProvider(ProvideCountryCodeFactory.create(app, countryCodeProvider));
        // Unscoped; stringListCallback is read again for each supportedLocalesStore() call.
        stringListCallback.setDelegatedProvider(StorageUtilFactory.create(app, context));
        contextInitializer.setDelegatedProvider(ZetletConfigFactory.create(app));
        // Takes deeplinkRouter; the workflow manager is its only consumer.
        deeplinkResolutionConnector.setDelegatedProvider(single(ProvideDeepLinkResolverFactory.create(app, deeplinkRouter)));
        // Built from the resolver connector, the underscore engine, appDataStore, Gson, analytics,
        // remote config and the default workflow.
        workFlowManager.setDelegatedProvider(single(DeeplinkResolverFactory.create(workflowModule,
                deeplinkResolutionConnector, underscoreTemplatingEngine, appDataStore, context, gson, analyticsTracker,
                remoteConfigManager, defaultWorkflow)));
        // Built from context, googleApiKey and remoteConfigManager.
        rootDetector.setDelegatedProvider(single(RootDetectorModuleFactory.create(rootDetectorModule, context,
                googleApiKey, remoteConfigManager)));
        // Unscoped, unlike most services here: each get() calls the factory again.
        appConfigurationBlocker.setDelegatedProvider(AppConfigurationBlocker_Factory.create(context, appDataStore,
                themeConfigManager2));
        // The no-argument constructor serves as the provider; appStateListener() and
        // getAppStateManager() share the instance.
        appStateManager.setDelegatedProvider(single(AppStateManager::new));

        // Push, notifications, PIN and logs
        notificationManager.setDelegatedProvider(NotificationManagerFactory.create(app));
        // Wraps the system notification manager that the unscoped binding above supplies.
        notificationHelper.setDelegatedProvider(single(() -> new NotificationHelper(notificationManager.get())));
        // Built from context and notificationHelper.
        notificationDisplayer.setDelegatedProvider(single(NotificationDispatcherFactory.create(app, context,
                notificationHelper)));
        // Uses pushStoreNameSuffix from the module.
        pushStore.setDelegatedProvider(single(PushStoreFactory.create(pushMessagingModule, context, pushStoreNameSuffix)));
        // Fifteen dependencies, including three mercury values and appConfig, so the first push
        // service build loads appConfig.
        pushService.setDelegatedProvider(single(PushServiceFactory.create(pushMessagingModule, context, pushStore,
                apolloUserService, httpPool, serverTimeStore, analyticsTracker, userAuthManager, uaInfoProvider, appConfig,
                versionName, appType, mercuryScopeId, mercuryScopeName, mercuryPlatformId)));
        // Unscoped provider that feeds only pushRegistrar.
        tokenProvider.setDelegatedProvider(PushMessagingFactory2.create(app));
        // Built from pushService and tokenProvider; scheduledJobsManager() and the push instance
        // listener service use it.
        pushRegistrar.setDelegatedProvider(single(PushTokenMediatorServiceFactory.create(pushMessagingModule,
                pushService, tokenProvider)));
        // Built from deeplinkRouter, the door authenticator, pushService, context and the SDK
        // config.
        pushManager.setDelegatedProvider(single(PushMessagingFactory.create(app, deeplinkRouter, doorAuthenticator,
                pushService, context, sdkConfig)));
        // Its factory takes no arguments.
        pushListener.setDelegatedProvider(single(PushListenerFactory.create()));
        // One PIN store shared by the PIN activities.
        pinStore.setDelegatedProvider(single(PinStoreFactory.create(context)));
        // Runs over handyDoor; certSigningClient is built on it.
        certStoreClient.setDelegatedProvider(single(HandyDoorFactory.create(handyDoor)));
        // Combines signatory with the cert store client.
        certSigningClient.setDelegatedProvider(single(CertSigningClientFactory.create(signatory, certStoreClient)));
        // Uploads through networkProvider.
        s3Uploader.setDelegatedProvider(single(S3UploaderFactory.create(networkProvider)));
        // Fields of the uploader are injected from handyDoor, s3Uploader and userAuthManager after
        // construction.
        logUploader.setDelegatedProvider(single(LogUploader_Factory.create(
                LogUploader_MembersInjector.create(handyDoor, s3Uploader, userAuthManager), context)));
        // Uses a no-op members injector with eight constructor providers, including
        // collectionManager and gatekeeperManager.
        appLogsSender.setDelegatedProvider(single(AppLogsSenderFactory.create(MembersInjectors.<AppLogsSender>noOp(),
                context, logUploader, doorAuthenticator, userAuthManager, gatekeeperManager, collectionManager,
                sdkConfig)));
        // appLogsSender::get defers the log sender until the listener first needs it.
        collectionsItemListener.setDelegatedProvider(single(CollectionsItemListenerFactory.create(gatekeeperManager,
                collectionManager, appLogsSender::get)));
    }

    // Services and values

    @Override
    public ConnectorRegistry getConnectorRegistry() {
        // The first call builds the registry and everything under it; later calls return that
        // instance.
        return connectorRegistry.get();
    }

    @Override
    public ZetletService getZetletService() {
        return zetletService.get();
    }

    @Override
    public SsoEventHandler getSsoEventHandler() {
        return ssoEventHandler.get();
    }

    @Override
    public ZetletHandler getZetletController() {
        return zetletHandler.get();
    }

    @Override
    public AppDataStore getAppDataStore() {
        return appDataStore.get();
    }

    @Override
    public ThreadPoolService getBgPool() {
        return bgPool.get();
    }

    @Override
    public ThreadPoolService getAppCreationPool() {
        return appCreationPool.get();
    }

    @Override
    public ThreadPoolService getHttpPool() {
        return httpPool.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return okHttpClient.get();
    }

    @Override
    public UserAuthManager getUserAuthManager() {
        return userAuthManager.get();
    }

    @Override
    public Signatory getSignatory() {
        return signatory.get();
    }

    @Override
    public CurrencyManager getCurrencyManager() {
        return currencyManager.get();
    }

    @Override
    public NotificationDisplayer getNotificationDisplayer() {
        return notificationDisplayer.get();
    }

    @Override
    public NetworkProvider getNetworkProvider() {
        return networkProvider.get();
    }

    @Override
    public SecureStore getSecureStore() {
        return secureStore.get();
    }

    @Override
    public GzipUtils getGzipUtils() {
        return gzipUtils.get();
    }

    @Override
    public boolean isDoorMonitorEnabled() {
        // Unboxes the provided Boolean, so a null from the module would throw NullPointerException
        // here.
        return doorMonitorEnabled.get();
    }

    @Override
    public String getAppId() {
        return appId.get();
    }

    @Override
    public String getAuthenticationType() {
        // Reads through authFlowHost on each call, because the binding is unscoped.
        return authenticationType.get();
    }

    @Override
    public String getAppEndpoint() {
        return appEndpoint.get();
    }

    @Override
    public Context getContext() {
        return context.get();
    }

    @Override
    public WebviewLogsStore getLogger() {
        return webviewLogsStore.get();
    }

    @Override
    public UnderscoreTemplatingEngine getUnderscoreTemplatingEngine() {
        return underscoreTemplatingEngine.get();
    }

    @Override
    public ZappScriptLoader getZappScriptLoader() {
        return zappScriptLoader.get();
    }

    @Override
    public TemplateDialogBridge getTemplateDialogBridge() {
        return templateDialogBridge.get();
    }

    @Override
    public CardTemplateRenderer getCardTemplateRenderer() {
        return cardTemplateRenderer.get();
    }

    @Override
    public ServerTimeStore getServerTimeStore() {
        return serverTimeStore.get();
    }

    @Override
    public PermissionScenarioManager getPermissionScenarioManager() {
        return permissionScenarioManager.get();
    }

    @Override
    public SdkAuthService getSdkAuthService() {
        return sdkAuthService.get();
    }

    @Override
    public AppConfig getAppConfig() {
        return appConfig.get();
    }

    @Override
    public ThemeConfigManager2 getThemeConfigManager() {
        // Returns themeConfigManager2; the collection-backed themeConfigManager is not exposed.
        return themeConfigManager2.get();
    }

    @Override
    public WorkFlowManager getWorkFlowManager() {
        return workFlowManager.get();
    }

    @Override
    public AppStateManager getAppStateManager() {
        return appStateManager.get();
    }

    @Override
    public LogoutManager getLogoutManager() {
        return logoutManager.get();
    }

    @Override
    public AuthTokenListener getAuthTokenListener() {
        return authTokenListener.get();
    }

    @Override
    public ApolloUserService getApolloUserService() {
        return apolloUserService.get();
    }

    @Override
    public ZetaLogsSender getZetaLogsSender() {
        // Returns the AppLogsSender singleton through its ZetaLogsSender type.
        return appLogsSender.get();
    }

    @Override
    public ApiRequestExecutor getApiRequestExecutor() {
        return apiRequestExecutor.get();
    }

    @Override
    public StringSupplier getStringSupplier() {
        return stringSupplier.get();
    }

    @Override
    public StringListCallback getStringListCallback() {
        return stringListCallback.get();
    }

    @Override
    public CurrencyStore getCurrencyStore() {
        return currencyStore.get();
    }

    @Override
    public ZetletInfo getZetletInfo() {
        return zetletInfo.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker.get();
    }

    @Override
    public Gson getGson() {
        return gson.get();
    }

    @Override
    public boolean isCollectionConfigEnabled() {
        return isCollectionConfigEnabled.get();
    }

    @Override
    public boolean isOfflineCollectionEnabled() {
        return isOfflineCollectionEnabled.get();
    }

    @Override
    public String getShophooksCollectionId() {
        return shophooksCollectionId.get();
    }

    @Override
    public String getCategoryCollectionId() {
        return categoryCollectionId.get();
    }

    @Override
    public String getDeviceId() {
        // The first call builds uaInfoProvider and, through authenticationType, authFlowHost.
        return deviceId.get();
    }

    @Override
    public String getZetaSignupEndpoint() {
        return zetaSignupEndpoint.get();
    }

    @Override
    public boolean isDebug() {
        return isDebug.get();
    }

    @Override
    public boolean shouldForceFetchCollection() {
        return shouldForceFetchCollection.get();
    }

    @Override
    public String getAppVersion() {
        return appVersion.get();
    }

    @Override
    public boolean isAppUpdated() {
        // Resolves blockingScreenManager, and with it a large part of the graph.
        return isAppUpdated.get();
    }

    @Override
    public String getOsName() {
        return osName.get();
    }

    @Override
    public String getAppName() {
        return appName.get();
    }

    @Override
    public String getVersionName() {
        return versionName.get();
    }

    @Override
    public String getVisibleAppName() {
        return visibleAppName.get();
    }

    @Override
    public AuthenticationManager getAuthenticationManager() {
        return authenticationManager.get();
    }

    @Override
    public AuthFlowHost getAuthFlowHost() {
        return authFlowHost.get();
    }

    @Override
    public Boolean isOnDemandUserAuthV2Enabled() {
        // Returns the boxed value as it is, so no unboxing happens here.
        return onDemandUserAuthEnabled.get();
    }

    @Override
    public BlockingStatusUpdateListener getBlockingStatusUpdateListener() {
        return blockingStatusUpdateListener.get();
    }

    @Override
    public boolean shouldReinitCollections() {
        return shouldReinitCollections.get();
    }

    @Override
    public BindingViewModel getBindingViewModel() {
        return bindingViewModel.get();
    }

    @Override
    public PinSecureStore getPinSecureStore() {
        return pinSecureStore.get();
    }

    @Override
    public UAInfoProvider getUAInfoProvider() {
        return uaInfoProvider.get();
    }

    @Override
    public LocationServiceManager getLocationServiceManager() {
        return locationServiceManager.get();
    }

    @Override
    public ReconnectingTransport getReconnectingTransport() {
        return reconnectingTransport.get();
    }

    @Override
    public AuthManager getAuthManager() {
        // Returns the door authenticator, the same instance as the zetlet component's
        // getZetletStorage().
        return doorAuthenticator.get();
    }

    @Override
    public CollectionsSyncer getCollectionsSyncer() {
        return collectionsSyncer.get();
    }

    @Override
    public TemplateService getTemplateService() {
        return templateService.get();
    }

    @Override
    public LocalisationService getLocalisationService() {
        return localisationService.get();
    }

    @Override
    public PushRegistrar getPushRegistrar() {
        return pushRegistrar.get();
    }

    @Override
    public LogUploader getLogUploader() {
        return logUploader.get();
    }

    @Override
    public ShopHookRepository getShopHookRepository() {
        return shopHookRepository.get();
    }

    @Override
    public GatekeeperManager getGatekeeperManager() {
        return gatekeeperManager.get();
    }

    @Override
    public BlockingScreenManager getBlockingScreenManager() {
        return blockingScreenManager.get();
    }

    @Override
    public AppConfigManager getAppConfigManager() {
        return appConfigManager.get();
    }

    @Override
    public PushMessageHandler getPushMessageHandler() {
        return pushMessageHandler.get();
    }

    @Override
    public RemoteConfigManager getRemoteConfigManager() {
        return remoteConfigManager.get();
    }

    @Override
    public DeeplinkTransformer getDeeplinkTransformer() {
        return deeplinkTransformer.get();
    }

    @Override
    public DrawerHost getDrawerHost() {
        return drawerHost.get();
    }

    @Override
    public DeeplinkRouter getDeeplinkRouter() {
        return deeplinkRouter.get();
    }

    // Members injection of the classes the platform or the web view creates

    @Override
    public void inject(ApolloApplication apolloApplication) {
        // Each call creates a new injector over fifteen providers. The singletons it sets are
        // shared with the rest of the graph, while unscoped ones give fresh values at each
        // injection.
        ApolloApplicationMembersInjector.create(gatekeeperManager, userAuthManager, httpPool, pinSecureStore,
                doorAuthenticator, locationServiceManager, onDemandUserAuthEnabled, analyticsTracker,
                networkStateReceiver, signatory, appConfigManager, themeConfigManager, themeConfigManager2,
                uaInfoProvider, authFlowHost).injectMembers(apolloApplication);
    }

    @Override
    public void inject(PushInstanceListenerService pushInstanceListenerService) {
        // The instance listener service receives only the push registrar.
        PushInstanceListenerServiceMembersInjector.create(pushRegistrar).injectMembers(pushInstanceListenerService);
    }

    @Override
    public void inject(GenericStandaloneFragmentActivity genericStandaloneFragmentActivity) {
        // Standalone fragment activities receive the router and Gson.
        GenericStandaloneFragmentActivityMembersInjector.create(deeplinkRouter, gson)
                .injectMembers(genericStandaloneFragmentActivity);
    }

    @Override
    public void inject(GenericZetletScreenActivity genericZetletScreenActivity) {
        // Zetlet screens receive the template and zetlet services, app config, the error reporter
        // and appDataStore.
        GenericZetletScreenActivityMembersInjector.create(templateService, zetletService, appConfigManager,
                templatingErrorReporter, appDataStore).injectMembers(genericZetletScreenActivity);
    }

    @Override
    public void inject(ZappWebViewActivity zappWebViewActivity) {
        // Injects the activity in ui.activity through its imported injector.
        ZappWebViewActivityMembersInjector.create(shopHookRepository, templateDialogBridge, templateService,
                gatekeeperManager, locationServiceManager, webviewLogsStore).injectMembers(zappWebViewActivity);
    }

    @Override
    public void inject(ApolloZappWebViewActivity zappWebViewActivity) {
        // Fully qualified because the ui.webview activity uses its own injector, which adds
        // deeplinkRouter and userAuthManager.
        in.apollo.android.ui.webview.ZappWebViewActivityMembersInjector.create(shopHookRepository,
                templateDialogBridge, templateService, gatekeeperManager, locationServiceManager, webviewLogsStore,
                deeplinkRouter, userAuthManager).injectMembers(zappWebViewActivity);
    }

    @Override
    public void inject(ZappWebViewLayout zappWebViewLayout) {
        // The layout receives appVersion as a provider, so it reads the current version when it
        // asks.
        in.apollo.android.ui.webview.ZappWebViewLayoutMembersInjector.create(gson, appVersion, zappScriptLoader,
                shopHookRepository, gatekeeperManager, analyticsTracker, bindingViewModel)
                .injectMembers(zappWebViewLayout);
    }

    @Override
    public void inject(ZappWebViewFragment2 zappWebViewFragment) {
        // The fragment receives the router, user auth and the log store.
        ZappWebViewFragmentMembersInjector.create(deeplinkRouter, userAuthManager, webviewLogsStore)
                .injectMembers(zappWebViewFragment);
    }

    @Override
    public void inject(DeeplinkResolverPlugin deeplinkResolverPlugin) {
        // The deeplink resolver plugin receives appEndpoint and deeplinkRouter.
        DeeplinkResolverPluginMembersInjector.create(appEndpoint, deeplinkRouter).injectMembers(deeplinkResolverPlugin);
    }

    @Override
    public void inject(SecurityPlugin securityPlugin) {
        // The security plugin gets the same auth trio as the application plus analytics and the
        // on-demand flag.
        SecurityPluginMembersInjector.create(authenticationManager, pinSecureStore, authFlowHost, analyticsTracker,
                onDemandUserAuthEnabled).injectMembers(securityPlugin);
    }

    @Override
    public void inject(SignatoryPlugin signatoryPlugin) {
        // The signatory plugin receives userAuthManager and signatory.
        SignatoryPluginMembersInjector.create(userAuthManager, signatory).injectMembers(signatoryPlugin);
    }

    @Override
    public void inject(SmsPlugin.SmsFragment smsFragment) {
        // The SMS fragment needs only the permission scenario manager.
        SmsPluginInnerMembersInjector.create(permissionScenarioManager).injectMembers(smsFragment);
    }

    // Subcomponents

    @Override
    public ViewSubcomponent getWidgetsManager() {
        // Like the other subcomponent getters, creates a new object on each call.
        return new ViewComponent();
    }

    @Override
    public MessagingSubcomponent getMessagingSubcomponent() {
        return new PushComponent();
    }

    @Override
    public KeyPadSubcomponent getKeyPadSubcomponent() {
        return new KeyPadComponent();
    }

    @Override
    public LogsViewerSubcomponent getLogsViewerSubcomponent() {
        return new WebviewLogsComponent();
    }

    @Override
    public SignUpWebViewSubcomponent getSignUpWebViewSubcomponent() {
        return new SignUpComponent();
    }

    @Override
    public ApolloSubcomponent getApolloSubcomponent() {
        // An anonymous, empty implementation, created anew on each call.
        return new ApolloSubcomponent() {
        };
    }

    @Override
    public LocalisationSubcomponent getLocalisationSubcomponent() {
        return new LocalisationComponent();
    }

    @Override
    public ApolloUserSubcomponent getApolloUserSubcomponent() {
        // Also anonymous and empty; nothing is injected through it.
        return new ApolloUserSubcomponent() {
        };
    }

    @Override
    public ScenarioSubcomponent getScenarioSubcomponent() {
        return new PermissionsScenarioComponent();
    }

    @Override
    public ActivitySubcomponent getActivitySubcomponent() {
        // newUiComponent() returns this method's result, so both names give a new UiComponent on
        // each call.
        return new UiComponent();
    }

    @Override
    public PinComponent getPinComponent() {
        return new PinComponentImpl();
    }

    @Override
    public ZetletComponent getZetletComponent() {
        return new ZetletComponentImpl();
    }

    @Override
    public PluginsComponent getPluginsComponent() {
        return new PluginsComponentImpl();
    }

    @Override
    public NotificationSubcomponent getNotificationSubcomponent() {
        return new NotificationComponent();
    }

    @Override
    public SplashComponent getSplashComponent() {
        return new SplashScreenComponent();
    }

    @Override
    public LogoutComponent getLogoutComponent() {
        return new LogoutComponentImpl();
    }

    @Override
    public ActivitySubcomponent newUiComponent() {
        // The new*() methods all delegate to the matching get*() method, so both names behave the
        // same.
        return getActivitySubcomponent();
    }

    @Override
    public ZetletComponent newZetletComponent() {
        return getZetletComponent();
    }

    @Override
    public PinComponent newPinComponent() {
        return getPinComponent();
    }

    @Override
    public PluginsComponent newPluginsComponent() {
        return getPluginsComponent();
    }

    @Override
    public NotificationSubcomponent newNotificationComponent() {
        return getNotificationSubcomponent();
    }

    @Override
    public ScenarioSubcomponent newPermissionsScenarioComponent() {
        return getScenarioSubcomponent();
    }

    @Override
    public MessagingSubcomponent newPushComponent() {
        return getMessagingSubcomponent();
    }

    @Override
    public KeyPadSubcomponent newKeyPadComponent() {
        return getKeyPadSubcomponent();
    }

    @Override
    public LogsViewerSubcomponent newWebviewLogsComponent() {
        return getLogsViewerSubcomponent();
    }

    @Override
    public SignUpWebViewSubcomponent newSignUpComponent() {
        return getSignUpWebViewSubcomponent();
    }

    @Override
    public LocalisationSubcomponent newLocalisationComponent() {
        return getLocalisationSubcomponent();
    }

    @Override
    public ApolloSubcomponent newWorkflowComponent() {
        // Returns the empty anonymous ApolloSubcomponent.
        return getApolloSubcomponent();
    }

    @Override
    public LogoutComponent newLogoutComponent() {
        return getLogoutComponent();
    }

    @Override
    public SplashComponent newSplashComponent() {
        return getSplashComponent();
    }

    @Override
    public ApolloUserSubcomponent newApolloUserComponent() {
        return getApolloUserSubcomponent();
    }

    // Start-up and lifecycle work (StartupModule)

    @Override
    public SentryUser userSession() {
        // Creates a new SentryUser on each call; no graph state goes into it.
        return new SentryUser();
    }

    @Override
    public StartupServices.StoreRecoveryHandler storeRecoveryHandler() {
        // Resolves userAuthManager first, then calls the module again on each request.
        return startupModule.provideStoreRecoveryHandler(userAuthManager.get());
    }

    @Override
    public ContextInitializer applicationInitializer() {
        // contextInitializer is unscoped, so each call asks the module again.
        return contextInitializer.get();
    }

    @Override
    public List<Object> eagerSingletons() {
        // Each of these starts listening (to door authentication, SSO results, collection diffs and
        // gatekeeper updates) in its constructor, so it has to exist from the start.
        return Arrays.<Object>asList(pushManager.get(), ssoEventHandler.get(), collectionManager.get(),
                gatekeeperManager.get(), appDataStore.get(), deeplinkRouter.get());
    }

    @Override
    public StartupServices.StartupInitializer startupInitializer() {
        // The module receives the context and the analytics tracker on each request.
        return startupModule.provideStartupInitializer(context.get(), analyticsTracker.get());
    }

    @Override
    public CurrencyStore currencyStore() {
        return currencyStore.get();
    }

    @Override
    public StartupServices.SupportedLocalesStore supportedLocalesStore() {
        // The locales store is built from the current stringListCallback value.
        return startupModule.provideSupportedLocalesStore(stringListCallback.get());
    }

    @Override
    public AppStateManager appStateListener() {
        // The same instance getAppStateManager() returns.
        return appStateManager.get();
    }

    @Override
    public StartupServices.StartupService startupService() {
        // The first call resolves appConfigManager and currencyManager, which pulls in
        // collectionManager.
        return startupModule.provideStartupService(appConfigManager.get(), currencyManager.get());
    }

    @Override
    public StartupServices.ForegroundService foregroundService() {
        // Built around remoteConfigManager.
        return startupModule.provideForegroundService(remoteConfigManager.get());
    }

    @Override
    public SsoEventHandler backgroundService() {
        // Returns the same SsoEventHandler as getSsoEventHandler() and eagerSingletons().
        return ssoEventHandler.get();
    }

    @Override
    public StartupServices.InitialSyncService initialSyncService() {
        // Resolves four singletons, including collectionsItemListener, the only consumer of that
        // listener.
        return startupModule.provideInitialSyncService(doorAuthenticator.get(), collectionManager.get(),
                collectionsItemListener.get(), userAuthManager.get());
    }

    @Override
    public StartupServices.ScheduledJobsManager scheduledJobsManager() {
        // Wraps the push registrar.
        return startupModule.provideScheduledJobsManager(pushRegistrar.get());
    }

    @Override
    public StartupServices.PreloadService preloadService() {
        // Wraps appConfigManager, the same instance startupService() uses.
        return startupModule.providePreloadService(appConfigManager.get());
    }

    @Override
    public Action localisationAction() {
        // The LocalisationService singleton, returned through its Action type.
        return localisationService.get();
    }

    @Override
    public AppLogsSender crashReportSender() {
        // The same sender that getZetaLogsSender() returns.
        return appLogsSender.get();
    }

    @Override
    public StartupServices.StartupTaskScheduler startupTaskScheduler() {
        // Schedules on the shared background pool.
        return startupModule.provideStartupTaskScheduler(bgPool.get());
    }

    @Override
    public StartupServices.SyncManager syncManager() {
        // Wraps the shared CollectionManager.
        return startupModule.provideSyncManager(collectionManager.get());
    }

    @Override
    public StartupServices.UserDataLoader userDataLoader() {
        // The cast requires the appDataStore object to also be an AppDataManager; if it is not,
        // this call throws ClassCastException.
        return startupModule.provideUserDataLoader((AppDataManager) appDataStore.get());
    }

    @Override
    public ReconnectingTransport transportManager() {
        // Same transport as getReconnectingTransport().
        return reconnectingTransport.get();
    }

    @Override
    public StartupServices.AnalyticsParams analyticsParams() {
        // Reads appId again on each call, because that binding is unscoped.
        return startupModule.provideAnalyticsParams(uaInfoProvider.get(), appId.get());
    }

    @Override
    public StartupServices.ActivityResultHandler activityResultHandler() {
        // Hands activity results to the workflow manager.
        return startupModule.provideActivityResultHandler(workFlowManager.get());
    }

    /**
     * Non-static, so it reads the outer component's providers and keeps no state of its own.
     */
    private final class UiComponent implements ActivitySubcomponent {
        @Override
        public void injectIntoFragment(GenericDrawerFragment genericDrawerFragment) {
            // Drawer fragments receive Gson, the template and zetlet services, analytics,
            // drawerHost and appDataStore.
            GenericDrawerFragment_MembersInjector.create(gson, templateService, zetletService, analyticsTracker,
                    drawerHost, appDataStore).injectMembers(genericDrawerFragment);
        }

        @Override
        public void injectClickFromCamera(ClickFromCameraActivity clickFromCameraActivity) {
            // The camera, gallery and file picker activities receive only the background pool.
            ClickFromCameraActivityMembersInjector.create(bgPool).injectMembers(clickFromCameraActivity);
        }

        @Override
        public void injectCustomCamera(CustomCameraActivity cameraActivity) {
            CustomCameraActivityMembersInjector.create(bgPool).injectMembers(cameraActivity);
        }

        @Override
        public void injectFilePicker(FilePickerActivity filePickerActivity) {
            FilePickerActivityMembersInjector.create(bgPool).injectMembers(filePickerActivity);
        }

        @Override
        public void injectPickFromGallery(PickFromGalleryActivity pickFromGalleryActivity) {
            PickFromGalleryActivityMembersInjector.create(bgPool).injectMembers(pickFromGalleryActivity);
        }

        @Override
        public void injectIntoDialog(MessageDialog messageDialog) {
            // MessageDialog has no injected members.
        }

        @Override
        public void injectIntoPrompt(TemplateDialog prompt) {
            // Template prompts receive the template and zetlet services.
            TemplateDialogMembersInjector.create(templateService, zetletService).injectMembers(prompt);
        }

        @Override
        public ThemeConfigManager2 getThemeConfig() {
            // Returns themeConfigManager2, the same instance the outer getThemeConfigManager()
            // returns.
            return themeConfigManager2.get();
        }

        @Override
        public BindingViewModel getBindingViewModel() {
            return bindingViewModel.get();
        }

        @Override
        public StringSupplier getCommonsUtil() {
            // Unscoped binding, so each call asks the module again.
            return stringSupplier.get();
        }

        @Override
        public ScenarioSubcomponent getPermissionService() {
            // Creates a new scenario component on each call, like getScenarioSubcomponent().
            return new PermissionsScenarioComponent();
        }

        @Override
        public ZetletService getSectionController() {
            // The getter names here differ from the types they return; each returns the outer
            // singleton of its type.
            return zetletService.get();
        }

        @Override
        public DrawerHost getStatusController() {
            return drawerHost.get();
        }

        @Override
        public TemplateService getDrawerController() {
            return templateService.get();
        }

        @Override
        public AppDataStore getTemplatingEngine() {
            return appDataStore.get();
        }

        @Override
        public AnalyticsTracker getActivityComponent() {
            return analyticsTracker.get();
        }
    }

    /**
     * PIN screens share pinStore, authenticationManager and the background pool.
     */
    private final class PinComponentImpl implements PinComponent {
        @Override
        public void inject(PinCheckActivity activity) {
            // The check activity and the dialog variant below differ only in that the dialog also
            // receives authFlowHost.
            PinCheckActivityMembersInjector.create(authenticationManager, pinStore, certSigningClient, bgPool,
                    activityCallback, gatekeeperManager, pinSecureStore).injectMembers(activity);
        }

        @Override
        public void inject(PinSetActivity activity) {
            // The set activity receives contextInitializer and visibleAppName, neither of which
            // the check screens take.
            PinSetActivity_MembersInjector.create(authenticationManager, authFlowHost, pinStore, contextInitializer,
                    analyticsTracker, bgPool, visibleAppName).injectMembers(activity);
        }

        @Override
        public void inject(PinCheckDialogActivity activity) {
            PinCheckDialogActivity_MembersInjector.create(authenticationManager, pinStore, certSigningClient, bgPool,
                    activityCallback, gatekeeperManager, pinSecureStore, authFlowHost).injectMembers(activity);
        }

        @Override
        public void inject(PinCirclesView view) {
            // PinCirclesView has no injected members.
        }

        @Override
        public void inject(BackupPinPromptDialog backupPinPromptDialog) {
            // The backup prompt needs only authFlowHost.
            BackupPinPromptDialogMembersInjector.create(authFlowHost).injectMembers(backupPinPromptDialog);
        }

        @Override
        public void inject(DummyAuthenticationActivityForDeviceLock activity) {
            // The device-lock activity gets authenticationManager, the on-demand flag and
            // visibleAppName.
            DummyAuthenticationActivityMembersInjector.create(authenticationManager, onDemandUserAuthEnabled,
                    visibleAppName).injectMembers(activity);
        }
    }

    /**
     * Injects the web view plugins and hands out the plugin host and factory.
     */
    private final class PluginsComponentImpl implements PluginsComponent {
        @Override
        public PluginHost getPluginHost() {
            // The lambda reads shopHookRepository on each call, so the repository is built the
            // first time the host is used, not when the host is obtained.
            return () -> shopHookRepository.get().loadLocalCollections();
        }

        @Override
        public void inject(LocationPlugin locationPlugin) {
            LocationPluginMembersInjector.create(locationServiceManager).injectMembers(locationPlugin);
        }

        @Override
        public void inject(AuthorizationPlugin authorizationPlugin) {
            AuthorizationPluginMembersInjector.create(userAuthManager).injectMembers(authorizationPlugin);
        }

        @Override
        public void inject(AnalyticsPlugin analyticsPlugin) {
            AnalyticsPluginMembersInjector.create(analyticsTracker).injectMembers(analyticsPlugin);
        }

        @Override
        public void inject(KVStorePlugin kvStorePlugin) {
            // The key-value plugin needs only Gson.
            KVStorePluginMembersInjector.create(gson).injectMembers(kvStorePlugin);
        }

        @Override
        public void inject(GatekeeperPlugin gatekeeperPlugin) {
            GatekeeperPluginMembersInjector.create(gatekeeperManager).injectMembers(gatekeeperPlugin);
        }

        @Override
        public void inject(UAInfoPlugin uaInfoPlugin) {
            UAInfoPluginMembersInjector.create(uaInfoProvider).injectMembers(uaInfoPlugin);
        }

        @Override
        public void inject(ShophookPlugin shophookPlugin) {
            ShophookPluginMembersInjector.create(shopHookRepository).injectMembers(shophookPlugin);
        }

        @Override
        public void inject(AppConfigPlugin appConfigPlugin) {
            // The app config plugin receives the config ThemeConfigProvider, not the impl one.
            AppConfigPluginMembersInjector.create(themeConfigProvider).injectMembers(appConfigPlugin);
        }

        @Override
        public void inject(UIHooksPlugin uiHooksPlugin) {
            UIHooksPluginMembersInjector.create(templateDialogBridge).injectMembers(uiHooksPlugin);
        }

        @Override
        public PluginFactory getPluginFactory() {
            // The script bundles are fetched on first use and kept by the HTTP client's cache, so
            // nothing has to be set up ahead.
            return () -> zappScriptLoader.get();
        }
    }

    /**
     * Gives zetlet elements the providers they inject and exposes the navigator and the door
     * authenticator.
     */
    private final class ZetletComponentImpl implements ZetletComponent {
        @Override
        public ZetletNavigator getZetletManager() {
            return zetletNavigator.get();
        }

        @Override
        public AuthManager getZetletStorage() {
            // Returns the door authenticator.
            return doorAuthenticator.get();
        }

        @Override
        public void inject(LottieElement lottieElement) {
            // Lottie elements get assetCache, which fetches through the shared HTTP client.
            LottieElementMembersInjector.create(assetCache).injectMembers(lottieElement);
        }

        @Override
        public void inject(SegmentElement segmentElement) {
            SegmentElementInjector.create(analyticsTracker).injectMembers(segmentElement);
        }

        @Override
        public void inject(CompositeElement compositeElement) {
            CompositeElementMembersInjector.create(templateService, zetletService).injectMembers(compositeElement);
        }

        @Override
        public void inject(ListZetlet listZetlet) {
            ListZetletMembersInjector.create(templateService, zetletService).injectMembers(listZetlet);
        }

        @Override
        public void inject(ImageZetlet imageZetlet) {
            // Image zetlets receive the key index lookup, its only consumer.
            ImageZetletMembersInjector.create(keyIndexLookup).injectMembers(imageZetlet);
        }

        @Override
        public void inject(ActionHandler actionHandler) {
            ActionHandlerMembersInjector.create(analyticsTracker, zetletHandler, zetletService).injectMembers(actionHandler);
        }

        @Override
        public void inject(ZetletViewModel zetletViewModel) {
            ZetletViewModelMembersInjector.create(bgPool).injectMembers(zetletViewModel);
        }

        @Override
        public void inject(TemplateAdapter templateAdapter) {
            TemplateAdapterMembersInjector.create(templateService, zetletService).injectMembers(templateAdapter);
        }

        @Override
        public void inject(ZetletView zetletView) {
            // Zetlet views receive appDataSubscriptions, which is unscoped, so each injection gets
            // the factory's current result.
            ZetletMembersInjector.create(zetletService, gson, appDataSubscriptions, appDataStore).injectMembers(zetletView);
        }
    }

    /**
     * The logout activity and plugin share the single LogoutManager.
     */
    private final class LogoutComponentImpl implements LogoutComponent {
        @Override
        public void inject(LogoutActivity activity) {
            LogoutActivityMembersInjector.create(logoutManager).injectMembers(activity);
        }

        @Override
        public void inject(LogoutPlugin logoutPlugin) {
            LogoutPluginMembersInjector.create(logoutManager).injectMembers(logoutPlugin);
        }
    }

    private final class SplashScreenComponent implements SplashComponent {
        @Override
        public void inject(SplashScreenActivity activity) {
            // The splash screen receives the root detector, the configuration blocker, deviceId
            // and the workflow manager.
            SplashScreenActivity_MembersInjector.create(rootDetector, analyticsTracker, appConfigurationBlocker,
                    deviceId, workFlowManager).injectMembers(activity);
        }
    }

    /**
     * Injects the FCM service and the push listener implementation.
     */
    private final class PushComponent implements MessagingSubcomponent {
        @Override
        public void inject(ZetaFcmListenerService target) {
            ZetaFcmListenerServiceMembersInjector.create(pushListener).injectMembers(target);
        }

        @Override
        public void inject(PushListenerImpl target) {
            // The lambda casts on each call, so the PushMessagingConnector cast fails only when
            // the listener asks for it, not at injection.
            PushListenerMembersInjector.create(notificationDisplayer, pushMessageHandler, analyticsTracker,
                    () -> (PushMessagingConnector) pushManager.get(), appEndpoint, context).injectMembers(target);
        }
    }

    private final class WebviewLogsComponent implements LogsViewerSubcomponent {
        @Override
        public void inject(WebviewSessionLogsViewerActivity activity) {
            // The method reference hands over a provider that always returns the log store
            // singleton.
            WebviewSessionLogsViewerMembersInjector.create(webviewLogsStore::get).injectMembers(activity);
        }
    }

    private final class LocalisationComponent implements LocalisationSubcomponent {
        @Override
        public void inject(LocalisationPlugin localisationPlugin) {
            // The localisation plugin receives the localisation service.
            LocalisationPlugin_MembersInjector.create(localisationService).injectMembers(localisationPlugin);
        }
    }

    private final class SignUpComponent implements SignUpWebViewSubcomponent {
        @Override
        public void inject(SignUpWebViewActivity signUpWebViewActivity) {
            // The sign-up web view receives the SsoHandler.
            SignUpWebViewActivityMembersInjector.create(ssoHandler).injectMembers(signUpWebViewActivity);
        }
    }

    private final class KeyPadComponent implements KeyPadSubcomponent {
        @Override
        public void inject(ZetaWhiteKeyPad keyPad) {
            // ZetaWhiteKeyPad has no injected members.
        }
    }

    /**
     * Exposes analytics and the URI rewriter to widgets.
     */
    private final class ViewComponent implements ViewSubcomponent {
        @Override
        public AnalyticsTracker analyticsTracker() {
            return analyticsTracker.get();
        }

        @Override
        public UriRewriter uriRewriter() {
            return uriRewriter.get();
        }
    }

    /**
     * Despite its method names, returns the NotificationHelper and the AnalyticsTracker.
     */
    private final class NotificationComponent implements NotificationSubcomponent {
        @Override
        public NotificationHelper getNotificationManager() {
            return notificationHelper.get();
        }

        @Override
        public AnalyticsTracker getAnalyticsManager() {
            return analyticsTracker.get();
        }
    }

    /**
     * Both permission activities share the single PermissionScenarioManager.
     */
    private final class PermissionsScenarioComponent implements ScenarioSubcomponent {
        @Override
        public PermissionScenarioManager getAnalytics() {
            // Returns the permission scenario manager.
            return permissionScenarioManager.get();
        }

        @Override
        public void inject(PermissionsActivity activity) {
            // The permissions activity receives both stores, the analytics reporter and the
            // manager.
            PermissionsActivityMembersInjector.create(scenarioStore, permissionStore, permissionAnalytics,
                    permissionScenarioManager).injectMembers(activity);
        }

        @Override
        public void inject(MandatoryPermissionsMessageActivity activity) {
            // The mandatory-permissions screen needs only the manager.
            MandatoryPermissionsMessageActivityMembersInjector.create(permissionScenarioManager).injectMembers(activity);
        }
    }

    /**
     * Takes the module instances the graph is built from, each under the one name module(..). The
     * modules with a no-argument constructor that are not handed in are created here; the
     * application, door, commons and push modules carry the app's settings and must be handed in.
     */
    public static final class Builder {
        /**
         * Fields stay null until module(..) sets them; build() fills the defaults.
         */
        private ApplicationModule applicationModule;
        private ConnectorModule connectorModule;
        private ApplicationModule2 applicationModule2;
        private CommonsModule commonsModule;
        private AnalyticsModule analyticsModule;
        private PermissionsModule permissionsModule;
        private in.zeta.apollo.door.DoorModule doorModule;
        private in.apollo.android.di.modules.DoorModule appDoorModule;
        private DoorMonitorModule doorMonitorModule;
        private RootDetectorModule rootDetectorModule;
        private AuthModule authModule;
        private ApolloModule apolloModule;
        private NetworkModule networkModule;
        private UserAuthModule userAuthModule;
        private ApolloUserModule apolloUserModule;
        private SsoModule ssoModule;
        private WorkflowModule workflowModule;
        private SdkAuthModule sdkAuthModule;
        private PushMessagingModule pushMessagingModule;
        private PushModule pushModule;
        private SessionModule sessionModule;
        private CollectionsModule collectionsModule;
        private TemplatingModule templatingModule;
        private StartupModule startupModule;

        /**
         * Private, so Builders come only from ApolloComponent.builder().
         */
        private Builder() {
        }

        /**
         * Each overload stores its argument and returns this for chaining; a later call for the
         * same type replaces the earlier module.
         */
        public Builder module(ApplicationModule module) {
            this.applicationModule = module;
            return this;
        }

        public Builder module(ConnectorModule module) {
            this.connectorModule = module;
            return this;
        }

        public Builder module(ApplicationModule2 module) {
            this.applicationModule2 = module;
            return this;
        }

        public Builder module(CommonsModule module) {
            this.commonsModule = module;
            return this;
        }

        public Builder module(AnalyticsModule module) {
            this.analyticsModule = module;
            return this;
        }

        public Builder module(PermissionsModule module) {
            this.permissionsModule = module;
            return this;
        }

        /**
         * The two DoorModule overloads are chosen by static type; this one stores the library
         * module that build() requires.
         */
        public Builder module(in.zeta.apollo.door.DoorModule module) {
            this.doorModule = module;
            return this;
        }

        /**
         * Stores the app's DoorModule, which build() creates when it is absent.
         */
        public Builder module(in.apollo.android.di.modules.DoorModule module) {
            this.appDoorModule = module;
            return this;
        }

        public Builder module(DoorMonitorModule module) {
            this.doorMonitorModule = module;
            return this;
        }

        public Builder module(RootDetectorModule module) {
            this.rootDetectorModule = module;
            return this;
        }

        public Builder module(AuthModule module) {
            this.authModule = module;
            return this;
        }

        public Builder module(ApolloModule module) {
            this.apolloModule = module;
            return this;
        }

        public Builder module(NetworkModule module) {
            this.networkModule = module;
            return this;
        }

        public Builder module(UserAuthModule module) {
            this.userAuthModule = module;
            return this;
        }

        public Builder module(ApolloUserModule module) {
            this.apolloUserModule = module;
            return this;
        }

        public Builder module(SsoModule module) {
            this.ssoModule = module;
            return this;
        }

        public Builder module(WorkflowModule module) {
            this.workflowModule = module;
            return this;
        }

        public Builder module(SdkAuthModule module) {
            this.sdkAuthModule = module;
            return this;
        }

        public Builder module(PushMessagingModule module) {
            this.pushMessagingModule = module;
            return this;
        }

        public Builder module(PushModule module) {
            this.pushModule = module;
            return this;
        }

        public Builder module(SessionModule module) {
            this.sessionModule = module;
            return this;
        }

        public Builder module(CollectionsModule module) {
            this.collectionsModule = module;
            return this;
        }

        public Builder module(TemplatingModule module) {
            this.templatingModule = module;
            return this;
        }

        public Builder module(StartupModule module) {
            this.startupModule = module;
            return this;
        }

        /**
         * Checks the four required modules in this order, so the first one missing is reported.
         * The defaults are written back into the builder, so a second build() reuses the same
         * modules but gets its own singletons.
         */
        public ApolloComponent build() {
            // A missing module fails here, not at first get(), so a misconfigured graph is caught
            // when it is built.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (applicationModule2 == null) {
                throw new IllegalStateException(ApplicationModule2.class.getCanonicalName() + " must be set");
            }
            if (commonsModule == null) {
                throw new IllegalStateException(CommonsModule.class.getCanonicalName() + " must be set");
            }
            if (doorModule == null) {
                throw new IllegalStateException(in.zeta.apollo.door.DoorModule.class.getCanonicalName() + " must be set");
            }
            // From here on, absent modules are created with their no-argument constructors.
            if (connectorModule == null) {
                connectorModule = new ConnectorModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            if (permissionsModule == null) {
                permissionsModule = new PermissionsModule();
            }
            if (appDoorModule == null) {
                appDoorModule = new in.apollo.android.di.modules.DoorModule();
            }
            if (doorMonitorModule == null) {
                doorMonitorModule = new DoorMonitorModule();
            }
            if (rootDetectorModule == null) {
                rootDetectorModule = new RootDetectorModule();
            }
            if (authModule == null) {
                authModule = new AuthModule();
            }
            if (apolloModule == null) {
                apolloModule = new ApolloModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (userAuthModule == null) {
                userAuthModule = new UserAuthModule();
            }
            if (apolloUserModule == null) {
                apolloUserModule = new ApolloUserModule();
            }
            if (ssoModule == null) {
                ssoModule = new SsoModule();
            }
            if (workflowModule == null) {
                workflowModule = new WorkflowModule();
            }
            if (sdkAuthModule == null) {
                sdkAuthModule = new SdkAuthModule();
            }
            if (pushMessagingModule == null) {
                pushMessagingModule = new PushMessagingModule();
            }
            if (pushModule == null) {
                pushModule = new PushModule();
            }
            if (sessionModule == null) {
                sessionModule = new SessionModule();
            }
            if (collectionsModule == null) {
                collectionsModule = new CollectionsModule();
            }
            if (templatingModule == null) {
                templatingModule = new TemplatingModule();
            }
            if (startupModule == null) {
                startupModule = new StartupModule();
            }
            // Hands the completed builder to the constructor, which copies the fields and wires
            // the graph.
            return new ApolloComponent(this);
        }
    }
}
