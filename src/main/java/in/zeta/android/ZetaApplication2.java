/*
 * Boots the app's dependency graphs when the process starts. onCreate first initializes the SDK
 * singleton with a config holding Google API keys, notification resources and a default workflow
 * script. It then takes the SDK's component and combines it with a set of locally built modules to
 * build the app's own component. Subcomponents from both graphs are cached in fields, and the
 * getters behind the provider interfaces hand them out, though a few getters ask the app graph on
 * each call instead. A sign-up event handler is constructed last, once both graphs exist.
 */
package in.zeta.android;

import android.app.Application;

import com.google.common.net.HostAndPort;

import in.apollo.android.ActivitySubcomponent;
import in.apollo.android.ApolloApplication;
import in.apollo.android.ApplicationSubcomponentProvider;
import in.apollo.android.LogoutComponent;
import in.apollo.android.PinComponent;
import in.apollo.android.PinComponentProvider;
import in.apollo.android.PluginsComponent;
import in.apollo.android.PluginsComponentProvider;
import in.apollo.android.SplashComponent;
import in.apollo.android.SplashComponentProvider;
import in.apollo.android.SubcomponentProvider;
import in.apollo.android.ZetletComponent;
import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.config3.AppConfig;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.localisation.LocalisationComponent;
import in.apollo.android.localisation.LocalisationSubcomponent;
import in.apollo.android.logging.LogsComponent;
import in.apollo.android.logging.LogsViewerSubcomponent;
import in.apollo.android.push_messaging.a.MessagingComponentProvider;
import in.apollo.android.push_messaging.a.MessagingSubcomponent;
import in.apollo.android.userdata.UserDataComponent;
import in.zeta.android.di.component.AppComponentImpl;
import in.zeta.android.injection.modules.AppModule;
import in.zeta.android.paymentattributes.DoorModule;
import in.zeta.android.education.EducationComponent;
import in.zeta.android.education.EducationComponentProvider;
import in.zeta.android.floater.di.FloaterComponent;
import in.zeta.android.ui.component.UiComponentProvider;
import in.zeta.android.ui.component.UiSubcomponent;
import in.zeta.android.user.UserComponent;
import in.zeta.android.user.UserComponentProvider;
import in.zeta.android.zms.ZmsDoorModule;
import in.zeta.apollo.swipetopay.di.BlockingScreenComponent;
import in.zeta.apollo.swipetopay.di.BlockingScreenSubcomponent;
import in.zeta.apollo.communication.di.CommunicationComponent;
import in.zeta.apollo.communication.di.InboxSubcomponent;
import in.zeta.apollo.door.DoorConnectionParams;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.migration.di.PluginComponentProvider;
import in.zeta.apollo.migration.di.PluginModule;
import in.zeta.apollo.migration.di.PluginsSubcomponent;
import in.zeta.apollo.migration.di2.CollectionsModule;
import in.zeta.apollo.migration.di2.DoorAuthModule;
import in.zeta.apollo.migration.di2.DoorModule2;
import in.zeta.apollo.migration.di2.PushMessageHandlerModule;
import in.zeta.apollo.migration.di2.SessionModule;
import in.zeta.apollo.migration.di2.SsoModule;
import in.zeta.apollo.migration.di2.UserAuthModule;
import in.zeta.apollo.migration.di2.UserDataModule;
import in.zeta.apollo.notification.NotificationSubcomponent;
import in.zeta.apollo.notification.NotificationSubcomponentProvider;
import in.zeta.apollo.permissions.scenario.b.PermissionRootComponent;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.sso.di.SignUpSubcomponentProvider;
import in.zeta.apollo.sso.di.SignUpWebViewSubcomponent;
import in.zeta.apollo.upi.di.UpiComponent;
import in.zeta.apollo.upi.di.UpiModule;
import in.zeta.apollo.upi.di.UpiSubcomponent;
import in.zeta.apollo.wallet.WalletModule;
import in.zeta.apollo.widgets.KeyPadSubcomponent;
import in.zeta.apollo.widgets.KeyPadSubcomponentProvider;
import in.zeta.apollo.widgets.ViewSubcomponent;
import in.zeta.apollo.widgets.ViewSubcomponentProvider;
import in.zeta.apollo.k.a.ApolloSubcomponent;

/**
 * The provider interfaces are served by the getters below, which return either a field cached in
 * onCreate or a fresh lookup on applicationComponent.
 */
public class ZetaApplication2 extends Application implements ApplicationSubcomponentProvider,
    PinComponentProvider, SplashComponentProvider, PluginsComponentProvider,
    ZetletComponentProvider, LocalisationComponent, LogsComponent, MessagingComponentProvider,
    SubcomponentProvider, FundsAdderGraph, CardProgramComponent, EducationComponentProvider,
    UiComponentProvider, UserComponentProvider, HasFloatersComponent, CommunicationComponent,
    BlockingScreenComponent, PluginComponentProvider,
    NotificationSubcomponentProvider, PermissionRootComponent,
    SignUpSubcomponentProvider, UpiComponent,
    KeyPadSubcomponentProvider, ViewSubcomponentProvider {
  /**
   * Each of these fields is assigned exactly once in onCreate, so the getters that return them
   * give null if called before onCreate has run.
   */
  protected ApolloApplication apolloApplication;
  protected ApolloApplicationComponent apolloApplicationComponent;
  /**
   * The app's own graph, built in onCreate on top of the SDK's component; it is the source of
   * every field and getter not taken from apolloApplicationComponent.
   */
  protected in.zeta.android.di.components.AppComponent applicationComponent;
  protected ActivitySubcomponent baseUIComponent;
  protected ZetletComponent zetletComponent;
  protected PinComponent pinComponent;
  protected PluginsComponent zappsComponent;
  protected FloatersSubcomponent floatersComponent;
  protected EducationComponent educationComponent;
  protected NotificationSubcomponent notificationComponent;
  protected ViewSubcomponent zappWebViewComponent;
  protected ScenarioSubcomponent permissionComponent;
  protected MessagingSubcomponent pushMessagingComponent;
  protected UserDataComponent userDataComponent;
  protected KeyPadSubcomponent widgetsComponent;
  protected LogsViewerSubcomponent loggingComponent;
  protected CardProgramSubcomponent walletComponent;
  protected FundsAdderSubcomponent paymentComponent;
  protected LocalisationSubcomponent localisationComponent;
  protected UserComponent userComponent;
  protected SplashComponent splashComponent;
  protected LogoutComponent logoutComponent;
  protected PluginsSubcomponent migrationComponent;
  protected SignUpWebViewSubcomponent ssoComponent;
  protected FloaterComponent floaterComponent;

  protected ApolloSubcomponent workFlowManagerComponent;

  /**
   * Order matters here. The SDK must be initialized before its component is read, and that
   * component must exist before the app graph is built on it. The app graph in turn must be built
   * before any field is taken from it or the sign-up handler is created.
   */
  @Override public void onCreate() {
    super.onCreate();
    apolloApplication = ApolloApplication.getInstance();
    // Hands this Application and the config from createAppConfig to the SDK singleton;
    // getApplicationComponent is only read after this call.
    apolloApplication.initializeSdk(this, createAppConfig());
    // Fails with ClassCastException if the SDK returns a component of any other type.
    apolloApplicationComponent = (ApolloApplicationComponent) apolloApplication.getApplicationComponent();
    // The gateway address comes from a system property and defaults to api-gateway.example:443,
    // which splits into host api-gateway.example and port 443. A value with no port, such as a
    // bare host name, makes getPort throw IllegalStateException.
    HostAndPort hostAndPort = HostAndPort.fromString(System.getProperty("zeta.door.address", "api-gateway.example:443"));
    DoorConnectionParams doorConnectionParams =
        new DoorConnectionParams(hostAndPort.getHost(), hostAndPort.getPort(), true);
    // One SslConfig and one DoorConnectionParams instance are shared by AppModule and the
    // migration DoorModule, so both receive the same host, port and SSL settings.
    SslConfig sslConfig = new SslConfig(true, true);
    AppModule appModule =
        new AppModule(this, doorConnectionParams, sslConfig);
    ZmsDoorModule zmsDoorModule = new ZmsDoorModule();
    DoorModule doorModule =
        new DoorModule();

    WalletModule walletModule = new WalletModule();
    PluginModule pluginModule = new PluginModule();
    CollectionsModule collectionsModule = new CollectionsModule();

    // The migration door module receives the same connection params and SSL config as AppModule,
    // plus this Application.
    in.zeta.apollo.migration.di2.DoorModule migrationDoorModule =
        new in.zeta.apollo.migration.di2.DoorModule(doorConnectionParams, this, sslConfig);
    DoorModule2 doorModule2 = new DoorModule2();

    PushMessageHandlerModule pushMessageHandlerModule =
        new PushMessageHandlerModule(this);
    in.zeta.apollo.migration.di2.AppModule migrationAppModule = new in.zeta.apollo.migration.di2.AppModule(this);
    DoorAuthModule doorAuthModule = new DoorAuthModule();
    UserAuthModule userAuthModule = new UserAuthModule();
    SsoModule ssoModule = new SsoModule();
    UpiModule upiModule = new UpiModule();
    SessionModule sessionModule = new SessionModule();
    UserDataModule userDataModule = new UserDataModule();

    // The SDK component goes in as a dependency alongside the locally built modules; build()
    // returns the graph that the fields below and several getters draw from.
    applicationComponent = AppComponentImpl.builder()
        .apolloAppComponent(apolloApplicationComponent)
        .appModule(appModule)
        .zmsDoorModule(zmsDoorModule)
        .doorModule(doorModule)
        .walletModule(walletModule)
        .pluginModule(pluginModule)
        .pushMessageHandlerModule(pushMessageHandlerModule)
        .migrationAppModule(migrationAppModule)
        .migrationDoorModule(migrationDoorModule)
        .collectionsModule(collectionsModule)
        .doorAuthModule(doorAuthModule)
        .doorModule2(doorModule2)
        .userAuthModule(userAuthModule)
        .ssoModule(ssoModule)
        .upiModule(upiModule)
        .sessionModule(sessionModule)
        .build();

    // Fields fed from apolloApplicationComponent come from the SDK graph, and the rest come from
    // applicationComponent. Getter names on either graph do not always match the field they fill;
    // floatersComponent, for example, comes from getAppState.
    baseUIComponent = apolloApplicationComponent.getActivitySubcomponent();
    zetletComponent = apolloApplicationComponent.getZetletComponent();
    pinComponent = apolloApplicationComponent.getPinComponent();
    zappsComponent = apolloApplicationComponent.getPluginsComponent();
    floatersComponent = applicationComponent.getAppState();
    educationComponent = applicationComponent.getEducationService();
    notificationComponent = apolloApplicationComponent.getNotificationComponent();
    zappWebViewComponent = apolloApplicationComponent.getWidgetsManager();
    floaterComponent = applicationComponent.getTapAndPayService();
    userDataComponent = applicationComponent.getUserDataComponent();
    permissionComponent = apolloApplicationComponent.getPermissionComponent();
    pushMessagingComponent = apolloApplicationComponent.getPushMessagingComponent();
    widgetsComponent = apolloApplicationComponent.getWidgetsComponent();
    loggingComponent = apolloApplicationComponent.getLoggingComponent();
    ssoComponent = apolloApplicationComponent.getSsoComponent();
    localisationComponent = apolloApplicationComponent.getLocalisationComponent();
    paymentComponent = applicationComponent.getAppSettings();
    walletComponent = applicationComponent.getAxService();
    userComponent = applicationComponent.getUserService();
    workFlowManagerComponent = apolloApplicationComponent.getWorkFlowManagerComponent();
    splashComponent = apolloApplicationComponent.getSplashComponent();
    logoutComponent = apolloApplicationComponent.getLogoutComponent();
    migrationComponent = applicationComponent.getMigrationCache();
    // The sign-up page reports to the app graph's SSO handler: the SDK's session (its door, collections) hears it too.
    new in.apollo.android.SsoEventHandler(this, applicationComponent.getSsoService(), apolloApplicationComponent.userAuthManager());
  }

  /**
   * Builds the SDK config with SDK logging and debuggable mode off, a Google API config taken from
   * string resources, notification resources, and a default workflow given as a template script.
   * The script chooses the task the app runs next. A task counts as done when a key made of
   * workflow_ plus the task name is present in KVStore, under either Application or Persistence
   * scope, and each task's callbackUrl carries its taskId back. When run as a CommonJS module, the
   * script loads a mock KVStore and print and exports its functions instead of printing the next
   * task as JSON.
   */
  private AppConfig createAppConfig() {
    // getNextTask returns the first pending task in a fixed order: app intro, SSO, onboarding,
    // cookie consent, device lock, shortcut, blocking spotlight, and otherwise home with
    // isFinalStep set. App intro is pending only when both its own key and the SSO key are
    // missing, so a user who has the SSO key but no intro key skips intro and goes on to
    // onboarding. Cookie consent is asked only from Android build 645 or iOS build 28 up. Device
    // lock is skipped when corpID is 0, and from build 645 its deeplink authority changes.
    return new AppConfig.Builder().setEnableSdkLogging(false)
        .setDebuggableApp(false)
        .setFirebaseConfig(createGoogleServicesConfig())
        .setNotificationConfig(createNotificationConfig())
        .setDefaultWorkflow("<%if(typeof exports!==\"undefined\"){KVStore=require('../mocks/kvstore').kvStore;print=require('../mocks/print');}var SCOPE={APPLICATION:\"Application\",PERSISTENCE:\"Persistence\",ZETLET:\"Zetlet\"};var oldSecureStoreSetupDeeplinkAuthority=\"setupDeviceLock\";var newSecureStoreSetupDeeplinkAuthority=\"setupSecuredStore\";var secureStoreDeeplinkAuthorityToBeUsed=oldSecureStoreSetupDeeplinkAuthority;if(uaInfo.buildNumber>=645){secureStoreDeeplinkAuthorityToBeUsed=newSecureStoreSetupDeeplinkAuthority;}var isAcmeUser=false;if(typeof userProfile!==\"undefined\"&&userProfile&&userProfile.attrs!==\"undefined\"&&userProfile.attrs&&userProfile.attrs.corpID!==\"undefined\"&&userProfile.attrs.corpID&&userProfile.attrs.corpID===0){isAcmeUser=true;}var STORE_PREFIX=\"workflow_\";var TASK={APP_INTRO:STORE_PREFIX+\"app_intro\",SSO:STORE_PREFIX+\"sso\",USER_ONBOARDING:STORE_PREFIX+\"user_onboarding\",COOKIE_CONSENT:STORE_PREFIX+\"cookie_consent\",DEVICE_LOCK:STORE_PREFIX+\"device_lock\",BLOCKING_SPOTLIGHT:STORE_PREFIX+\"blocking_spotlight\",HOME:STORE_PREFIX+\"home\",SHORTCUT:STORE_PREFIX+\"shortcut\"};function isKeyPresentInStore(taskID,scope){var result=KVStore.getValue(taskID,scope);if(typeof result!==\"undefined\"&&result){return true;}return false;}function isAppVersionGreaterThanEquals(os,minAppVersion){console.error(\"isAppVersionGreaterThanEquals \"+os+\" \"+minAppVersion);return(uaInfo.os===os&&uaInfo.buildNumber>=minAppVersion);}var isAppIntroPending=function(){return!isKeyPresentInStore(TASK.APP_INTRO,SCOPE.APPLICATION)&&!isKeyPresentInStore(TASK.SSO,SCOPE.PERSISTENCE);};var isSSOPending=function(){return!isKeyPresentInStore(TASK.SSO,SCOPE.PERSISTENCE);};var isUserOnboardingPending=function(){return!isKeyPresentInStore(TASK.USER_ONBOARDING,SCOPE.PERSISTENCE);};var isCookieConsentPending=function(){console.error(\"isCookieConsentPending \"+\"cookie consent\");if(isAppVersionGreaterThanEquals(\"ANDROID\",645)||isAppVersionGreaterThanEquals(\"iOS\",28)){return!isKeyPresentInStore(TASK.COOKIE_CONSENT,SCOPE.PERSISTENCE);}else{return false;}};var isDeviceLockSetupPending=function(){return!isKeyPresentInStore(TASK.DEVICE_LOCK,SCOPE.PERSISTENCE);};var isBlockingSpotlightCheckPending=function(){return!isKeyPresentInStore(TASK.BLOCKING_SPOTLIGHT,SCOPE.APPLICATION);};var isOpeningShortcutPending=function(){return typeof uriToLaunch!=='undefined'&&uriToLaunch;};function getNextTask(){var workflowTask;if(isAppIntroPending()){workflowTask={id:TASK.APP_INTRO,url:\"zeta://\"+\"startAppIntro\",callbackUrl:\"zeta://wfm?taskId=\"+TASK.APP_INTRO,scope:SCOPE.APPLICATION};}else if(isSSOPending()){workflowTask={id:TASK.SSO,url:\"zeta://\"+\"startSSO\",callbackUrl:\"zeta://wfm?taskId=\"+TASK.SSO+\"&_scope=\"+SCOPE.PERSISTENCE,scope:SCOPE.PERSISTENCE};}else if(isUserOnboardingPending()){workflowTask={id:TASK.USER_ONBOARDING,url:\"zeta://\"+\"startOnboarderFlow\",callbackUrl:\"zeta://wfm?taskId=\"+TASK.USER_ONBOARDING,scope:SCOPE.PERSISTENCE};}else if(isCookieConsentPending()){workflowTask={id:TASK.COOKIE_CONSENT,url:\"zeta://\"+\"startCookieConsent\",callbackUrl:\"zeta://wfm?taskId=\"+TASK.COOKIE_CONSENT,scope:SCOPE.PERSISTENCE};}else if(!isAcmeUser&&isDeviceLockSetupPending()){workflowTask={id:TASK.DEVICE_LOCK,url:\"zeta://\"+secureStoreDeeplinkAuthorityToBeUsed,callbackUrl:\"zeta://wfm?taskId=\"+TASK.DEVICE_LOCK+\"&_scope=\"+SCOPE.PERSISTENCE,scope:SCOPE.PERSISTENCE};}else if(isOpeningShortcutPending()){workflowTask={id:TASK.SHORTCUT,url:uriToLaunch,callbackUrl:\"zeta://wfm?taskId=\"+TASK.SHORTCUT,scope:SCOPE.APPLICATION};}else if(isBlockingSpotlightCheckPending()){workflowTask={id:TASK.BLOCKING_SPOTLIGHT,url:\"zeta://\"+\"checkBlockingSpotlight\",callbackUrl:\"zeta://wfm?taskId=\"+TASK.BLOCKING_SPOTLIGHT,scope:SCOPE.APPLICATION};}else{var osSpecificHomeUrl;if(uaInfo.os===\"ANDROID\"){osSpecificHomeUrl=\"home\";}else{osSpecificHomeUrl=\"displayHomeScreen?url=zeta%3A%2F%2FdrawerZetletScreen%3Ftype%3DjsonString%26value%3D%257B%2522leftScreen%2522%253A%257B%2522templateID%2522%253A%2522hamburger%2522%257D%252C%2522centerScreen%2522%253A%257B%2522url%2522%253A%2522zeta%253A%252F%252FdisplayZETAHomeScreen%2522%257D%257D\";}workflowTask={id:TASK.HOME,url:\"zeta://\"+osSpecificHomeUrl,callbackUrl:\"zeta://wfm?taskId=\"+TASK.HOME,isFinalStep:true};}return workflowTask;}if(typeof exports!==\"undefined\"){exports.TASK=TASK;exports.SCOPE=SCOPE;exports.getNextTask=getNextTask;exports.KVStore=KVStore;}else{print(JSON.stringify(getNextTask()));}%>")
        .build();
  }

  /**
   * Resource IDs rather than their values are passed: the app name string, the notification icon
   * drawable and the primary theme colour.
   */
  private AppConfig.NotificationConfig createNotificationConfig() {
    return new AppConfig.NotificationConfig(R.string.app_name,
        R.drawable.notification_icon, R.color.zeta_theme_primary);
  }

  /**
   * Reads the Google app ID and API key from string resources through the application context, in
   * that constructor argument order.
   */
  private ApolloApplication.GoogleApiConfig createGoogleServicesConfig() {
    return new ApolloApplication.GoogleApiConfig(
        getApplicationContext().getResources().getString(R.string.google_app_id),
        getApplicationContext().getResources().getString(R.string.google_api_key));
  }

  /**
   * Unlike the cached getters, this asks applicationComponent on every call, so it fails with a
   * NullPointerException if it runs before onCreate has built the graph.
   */
  @Override public BlockingScreenSubcomponent blockingScreenSubcomponent() {
    return applicationComponent.getBillService();
  }

  @Override public SignUpWebViewSubcomponent signUpComponent() {
    return ssoComponent;
  }

  @Override public ActivitySubcomponent getSubcomponent() {
    return baseUIComponent;
  }

  @Override public ZetletComponent getZetletComponent() {
    return zetletComponent;
  }

  @Override public PinComponent pinComponent() {
    return pinComponent;
  }

  @Override public PluginsComponent getPluginsComponent() {
    return zappsComponent;
  }

  /**
   * Returns the value cached from applicationComponent.getAppState, which is what
   * HasFloatersComponent callers receive for injecting FloatersService.
   */
  @Override public FloatersSubcomponent getFloatersComponent() {
    return floatersComponent;
  }

  @Override public EducationComponent getEducationComponent() {
    return educationComponent;
  }

  @Override public NotificationSubcomponent getNotificationSubcomponent() {
    return notificationComponent;
  }

  @Override public ViewSubcomponent viewSubcomponent() {
    return zappWebViewComponent;
  }

  @Override public ScenarioSubcomponent scenarioSubcomponent() {
    return permissionComponent;
  }

  @Override public MessagingSubcomponent messagingSubcomponent() {
    return pushMessagingComponent;
  }

  @Override public KeyPadSubcomponent keyPadSubcomponent() {
    return widgetsComponent;
  }

  @Override public LogsViewerSubcomponent getLogsViewerComponent() {
    return loggingComponent;
  }

  @Override public CardProgramSubcomponent cardProgramSubcomponent() {
    return walletComponent;
  }

  @Override public FundsAdderSubcomponent fundsAdderSubcomponent() {
    return paymentComponent;
  }

  @Override public LocalisationSubcomponent localisationSubcomponent() {
    return localisationComponent;
  }

  @Override public UserComponent getUserComponent() {
    return userComponent;
  }

  @Override public SplashComponent getSplashComponent() {
    return splashComponent;
  }

  @Override public LogoutComponent getLogoutComponent() {
    return logoutComponent;
  }

  @Override public PluginsSubcomponent pluginsSubcomponent() {
    return migrationComponent;
  }

  /**
   * Like inboxSubcomponent and createSubcomponent below, this is looked up on the app graph on
   * each call rather than cached.
   */
  @Override public UpiSubcomponent upiSubcomponent() {
    return applicationComponent.getUpiService();
  }

  @Override public InboxSubcomponent inboxSubcomponent() {
    return applicationComponent.getCommunicationService();
  }

  /**
   * Calls getUiComponent on the app graph anew each time, so it also needs onCreate to have run
   * first.
   */
  @Override public UiSubcomponent createSubcomponent() {
    return applicationComponent.getUiComponent();
  }
}
