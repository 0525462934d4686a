package in.apollo.android.di;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import in.apollo.android.ActivitySubcomponent;
import in.apollo.android.ApolloApplication;
import in.apollo.android.ApolloApplication_MembersInjector;
import in.apollo.android.ApolloDeepLinkResolver;
import in.apollo.android.ApolloDeepLinkResolver_Factory;
import in.apollo.android.ApolloLifeCycleManager;
import in.apollo.android.ApolloLifeCycleManager_Factory;
import in.apollo.android.ApolloSignInAuthenticationSetupManager;
import in.apollo.android.ApolloSignInAuthenticationSetupManager_Factory;
import in.apollo.android.AppServicesManager;
import in.apollo.android.AppServicesManager_Factory;
import in.apollo.android.BaseUIConnector;
import in.apollo.android.CertStoreClient;
import in.apollo.android.CertStoreClient_Factory;
import in.apollo.android.DeeplinkInterceptor;
import in.apollo.android.DeeplinkInterceptor_Factory;
import in.apollo.android.ForgotPinConnector;
import in.apollo.android.GenericNetworkOperationsManager;
import in.apollo.android.GenericNetworkOperationsManager_Factory;
import in.apollo.android.LogoutInjector;
import in.apollo.android.PinConnector;
import in.apollo.android.PinInjector;
import in.apollo.android.PinVerificationService;
import in.apollo.android.PinVerificationService_Factory;
import in.apollo.android.PluginsInjector;
import in.apollo.android.RootCheckModule;
import in.apollo.android.RootCheckModule_ProvideSafetyNetServiceFactory;
import in.apollo.android.SafetyNetService;
import in.apollo.android.SplashComponent;
import in.apollo.android.ZetaLogsSender;
import in.apollo.android.ZetaLogsSender_Factory;
import in.apollo.android.ZetletInjector;
import in.apollo.android.appconfig.AppConfigService;
import in.apollo.android.appconfig.AppConfigService_Factory;
import in.apollo.android.appconfig.AppConfigV2;
import in.apollo.android.appmanager.BaseAppManager;
import in.apollo.android.appmanager.BaseAppManager_Factory;
import in.apollo.android.apptour.AppTourService;
import in.apollo.android.apptour.AppTourService_Factory;
import in.apollo.android.config2.AppConfigurationBlocker;
import in.apollo.android.config2.AppConfigurationBlocker_Factory;
import in.apollo.android.connectors.AppPinConnector;
import in.apollo.android.connectors.AppPinConnector_Factory;
import in.apollo.android.connectors.BaseUIConnectorImpl;
import in.apollo.android.connectors.BaseUIConnectorImpl_Factory;
import in.apollo.android.connectors.CountryCodeProviderImpl;
import in.apollo.android.connectors.CountryCodeProviderImpl_Factory;
import in.apollo.android.connectors.CountryCodeProviderImpl_MembersInjector;
import in.apollo.android.connectors.TemplateContextProviderImpl;
import in.apollo.android.connectors.TemplateContextProviderImpl_Factory;
import in.apollo.android.connectors.ThemeConfigConnectorImpl;
import in.apollo.android.connectors.ThemeConfigConnectorImpl_Factory;
import in.apollo.android.connectors.ZetletConnectorImpl;
import in.apollo.android.connectors.ZetletConnectorImpl_Factory;
import in.apollo.android.currency.CurrencyService;
import in.apollo.android.currency.CurrencyService_Factory;
import in.apollo.android.database.DatabaseManager;
import in.apollo.android.database.DatabaseManager_Factory;
import in.apollo.android.di.modules.ApolloApplicationModule;
import in.apollo.android.di.modules.ApolloApplicationModule_GetAppTypeFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_IsCollectionConfigEnabledFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_IsDebugFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_IsOfflineCollectionEnabledFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_PermissionScenarioConfigFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAnalyticsReporterFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideApolloSdkConfigFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideApolloSdkConfigFileNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideApolloUserAuthenticationServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideApolloUserUrlFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppConfigCollectionIDFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppConfigV2Factory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppCreationBgThreadPoolFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppDataFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAppVersionFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideApplicationContextFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAssetCacheClientFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAssetCacheServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAuthTypeFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideAuthenticationPreferenceManagerFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideBaseUIConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideBgThreadPoolFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideBgThreadPoolForNetworkFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideCollectionIdsToBeReInitialisedFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideCountryCodeFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideCurrenciesConfigCollectionIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideDeeplinkResolutionConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideDefaultWorkflowFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideDeviceIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideEnvironmentFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideForgotPinConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideGoogleApiKeyFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideGsonFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideGzipUtilFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideISecureStoreFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideIUserServiceClientFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideIsAppUpdatedFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideLocalCollectionFileNamesFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideMercuryPlatformIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideMercuryScopeIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideMercuryScopeNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideNotificationManagerFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideNotificationServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideOkHttpClientFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideOnBlockingStatusUpdateListenerFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideOsNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidePinConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidePushMessagingConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidePushStoreSuffixFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideResourceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideSdkAuthUrlFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideSecureKeyPairNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideSigningAuthorityFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideSortedTemplateCollectionVersionedListFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideSupportedLocalesFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideTemplateCollectionsListenerFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideTemplateContextFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideTemplateServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideThemeConfigCollectionIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideThemeConfigConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideUAInfoGeneratorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideVersionNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideVisibleAppNameFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZappsCategoryCollectionIDFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZappsShophooksCollectionIDFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetaEndpointFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetaSignupEndpointFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetaWebviewManagerFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetletConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetletDataApiFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvideZetletServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidesAppIdFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidesCryptoAnalyticsConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidesFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ProvidesUserAuthAnalyticsConnectorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_PushTokenFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShopHooksServiceFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldClearTemplatesForUserDatabaseVersionFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldEnableDoorMonitorFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldEnableOnDemandUserAuthGkFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldForceFetchCollectionFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldReinitCollectionsFactory;
import in.apollo.android.di.modules.ApolloApplicationModule_ShouldUseExternalSecureStoreFactory;
import in.apollo.android.di.modules.ApolloAuthManagerModule;
import in.apollo.android.di.modules.ApolloAuthManagerModule_ProvideDoorAuthStoreFactory;
import in.apollo.android.di.modules.ApolloAuthManagerModule_ProvideDoorAuthenticatorFactory;
import in.apollo.android.di.modules.ApolloCollectionsModule;
import in.apollo.android.di.modules.ApolloCollectionsModule_ProvideCollectionVersionStoreFactory;
import in.apollo.android.di.modules.ApolloCollectionsModule_ProvideCollectionsClientFactory;
import in.apollo.android.di.modules.ApolloCollectionsModule_ProvideCollectionsServiceFactory;
import in.apollo.android.di.modules.ApolloCommonsModule;
import in.apollo.android.di.modules.ApolloCommonsModule_ProvideAppStateManagerFactory;
import in.apollo.android.di.modules.ApolloCommonsModule_ProvideRetrofitComponentFactory;
import in.apollo.android.di.modules.ApolloCommonsModule_ProvideServerStateManagerFactory;
import in.apollo.android.di.modules.ApolloGatekeeperModule;
import in.apollo.android.di.modules.ApolloGatekeeperModule_ProvideGatekeeperClientFactory;
import in.apollo.android.di.modules.ApolloGatekeeperModule_ProvideGatekeeperServiceFactory;
import in.apollo.android.di.modules.ApolloHandyDoorModule;
import in.apollo.android.di.modules.ApolloHandyDoorModule_ProvideHandyDoorFactory;
import in.apollo.android.di.modules.ApolloPushModule;
import in.apollo.android.di.modules.ApolloPushModule_ProvidePushMessageHandlerFactory;
import in.apollo.android.localisation.LocalisationInjector;
import in.apollo.android.localisation.LocalisationService;
import in.apollo.android.localisation.LocalisationService_Factory;
import in.apollo.android.localisation.plugin.LocalisationPlugin;
import in.apollo.android.localisation.plugin.LocalisationPlugin_MembersInjector;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.location.LocationServiceManager_Factory;
import in.apollo.android.locker.Locker;
import in.apollo.android.locker.Locker_Factory;
import in.apollo.android.locker.Locker_MembersInjector;
import in.apollo.android.locker.S3Uploader;
import in.apollo.android.locker.S3Uploader_Factory;
import in.apollo.android.logging.WebviewLogsInjector;
import in.apollo.android.logging.WebviewSessionLogsManager;
import in.apollo.android.logging.WebviewSessionLogsManager_Factory;
import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity;
import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity_MembersInjector;
import in.apollo.android.logout.LogoutService;
import in.apollo.android.pin.PinManager;
import in.apollo.android.pin.PinManager_Factory;
import in.apollo.android.push.PushInstanceListenerService;
import in.apollo.android.push.PushInstanceListenerService_MembersInjector;
import in.apollo.android.push_messaging.ProvidePushMessageListenerFactory;
import in.apollo.android.push_messaging.PushListenerModule;
import in.apollo.android.push_messaging.PushMessageListener;
import in.apollo.android.push_messaging.PushModule;
import in.apollo.android.push_messaging.PushModule_ProvidePushServiceFactory;
import in.apollo.android.push_messaging.PushModule_ProvidePushStoreFactory;
import in.apollo.android.push_messaging.PushModule_ProvidePushTokenMediatorServiceFactory;
import in.apollo.android.push_messaging.PushService;
import in.apollo.android.push_messaging.PushStore;
import in.apollo.android.push_messaging.PushTokenMediatorService;
import in.apollo.android.push_messaging.ZetaFcmListenerService;
import in.apollo.android.push_messaging.ZetaFcmListenerService_MembersInjector;
import in.apollo.android.push_messaging.ZetaPushListenerServiceImpl;
import in.apollo.android.push_messaging.ZetaPushListenerServiceImpl_MembersInjector;
import in.apollo.android.push_messaging.connector.PushMessagingConnector;
import in.apollo.android.push_messaging.di.PushInjector;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.sessions.SessionsManagementClient;
import in.apollo.android.templating_engine.AppData;
import in.apollo.android.templating_engine.DuktapeTemplatingEngine;
import in.apollo.android.templating_engine.DuktapeTemplatingEngine_Factory;
import in.apollo.android.templating_engine.ShadowCardsTemplatingService;
import in.apollo.android.templating_engine.ShadowCardsTemplatingService_Factory;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.templating_engine.V8DedicatedThread;
import in.apollo.android.templating_engine.V8TemplatingEngine;
import in.apollo.android.templating_engine.V8TemplatingEngine_Factory;
import in.apollo.android.templating_engine.helpers.AnalyticsReporter;
import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl_Factory;
import in.apollo.android.ui.activity.BackupPinPromptDialog;
import in.apollo.android.ui.activity.BackupPinPromptDialog_MembersInjector;
import in.apollo.android.ui.activity.BasicZappWebViewActivity;
import in.apollo.android.ui.activity.BasicZappWebViewActivity_MembersInjector;
import in.apollo.android.ui.activity.ClickFromCameraActivity;
import in.apollo.android.ui.activity.ClickFromCameraActivity_MembersInjector;
import in.apollo.android.ui.activity.CustomCameraActivity;
import in.apollo.android.ui.activity.CustomCameraActivity_MembersInjector;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock_MembersInjector;
import in.apollo.android.ui.activity.FilePickerActivity;
import in.apollo.android.ui.activity.FilePickerActivity_MembersInjector;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivity;
import in.apollo.android.ui.activity.GenericStandaloneFragmentActivity_MembersInjector;
import in.apollo.android.ui.activity.GenericZetletScreenActivity;
import in.apollo.android.ui.activity.GenericZetletScreenActivity_MembersInjector;
import in.apollo.android.ui.activity.LogoutActivity;
import in.apollo.android.ui.activity.LogoutActivity_MembersInjector;
import in.apollo.android.ui.activity.PickFromGalleryActivity;
import in.apollo.android.ui.activity.PickFromGalleryActivity_MembersInjector;
import in.apollo.android.ui.activity.PinCheckActivity;
import in.apollo.android.ui.activity.PinCheckActivity_MembersInjector;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.apollo.android.ui.activity.PinCheckDialogActivity_MembersInjector;
import in.apollo.android.ui.activity.PinSetActivity;
import in.apollo.android.ui.activity.PinSetActivity_MembersInjector;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.apollo.android.ui.activity.SplashScreenActivity_MembersInjector;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.apollo.android.ui.dialogs.ZetletDialog;
import in.apollo.android.ui.dialogs.ZetletDialog_MembersInjector;
import in.apollo.android.ui.base.GenericDrawerFragment;
import in.apollo.android.ui.base.GenericDrawerFragment_MembersInjector;
import in.apollo.android.ui.webview.ApolloZappWebViewActivity;
import in.apollo.android.ui.webview.ApolloZappWebViewActivity_MembersInjector;
import in.apollo.android.ui.webview.BasicZappWebViewFragment;
import in.apollo.android.ui.webview.BasicZappWebViewFragment_MembersInjector;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.ui.webview.ZappWebViewLayout_MembersInjector;
import in.apollo.android.ui.widgets.PinCirclesView;
import in.apollo.android.ui.widgets.PinCirclesView_MembersInjector;
import in.apollo.android.userauth.ApolloUserAuthenticationService;
import in.apollo.android.userservice.UserServiceDoorClient;
import in.apollo.android.userservice.UserServiceDoorClient_Factory;
import in.apollo.android.zapps.shophooks.Script;
import in.apollo.android.zapps.shophooks.Script_Factory;
import in.apollo.android.zapps.shophooks.ShopHooksService;
import in.apollo.android.zapps.templates.TemplateResolver;
import in.apollo.android.zapps.templates.TemplateResolver_Factory;
import in.apollo.android.zetabridge.AnalyticsPlugin;
import in.apollo.android.zetabridge.AnalyticsPlugin_MembersInjector;
import in.apollo.android.zetabridge.AppConfigPlugin;
import in.apollo.android.zetabridge.AppConfigPlugin_MembersInjector;
import in.apollo.android.zetabridge.AuthorizationPlugin;
import in.apollo.android.zetabridge.AuthorizationPlugin_MembersInjector;
import in.apollo.android.zetabridge.DeeplinkResolverPlugin;
import in.apollo.android.zetabridge.DeeplinkResolverPlugin_MembersInjector;
import in.apollo.android.zetabridge.GatekeeperPlugin;
import in.apollo.android.zetabridge.GatekeeperPlugin_MembersInjector;
import in.apollo.android.zetabridge.KVStorePlugin;
import in.apollo.android.zetabridge.KVStorePlugin_MembersInjector;
import in.apollo.android.zetabridge.LocationPlugin;
import in.apollo.android.zetabridge.LocationPlugin_MembersInjector;
import in.apollo.android.zetabridge.LogoutPlugin;
import in.apollo.android.zetabridge.LogoutPlugin_MembersInjector;
import in.apollo.android.zetabridge.SecurityPlugin;
import in.apollo.android.zetabridge.SecurityPlugin_MembersInjector;
import in.apollo.android.zetabridge.ShophookPlugin;
import in.apollo.android.zetabridge.ShophookPlugin_MembersInjector;
import in.apollo.android.zetabridge.SignatoryPlugin;
import in.apollo.android.zetabridge.SignatoryPlugin_MembersInjector;
import in.apollo.android.zetabridge.SmsPlugin;
import in.apollo.android.zetabridge.SmsPlugin_SmsListenerFragment_MembersInjector;
import in.apollo.android.zetabridge.UAInfoPlugin;
import in.apollo.android.zetabridge.UAInfoPlugin_MembersInjector;
import in.apollo.android.zetabridge.UIHooksPlugin;
import in.apollo.android.zetabridge.UIHooksPlugin_MembersInjector;
import in.apollo.android.zetlet.TemplateCollectionsListener;
import in.apollo.android.zetlet.TemplateErrorLogger;
import in.apollo.android.zetlet.TemplateErrorLogger_Factory;
import in.apollo.android.zetlet.TemplateRootView;
import in.apollo.android.zetlet.TemplateRootView_MembersInjector;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletConnector;
import in.apollo.android.zetlet.ZetletDataApi;
import in.apollo.android.zetlet.ZetletDataApiManager;
import in.apollo.android.zetlet.ZetletDataApiManager_Factory;
import in.apollo.android.zetlet.ZetletElementActionHandler;
import in.apollo.android.zetlet.ZetletElementActionHandler_MembersInjector;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletViewSubscribersHandler;
import in.apollo.android.zetlet.ZetletViewSubscribersHandler_Factory;
import in.apollo.android.zetlet.context.ResourceProvider;
import in.apollo.android.zetlet.context.TemplateContext;
import in.apollo.android.zetlet.elements.AnimationElement;
import in.apollo.android.zetlet.elements.AnimationElement_MembersInjector;
import in.apollo.android.zetlet.elements.CompositeElement;
import in.apollo.android.zetlet.elements.CompositeElement_MembersInjector;
import in.apollo.android.zetlet.elements.ImageElement;
import in.apollo.android.zetlet.elements.ImageElement_MembersInjector;
import in.apollo.android.zetlet.elements.ListElement;
import in.apollo.android.zetlet.elements.ListElement_MembersInjector;
import in.apollo.android.zetlet.elements.SegmentElement;
import in.apollo.android.zetlet.elements.SegmentElement_MembersInjector;
import in.apollo.android.zetlet.elements.SegmentTransparentTabElement;
import in.apollo.android.zetlet.elements.SegmentTransparentTabElement_MembersInjector;
import in.apollo.android.zetlet.model.persistence.ZetletPagedListAdapter;
import in.apollo.android.zetlet.model.persistence.ZetletPagedListAdapter_MembersInjector;
import in.apollo.android.zetlet.model.persistence.ZetletViewModel;
import in.apollo.android.zetlet.model.persistence.ZetletViewModel_MembersInjector;
import in.zeta.android.PermissionConfigProviderImpl;
import in.zeta.android.PermissionConfigProviderImpl_Factory;
import in.zeta.android.commons.appstate.AppStateManager;
import in.zeta.android.commons.network.NetworkStateReceiver;
import in.zeta.android.commons.network.NetworkStateReceiverModule;
import in.zeta.android.commons.network.NetworkStateReceiverModule_ProvideNetworkStateReceiverFactory;
import in.zeta.android.commons.serverstate.ServerStateManager;
import in.zeta.android.commons.threading.ThreadPool;
import in.apollo.android.impl.CountryCodeProvider;
import in.zeta.android.commons.util.GzipUtil;
import in.zeta.android.commons.util.SupportedLocales;
import in.zeta.android.commons.util.UserDataConnector;
import in.zeta.android.commons.util.assetcache.AssetCacheClient;
import in.zeta.android.commons.util.assetcache.AssetCacheService;
import in.zeta.android.commons.util.retrofit.RetrofitComponent;
import in.zeta.android.commons.util.uainfo.UAInfoGenerator;
import in.zeta.android.zetletdata.ZetletDataApiImpl;
import in.zeta.android.zetletdata.ZetletDataApiImpl_Factory;
import in.zeta.apollo.analytics.AnalyticsModule;
import in.zeta.apollo.analytics.AnalyticsModule_ProvideApolloZetaAnalyticsManagerFactory;
import in.zeta.apollo.analytics.ApolloZetaAnalyticsManager;
import in.zeta.apollo.apollo_user.ApolloAppDetailsService;
import in.zeta.apollo.apollo_user.ApolloAppDetailsService_Factory;
import in.zeta.apollo.apollo_user.ApolloUserInjector;
import in.zeta.apollo.apollo_user.ApolloUserModule;
import in.zeta.apollo.apollo_user.ApolloUserModule_ProvideApolloUserServiceFactory;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.apollo_user.client.ApolloUserClient;
import in.zeta.apollo.apollo_user.client.ApolloUserClient_Factory;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsClient;
import in.zeta.apollo.collections.CollectionsService;
import in.zeta.apollo.core.ApolloConfigService;
import in.zeta.apollo.core.ApolloCoreService;
import in.zeta.apollo.core.di.ApolloCoreModule;
import in.zeta.apollo.core.di.ApolloCoreModule_ProvideApolloApiKeyNameFactory;
import in.zeta.apollo.core.di.ApolloCoreModule_ProvideApolloConfigServiceFactory;
import in.zeta.apollo.core.di.ApolloCoreModule_ProvideApolloCoreServiceFactory;
import in.zeta.apollo.core.di.ApolloCoreModule_ProvideSdkNameFactory;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.crypto.AuthenticationPreferenceManager;
import in.zeta.apollo.crypto.CryptoAnalyticsConnector;
import in.zeta.apollo.crypto.CryptoModule;
import in.zeta.apollo.crypto.CryptoModule_ProvideEncryptedStoreServiceFactory;
import in.zeta.apollo.crypto.EncryptedStoreService;
import in.zeta.apollo.auth.store.EncryptedStore;
import in.zeta.apollo.crypto.store.EncryptedStore_Factory;
import in.zeta.apollo.door.Door;
import in.zeta.apollo.door.DoorModule;
import in.zeta.apollo.door.DoorModule_ProvideDoorFactory;
import in.zeta.apollo.door.DoorModule_ProvideReconnectingTransportFactory;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.DoorAuthStore;
import in.zeta.apollo.doorauth.DoorAuthenticator;
import in.zeta.apollo.gatekeeper.GatekeeperClient;
import in.zeta.apollo.gatekeeper.GatekeeperService;
import in.zeta.apollo.gatekeeper.RemoteConfigService;
import in.zeta.apollo.gatekeeper.RemoteConfigService_Factory;
import in.zeta.apollo.notification.NotificationInjector;
import in.zeta.apollo.notification.NotificationService;
import in.zeta.apollo.notification.ZetaNotificationManager;
import in.zeta.apollo.notification.ZetaNotificationManager_Factory;
import in.zeta.apollo.permissions.PermissionModule;
import in.zeta.apollo.permissions.PermissionModule_ProvidePermissionAnalyticsReporterFactory;
import in.zeta.apollo.permissions.PermissionModule_ProvidePermissionManagerFactory;
import in.zeta.apollo.permissions.data.store.PermissionStore;
import in.zeta.apollo.permissions.data.store.PermissionStore_Factory;
import in.zeta.apollo.permissions.scenario.PermissionManager;
import in.zeta.apollo.permissions.scenario.analytics.PermissionAnalyticsReporter;
import in.zeta.apollo.permissions.scenario.config.PermissionScenarioConfig;
import in.zeta.apollo.permissions.scenario.di.PermissionsInjector;
import in.zeta.apollo.permissions.scenario.store.ScenarioStore;
import in.zeta.apollo.permissions.scenario.store.ScenarioStore_Factory;
import in.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivity;
import in.zeta.apollo.permissions.scenario.ui.MandatoryPermissionsMessageActivity_MembersInjector;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivity;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivity_MembersInjector;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.sdkauth.di.SdkAuthModule;
import in.zeta.apollo.sdkauth.di.SdkAuthModule_ProvideSdkAuthServiceFactory;
import in.zeta.apollo.signatory.SigningAuthority;
import in.zeta.apollo.signatory.store.ISecureStore;
import in.zeta.apollo.spotlight.BlockingSpotlightService;
import in.zeta.apollo.spotlight.BlockingSpotlightService_Factory;
import in.zeta.apollo.spotlight.OnBlockingStatusUpdateListener;
import in.zeta.apollo.sso.SSOService;
import in.zeta.apollo.sso.di.SSOServiceModule;
import in.zeta.apollo.sso.di.SSOServiceModule_GetSSOServiceFactory;
import in.zeta.apollo.sso.di.SignUpInjector;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity_MembersInjector;
import in.zeta.apollo.themeconfig.ThemeConfigService;
import in.zeta.apollo.themeconfig.ThemeConfigService_Factory;
import in.zeta.apollo.themeconfig.ThemeManager;
import in.zeta.apollo.themeconfig.ThemeManager_Factory;
import in.zeta.apollo.themeconfig.binding.BindingModelHandler;
import in.zeta.apollo.themeconfig.binding.BindingModelHandler_Factory;
import in.zeta.apollo.themeconfig.connector.ThemeConfigConnector;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel_Factory;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.userauth.AuthManagerStore;
import in.zeta.apollo.userauth.IUserServiceClient;
import in.zeta.apollo.userauth.UserAuthAnalyticsConnector;
import in.zeta.apollo.userauth.di.UserAuthManagerModule;
import in.zeta.apollo.userauth.di.UserAuthManagerModule_ProvideAuthManagerFactory;
import in.zeta.apollo.userauth.di.UserAuthManagerModule_ProvideAuthMangerStoreFactory;
import in.zeta.apollo.userauth.di.UserAuthManagerModule_ProvideUserDataConnectorImplFactory;
import in.zeta.apollo.widgets.KeyPadInjector;
import in.zeta.apollo.widgets.WidgetsInjector;
import in.zeta.apollo.widgets.ZetaWebviewManager;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.workflow.DeeplinkResolutionConnector;
import in.zeta.apollo.workflow.WorkFlowManagerModule;
import in.zeta.apollo.workflow.WorkFlowManagerModule_ProvideWorkFlowManagerFactory;
import in.zeta.apollo.workflow.di.WorkflowInjector;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one Provider or MembersInjector field per binding, wires them all once in the constructor,
 * and after that only reads them. Accessor methods call get on a field, inject methods pass the
 * target to a stored injector, and the injector-returning methods build a nested component that
 * reads the same fields. Five bindings sit on dependency cycles: HandyDoor, DoorAuthenticator,
 * SigningAuthority, EncryptedStoreService and CollectionsService. Each of them is first given a
 * dagger.internal.DelegateFactory placeholder, which goes to the consumers created before the real provider; once the
 * real provider exists, it is passed to the placeholder's a method.
 */
public final class ApolloComponent implements AppComponent {
    private Provider<ApolloAppDetailsService> apolloAppDetailsServiceProvider;
    private MembersInjector<ApolloApplication> apolloApplicationMembersInjector;
    private Provider<ApolloDeepLinkResolver> apolloDeepLinkResolverProvider;
    private Provider<ApolloLifeCycleManager> apolloLifeCycleManagerProvider;
    private Provider<ApolloSignInAuthenticationSetupManager> apolloSignInAuthenticationSetupManagerProvider;
    private Provider<ApolloUserClient> apolloUserClientProvider;
    private MembersInjector<ApolloZappWebViewActivity> apolloZappWebViewActivityMembersInjector;
    private MembersInjector<AppConfigPlugin> appConfigPluginMembersInjector;
    private Provider<AppConfigService> appConfigServiceProvider;
    private Provider<AppPinConnector> appPinConnectorProvider;
    private Provider<AppServicesManager> appServicesManagerProvider;
    private Provider<AppTourService> appTourServiceProvider;
    private Provider<BaseAppManager> baseAppManagerProvider;
    private Provider<BaseUIConnectorImpl> baseUIConnectorImplProvider;
    private MembersInjector<BasicZappWebViewActivity> basicZappWebViewActivityMembersInjector;
    private MembersInjector<BasicZappWebViewFragment> basicZappWebViewFragmentMembersInjector;
    private Provider<BindingModelHandler> bindingModelHandlerProvider;
    private Provider<BindingViewModel> bindingViewModelProvider;
    private Provider<BlockingSpotlightService> blockingSpotlightServiceProvider;
    private MembersInjector<CountryCodeProviderImpl> countryCodeProviderImplMembersInjector;
    private Provider<CountryCodeProviderImpl> countryCodeProviderImplProvider;
    private Provider<CurrencyService> currencyServiceProvider;
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<DeeplinkInterceptor> deeplinkInterceptorProvider;
    private MembersInjector<DeeplinkResolverPlugin> deeplinkResolverPluginMembersInjector;
    private Provider<DuktapeTemplatingEngine> duktapeTemplatingEngineProvider;
    private Provider<EncryptedStore> encryptedStoreProvider;
    private Provider<GenericNetworkOperationsManager> genericNetworkOperationsManagerProvider;
    private MembersInjector<GenericStandaloneFragmentActivity> genericStandaloneFragmentActivityMembersInjector;
    private MembersInjector<GenericZetletScreenActivity> genericZetletScreenActivityMembersInjector;
    private Provider<String> getAppTypeProvider;
    private Provider<SSOService> getSSOServiceProvider;
    private Provider<Boolean> isCollectionConfigEnabledProvider;
    private Provider<Boolean> isDebugProvider;
    private Provider<Boolean> isOfflineCollectionEnabledProvider;
    private MembersInjector<KVStorePlugin> kVStorePluginMembersInjector;
    private MembersInjector<LocalisationPlugin> localisationPluginMembersInjector;
    private Provider<LocalisationService> localisationServiceProvider;
    private Provider<LocationServiceManager> locationServiceManagerProvider;
    private MembersInjector<Locker> lockerMembersInjector;
    private Provider<Locker> lockerProvider;
    private Provider<PermissionConfigProviderImpl> permissionConfigProviderImplProvider;
    private Provider<PermissionScenarioConfig> permissionScenarioConfigProvider;
    private Provider<PermissionStore> permissionStoreProvider;
    private Provider<AnalyticsReporter> provideAnalyticsReporterProvider;
    private Provider<String> provideApolloApiKeyNameProvider;
    private Provider<ApolloConfigService> provideApolloConfigServiceProvider;
    private Provider<ApolloCoreService> provideApolloCoreServiceProvider;
    private Provider<String> provideApolloSdkConfigFileNameProvider;
    private Provider<ApolloSdkConfig> provideApolloSdkConfigProvider;
    private Provider<ApolloUserAuthenticationService> provideApolloUserAuthenticationServiceProvider;
    private Provider<ApolloUserService> provideApolloUserServiceProvider;
    private Provider<String> provideApolloUserUrlProvider;
    private Provider<ApolloZetaAnalyticsManager> provideApolloZetaAnalyticsManagerProvider;
    private Provider<String> provideAppConfigCollectionIDProvider;
    private Provider<AppConfigV2> provideAppConfigV2Provider;
    private Provider<ThreadPool> provideAppCreationBgThreadPoolProvider;
    private Provider<AppData> provideAppDataProvider;
    private Provider<String> provideAppNameProvider;
    private Provider<AppStateManager> provideAppStateManagerProvider;
    private Provider<String> provideAppVersionProvider;
    private Provider<Context> provideApplicationContextProvider;
    private Provider<AssetCacheClient> provideAssetCacheClientProvider;
    private Provider<AssetCacheService> provideAssetCacheServiceProvider;
    private Provider<AuthManager> provideAuthManagerProvider;
    private Provider<AuthManagerStore> provideAuthMangerStoreProvider;
    private Provider<String> provideAuthTypeProvider;
    private Provider<AuthenticationPreferenceManager> provideAuthenticationPreferenceManagerProvider;
    private Provider<BaseUIConnector> provideBaseUIConnectorProvider;
    private Provider<ThreadPool> provideBgThreadPoolForNetworkProvider;
    private Provider<ThreadPool> provideBgThreadPoolProvider;
    private Provider<List<String>> provideCollectionIdsToBeReInitialisedProvider;
    private Provider<CollectionVersionStore> provideCollectionVersionStoreProvider;
    private Provider<CollectionsClient> provideCollectionsClientProvider;
    /**
     * Holds a placeholder between the two CollectionsService assignments in initializeFirst; see
     * the comment there.
     */
    private Provider<CollectionsService> provideCollectionsServiceProvider;
    private Provider<Console> provideConsoleProvider;
    private Provider<CountryCodeProvider> provideCountryCodeProvider;
    private Provider<String> provideCurrenciesConfigCollectionIdProvider;
    private Provider<DeeplinkResolutionConnector> provideDeeplinkResolutionConnectorProvider;
    private Provider<String> provideDefaultWorkflowProvider;
    private Provider<String> provideDeviceIdProvider;
    private Provider<DoorAuthStore> provideDoorAuthStoreProvider;
    /**
     * Holds the a_2 placeholder from initializeFirst until the real provider replaces it. A
     * factory created in between keeps the placeholder object, not a link to this field.
     */
    private Provider<DoorAuthenticator> provideDoorAuthenticatorProvider;
    private Provider<Door> provideDoorProvider;
    /**
     * Holds a placeholder until EncryptedStoreService is reassigned in initializeFirst.
     * AuthManager keeps that placeholder.
     */
    private Provider<EncryptedStoreService> provideEncryptedStoreServiceProvider;
    private Provider<String> provideEnvironmentProvider;
    private Provider<ForgotPinConnector> provideForgotPinConnectorProvider;
    private Provider<GatekeeperClient> provideGatekeeperClientProvider;
    private Provider<GatekeeperService> provideGatekeeperServiceProvider;
    private Provider<String> provideGoogleApiKeyProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<GzipUtil> provideGzipUtilProvider;
    /**
     * Holds a placeholder until HandyDoor is reassigned in initializeFirst. UserServiceDoorClient
     * keeps that placeholder.
     */
    private Provider<HandyDoor> provideHandyDoorProvider;
    private Provider<ISecureStore> provideISecureStoreProvider;
    private Provider<IUserServiceClient> provideIUserServiceClientProvider;
    private Provider<Boolean> provideIsAppUpdatedProvider;
    private Provider<List<String>> provideLocalCollectionFileNamesProvider;
    private Provider<LogoutService> provideLogoutServiceProvider;
    private Provider<String> provideMercuryPlatformIdProvider;
    private Provider<String> provideMercuryScopeIdProvider;
    private Provider<String> provideMercuryScopeNameProvider;
    private Provider<NetworkStateReceiver> provideNetworkStateReceiverProvider;
    private Provider<NotificationManager> provideNotificationManagerProvider;
    private Provider<NotificationService> provideNotificationServiceProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<OnBlockingStatusUpdateListener> provideOnBlockingStatusUpdateListenerProvider;
    private Provider<String> provideOsNameProvider;
    private Provider<PermissionAnalyticsReporter> providePermissionAnalyticsReporterProvider;
    private Provider<PermissionManager> providePermissionManagerProvider;
    private Provider<PinConnector> providePinConnectorProvider;
    private Provider<PushMessageHandler> providePushMessageHandlerProvider;
    private Provider<PushMessageListener> providePushMessageListenerProvider;
    private Provider<PushMessagingConnector> providePushMessagingConnectorProvider;
    private Provider<PushService> providePushServiceProvider;
    private Provider<PushStore> providePushStoreProvider;
    private Provider<String> providePushStoreSuffixProvider;
    private Provider<PushTokenMediatorService> providePushTokenMediatorServiceProvider;
    private Provider<ReconnectingTransport> provideReconnectingTransportProvider;
    private Provider<ResourceProvider> provideResourceProvider;
    private Provider<RetrofitComponent> provideRetrofitComponentProvider;
    private Provider<SafetyNetService> provideSafetyNetServiceProvider;
    private Provider<SdkAuthService> provideSdkAuthServiceProvider;
    private Provider<String> provideSdkAuthUrlProvider;
    private Provider<String> provideSdkNameProvider;
    private Provider<String> provideSecureKeyPairNameProvider;
    private Provider<ServerStateManager> provideServerStateManagerProvider;
    private Provider<SessionsManagementClient> provideSessionsManagementClientProvider;
    /**
     * Holds a placeholder until SigningAuthority is reassigned in initializeFirst. AuthManager
     * keeps that placeholder.
     */
    private Provider<SigningAuthority> provideSigningAuthorityProvider;
    private Provider<List<String>> provideSortedTemplateCollectionVersionedListProvider;
    private Provider<SupportedLocales> provideSupportedLocalesProvider;
    private Provider<TemplateCollectionsListener> provideTemplateCollectionsListenerProvider;
    private Provider<TemplateContext> provideTemplateContextProvider;
    private Provider<TemplateService> provideTemplateServiceProvider;
    private Provider<TemplatingHelper> provideTemplatingHelperProvider;
    private Provider<String> provideThemeConfigCollectionIdProvider;
    private Provider<ThemeConfigConnector> provideThemeConfigConnectorProvider;
    private Provider<UAInfoGenerator> provideUAInfoGeneratorProvider;
    private Provider<UnderscoreTemplatingEngine> provideUnderscoreTemplatingEngineProvider;
    private Provider<UserDataConnector> provideUserDataConnectorImplProvider;
    private Provider<V8DedicatedThread> provideV8DedicatedThreadProvider;
    private Provider<String> provideVersionNameProvider;
    private Provider<String> provideVisibleAppNameProvider;
    private Provider<WorkFlowManager> provideWorkFlowManagerProvider;
    private Provider<String> provideZappsCategoryCollectionIDProvider;
    private Provider<String> provideZappsShophooksCollectionIDProvider;
    private Provider<String> provideZetaEndpointProvider;
    private Provider<String> provideZetaSignupEndpointProvider;
    private Provider<ZetaWebviewManager> provideZetaWebviewManagerProvider;
    private Provider<ZetletConnector> provideZetletConnectorProvider;
    private Provider<ZetletDataApi> provideZetletDataApiProvider;
    private Provider<ZetletService> provideZetletServiceProvider;
    private Provider<String> providesAppIdProvider;
    private Provider<CryptoAnalyticsConnector> providesCryptoAnalyticsConnectorProvider;
    private Provider<AuthenticationManager> providesProvider;
    private Provider<UserAuthAnalyticsConnector> providesUserAuthAnalyticsConnectorProvider;
    private MembersInjector<PushInstanceListenerService> pushInstanceListenerServiceMembersInjector;
    private Provider<PushTokenMediatorService.TokenSource> pushTokenProvider;
    private Provider<RemoteConfigService> remoteConfigServiceProvider;
    private Provider<S3Uploader> s3UploaderProvider;
    private Provider<Script> scriptProvider;
    private MembersInjector<SecurityPlugin> securityPluginMembersInjector;
    private Provider<ShadowCardsTemplatingService> shadowCardsTemplatingServiceProvider;
    private Provider<ShopHooksService> shopHooksServiceProvider;
    private MembersInjector<ShophookPlugin> shophookPluginMembersInjector;
    private Provider<Boolean> shouldClearTemplatesForUserDatabaseVersionProvider;
    private Provider<Boolean> shouldEnableDoorMonitorProvider;
    private Provider<Boolean> shouldEnableOnDemandUserAuthGkProvider;
    private Provider<Boolean> shouldForceFetchCollectionProvider;
    private Provider<Boolean> shouldReinitCollectionsProvider;
    private Provider<Boolean> shouldUseExternalSecureStoreProvider;
    private MembersInjector<SignatoryPlugin> signatoryPluginMembersInjector;
    private MembersInjector<SmsPlugin.SmsListenerFragment> smsListenerFragmentMembersInjector;
    private Provider<TemplateContextProviderImpl> templateContextProviderImplProvider;
    private Provider<TemplateErrorLogger> templateErrorLoggerProvider;
    private Provider<TemplateResolver> templateResolverProvider;
    private Provider<TemplatingHelperImpl> templatingHelperImplProvider;
    private Provider<ThemeConfigConnectorImpl> themeConfigConnectorImplProvider;
    private Provider<ThemeConfigService> themeConfigServiceProvider;
    private Provider<ThemeManager> themeManagerProvider;
    private Provider<UserServiceDoorClient> userServiceDoorClientProvider;
    private Provider<V8TemplatingEngine> v8TemplatingEngineProvider;
    private Provider<WebviewSessionLogsManager> webviewSessionLogsManagerProvider;
    private MembersInjector<ZappWebViewLayout> zappWebViewLayoutMembersInjector;
    private Provider<ZetaLogsSender> zetaLogsSenderProvider;
    private Provider<ZetaNotificationManager> zetaNotificationManagerProvider;
    private Provider<ZetletConnectorImpl> zetletConnectorImplProvider;
    private Provider<ZetletDataApiImpl> zetletDataApiImplProvider;
    private MembersInjector<ZetletViewModel> zetletViewModelMembersInjector;

    /**
     * Private, so build is the only way in, and build has already filled every module field.
     * initializeFirst must run before initializeSecond, because the second reads fields the first
     * assigns (HandyDoor, AuthManager, DoorAuthenticator, CollectionsService and others). A
     * factory created from an unassigned field receives null.
     */
    private ApolloComponent(Builder builder) {
        // Java skips assert unless assertions are enabled at run time. With them off, a null
        // builder fails only at the first builder field read in initializeFirst.
        assert builder != null;
        initializeFirst(builder);
        initializeSecond(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order rule for this method: a field must be assigned before any line that passes it to a
     * factory. create receives the field's current value, not the field itself. Most bindings are
     * wrapped in dagger.internal.DoubleCheck.a.A few, such as providesAppIdProvider, provideAuthTypeProvider,
     * provideSdkNameProvider and isDebugProvider, store the factory as it is.
     */
    private void initializeFirst(Builder builder) {
        // Assigned first because nearly every later factory takes the application context.
        provideApplicationContextProvider =
                ApolloApplicationModule_ProvideApplicationContextFactory.create(builder.apolloApplicationModule);
        provideISecureStoreProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideISecureStoreFactory.create(builder.apolloApplicationModule));
        encryptedStoreProvider = dagger.internal.DoubleCheck.provider(EncryptedStore_Factory.create(provideApplicationContextProvider));
        provideAuthenticationPreferenceManagerProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideAuthenticationPreferenceManagerFactory.create(
                        builder.apolloApplicationModule, provideApplicationContextProvider));
        providesAppIdProvider = ApolloApplicationModule_ProvidesAppIdFactory.create(builder.apolloApplicationModule);
        provideReconnectingTransportProvider = dagger.internal.DoubleCheck.provider(
                DoorModule_ProvideReconnectingTransportFactory.create(builder.doorModule));
        provideServerStateManagerProvider = dagger.internal.DoubleCheck.provider(ApolloCommonsModule_ProvideServerStateManagerFactory.create(
                builder.apolloCommonsModule, provideApplicationContextProvider));
        // Takes ServerStateManager, so it must follow that assignment.
        providePushMessageHandlerProvider = dagger.internal.DoubleCheck.provider(ApolloPushModule_ProvidePushMessageHandlerFactory.create(
                builder.apolloPushModule, provideApplicationContextProvider, provideServerStateManagerProvider));
        provideAuthTypeProvider = ApolloApplicationModule_ProvideAuthTypeFactory.create(builder.apolloApplicationModule,
                provideAuthenticationPreferenceManagerProvider);
        provideUAInfoGeneratorProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideUAInfoGeneratorFactory.create(
                builder.apolloApplicationModule, provideAuthTypeProvider, providesAppIdProvider));
        // Door takes the transport, the push message handler and the UA info generator; all three
        // must already be assigned.
        provideDoorProvider = dagger.internal.DoubleCheck.provider(DoorModule_ProvideDoorFactory.create(builder.doorModule,
                provideReconnectingTransportProvider, providePushMessageHandlerProvider, provideUAInfoGeneratorProvider));
        provideDoorAuthStoreProvider = dagger.internal.DoubleCheck.provider(ApolloAuthManagerModule_ProvideDoorAuthStoreFactory.create(
                builder.apolloAuthManagerModule, provideApplicationContextProvider));
        provideBgThreadPoolProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideBgThreadPoolFactory.create(builder.apolloApplicationModule));
        provideGsonProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideGsonFactory.create(builder.apolloApplicationModule));
        provideApolloSdkConfigFileNameProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideApolloSdkConfigFileNameFactory.create(builder.apolloApplicationModule));
        // Chain in strict order: core service, then config service, then SDK name, then the auth
        // manager store that takes the SDK name.
        provideApolloCoreServiceProvider = dagger.internal.DoubleCheck.provider(ApolloCoreModule_ProvideApolloCoreServiceFactory.create(
                builder.apolloCoreModule, provideApplicationContextProvider, provideGsonProvider,
                provideApolloSdkConfigFileNameProvider));
        provideApolloConfigServiceProvider = dagger.internal.DoubleCheck.provider(ApolloCoreModule_ProvideApolloConfigServiceFactory.create(
                builder.apolloCoreModule, provideApolloCoreServiceProvider));
        provideSdkNameProvider = ApolloCoreModule_ProvideSdkNameFactory.create(builder.apolloCoreModule,
                provideApolloConfigServiceProvider);
        provideAuthMangerStoreProvider = dagger.internal.DoubleCheck.provider(UserAuthManagerModule_ProvideAuthMangerStoreFactory.create(
                builder.userAuthManagerModule, provideApplicationContextProvider, provideServerStateManagerProvider,
                provideSdkNameProvider));
        locationServiceManagerProvider = dagger.internal.DoubleCheck.provider(LocationServiceManager_Factory.create(dagger.internal.MembersInjectors.noOp(),
                provideApplicationContextProvider));
        provideApolloZetaAnalyticsManagerProvider = dagger.internal.DoubleCheck.provider(
                AnalyticsModule_ProvideApolloZetaAnalyticsManagerFactory.create(builder.analyticsModule));
        providesUserAuthAnalyticsConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvidesUserAuthAnalyticsConnectorFactory.create(builder.apolloApplicationModule,
                        provideApolloZetaAnalyticsManagerProvider));
        provideSecureKeyPairNameProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideSecureKeyPairNameFactory.create(builder.apolloApplicationModule));
        provideSdkAuthUrlProvider = ApolloApplicationModule_ProvideSdkAuthUrlFactory.create(builder.apolloApplicationModule);
        provideSdkAuthServiceProvider = dagger.internal.DoubleCheck.provider(SdkAuthModule_ProvideSdkAuthServiceFactory.create(
                builder.sdkAuthModule, provideSdkAuthUrlProvider));
        // Placeholder for HandyDoor, needed because of a cycle. HandyDoor needs DoorAuthenticator,
        // which needs UserDataConnector, which needs AuthManager. AuthManager needs
        // IUserServiceClient, which needs UserServiceDoorClient, which needs HandyDoor again. The
        // real HandyDoor provider cannot be built yet, so UserServiceDoorClient on the next line
        // receives this placeholder.
        this.provideHandyDoorProvider = new dagger.internal.DelegateFactory<>();
        userServiceDoorClientProvider = dagger.internal.DoubleCheck.provider(UserServiceDoorClient_Factory.create(this.provideHandyDoorProvider));
        provideIUserServiceClientProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideIUserServiceClientFactory.create(
                builder.apolloApplicationModule, userServiceDoorClientProvider));
        // The API key name is read through the config service, so it follows that binding.
        provideApolloApiKeyNameProvider = ApolloCoreModule_ProvideApolloApiKeyNameFactory.create(builder.apolloCoreModule,
                provideApolloConfigServiceProvider);
        // Three more placeholders, all taken by AuthManager below. DoorAuthenticator reaches
        // AuthManager through UserDataConnector, and SigningAuthority takes AuthManager directly.
        // EncryptedStoreService reaches it through the on-demand user-auth flag, whose
        // GatekeeperService takes DoorAuthenticator.
        this.provideDoorAuthenticatorProvider = new dagger.internal.DelegateFactory<>();
        this.provideSigningAuthorityProvider = new dagger.internal.DelegateFactory<>();
        this.provideEncryptedStoreServiceProvider = new dagger.internal.DelegateFactory<>();
        // AuthManager receives the three placeholders above, so they must be assigned before this
        // line; a field that is still unassigned would be passed as null. Its other inputs (Door,
        // location, SDK auth, config, key pair name) are not on a cycle and are already real.
        provideAuthManagerProvider = dagger.internal.DoubleCheck.provider(UserAuthManagerModule_ProvideAuthManagerFactory.create(
                builder.userAuthManagerModule, provideApplicationContextProvider, provideAuthMangerStoreProvider,
                provideUAInfoGeneratorProvider, provideBgThreadPoolProvider, this.provideDoorAuthenticatorProvider,
                provideDoorProvider, locationServiceManagerProvider, this.provideSigningAuthorityProvider,
                providesUserAuthAnalyticsConnectorProvider, this.provideEncryptedStoreServiceProvider,
                provideSecureKeyPairNameProvider, provideSdkAuthServiceProvider, provideIUserServiceClientProvider,
                provideServerStateManagerProvider, provideApolloConfigServiceProvider, provideSdkNameProvider,
                provideApolloApiKeyNameProvider));
        // UserDataConnector closes the DoorAuthenticator cycle: it depends on AuthManager, and the
        // DoorAuthenticator built next depends on it.
        provideUserDataConnectorImplProvider = dagger.internal.DoubleCheck.provider(
                UserAuthManagerModule_ProvideUserDataConnectorImplFactory.create(builder.userAuthManagerModule,
                        provideAuthManagerProvider));
        // Keeps the placeholder in a local before the field is overwritten. The local has the
        // field's name and stays in scope to the end of initializeFirst. From here on, a bare
        // provideDoorAuthenticatorProvider means the placeholder and
        // this.provideDoorAuthenticatorProvider means the real provider, which is why later
        // arguments in this method spell out this.
        dagger.internal.DelegateFactory<DoorAuthenticator> provideDoorAuthenticatorProvider =
                (dagger.internal.DelegateFactory<DoorAuthenticator>) this.provideDoorAuthenticatorProvider;
        // The real DoorAuthenticator provider. Every factory created from the field after this
        // line gets it directly; only AuthManager holds the placeholder.
        this.provideDoorAuthenticatorProvider = dagger.internal.DoubleCheck.provider(ApolloAuthManagerModule_ProvideDoorAuthenticatorFactory.create(
                builder.apolloAuthManagerModule, provideDoorProvider, provideDoorAuthStoreProvider,
                provideUAInfoGeneratorProvider, provideBgThreadPoolProvider, provideUserDataConnectorImplProvider,
                provideServerStateManagerProvider));
        // Passes the real provider to the placeholder that AuthManager already holds. This must
        // come after the reassignment above, because it reads the field's new value.
        provideDoorAuthenticatorProvider.setDelegatedProvider(this.provideDoorAuthenticatorProvider);
        shouldEnableDoorMonitorProvider =
                ApolloApplicationModule_ShouldEnableDoorMonitorFactory.create(builder.apolloApplicationModule);
        // Same pattern for HandyDoor. The local keeps the placeholder that UserServiceDoorClient
        // holds, and HandyDoor itself is built with the real DoorAuthenticator.
        dagger.internal.DelegateFactory<HandyDoor> provideHandyDoorProvider = (dagger.internal.DelegateFactory<HandyDoor>) this.provideHandyDoorProvider;
        this.provideHandyDoorProvider = dagger.internal.DoubleCheck.provider(ApolloHandyDoorModule_ProvideHandyDoorFactory.create(
                builder.apolloHandyDoorModule, provideApplicationContextProvider, provideDoorProvider,
                this.provideDoorAuthenticatorProvider, provideApolloZetaAnalyticsManagerProvider,
                shouldEnableDoorMonitorProvider));
        // Links the HandyDoor placeholder to the real provider. The gatekeeper and collections
        // clients below take the real provider through this.
        provideHandyDoorProvider.setDelegatedProvider(this.provideHandyDoorProvider);
        // this. is required: the local declared above with the same name still holds the
        // placeholder.
        provideGatekeeperClientProvider = dagger.internal.DoubleCheck.provider(ApolloGatekeeperModule_ProvideGatekeeperClientFactory.create(
                builder.apolloGatekeeperModule, this.provideHandyDoorProvider, provideUAInfoGeneratorProvider));
        // GatekeeperService takes DoorAuthenticator directly and HandyDoor through its client, so
        // it must follow both reassignments.
        provideGatekeeperServiceProvider = dagger.internal.DoubleCheck.provider(ApolloGatekeeperModule_ProvideGatekeeperServiceFactory.create(
                builder.apolloGatekeeperModule, provideApplicationContextProvider, providesAppIdProvider,
                provideGatekeeperClientProvider, provideBgThreadPoolProvider, this.provideDoorAuthenticatorProvider));
        // The on-demand user-auth flag is derived from GatekeeperService. It and everything built
        // from it (the AuthenticationManager binding, EncryptedStoreService) must stay after the
        // gatekeeper wiring.
        shouldEnableOnDemandUserAuthGkProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ShouldEnableOnDemandUserAuthGkFactory.create(builder.apolloApplicationModule,
                        provideGatekeeperServiceProvider));
        providesProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvidesFactory.create(builder.apolloApplicationModule,
                provideApplicationContextProvider, provideAuthenticationPreferenceManagerProvider,
                shouldEnableOnDemandUserAuthGkProvider, provideApolloZetaAnalyticsManagerProvider));
        providesCryptoAnalyticsConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvidesCryptoAnalyticsConnectorFactory.create(builder.apolloApplicationModule,
                        provideApolloZetaAnalyticsManagerProvider));
        shouldUseExternalSecureStoreProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ShouldUseExternalSecureStoreFactory.create(builder.apolloApplicationModule));
        // Same pattern for EncryptedStoreService. The local keeps the placeholder that AuthManager
        // holds.
        dagger.internal.DelegateFactory<EncryptedStoreService> provideEncryptedStoreServiceProvider =
                (dagger.internal.DelegateFactory<EncryptedStoreService>) this.provideEncryptedStoreServiceProvider;
        this.provideEncryptedStoreServiceProvider = dagger.internal.DoubleCheck.provider(CryptoModule_ProvideEncryptedStoreServiceFactory.create(
                builder.cryptoModule, encryptedStoreProvider, provideApplicationContextProvider, providesProvider,
                provideAuthenticationPreferenceManagerProvider, provideBgThreadPoolProvider,
                providesCryptoAnalyticsConnectorProvider, shouldEnableOnDemandUserAuthGkProvider,
                shouldUseExternalSecureStoreProvider));
        // Links the EncryptedStoreService placeholder that AuthManager holds.
        provideEncryptedStoreServiceProvider.setDelegatedProvider(this.provideEncryptedStoreServiceProvider);
        // SigningAuthority comes last of the cyclic four, because it takes the real
        // EncryptedStoreService.
        dagger.internal.DelegateFactory<SigningAuthority> provideSigningAuthorityProvider =
                (dagger.internal.DelegateFactory<SigningAuthority>) this.provideSigningAuthorityProvider;
        // this. is required for the second argument: the local
        // provideEncryptedStoreServiceProvider declared above is still in scope and holds the
        // placeholder.
        this.provideSigningAuthorityProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideSigningAuthorityFactory.create(
                builder.apolloApplicationModule, provideISecureStoreProvider, this.provideEncryptedStoreServiceProvider,
                provideAuthManagerProvider));
        // After this line, all three placeholders given to AuthManager are linked.
        provideSigningAuthorityProvider.setDelegatedProvider(this.provideSigningAuthorityProvider);
        provideCollectionVersionStoreProvider = dagger.internal.DoubleCheck.provider(
                ApolloCollectionsModule_ProvideCollectionVersionStoreFactory.create(builder.apolloCollectionsModule,
                        provideApplicationContextProvider));
        isDebugProvider = ApolloApplicationModule_IsDebugFactory.create(builder.apolloApplicationModule);
        // Takes the real HandyDoor through this.; the local of the same name is the placeholder.
        provideCollectionsClientProvider = dagger.internal.DoubleCheck.provider(ApolloCollectionsModule_ProvideCollectionsClientFactory.create(
                builder.apolloCollectionsModule, this.provideHandyDoorProvider, isDebugProvider));
        provideGzipUtilProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideGzipUtilFactory.create(builder.apolloApplicationModule));
        shouldForceFetchCollectionProvider =
                ApolloApplicationModule_ShouldForceFetchCollectionFactory.create(builder.apolloApplicationModule);
        provideLocalCollectionFileNamesProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideLocalCollectionFileNamesFactory.create(builder.apolloApplicationModule));
        provideAppVersionProvider = ApolloApplicationModule_ProvideAppVersionFactory.create(builder.apolloApplicationModule,
                provideApplicationContextProvider);
        provideApolloUserUrlProvider =
                ApolloApplicationModule_ProvideApolloUserUrlFactory.create(builder.apolloApplicationModule);
        apolloUserClientProvider = dagger.internal.DoubleCheck.provider(ApolloUserClient_Factory.create(provideApolloUserUrlProvider,
                provideBgThreadPoolProvider, provideAuthManagerProvider, provideGsonProvider, isDebugProvider));
        apolloAppDetailsServiceProvider = dagger.internal.DoubleCheck.provider(ApolloAppDetailsService_Factory.create(
                provideApplicationContextProvider, provideAppVersionProvider, provideGsonProvider));
        provideApolloUserServiceProvider = dagger.internal.DoubleCheck.provider(ApolloUserModule_ProvideApolloUserServiceFactory.create(
                builder.apolloUserModule, provideApplicationContextProvider, apolloUserClientProvider,
                provideApolloConfigServiceProvider, provideUAInfoGeneratorProvider, apolloAppDetailsServiceProvider,
                provideAuthManagerProvider));
        remoteConfigServiceProvider = dagger.internal.DoubleCheck.provider(RemoteConfigService_Factory.create(isDebugProvider,
                provideApplicationContextProvider));
        templatingHelperImplProvider = dagger.internal.DoubleCheck.provider(TemplatingHelperImpl_Factory.create(provideApplicationContextProvider));
        provideTemplatingHelperProvider = dagger.internal.DoubleCheck.provider(TemplatingEngineModule_ProvideTemplatingHelperFactory.create(
                builder.templatingEngineModule, templatingHelperImplProvider));
        provideConsoleProvider = dagger.internal.DoubleCheck.provider(
                TemplatingEngineModule_ProvideConsoleFactory.create(builder.templatingEngineModule));
        provideV8DedicatedThreadProvider = dagger.internal.DoubleCheck.provider(
                TemplatingEngineModule_ProvideV8DedicatedThreadFactory.create(builder.templatingEngineModule));
        v8TemplatingEngineProvider = dagger.internal.DoubleCheck.provider(V8TemplatingEngine_Factory.create(provideApplicationContextProvider,
                provideGsonProvider, provideTemplatingHelperProvider, provideConsoleProvider,
                provideV8DedicatedThreadProvider, provideApolloZetaAnalyticsManagerProvider));
        // The underscore engine is built from the V8 engine, which is built from the helper,
        // console and dedicated-thread bindings above it.
        provideUnderscoreTemplatingEngineProvider = dagger.internal.DoubleCheck.provider(
                TemplatingEngineModule_ProvideUnderscoreTemplatingEngineFactory.create(builder.templatingEngineModule,
                        v8TemplatingEngineProvider));
        provideAppConfigCollectionIDProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideAppConfigCollectionIDFactory.create(builder.apolloApplicationModule));
        provideApolloSdkConfigProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideApolloSdkConfigFactory.create(builder.apolloApplicationModule));
        // OkHttpClient takes the SDK config, the asset cache client takes OkHttpClient, and the
        // asset cache service takes the client, so these three lines keep this order.
        provideOkHttpClientProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideOkHttpClientFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider, provideApolloSdkConfigProvider));
        provideAssetCacheClientProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideAssetCacheClientFactory.create(
                builder.apolloApplicationModule, provideOkHttpClientProvider));
        provideAssetCacheServiceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideAssetCacheServiceFactory.create(
                builder.apolloApplicationModule, provideAssetCacheClientProvider));
        provideEnvironmentProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideEnvironmentFactory.create(builder.apolloApplicationModule));
        // Placeholder for CollectionsService, needed because of a second cycle. CollectionsService
        // needs the is-app-updated flag, which comes from BlockingSpotlightService, which needs
        // ZetletService and AppData. AppData needs AppConfigV2, AppConfigService and
        // ThemeConfigService, and those, together with CurrencyService, need CollectionsService.
        // AppConfigService, CurrencyService and ThemeConfigService below all receive this
        // placeholder.
        this.provideCollectionsServiceProvider = new dagger.internal.DelegateFactory<>();
        // Gets the CollectionsService placeholder but the real DoorAuthenticator, since that field
        // was reassigned earlier.
        appConfigServiceProvider = dagger.internal.DoubleCheck.provider(AppConfigService_Factory.create(provideApplicationContextProvider,
                provideAppConfigCollectionIDProvider, provideGsonProvider, this.provideCollectionsServiceProvider,
                this.provideDoorAuthenticatorProvider, provideAssetCacheServiceProvider,
                provideAuthenticationPreferenceManagerProvider, provideEnvironmentProvider, provideBgThreadPoolProvider));
        isCollectionConfigEnabledProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_IsCollectionConfigEnabledFactory.create(builder.apolloApplicationModule));
        isOfflineCollectionEnabledProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_IsOfflineCollectionEnabledFactory.create(builder.apolloApplicationModule));
        provideAppStateManagerProvider = dagger.internal.DoubleCheck.provider(ApolloCommonsModule_ProvideAppStateManagerFactory.create(
                builder.apolloCommonsModule, provideApplicationContextProvider));
        provideCurrenciesConfigCollectionIdProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideCurrenciesConfigCollectionIdFactory.create(builder.apolloApplicationModule));
        currencyServiceProvider = dagger.internal.DoubleCheck.provider(CurrencyService_Factory.create(provideApplicationContextProvider,
                this.provideCollectionsServiceProvider, isCollectionConfigEnabledProvider,
                isOfflineCollectionEnabledProvider, provideAppStateManagerProvider,
                provideCurrenciesConfigCollectionIdProvider));
        provideThemeConfigCollectionIdProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideThemeConfigCollectionIdFactory.create(builder.apolloApplicationModule));
        themeConfigServiceProvider = dagger.internal.DoubleCheck.provider(ThemeConfigService_Factory.create(provideApplicationContextProvider,
                this.provideCollectionsServiceProvider, provideThemeConfigCollectionIdProvider));
        themeConfigConnectorImplProvider = dagger.internal.DoubleCheck.provider(ThemeConfigConnectorImpl_Factory.create(
                provideApplicationContextProvider, themeConfigServiceProvider, provideGsonProvider,
                provideApolloSdkConfigProvider));
        provideThemeConfigConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideThemeConfigConnectorFactory.create(builder.apolloApplicationModule,
                        themeConfigConnectorImplProvider));
        // ThemeManager takes ThemeConfigService and the theme connector. It sits on the
        // CollectionsService cycle through ThemeConfigService.
        themeManagerProvider = dagger.internal.DoubleCheck.provider(ThemeManager_Factory.create(provideApplicationContextProvider,
                themeConfigServiceProvider, provideThemeConfigConnectorProvider,
                provideApolloZetaAnalyticsManagerProvider, provideGsonProvider));
        provideAppConfigV2Provider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideAppConfigV2Factory.create(
                builder.apolloApplicationModule, appConfigServiceProvider, currencyServiceProvider,
                provideApplicationContextProvider, themeConfigServiceProvider, themeManagerProvider));
        // AppData takes AppConfigV2, AppConfigService and ThemeConfigService. All three hold the
        // CollectionsService placeholder at this point.
        provideAppDataProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideAppDataFactory.create(
                builder.apolloApplicationModule, provideGatekeeperServiceProvider, remoteConfigServiceProvider,
                provideUAInfoGeneratorProvider, provideBgThreadPoolProvider, provideAppConfigV2Provider,
                appConfigServiceProvider, themeConfigServiceProvider));
        // ZetletService is built from AppData, which puts it on the CollectionsService cycle as
        // well.
        provideZetletServiceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideZetletServiceFactory.create(
                builder.apolloApplicationModule, provideGsonProvider, provideUnderscoreTemplatingEngineProvider,
                provideAppDataProvider));
        databaseManagerProvider = dagger.internal.DoubleCheck.provider(DatabaseManager_Factory.create(provideApplicationContextProvider));
        templateContextProviderImplProvider = dagger.internal.DoubleCheck.provider(TemplateContextProviderImpl_Factory.create(
                provideApplicationContextProvider, provideApolloSdkConfigProvider));
        provideTemplateContextProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideTemplateContextFactory.create(
                builder.apolloApplicationModule, templateContextProviderImplProvider));
        provideSortedTemplateCollectionVersionedListProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideSortedTemplateCollectionVersionedListFactory.create(
                        builder.apolloApplicationModule));
        provideTemplateServiceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideTemplateServiceFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider, provideBgThreadPoolProvider,
                databaseManagerProvider, provideTemplateContextProvider,
                provideSortedTemplateCollectionVersionedListProvider));
        provideOnBlockingStatusUpdateListenerProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideOnBlockingStatusUpdateListenerFactory.create(
                        builder.apolloApplicationModule));
        // BlockingSpotlightService reaches the CollectionsService placeholder through
        // ZetletService and AppData. The flag built from it is the last input CollectionsService
        // needs.
        blockingSpotlightServiceProvider = dagger.internal.DoubleCheck.provider(BlockingSpotlightService_Factory.create(
                provideApplicationContextProvider, provideAppVersionProvider, provideApolloUserServiceProvider,
                remoteConfigServiceProvider, provideZetletServiceProvider, provideAppDataProvider,
                provideEnvironmentProvider, provideApolloZetaAnalyticsManagerProvider, provideTemplateServiceProvider,
                provideOnBlockingStatusUpdateListenerProvider, provideAuthManagerProvider));
        // The is-app-updated flag comes from BlockingSpotlightService. Feeding it into
        // CollectionsService below is what closes the cycle.
        provideIsAppUpdatedProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideIsAppUpdatedFactory.create(
                builder.apolloApplicationModule, blockingSpotlightServiceProvider));
        shouldReinitCollectionsProvider =
                ApolloApplicationModule_ShouldReinitCollectionsFactory.create(builder.apolloApplicationModule);
        provideZappsShophooksCollectionIDProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideZappsShophooksCollectionIDFactory.create(builder.apolloApplicationModule));
        // Derived from the shophooks collection id, which must be assigned first.
        provideCollectionIdsToBeReInitialisedProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideCollectionIdsToBeReInitialisedFactory.create(
                        builder.apolloApplicationModule, provideZappsShophooksCollectionIDProvider));
        // Same pattern for CollectionsService. The local keeps the placeholder held by
        // AppConfigService, CurrencyService and ThemeConfigService.
        dagger.internal.DelegateFactory<CollectionsService> provideCollectionsServiceProvider =
                (dagger.internal.DelegateFactory<CollectionsService>) this.provideCollectionsServiceProvider;
        // All arguments are real providers. this. on DoorAuthenticator selects the field, not the
        // placeholder local declared earlier in the method.
        this.provideCollectionsServiceProvider = dagger.internal.DoubleCheck.provider(
                ApolloCollectionsModule_ProvideCollectionsServiceFactory.create(builder.apolloCollectionsModule,
                        provideApplicationContextProvider, provideCollectionVersionStoreProvider,
                        providePushMessageHandlerProvider, provideCollectionsClientProvider,
                        this.provideDoorAuthenticatorProvider, provideGzipUtilProvider,
                        provideApolloZetaAnalyticsManagerProvider, shouldForceFetchCollectionProvider,
                        provideLocalCollectionFileNamesProvider, provideBgThreadPoolProvider,
                        provideIsAppUpdatedProvider, shouldReinitCollectionsProvider, provideAppVersionProvider,
                        provideCollectionIdsToBeReInitialisedProvider));
        // Links the CollectionsService placeholder. From here on, no placeholder in this component
        // is left unlinked.
        provideCollectionsServiceProvider.setDelegatedProvider(this.provideCollectionsServiceProvider);
        // Stored unwrapped; derived from TemplateService.
        shouldClearTemplatesForUserDatabaseVersionProvider =
                ApolloApplicationModule_ShouldClearTemplatesForUserDatabaseVersionFactory.create(
                        builder.apolloApplicationModule, provideTemplateServiceProvider);
        // this. is required: the local of the same name still holds the placeholder. This listener
        // and LocalisationService below get the real provider.
        provideTemplateCollectionsListenerProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideTemplateCollectionsListenerFactory.create(builder.apolloApplicationModule,
                        this.provideCollectionsServiceProvider, provideTemplateServiceProvider,
                        shouldClearTemplatesForUserDatabaseVersionProvider));
        localisationServiceProvider = dagger.internal.DoubleCheck.provider(LocalisationService_Factory.create(provideApplicationContextProvider,
                this.provideCollectionsServiceProvider, provideBgThreadPoolProvider));
        providePushStoreSuffixProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvidePushStoreSuffixFactory.create(builder.apolloApplicationModule));
        providePushStoreProvider = dagger.internal.DoubleCheck.provider(PushModule_ProvidePushStoreFactory.create(builder.pushModule,
                provideApplicationContextProvider, providePushStoreSuffixProvider));
        provideBgThreadPoolForNetworkProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideBgThreadPoolForNetworkFactory.create(builder.apolloApplicationModule));
        // The last three bindings here feed PushService at the top of initializeSecond, so they
        // must stay assigned before it.
        provideVersionNameProvider = ApolloApplicationModule_ProvideVersionNameFactory.create(builder.apolloApplicationModule);
        getAppTypeProvider = ApolloApplicationModule_GetAppTypeFactory.create(builder.apolloApplicationModule);
        provideMercuryScopeIdProvider =
                ApolloApplicationModule_ProvideMercuryScopeIdFactory.create(builder.apolloApplicationModule);
    }

    /**
     * Runs after initializeFirst, when every cyclic field already holds its real provider. The
     * shadowing locals of initializeFirst are out of scope here, so bare field names always mean
     * the real providers. No new placeholders are created in this method.
     */
    private void initializeSecond(Builder builder) {
        provideMercuryScopeNameProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideMercuryScopeNameFactory.create(builder.apolloApplicationModule));
        provideMercuryPlatformIdProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideMercuryPlatformIdFactory.create(builder.apolloApplicationModule));
        // PushService takes fifteen inputs. Version name, app type and Mercury scope id come from
        // the end of initializeFirst; the other two Mercury values come from the two lines above.
        providePushServiceProvider = dagger.internal.DoubleCheck.provider(PushModule_ProvidePushServiceFactory.create(builder.pushModule,
                provideApplicationContextProvider, providePushStoreProvider, provideApolloUserServiceProvider,
                provideBgThreadPoolForNetworkProvider, provideServerStateManagerProvider,
                provideApolloZetaAnalyticsManagerProvider, provideAuthManagerProvider, provideUAInfoGeneratorProvider,
                provideApolloConfigServiceProvider, provideVersionNameProvider, getAppTypeProvider,
                provideMercuryScopeIdProvider, provideMercuryScopeNameProvider, provideMercuryPlatformIdProvider));
        pushTokenProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_PushTokenFactory.create(builder.apolloApplicationModule));
        // The mediator takes PushService and the token source, so both must be assigned before it.
        providePushTokenMediatorServiceProvider = dagger.internal.DoubleCheck.provider(
                PushModule_ProvidePushTokenMediatorServiceFactory.create(builder.pushModule, providePushServiceProvider,
                        pushTokenProvider));
        provideNetworkStateReceiverProvider = dagger.internal.DoubleCheck.provider(
                NetworkStateReceiverModule_ProvideNetworkStateReceiverFactory.create(builder.networkStateReceiverModule));
        // By this point every cyclic field holds its real provider, so the application receives
        // real EncryptedStoreService, DoorAuthenticator and SigningAuthority providers.
        apolloApplicationMembersInjector = ApolloApplication_MembersInjector.create(provideGatekeeperServiceProvider,
                provideAuthManagerProvider, provideBgThreadPoolForNetworkProvider, provideEncryptedStoreServiceProvider,
                provideDoorAuthenticatorProvider, locationServiceManagerProvider,
                shouldEnableOnDemandUserAuthGkProvider, provideApolloZetaAnalyticsManagerProvider,
                provideNetworkStateReceiverProvider, provideSigningAuthorityProvider, appConfigServiceProvider,
                themeConfigServiceProvider, themeManagerProvider, provideUAInfoGeneratorProvider,
                provideAuthenticationPreferenceManagerProvider);
        provideRetrofitComponentProvider = dagger.internal.DoubleCheck.provider(ApolloCommonsModule_ProvideRetrofitComponentFactory.create(
                builder.apolloCommonsModule, provideBgThreadPoolForNetworkProvider));
        s3UploaderProvider = dagger.internal.DoubleCheck.provider(S3Uploader_Factory.create(provideRetrofitComponentProvider));
        // The Locker injector must exist before Locker's factory, which takes it. It needs
        // HandyDoor, S3Uploader and AuthManager.
        lockerMembersInjector = Locker_MembersInjector.create(provideHandyDoorProvider, s3UploaderProvider,
                provideAuthManagerProvider);
        lockerProvider = dagger.internal.DoubleCheck.provider(Locker_Factory.create(lockerMembersInjector, provideApplicationContextProvider));
        scriptProvider = dagger.internal.DoubleCheck.provider(Script_Factory.create(provideApplicationContextProvider,
                provideOkHttpClientProvider, provideBgThreadPoolForNetworkProvider));
        provideZappsCategoryCollectionIDProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideZappsCategoryCollectionIDFactory.create(builder.apolloApplicationModule));
        shopHooksServiceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ShopHooksServiceFactory.create(
                builder.apolloApplicationModule, databaseManagerProvider, provideBgThreadPoolProvider,
                provideDoorAuthenticatorProvider, scriptProvider, provideCollectionsServiceProvider,
                provideAuthManagerProvider, isCollectionConfigEnabledProvider, isOfflineCollectionEnabledProvider,
                provideZappsShophooksCollectionIDProvider, provideZappsCategoryCollectionIDProvider));
        deeplinkInterceptorProvider = dagger.internal.DoubleCheck.provider(DeeplinkInterceptor_Factory.create(remoteConfigServiceProvider,
                provideGsonProvider, provideApolloZetaAnalyticsManagerProvider, provideApplicationContextProvider,
                provideZetletServiceProvider, provideAppDataProvider));
        apolloSignInAuthenticationSetupManagerProvider = dagger.internal.DoubleCheck.provider(
                ApolloSignInAuthenticationSetupManager_Factory.create(providesProvider));
        // The deep link resolver takes the interceptor and the sign-in setup manager built on the
        // two lines above.
        apolloDeepLinkResolverProvider = dagger.internal.DoubleCheck.provider(ApolloDeepLinkResolver_Factory.create(deeplinkInterceptorProvider,
                provideApolloSdkConfigProvider, apolloSignInAuthenticationSetupManagerProvider));
        baseUIConnectorImplProvider = dagger.internal.DoubleCheck.provider(BaseUIConnectorImpl_Factory.create(provideApplicationContextProvider,
                apolloDeepLinkResolverProvider, provideBgThreadPoolProvider, provideGsonProvider));
        provideBaseUIConnectorProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideBaseUIConnectorFactory.create(
                builder.apolloApplicationModule, baseUIConnectorImplProvider));
        localisationPluginMembersInjector = LocalisationPlugin_MembersInjector.create(localisationServiceProvider);
        appConfigPluginMembersInjector = AppConfigPlugin_MembersInjector.create(provideAppConfigV2Provider);
        shophookPluginMembersInjector = ShophookPlugin_MembersInjector.create(shopHooksServiceProvider);
        pushInstanceListenerServiceMembersInjector =
                PushInstanceListenerService_MembersInjector.create(providePushTokenMediatorServiceProvider);
        zetletViewModelMembersInjector = ZetletViewModel_MembersInjector.create(provideBgThreadPoolProvider);
        kVStorePluginMembersInjector = KVStorePlugin_MembersInjector.create(provideGsonProvider);
        zetaLogsSenderProvider = dagger.internal.DoubleCheck.provider(ZetaLogsSender_Factory.create(dagger.internal.MembersInjectors.noOp(),
                provideApplicationContextProvider, lockerProvider, provideDoorAuthenticatorProvider,
                provideAuthManagerProvider, provideGatekeeperServiceProvider, provideCollectionsServiceProvider,
                provideApolloSdkConfigProvider));
        appServicesManagerProvider = dagger.internal.DoubleCheck.provider(AppServicesManager_Factory.create(provideGatekeeperServiceProvider,
                provideCollectionsServiceProvider, zetaLogsSenderProvider));
        zetletDataApiImplProvider = dagger.internal.DoubleCheck.provider(ZetletDataApiImpl_Factory.create(provideApplicationContextProvider,
                provideGsonProvider));
        genericNetworkOperationsManagerProvider = dagger.internal.DoubleCheck.provider(GenericNetworkOperationsManager_Factory.create(
                provideHandyDoorProvider, provideRetrofitComponentProvider, provideAuthManagerProvider,
                provideBgThreadPoolProvider));
        zetletConnectorImplProvider = dagger.internal.DoubleCheck.provider(ZetletConnectorImpl_Factory.create(provideAppDataProvider,
                apolloDeepLinkResolverProvider, genericNetworkOperationsManagerProvider));
        // BaseAppManager takes five providers built earlier in this method, all but one after
        // initializeSecond began.
        baseAppManagerProvider = dagger.internal.DoubleCheck.provider(BaseAppManager_Factory.create(templateContextProviderImplProvider,
                zetletDataApiImplProvider, themeConfigConnectorImplProvider, zetletConnectorImplProvider,
                baseUIConnectorImplProvider));
        appTourServiceProvider = dagger.internal.DoubleCheck.provider(AppTourService_Factory.create());
        provideZetaEndpointProvider =
                ApolloApplicationModule_ProvideZetaEndpointFactory.create(builder.apolloApplicationModule);
        provideZetaSignupEndpointProvider =
                ApolloApplicationModule_ProvideZetaSignupEndpointFactory.create(builder.apolloApplicationModule);
        provideAppNameProvider = ApolloApplicationModule_ProvideAppNameFactory.create(builder.apolloApplicationModule);
        getSSOServiceProvider = dagger.internal.DoubleCheck.provider(SSOServiceModule_GetSSOServiceFactory.create(builder.sSOServiceModule,
                provideApplicationContextProvider, provideSigningAuthorityProvider, provideZetaEndpointProvider,
                provideZetaSignupEndpointProvider, provideAppNameProvider, provideAppVersionProvider,
                provideApolloZetaAnalyticsManagerProvider, provideUserDataConnectorImplProvider));
        apolloLifeCycleManagerProvider = dagger.internal.DoubleCheck.provider(ApolloLifeCycleManager_Factory.create(
                provideApplicationContextProvider, getSSOServiceProvider, provideAuthManagerProvider));
        appPinConnectorProvider = dagger.internal.DoubleCheck.provider(AppPinConnector_Factory.create());
        provideAppCreationBgThreadPoolProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideAppCreationBgThreadPoolFactory.create(builder.apolloApplicationModule));
        provideNotificationManagerProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideNotificationManagerFactory.create(builder.apolloApplicationModule));
        zetaNotificationManagerProvider = dagger.internal.DoubleCheck.provider(
                ZetaNotificationManager_Factory.create(provideNotificationManagerProvider));
        provideNotificationServiceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideNotificationServiceFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider, zetaNotificationManagerProvider));
        templateResolverProvider = dagger.internal.DoubleCheck.provider(TemplateResolver_Factory.create(provideGatekeeperServiceProvider));
        webviewSessionLogsManagerProvider = dagger.internal.DoubleCheck.provider(WebviewSessionLogsManager_Factory.create());
        apolloZappWebViewActivityMembersInjector = ApolloZappWebViewActivity_MembersInjector.create(shopHooksServiceProvider,
                templateResolverProvider, provideTemplateServiceProvider, provideGatekeeperServiceProvider,
                locationServiceManagerProvider, webviewSessionLogsManagerProvider, apolloDeepLinkResolverProvider,
                provideAuthManagerProvider);
        bindingModelHandlerProvider = dagger.internal.DoubleCheck.provider(BindingModelHandler_Factory.create(themeManagerProvider,
                provideApolloZetaAnalyticsManagerProvider, provideGsonProvider));
        // BindingViewModel takes BindingModelHandler, which in turn takes ThemeManager from
        // initializeFirst.
        bindingViewModelProvider = dagger.internal.DoubleCheck.provider(BindingViewModel_Factory.create(dagger.internal.MembersInjectors.noOp(),
                bindingModelHandlerProvider));
        zappWebViewLayoutMembersInjector = ZappWebViewLayout_MembersInjector.create(shopHooksServiceProvider,
                provideAppVersionProvider, provideGatekeeperServiceProvider, scriptProvider,
                provideApolloZetaAnalyticsManagerProvider, provideGsonProvider, bindingViewModelProvider);
        basicZappWebViewActivityMembersInjector = BasicZappWebViewActivity_MembersInjector.create(shopHooksServiceProvider,
                templateResolverProvider, provideTemplateServiceProvider, provideGatekeeperServiceProvider,
                locationServiceManagerProvider, webviewSessionLogsManagerProvider);
        permissionConfigProviderImplProvider = dagger.internal.DoubleCheck.provider(
                PermissionConfigProviderImpl_Factory.create(appConfigServiceProvider));
        permissionScenarioConfigProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_PermissionScenarioConfigFactory.create(
                builder.apolloApplicationModule, permissionConfigProviderImplProvider));
        providePermissionAnalyticsReporterProvider = dagger.internal.DoubleCheck.provider(
                PermissionModule_ProvidePermissionAnalyticsReporterFactory.create(builder.permissionModule,
                        provideApolloZetaAnalyticsManagerProvider));
        permissionStoreProvider = dagger.internal.DoubleCheck.provider(PermissionStore_Factory.create(provideApplicationContextProvider));
        // PermissionManager takes the scenario config, the analytics reporter and the permission
        // store, all assigned just above.
        providePermissionManagerProvider = dagger.internal.DoubleCheck.provider(PermissionModule_ProvidePermissionManagerFactory.create(
                builder.permissionModule, provideApplicationContextProvider, permissionScenarioConfigProvider,
                providePermissionAnalyticsReporterProvider, permissionStoreProvider));
        smsListenerFragmentMembersInjector =
                SmsPlugin_SmsListenerFragment_MembersInjector.create(providePermissionManagerProvider);
        deeplinkResolverPluginMembersInjector = DeeplinkResolverPlugin_MembersInjector.create(provideZetaEndpointProvider,
                apolloDeepLinkResolverProvider);
        signatoryPluginMembersInjector = SignatoryPlugin_MembersInjector.create(provideAuthManagerProvider,
                provideSigningAuthorityProvider);
        securityPluginMembersInjector = SecurityPlugin_MembersInjector.create(providesProvider,
                provideEncryptedStoreServiceProvider, provideAuthenticationPreferenceManagerProvider,
                provideApolloZetaAnalyticsManagerProvider, shouldEnableOnDemandUserAuthGkProvider);
        basicZappWebViewFragmentMembersInjector = BasicZappWebViewFragment_MembersInjector.create(
                apolloDeepLinkResolverProvider, provideAuthManagerProvider, webviewSessionLogsManagerProvider);
        templateErrorLoggerProvider = dagger.internal.DoubleCheck.provider(
                TemplateErrorLogger_Factory.create(provideApolloZetaAnalyticsManagerProvider));
        genericZetletScreenActivityMembersInjector = GenericZetletScreenActivity_MembersInjector.create(
                provideTemplateServiceProvider, provideZetletServiceProvider, appConfigServiceProvider,
                templateErrorLoggerProvider, provideAppDataProvider);
        genericStandaloneFragmentActivityMembersInjector = GenericStandaloneFragmentActivity_MembersInjector.create(
                apolloDeepLinkResolverProvider, provideGsonProvider);
        provideZetletConnectorProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideZetletConnectorFactory.create(
                builder.apolloApplicationModule, zetletConnectorImplProvider));
        // The members injector must exist before the factory on the next line, which takes it.
        // Both also take AppConfigService.
        countryCodeProviderImplMembersInjector = CountryCodeProviderImpl_MembersInjector.create(appConfigServiceProvider);
        countryCodeProviderImplProvider = dagger.internal.DoubleCheck.provider(CountryCodeProviderImpl_Factory.create(
                countryCodeProviderImplMembersInjector, appConfigServiceProvider));
        provideCountryCodeProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideCountryCodeFactory.create(
                builder.apolloApplicationModule, countryCodeProviderImplProvider));
        provideSupportedLocalesProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideSupportedLocalesFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider));
        providePinConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvidePinConnectorFactory.create(builder.apolloApplicationModule));
        provideDeviceIdProvider = ApolloApplicationModule_ProvideDeviceIdFactory.create(builder.apolloApplicationModule,
                provideUAInfoGeneratorProvider);
        provideOsNameProvider = ApolloApplicationModule_ProvideOsNameFactory.create(builder.apolloApplicationModule);
        provideVisibleAppNameProvider =
                ApolloApplicationModule_ProvideVisibleAppNameFactory.create(builder.apolloApplicationModule);
        provideResourceProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideResourceFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider));
        providePushMessagingConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvidePushMessagingConnectorFactory.create(builder.apolloApplicationModule,
                        apolloDeepLinkResolverProvider, provideDoorAuthenticatorProvider, providePushServiceProvider,
                        provideApplicationContextProvider, provideApolloSdkConfigProvider));
        provideAnalyticsReporterProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideAnalyticsReporterFactory.create(
                builder.apolloApplicationModule, provideApolloZetaAnalyticsManagerProvider));
        duktapeTemplatingEngineProvider = dagger.internal.DoubleCheck.provider(DuktapeTemplatingEngine_Factory.create(
                provideTemplatingHelperProvider, provideConsoleProvider, provideBgThreadPoolProvider,
                provideAnalyticsReporterProvider, provideApolloZetaAnalyticsManagerProvider, provideAppDataProvider,
                provideApplicationContextProvider, provideGsonProvider));
        shadowCardsTemplatingServiceProvider = dagger.internal.DoubleCheck.provider(ShadowCardsTemplatingService_Factory.create(
                provideGsonProvider, provideUnderscoreTemplatingEngineProvider));
        provideDeeplinkResolutionConnectorProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideDeeplinkResolutionConnectorFactory.create(builder.apolloApplicationModule,
                        apolloDeepLinkResolverProvider));
        provideDefaultWorkflowProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideDefaultWorkflowFactory.create(builder.apolloApplicationModule));
        provideWorkFlowManagerProvider = dagger.internal.DoubleCheck.provider(WorkFlowManagerModule_ProvideWorkFlowManagerFactory.create(
                builder.workFlowManagerModule, provideDeeplinkResolutionConnectorProvider,
                provideUnderscoreTemplatingEngineProvider, provideAppDataProvider, provideApplicationContextProvider,
                provideGsonProvider, provideApolloZetaAnalyticsManagerProvider, remoteConfigServiceProvider,
                provideDefaultWorkflowProvider));
        // The sessions client uses the real HandyDoor, and LogoutService below takes the client.
        provideSessionsManagementClientProvider = dagger.internal.DoubleCheck.provider(
                LogoutModule_ProvideSessionsManagementClientFactory.create(builder.logoutModule, provideHandyDoorProvider));
        provideLogoutServiceProvider = dagger.internal.DoubleCheck.provider(LogoutModule_ProvideLogoutServiceFactory.create(builder.logoutModule,
                provideApplicationContextProvider, provideSessionsManagementClientProvider, provideAuthManagerProvider));
        provideApolloUserAuthenticationServiceProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideApolloUserAuthenticationServiceFactory.create(
                        builder.apolloApplicationModule, provideApplicationContextProvider, provideAuthManagerProvider,
                        provideApolloUserServiceProvider));
        // The forgot-pin connector is built from LogoutService, so it must follow it.
        provideForgotPinConnectorProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideForgotPinConnectorFactory.create(
                builder.apolloApplicationModule, provideLogoutServiceProvider));
        provideZetletDataApiProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideZetletDataApiFactory.create(
                builder.apolloApplicationModule, zetletDataApiImplProvider));
        provideZetaWebviewManagerProvider = dagger.internal.DoubleCheck.provider(ApolloApplicationModule_ProvideZetaWebviewManagerFactory.create(
                builder.apolloApplicationModule, provideApplicationContextProvider, appConfigServiceProvider,
                themeManagerProvider, provideGsonProvider));
        providePushMessageListenerProvider = dagger.internal.DoubleCheck.provider(ProvidePushMessageListenerFactory.create());
        provideGoogleApiKeyProvider = dagger.internal.DoubleCheck.provider(
                ApolloApplicationModule_ProvideGoogleApiKeyFactory.create(builder.apolloApplicationModule));
        provideSafetyNetServiceProvider = dagger.internal.DoubleCheck.provider(RootCheckModule_ProvideSafetyNetServiceFactory.create(
                builder.rootCheckModule, provideApplicationContextProvider, provideGoogleApiKeyProvider,
                remoteConfigServiceProvider));
    }

    @Override
    public Context applicationContext() {
        return provideApplicationContextProvider.get();
    }

    @Override
    public EncryptedStoreService encryptedStoreService() {
        return provideEncryptedStoreServiceProvider.get();
    }

    @Override
    public UAInfoGenerator uaInfoGenerator() {
        return provideUAInfoGeneratorProvider.get();
    }

    @Override
    public LocationServiceManager locationServiceManager() {
        return locationServiceManagerProvider.get();
    }

    @Override
    public ReconnectingTransport reconnectingTransport() {
        return provideReconnectingTransportProvider.get();
    }

    /**
     * Reads the field at call time, which after construction is the real provider, never the
     * placeholder.
     */
    @Override
    public DoorAuthenticator doorAuthenticator() {
        return provideDoorAuthenticatorProvider.get();
    }

    @Override
    public TemplateCollectionsListener templateCollectionsListener() {
        return provideTemplateCollectionsListenerProvider.get();
    }

    @Override
    public TemplateService templateService() {
        return provideTemplateServiceProvider.get();
    }

    @Override
    public LocalisationService localisationService() {
        return localisationServiceProvider.get();
    }

    @Override
    public PushTokenMediatorService pushTokenMediatorService() {
        return providePushTokenMediatorServiceProvider.get();
    }

    /**
     * Fills the application's injected fields with the real providers of the cyclic bindings.
     */
    @Override
    public void inject(ApolloApplication application) {
        apolloApplicationMembersInjector.injectMembers(application);
    }

    @Override
    public Locker locker() {
        return lockerProvider.get();
    }

    @Override
    public ShopHooksService shopHooksService() {
        return shopHooksServiceProvider.get();
    }

    @Override
    public GatekeeperService gatekeeperService() {
        return provideGatekeeperServiceProvider.get();
    }

    @Override
    public BlockingSpotlightService blockingSpotlightService() {
        return blockingSpotlightServiceProvider.get();
    }

    @Override
    public AppConfigService appConfigService() {
        return appConfigServiceProvider.get();
    }

    @Override
    public PushMessageHandler pushMessageHandler() {
        return providePushMessageHandlerProvider.get();
    }

    @Override
    public RemoteConfigService remoteConfigService() {
        return remoteConfigServiceProvider.get();
    }

    @Override
    public DeeplinkInterceptor deeplinkInterceptor() {
        return deeplinkInterceptorProvider.get();
    }

    @Override
    public BaseUIConnector baseUIConnector() {
        return provideBaseUIConnectorProvider.get();
    }

    @Override
    public ApolloDeepLinkResolver deepLinkResolver() {
        return apolloDeepLinkResolverProvider.get();
    }

    @Override
    public void inject(PushInstanceListenerService service) {
        pushInstanceListenerServiceMembersInjector.injectMembers(service);
    }

    @Override
    public BaseAppManager baseAppManager() {
        return baseAppManagerProvider.get();
    }

    @Override
    public ApolloLifeCycleManager lifeCycleManager() {
        return apolloLifeCycleManagerProvider.get();
    }

    @Override
    public ZetletService zetletService() {
        return provideZetletServiceProvider.get();
    }

    @Override
    public AppData appData() {
        return provideAppDataProvider.get();
    }

    @Override
    public ThreadPool bgThreadPool() {
        return provideBgThreadPoolProvider.get();
    }

    @Override
    public ThreadPool appCreationBgThreadPool() {
        return provideAppCreationBgThreadPoolProvider.get();
    }

    @Override
    public ThreadPool bgThreadPoolForNetwork() {
        return provideBgThreadPoolForNetworkProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return provideOkHttpClientProvider.get();
    }

    @Override
    public AuthManager authManager() {
        return provideAuthManagerProvider.get();
    }

    @Override
    public CurrencyService currencyService() {
        return currencyServiceProvider.get();
    }

    @Override
    public NotificationService notificationService() {
        return provideNotificationServiceProvider.get();
    }

    @Override
    public RetrofitComponent retrofitComponent() {
        return provideRetrofitComponentProvider.get();
    }

    @Override
    public ISecureStore secureStore() {
        return provideISecureStoreProvider.get();
    }

    @Override
    public GzipUtil gzipUtil() {
        return provideGzipUtilProvider.get();
    }

    @Override
    public void inject(ApolloZappWebViewActivity activity) {
        apolloZappWebViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ZappWebViewLayout layout) {
        zappWebViewLayoutMembersInjector.injectMembers(layout);
    }

    @Override
    public void inject(BasicZappWebViewActivity activity) {
        basicZappWebViewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SmsPlugin.SmsListenerFragment fragment) {
        smsListenerFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DeeplinkResolverPlugin plugin) {
        deeplinkResolverPluginMembersInjector.injectMembers(plugin);
    }

    @Override
    public void inject(SignatoryPlugin plugin) {
        signatoryPluginMembersInjector.injectMembers(plugin);
    }

    @Override
    public void inject(SecurityPlugin plugin) {
        securityPluginMembersInjector.injectMembers(plugin);
    }

    @Override
    public void inject(BasicZappWebViewFragment fragment) {
        basicZappWebViewFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GenericZetletScreenActivity activity) {
        genericZetletScreenActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GenericStandaloneFragmentActivity activity) {
        genericStandaloneFragmentActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Unboxes the provider's Boolean. A null value throws NullPointerException here; the same
     * applies to every accessor below that returns boolean.
     */
    @Override
    public boolean shouldEnableDoorMonitor() {
        return shouldEnableDoorMonitorProvider.get();
    }

    @Override
    public String appId() {
        return providesAppIdProvider.get();
    }

    @Override
    public String authType() {
        return provideAuthTypeProvider.get();
    }

    @Override
    public String zetaEndpoint() {
        return provideZetaEndpointProvider.get();
    }

    @Override
    public CountryCodeProvider countryCodeProvider() {
        return provideCountryCodeProvider.get();
    }

    @Override
    public SupportedLocales supportedLocales() {
        return provideSupportedLocalesProvider.get();
    }

    @Override
    public AppStateManager appStateManager() {
        return provideAppStateManagerProvider.get();
    }

    @Override
    public TemplateContext templateContext() {
        return provideTemplateContextProvider.get();
    }

    @Override
    public ApolloZetaAnalyticsManager analyticsManager() {
        return provideApolloZetaAnalyticsManagerProvider.get();
    }

    @Override
    public Gson gson() {
        return provideGsonProvider.get();
    }

    @Override
    public boolean isCollectionConfigEnabled() {
        return isCollectionConfigEnabledProvider.get();
    }

    @Override
    public boolean isOfflineCollectionEnabled() {
        return isOfflineCollectionEnabledProvider.get();
    }

    @Override
    public String zappsShophooksCollectionId() {
        return provideZappsShophooksCollectionIDProvider.get();
    }

    @Override
    public String zappsCategoryCollectionId() {
        return provideZappsCategoryCollectionIDProvider.get();
    }

    @Override
    public String deviceId() {
        return provideDeviceIdProvider.get();
    }

    @Override
    public String zetaSignupEndpoint() {
        return provideZetaSignupEndpointProvider.get();
    }

    @Override
    public boolean isDebug() {
        return isDebugProvider.get();
    }

    @Override
    public boolean shouldForceFetchCollection() {
        return shouldForceFetchCollectionProvider.get();
    }

    @Override
    public String appVersion() {
        return provideAppVersionProvider.get();
    }

    /**
     * The value comes from BlockingSpotlightService through the provider built in initializeFirst.
     */
    @Override
    public boolean isAppUpdated() {
        return provideIsAppUpdatedProvider.get();
    }

    @Override
    public String osName() {
        return provideOsNameProvider.get();
    }

    @Override
    public String appName() {
        return provideAppNameProvider.get();
    }

    @Override
    public String versionName() {
        return provideVersionNameProvider.get();
    }

    @Override
    public String visibleAppName() {
        return provideVisibleAppNameProvider.get();
    }

    @Override
    public AuthenticationManager authenticationManager() {
        return providesProvider.get();
    }

    @Override
    public AuthenticationPreferenceManager authenticationPreferenceManager() {
        return provideAuthenticationPreferenceManagerProvider.get();
    }

    /**
     * Returns the boxed Boolean unchanged. Unlike the boolean accessors, a null from the provider
     * reaches the caller instead of throwing.
     */
    @Override
    public Boolean shouldEnableOnDemandUserAuthGk() {
        return shouldEnableOnDemandUserAuthGkProvider.get();
    }

    @Override
    public OnBlockingStatusUpdateListener onBlockingStatusUpdateListener() {
        return provideOnBlockingStatusUpdateListenerProvider.get();
    }

    @Override
    public boolean shouldReinitCollections() {
        return shouldReinitCollectionsProvider.get();
    }

    @Override
    public BindingViewModel bindingViewModel() {
        return bindingViewModelProvider.get();
    }

    @Override
    public WebviewSessionLogsManager webviewSessionLogsManager() {
        return webviewSessionLogsManagerProvider.get();
    }

    @Override
    public UnderscoreTemplatingEngine underscoreTemplatingEngine() {
        return provideUnderscoreTemplatingEngineProvider.get();
    }

    @Override
    public Script script() {
        return scriptProvider.get();
    }

    @Override
    public TemplateResolver templateResolver() {
        return templateResolverProvider.get();
    }

    @Override
    public ShadowCardsTemplatingService shadowCardsTemplatingService() {
        return shadowCardsTemplatingServiceProvider.get();
    }

    @Override
    public ServerStateManager serverStateManager() {
        return provideServerStateManagerProvider.get();
    }

    @Override
    public PermissionManager permissionManager() {
        return providePermissionManagerProvider.get();
    }

    @Override
    public SdkAuthService sdkAuthService() {
        return provideSdkAuthServiceProvider.get();
    }

    @Override
    public ApolloConfigService apolloConfigService() {
        return provideApolloConfigServiceProvider.get();
    }

    @Override
    public ThemeManager themeManager() {
        return themeManagerProvider.get();
    }

    @Override
    public WorkFlowManager workFlowManager() {
        return provideWorkFlowManagerProvider.get();
    }

    @Override
    public LogoutService logoutService() {
        return provideLogoutServiceProvider.get();
    }

    @Override
    public ApolloUserAuthenticationService apolloUserAuthenticationService() {
        return provideApolloUserAuthenticationServiceProvider.get();
    }

    @Override
    public ApolloUserService apolloUserService() {
        return provideApolloUserServiceProvider.get();
    }

    @Override
    public ZetaLogsSender zetaLogsSender() {
        return zetaLogsSenderProvider.get();
    }

    @Override
    public GenericNetworkOperationsManager genericNetworkOperationsManager() {
        return genericNetworkOperationsManagerProvider.get();
    }

    /**
     * Each injector method from here on builds a new nested component per call. Anything a nested
     * component creates in its own initialize belongs to that instance. What it reads through
     * ApolloComponent.this is shared with every other caller.
     */
    @Override
    public PermissionsInjector permissionsInjector() {
        return new PermissionsComponent();
    }

    @Override
    public ActivitySubcomponent activitySubcomponent() {
        return new UiComponent();
    }

    @Override
    public PinInjector pinInjector() {
        return new PinComponent();
    }

    @Override
    public ZetletInjector zetletInjector() {
        return new ZetletComponent();
    }

    @Override
    public PluginsInjector pluginsInjector() {
        return new PluginsComponent();
    }

    @Override
    public NotificationInjector notificationInjector() {
        return new NotificationComponent();
    }

    @Override
    public WidgetsInjector widgetsInjector() {
        return new WidgetsComponent();
    }

    @Override
    public PushInjector pushInjector() {
        return new PushComponent();
    }

    @Override
    public KeyPadInjector keyPadInjector() {
        return new KeyPadComponent();
    }

    @Override
    public WebviewLogsInjector webviewLogsInjector() {
        return new WebviewLogsComponent();
    }

    @Override
    public SignUpInjector signUpInjector() {
        return new SignUpComponent();
    }

    @Override
    public WorkflowInjector workflowInjector() {
        return new WorkflowComponent();
    }

    @Override
    public LocalisationInjector localisationInjector() {
        return new LocalisationComponent();
    }

    @Override
    public LogoutInjector logoutInjector() {
        return new LogoutComponent();
    }

    @Override
    public ApolloUserInjector apolloUserInjector() {
        return new ApolloUserComponent();
    }

    @Override
    public SplashComponent splashComponent() {
        return new SplashScreenComponent();
    }

    /**
     * appConfigurationBlockerProvider is created per instance, so each splashComponent() call gets
     * its own. The splash activity's other four inputs come from the outer component.
     */
    private final class SplashScreenComponent implements SplashComponent {
        private Provider<AppConfigurationBlocker> appConfigurationBlockerProvider;
        private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

        private SplashScreenComponent() {
            initialize();
        }

        private void initialize() {
            appConfigurationBlockerProvider = dagger.internal.DoubleCheck.provider(AppConfigurationBlocker_Factory.create(
                    ApolloComponent.this.provideApplicationContextProvider,
                    ApolloComponent.this.provideAppDataProvider, ApolloComponent.this.themeManagerProvider));
            splashScreenActivityMembersInjector = SplashScreenActivity_MembersInjector.create(
                    ApolloComponent.this.provideSafetyNetServiceProvider,
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider, appConfigurationBlockerProvider,
                    ApolloComponent.this.provideDeviceIdProvider, ApolloComponent.this.provideWorkFlowManagerProvider);
        }

        @Override
        public void injectSplashScreenActivity(SplashScreenActivity activity) {
            splashScreenActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Has no members, so ApolloUserInjector declares no abstract methods for it to implement.
     */
    private final class ApolloUserComponent implements ApolloUserInjector {}

    /**
     * Both injectors use the same outer LogoutService binding.
     */
    private final class LogoutComponent implements LogoutInjector {
        private MembersInjector<LogoutActivity> logoutActivityMembersInjector;
        private MembersInjector<LogoutPlugin> logoutPluginMembersInjector;

        private LogoutComponent() {
            initialize();
        }

        private void initialize() {
            logoutActivityMembersInjector =
                    LogoutActivity_MembersInjector.create(ApolloComponent.this.provideLogoutServiceProvider);
            logoutPluginMembersInjector =
                    LogoutPlugin_MembersInjector.create(ApolloComponent.this.provideLogoutServiceProvider);
        }

        @Override
        public void injectLogoutActivity(LogoutActivity activity) {
            logoutActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void injectLogoutPlugin(LogoutPlugin plugin) {
            logoutPluginMembersInjector.injectMembers(plugin);
        }
    }

    /**
     * Holds no state; injects through the outer injector built in initializeSecond.
     */
    private final class LocalisationComponent implements LocalisationInjector {
        @Override
        public void inject(LocalisationPlugin plugin) {
            ApolloComponent.this.localisationPluginMembersInjector.injectMembers(plugin);
        }
    }

    /**
     * Has no members, so WorkflowInjector declares no abstract methods for it to implement.
     */
    private final class WorkflowComponent implements WorkflowInjector {}

    private final class SignUpComponent implements SignUpInjector {
        private MembersInjector<SignUpWebViewActivity> signUpWebViewActivityMembersInjector;

        private SignUpComponent() {
            initialize();
        }

        private void initialize() {
            signUpWebViewActivityMembersInjector =
                    SignUpWebViewActivity_MembersInjector.create(ApolloComponent.this.getSSOServiceProvider);
        }

        @Override
        public void inject(SignUpWebViewActivity activity) {
            signUpWebViewActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class WebviewLogsComponent implements WebviewLogsInjector {
        private MembersInjector<WebviewSessionLogsViewerActivity> webviewSessionLogsViewerActivityMembersInjector;

        private WebviewLogsComponent() {
            initialize();
        }

        private void initialize() {
            webviewSessionLogsViewerActivityMembersInjector = WebviewSessionLogsViewerActivity_MembersInjector.create(
                    ApolloComponent.this.webviewSessionLogsManagerProvider);
        }

        @Override
        public void inject(WebviewSessionLogsViewerActivity activity) {
            webviewSessionLogsViewerActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class KeyPadComponent implements KeyPadInjector {
        @Override
        public void inject(ZetaWhiteKeyPad pad) {
            dagger.internal.MembersInjectors.noOp().injectMembers(pad);
        }
    }

    /**
     * Both push injectors are built per PushComponent instance from outer bindings.
     */
    private final class PushComponent implements PushInjector {
        private MembersInjector<ZetaFcmListenerService> zetaFcmListenerServiceMembersInjector;
        private MembersInjector<ZetaPushListenerServiceImpl> zetaPushListenerServiceImplMembersInjector;

        private PushComponent() {
            initialize();
        }

        private void initialize() {
            zetaPushListenerServiceImplMembersInjector = ZetaPushListenerServiceImpl_MembersInjector.create(
                    ApolloComponent.this.provideNotificationServiceProvider,
                    ApolloComponent.this.providePushMessageHandlerProvider,
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider,
                    ApolloComponent.this.providePushMessagingConnectorProvider,
                    ApolloComponent.this.provideZetaEndpointProvider,
                    ApolloComponent.this.provideApplicationContextProvider);
            zetaFcmListenerServiceMembersInjector =
                    ZetaFcmListenerService_MembersInjector.create(ApolloComponent.this.providePushMessageListenerProvider);
        }

        @Override
        public void inject(ZetaPushListenerServiceImpl pushListener) {
            zetaPushListenerServiceImplMembersInjector.injectMembers(pushListener);
        }

        @Override
        public void inject(ZetaFcmListenerService service) {
            zetaFcmListenerServiceMembersInjector.injectMembers(service);
        }
    }

    /**
     * Holds no state; each method reads the outer field at call time.
     */
    private final class WidgetsComponent implements WidgetsInjector {
        @Override
        public ApolloZetaAnalyticsManager analyticsManager() {
            return ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider.get();
        }

        @Override
        public ZetaWebviewManager zetaWebviewManager() {
            return ApolloComponent.this.provideZetaWebviewManagerProvider.get();
        }
    }

    /**
     * Holds no state; each method reads the outer field at call time.
     */
    private final class NotificationComponent implements NotificationInjector {
        @Override
        public ApolloZetaAnalyticsManager analyticsManager() {
            return ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider.get();
        }

        @Override
        public ZetaNotificationManager zetaNotificationManager() {
            return ApolloComponent.this.zetaNotificationManagerProvider.get();
        }
    }

    /**
     * Six injectors are built per PluginsComponent instance in initialize. The AppConfig, KVStore
     * and Shophook plugins use injectors built once in the outer component.
     */
    private final class PluginsComponent implements PluginsInjector {
        private MembersInjector<AnalyticsPlugin> analyticsPluginMembersInjector;
        private MembersInjector<AuthorizationPlugin> authorizationPluginMembersInjector;
        private MembersInjector<GatekeeperPlugin> gatekeeperPluginMembersInjector;
        private MembersInjector<LocationPlugin> locationPluginMembersInjector;
        private MembersInjector<UAInfoPlugin> uAInfoPluginMembersInjector;
        private MembersInjector<UIHooksPlugin> uIHooksPluginMembersInjector;

        private PluginsComponent() {
            initialize();
        }

        private void initialize() {
            uIHooksPluginMembersInjector =
                    UIHooksPlugin_MembersInjector.create(ApolloComponent.this.templateResolverProvider);
            authorizationPluginMembersInjector =
                    AuthorizationPlugin_MembersInjector.create(ApolloComponent.this.provideAuthManagerProvider);
            gatekeeperPluginMembersInjector =
                    GatekeeperPlugin_MembersInjector.create(ApolloComponent.this.provideGatekeeperServiceProvider);
            analyticsPluginMembersInjector = AnalyticsPlugin_MembersInjector.create(
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider);
            uAInfoPluginMembersInjector =
                    UAInfoPlugin_MembersInjector.create(ApolloComponent.this.provideUAInfoGeneratorProvider);
            locationPluginMembersInjector =
                    LocationPlugin_MembersInjector.create(ApolloComponent.this.locationServiceManagerProvider);
        }

        @Override
        public ShopHooksService shopHooksService() {
            return ApolloComponent.this.shopHooksServiceProvider.get();
        }

        @Override
        public Script script() {
            return ApolloComponent.this.scriptProvider.get();
        }

        @Override
        public void inject(UIHooksPlugin plugin) {
            uIHooksPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(AuthorizationPlugin plugin) {
            authorizationPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(GatekeeperPlugin plugin) {
            gatekeeperPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(AnalyticsPlugin plugin) {
            analyticsPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(UAInfoPlugin plugin) {
            uAInfoPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(AppConfigPlugin plugin) {
            ApolloComponent.this.appConfigPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(KVStorePlugin plugin) {
            ApolloComponent.this.kVStorePluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(ShophookPlugin plugin) {
            ApolloComponent.this.shophookPluginMembersInjector.injectMembers(plugin);
        }

        @Override
        public void inject(LocationPlugin plugin) {
            locationPluginMembersInjector.injectMembers(plugin);
        }
    }

    /**
     * zetletDataApiManagerProvider and zetletViewSubscribersHandlerProvider belong to this
     * instance. ZetletViewModel is injected through the outer injector.
     */
    private final class ZetletComponent implements ZetletInjector {
        private MembersInjector<AnimationElement> animationElementMembersInjector;
        private MembersInjector<CompositeElement> compositeElementMembersInjector;
        private MembersInjector<ImageElement> imageElementMembersInjector;
        private MembersInjector<ListElement> listElementMembersInjector;
        private MembersInjector<SegmentElement> segmentElementMembersInjector;
        private MembersInjector<SegmentTransparentTabElement> segmentTransparentTabElementMembersInjector;
        private MembersInjector<TemplateRootView> templateRootViewMembersInjector;
        private Provider<ZetletDataApiManager> zetletDataApiManagerProvider;
        private MembersInjector<ZetletElementActionHandler> zetletElementActionHandlerMembersInjector;
        private MembersInjector<ZetletPagedListAdapter> zetletPagedListAdapterMembersInjector;
        private Provider<ZetletViewSubscribersHandler> zetletViewSubscribersHandlerProvider;

        private ZetletComponent() {
            initialize();
        }

        private void initialize() {
            // Must be assigned before the action-handler injector on the next line, which takes
            // it.
            zetletDataApiManagerProvider = dagger.internal.DoubleCheck.provider(
                    ZetletDataApiManager_Factory.create(ApolloComponent.this.provideZetletDataApiProvider));
            zetletElementActionHandlerMembersInjector = ZetletElementActionHandler_MembersInjector.create(
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider, zetletDataApiManagerProvider,
                    ApolloComponent.this.provideZetletServiceProvider);
            animationElementMembersInjector =
                    AnimationElement_MembersInjector.create(ApolloComponent.this.provideAssetCacheServiceProvider);
            imageElementMembersInjector = ImageElement_MembersInjector.create(ApolloComponent.this.provideResourceProvider);
            zetletPagedListAdapterMembersInjector = ZetletPagedListAdapter_MembersInjector.create(
                    ApolloComponent.this.provideTemplateServiceProvider, ApolloComponent.this.provideZetletServiceProvider);
            // Must be assigned before the TemplateRootView injector, which takes it.
            zetletViewSubscribersHandlerProvider = dagger.internal.DoubleCheck.provider(
                    ZetletViewSubscribersHandler_Factory.create(ApolloComponent.this.provideApplicationContextProvider));
            templateRootViewMembersInjector = TemplateRootView_MembersInjector.create(
                    ApolloComponent.this.provideZetletServiceProvider, ApolloComponent.this.provideGsonProvider,
                    zetletViewSubscribersHandlerProvider, ApolloComponent.this.provideAppDataProvider);
            segmentElementMembersInjector =
                    SegmentElement_MembersInjector.create(ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider);
            segmentTransparentTabElementMembersInjector = SegmentTransparentTabElement_MembersInjector.create(
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider);
            listElementMembersInjector = ListElement_MembersInjector.create(
                    ApolloComponent.this.provideTemplateServiceProvider, ApolloComponent.this.provideZetletServiceProvider);
            compositeElementMembersInjector = CompositeElement_MembersInjector.create(
                    ApolloComponent.this.provideTemplateServiceProvider, ApolloComponent.this.provideZetletServiceProvider);
        }

        @Override
        public ZetletConnector zetletConnector() {
            return ApolloComponent.this.provideZetletConnectorProvider.get();
        }

        @Override
        public DoorAuthenticator doorAuthenticator() {
            return ApolloComponent.this.provideDoorAuthenticatorProvider.get();
        }

        @Override
        public void inject(ZetletElementActionHandler handler) {
            zetletElementActionHandlerMembersInjector.injectMembers(handler);
        }

        @Override
        public void inject(AnimationElement element) {
            animationElementMembersInjector.injectMembers(element);
        }

        @Override
        public void inject(ImageElement element) {
            imageElementMembersInjector.injectMembers(element);
        }

        @Override
        public void inject(ZetletViewModel model) {
            ApolloComponent.this.zetletViewModelMembersInjector.injectMembers(model);
        }

        @Override
        public void inject(ZetletPagedListAdapter adapter) {
            zetletPagedListAdapterMembersInjector.injectMembers(adapter);
        }

        @Override
        public void inject(TemplateRootView view) {
            templateRootViewMembersInjector.injectMembers(view);
        }

        @Override
        public void inject(SegmentElement segmentElement) {
            segmentElementMembersInjector.injectMembers(segmentElement);
        }

        @Override
        public void inject(ListElement listElement) {
            listElementMembersInjector.injectMembers(listElement);
        }

        @Override
        public void inject(CompositeElement compositeElement) {
            compositeElementMembersInjector.injectMembers(compositeElement);
        }
    }

    /**
     * pinManagerProvider is built per PinComponent instance. CertStoreClient and
     * PinVerificationService are stored as unwrapped factories.
     */
    private final class PinComponent implements PinInjector {
        private MembersInjector<BackupPinPromptDialog> backupPinPromptDialogMembersInjector;
        private Provider<CertStoreClient> certStoreClientProvider;
        private MembersInjector<DummyAuthenticationActivityForDeviceLock> dummyAuthenticationActivityForDeviceLockMembersInjector;
        private MembersInjector<PinCheckActivity> pinCheckActivityMembersInjector;
        private MembersInjector<PinCheckDialogActivity> pinCheckDialogActivityMembersInjector;
        private MembersInjector<PinCirclesView> pinCirclesViewMembersInjector;
        private Provider<PinManager> pinManagerProvider;
        private MembersInjector<PinSetActivity> pinSetActivityMembersInjector;
        private Provider<PinVerificationService> pinVerificationServiceProvider;

        private PinComponent() {
            initialize();
        }

        private void initialize() {
            pinManagerProvider = dagger.internal.DoubleCheck.provider(PinManager_Factory.create(ApolloComponent.this.provideApplicationContextProvider));
            // CertStoreClient must come before PinVerificationService, which takes it, and both
            // before the pin-check injectors. It uses the outer, real HandyDoor.
            certStoreClientProvider = CertStoreClient_Factory.create(ApolloComponent.this.provideHandyDoorProvider);
            pinVerificationServiceProvider = PinVerificationService_Factory.create(
                    ApolloComponent.this.provideSigningAuthorityProvider, certStoreClientProvider);
            pinCheckActivityMembersInjector = PinCheckActivity_MembersInjector.create(ApolloComponent.this.providesProvider,
                    pinManagerProvider, pinVerificationServiceProvider, ApolloComponent.this.provideBgThreadPoolProvider,
                    ApolloComponent.this.provideForgotPinConnectorProvider,
                    ApolloComponent.this.provideGatekeeperServiceProvider,
                    ApolloComponent.this.provideEncryptedStoreServiceProvider);
            pinSetActivityMembersInjector = PinSetActivity_MembersInjector.create(ApolloComponent.this.providesProvider,
                    ApolloComponent.this.provideAuthenticationPreferenceManagerProvider, pinManagerProvider,
                    ApolloComponent.this.providePinConnectorProvider,
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider,
                    ApolloComponent.this.provideBgThreadPoolProvider, ApolloComponent.this.provideVisibleAppNameProvider);
            pinCheckDialogActivityMembersInjector = PinCheckDialogActivity_MembersInjector.create(
                    ApolloComponent.this.providesProvider, pinManagerProvider, pinVerificationServiceProvider,
                    ApolloComponent.this.provideBgThreadPoolProvider, ApolloComponent.this.provideForgotPinConnectorProvider,
                    ApolloComponent.this.provideGatekeeperServiceProvider,
                    ApolloComponent.this.provideEncryptedStoreServiceProvider,
                    ApolloComponent.this.provideAuthenticationPreferenceManagerProvider);
            backupPinPromptDialogMembersInjector = BackupPinPromptDialog_MembersInjector.create(
                    ApolloComponent.this.provideAuthenticationPreferenceManagerProvider);
            dummyAuthenticationActivityForDeviceLockMembersInjector =
                    DummyAuthenticationActivityForDeviceLock_MembersInjector.create(ApolloComponent.this.providesProvider,
                            ApolloComponent.this.shouldEnableOnDemandUserAuthGkProvider,
                            ApolloComponent.this.provideVisibleAppNameProvider);
            pinCirclesViewMembersInjector = PinCirclesView_MembersInjector.create(ApolloComponent.this.bindingViewModelProvider);
        }

        @Override
        public void inject(PinCheckActivity activity) {
            pinCheckActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(PinSetActivity activity) {
            pinSetActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(PinCheckDialogActivity activity) {
            pinCheckDialogActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(BackupPinPromptDialog dialog) {
            backupPinPromptDialogMembersInjector.injectMembers(dialog);
        }

        @Override
        public void inject(DummyAuthenticationActivityForDeviceLock activity) {
            dummyAuthenticationActivityForDeviceLockMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(PinCirclesView injectable) {
            pinCirclesViewMembersInjector.injectMembers(injectable);
        }
    }

    /**
     * The camera, gallery and file picker injectors all take only the outer background thread
     * pool.
     */
    private final class UiComponent implements ActivitySubcomponent {
        private MembersInjector<ClickFromCameraActivity> clickFromCameraActivityMembersInjector;
        private MembersInjector<CustomCameraActivity> customCameraActivityMembersInjector;
        private MembersInjector<FilePickerActivity> filePickerActivityMembersInjector;
        private MembersInjector<GenericDrawerFragment> genericDrawerFragmentMembersInjector;
        private MembersInjector<PickFromGalleryActivity> pickFromGalleryActivityMembersInjector;
        private MembersInjector<ZetletDialog> zetletDialogMembersInjector;

        private UiComponent() {
            initialize();
        }

        private void initialize() {
            filePickerActivityMembersInjector =
                    FilePickerActivity_MembersInjector.create(ApolloComponent.this.provideBgThreadPoolProvider);
            clickFromCameraActivityMembersInjector =
                    ClickFromCameraActivity_MembersInjector.create(ApolloComponent.this.provideBgThreadPoolProvider);
            customCameraActivityMembersInjector =
                    CustomCameraActivity_MembersInjector.create(ApolloComponent.this.provideBgThreadPoolProvider);
            pickFromGalleryActivityMembersInjector =
                    PickFromGalleryActivity_MembersInjector.create(ApolloComponent.this.provideBgThreadPoolProvider);
            zetletDialogMembersInjector = ZetletDialog_MembersInjector.create(
                    ApolloComponent.this.provideTemplateServiceProvider, ApolloComponent.this.provideZetletServiceProvider);
            genericDrawerFragmentMembersInjector = GenericDrawerFragment_MembersInjector.create(
                    ApolloComponent.this.provideGsonProvider, ApolloComponent.this.provideTemplateServiceProvider,
                    ApolloComponent.this.provideZetletServiceProvider,
                    ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider,
                    ApolloComponent.this.provideBaseUIConnectorProvider, ApolloComponent.this.provideAppDataProvider);
        }

        @Override
        public void inject(FilePickerActivity activity) {
            filePickerActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(ClickFromCameraActivity activity) {
            clickFromCameraActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(CustomCameraActivity activity) {
            customCameraActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(PickFromGalleryActivity activity) {
            pickFromGalleryActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(MessageDialog messageDialog) {
            dagger.internal.MembersInjectors.noOp().injectMembers(messageDialog);
        }

        @Override
        public void inject(ZetletDialog templateDialog) {
            zetletDialogMembersInjector.injectMembers(templateDialog);
        }

        @Override
        public void inject(GenericDrawerFragment fragment) {
            genericDrawerFragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public ApolloZetaAnalyticsManager analyticsManager() {
            return ApolloComponent.this.provideApolloZetaAnalyticsManagerProvider.get();
        }

        @Override
        public ThemeManager themeManager() {
            return ApolloComponent.this.themeManagerProvider.get();
        }

        @Override
        public BindingViewModel bindingViewModel() {
            return ApolloComponent.this.bindingViewModelProvider.get();
        }

        @Override
        public CountryCodeProvider countryCodeProvider() {
            return ApolloComponent.this.provideCountryCodeProvider.get();
        }

        @Override
        public ZetletService zetletService() {
            return ApolloComponent.this.provideZetletServiceProvider.get();
        }

        @Override
        public BaseUIConnector baseUIConnector() {
            return ApolloComponent.this.provideBaseUIConnectorProvider.get();
        }

        @Override
        public TemplateService templateService() {
            return ApolloComponent.this.provideTemplateServiceProvider.get();
        }

        @Override
        public AppData appData() {
            return ApolloComponent.this.provideAppDataProvider.get();
        }

        /**
         * Returns a new PermissionsScenarioComponent on every call. It wires the two permission
         * activities from the same outer providers as the top-level PermissionsComponent, with its
         * own ScenarioStore provider.
         */
        @Override
        public PermissionsInjector permissionsInjector() {
            return new PermissionsScenarioComponent();
        }

        private final class PermissionsScenarioComponent implements PermissionsInjector {
            private MembersInjector<MandatoryPermissionsMessageActivity> mandatoryPermissionsMessageActivityMembersInjector;
            private MembersInjector<PermissionsActivity> permissionsActivityMembersInjector;
            private Provider<ScenarioStore> scenarioStoreProvider;

            private PermissionsScenarioComponent() {
                initialize();
            }

            private void initialize() {
                scenarioStoreProvider = dagger.internal.DoubleCheck.provider(
                        ScenarioStore_Factory.create(ApolloComponent.this.provideApplicationContextProvider));
                permissionsActivityMembersInjector = PermissionsActivity_MembersInjector.create(scenarioStoreProvider,
                        ApolloComponent.this.permissionStoreProvider,
                        ApolloComponent.this.providePermissionAnalyticsReporterProvider,
                        ApolloComponent.this.providePermissionManagerProvider);
                mandatoryPermissionsMessageActivityMembersInjector = MandatoryPermissionsMessageActivity_MembersInjector
                        .create(ApolloComponent.this.providePermissionManagerProvider);
            }

            @Override
            public PermissionManager permissionManager() {
                return ApolloComponent.this.providePermissionManagerProvider.get();
            }

            @Override
            public void inject(PermissionsActivity permissionsActivity) {
                permissionsActivityMembersInjector.injectMembers(permissionsActivity);
            }

            @Override
            public void inject(MandatoryPermissionsMessageActivity permissionsActivity) {
                mandatoryPermissionsMessageActivityMembersInjector.injectMembers(permissionsActivity);
            }
        }
    }

    /**
     * ScenarioStore's provider is created per instance. The permission store, analytics reporter
     * and manager come from the outer component.
     */
    private final class PermissionsComponent implements PermissionsInjector {
        private MembersInjector<MandatoryPermissionsMessageActivity> mandatoryPermissionsMessageActivityMembersInjector;
        private MembersInjector<PermissionsActivity> permissionsActivityMembersInjector;
        private Provider<ScenarioStore> scenarioStoreProvider;

        private PermissionsComponent() {
            initialize();
        }

        private void initialize() {
            scenarioStoreProvider = dagger.internal.DoubleCheck.provider(
                    ScenarioStore_Factory.create(ApolloComponent.this.provideApplicationContextProvider));
            permissionsActivityMembersInjector = PermissionsActivity_MembersInjector.create(scenarioStoreProvider,
                    ApolloComponent.this.permissionStoreProvider,
                    ApolloComponent.this.providePermissionAnalyticsReporterProvider,
                    ApolloComponent.this.providePermissionManagerProvider);
            mandatoryPermissionsMessageActivityMembersInjector = MandatoryPermissionsMessageActivity_MembersInjector
                    .create(ApolloComponent.this.providePermissionManagerProvider);
        }

        @Override
        public PermissionManager permissionManager() {
            return ApolloComponent.this.providePermissionManagerProvider.get();
        }

        @Override
        public void inject(PermissionsActivity activity) {
            permissionsActivityMembersInjector.injectMembers(activity);
        }

        @Override
        public void inject(MandatoryPermissionsMessageActivity activity) {
            mandatoryPermissionsMessageActivityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * Collects module instances for the component. Four modules have no default and must be set;
     * build creates the rest if they are left unset. There is no setter for
     * templatingEngineModule, so build always creates that one.
     */
    public static final class Builder {
        private AnalyticsModule analyticsModule;
        private ApolloApplicationModule apolloApplicationModule;
        private ApolloAuthManagerModule apolloAuthManagerModule;
        private ApolloCollectionsModule apolloCollectionsModule;
        private ApolloCommonsModule apolloCommonsModule;
        private ApolloCoreModule apolloCoreModule;
        private ApolloGatekeeperModule apolloGatekeeperModule;
        private ApolloHandyDoorModule apolloHandyDoorModule;
        private ApolloPushModule apolloPushModule;
        private ApolloUserModule apolloUserModule;
        private CryptoModule cryptoModule;
        private DoorModule doorModule;
        private LogoutModule logoutModule;
        private NetworkStateReceiverModule networkStateReceiverModule;
        private PermissionModule permissionModule;
        private PushModule pushModule;
        private RootCheckModule rootCheckModule;
        private SSOServiceModule sSOServiceModule;
        private SdkAuthModule sdkAuthModule;
        private TemplatingEngineModule templatingEngineModule;
        private UserAuthManagerModule userAuthManagerModule;
        private WorkFlowManagerModule workFlowManagerModule;

        private Builder() {}

        /**
         * Required modules are checked first, so a missing one throws before any default is
         * created. The message is the module's canonical class name followed by " must be set",
         * for example "in.apollo.android.di.modules.ApolloApplicationModule must be set".
         */
        public AppComponent build() {
            if (apolloApplicationModule == null) {
                throw new IllegalStateException(ApolloApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (doorModule == null) {
                throw new IllegalStateException(DoorModule.class.getCanonicalName() + " must be set");
            }
            if (apolloCommonsModule == null) {
                throw new IllegalStateException(ApolloCommonsModule.class.getCanonicalName() + " must be set");
            }
            if (apolloPushModule == null) {
                throw new IllegalStateException(ApolloPushModule.class.getCanonicalName() + " must be set");
            }
            // Defaults are written back into the builder. A second build on the same builder
            // therefore reuses these module objects, so both components share them.
            if (apolloAuthManagerModule == null) {
                apolloAuthManagerModule = new ApolloAuthManagerModule();
            }
            if (apolloCoreModule == null) {
                apolloCoreModule = new ApolloCoreModule();
            }
            if (userAuthManagerModule == null) {
                userAuthManagerModule = new UserAuthManagerModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            if (sdkAuthModule == null) {
                sdkAuthModule = new SdkAuthModule();
            }
            if (apolloHandyDoorModule == null) {
                apolloHandyDoorModule = new ApolloHandyDoorModule();
            }
            if (apolloGatekeeperModule == null) {
                apolloGatekeeperModule = new ApolloGatekeeperModule();
            }
            if (cryptoModule == null) {
                cryptoModule = new CryptoModule();
            }
            if (apolloCollectionsModule == null) {
                apolloCollectionsModule = new ApolloCollectionsModule();
            }
            if (apolloUserModule == null) {
                apolloUserModule = new ApolloUserModule();
            }
            if (templatingEngineModule == null) {
                templatingEngineModule = new TemplatingEngineModule();
            }
            if (pushModule == null) {
                pushModule = new PushModule();
            }
            if (networkStateReceiverModule == null) {
                networkStateReceiverModule = new NetworkStateReceiverModule();
            }
            if (sSOServiceModule == null) {
                sSOServiceModule = new SSOServiceModule();
            }
            if (permissionModule == null) {
                permissionModule = new PermissionModule();
            }
            if (workFlowManagerModule == null) {
                workFlowManagerModule = new WorkFlowManagerModule();
            }
            if (logoutModule == null) {
                logoutModule = new LogoutModule();
            }
            if (rootCheckModule == null) {
                rootCheckModule = new RootCheckModule();
            }
            // Every module field is non-null here, which the constructor relies on.
            return new ApolloComponent(this);
        }

        /**
         * Calling a setter again replaces the earlier module. Each setter returns the builder for
         * chaining.
         */
        public Builder apolloApplicationModule(ApolloApplicationModule apolloApplicationModule) {
            this.apolloApplicationModule = dagger.internal.Preconditions.checkNotNull(apolloApplicationModule);
            return this;
        }

        public Builder doorModule(DoorModule doorModule) {
            this.doorModule = dagger.internal.Preconditions.checkNotNull(doorModule);
            return this;
        }

        public Builder apolloGatekeeperModule(ApolloGatekeeperModule apolloGatekeeperModule) {
            this.apolloGatekeeperModule = dagger.internal.Preconditions.checkNotNull(apolloGatekeeperModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            this.analyticsModule = dagger.internal.Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder apolloPushModule(ApolloPushModule apolloPushModule) {
            this.apolloPushModule = dagger.internal.Preconditions.checkNotNull(apolloPushModule);
            return this;
        }

        public Builder apolloCommonsModule(ApolloCommonsModule apolloCommonsModule) {
            this.apolloCommonsModule = dagger.internal.Preconditions.checkNotNull(apolloCommonsModule);
            return this;
        }

        public Builder apolloAuthManagerModule(ApolloAuthManagerModule apolloAuthManagerModule) {
            this.apolloAuthManagerModule = dagger.internal.Preconditions.checkNotNull(apolloAuthManagerModule);
            return this;
        }

        public Builder apolloHandyDoorModule(ApolloHandyDoorModule apolloHandyDoorModule) {
            this.apolloHandyDoorModule = dagger.internal.Preconditions.checkNotNull(apolloHandyDoorModule);
            return this;
        }

        public Builder permissionModule(PermissionModule permissionModule) {
            this.permissionModule = dagger.internal.Preconditions.checkNotNull(permissionModule);
            return this;
        }

        public Builder rootCheckModule(RootCheckModule rootCheckModule) {
            this.rootCheckModule = dagger.internal.Preconditions.checkNotNull(rootCheckModule);
            return this;
        }

        public Builder cryptoModule(CryptoModule cryptoModule) {
            this.cryptoModule = dagger.internal.Preconditions.checkNotNull(cryptoModule);
            return this;
        }

        public Builder networkStateReceiverModule(NetworkStateReceiverModule networkStateReceiverModule) {
            this.networkStateReceiverModule = dagger.internal.Preconditions.checkNotNull(networkStateReceiverModule);
            return this;
        }

        public Builder sSOServiceModule(SSOServiceModule sSOServiceModule) {
            this.sSOServiceModule = dagger.internal.Preconditions.checkNotNull(sSOServiceModule);
            return this;
        }

        public Builder userAuthManagerModule(UserAuthManagerModule userAuthManagerModule) {
            this.userAuthManagerModule = dagger.internal.Preconditions.checkNotNull(userAuthManagerModule);
            return this;
        }

        public Builder workFlowManagerModule(WorkFlowManagerModule workFlowManagerModule) {
            this.workFlowManagerModule = dagger.internal.Preconditions.checkNotNull(workFlowManagerModule);
            return this;
        }

        public Builder apolloCoreModule(ApolloCoreModule apolloCoreModule) {
            this.apolloCoreModule = dagger.internal.Preconditions.checkNotNull(apolloCoreModule);
            return this;
        }

        public Builder pushModule(PushModule pushModule) {
            this.pushModule = dagger.internal.Preconditions.checkNotNull(pushModule);
            return this;
        }

        public Builder apolloUserModule(ApolloUserModule apolloUserModule) {
            this.apolloUserModule = dagger.internal.Preconditions.checkNotNull(apolloUserModule);
            return this;
        }

        public Builder sdkAuthModule(SdkAuthModule sdkAuthModule) {
            this.sdkAuthModule = dagger.internal.Preconditions.checkNotNull(sdkAuthModule);
            return this;
        }

        public Builder logoutModule(LogoutModule logoutModule) {
            this.logoutModule = dagger.internal.Preconditions.checkNotNull(logoutModule);
            return this;
        }

        /** The module is checked for null but not used by this component. */
        @Deprecated
        public Builder pushListenerModule(PushListenerModule pushListenerModule) {
            dagger.internal.Preconditions.checkNotNull(pushListenerModule);
            return this;
        }
    }
}
