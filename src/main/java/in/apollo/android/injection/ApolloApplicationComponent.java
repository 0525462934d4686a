package in.apollo.android.injection;

import in.apollo.android.ApiRequestExecutor;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DrawerHost;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.di.AppComponent;
import in.apollo.android.locker.LogUploader;
import in.apollo.android.localisation.LocalisationSubcomponent;
import in.apollo.android.logging.LogsViewerSubcomponent;
import in.apollo.android.push_messaging.a.MessagingSubcomponent;
import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.k.a.ApolloSubcomponent;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.notification.NotificationSubcomponent;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.sso.di.SignUpWebViewSubcomponent;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.KeyPadSubcomponent;

/**
 * The SDK's component as the app's graph (AppComponentImpl) and the app's statics
 * (ZetaApplication, ZetaApplication2) call it: the SDK's AppComponent, whose services they ask for under the names
 * below.
 */
public interface ApolloApplicationComponent extends AppComponent {
  default UserAuthManager userAuthManager() { return getUserAuthManager(); }

  /** The SDK's signing key: the app's graph signs with it too, so both sessions derive one shared secret. */
  in.zeta.apollo.signatory.Signatory getSignatory();

  default UAInfoProvider uaInfoGenerator() { return getUAInfoProvider(); }

  default TemplateDialogBridge templateResolver() { return getTemplateDialogBridge(); }

  default boolean shouldEnableDoorMonitor() { return isDoorMonitorEnabled(); }

  default ShopHookRepository shopHookService() { return getShopHookRepository(); }

  default ServerTimeStore serverStateManager() { return getServerTimeStore(); }

  default ZappScriptLoader script() { return getZappScriptLoader(); }

  default RemoteConfigManager remoteConfigService() { return getRemoteConfigManager(); }

  default PushMessageHandler pushMessageHandler() { return getPushMessageHandler(); }

  default PermissionScenarioManager permissionManager() { return getPermissionScenarioManager(); }

  default PermissionScenarioManager getScenarioManager() { return getPermissionScenarioManager(); }

  default NotificationDisplayer notificationService() { return getNotificationDisplayer(); }

  default LogUploader locker() { return getLogUploader(); }

  default AnalyticsTracker getZetaAnalyticsManager() { return getAnalyticsTracker(); }

  default ThreadPoolService getHttpThreadPoolService() { return getHttpPool(); }

  default ThreadPoolService getBgThreadPoolService() { return getBgPool(); }

  default ThreadPoolService appThreadPoolService() { return getAppCreationPool(); }

  default GatekeeperManager getGatekeeperService() { return getGatekeeperManager(); }

  default PinSecureStore getEncryptedStore() { return getPinSecureStore(); }

  default CurrencyManager getCurrencyService() { return getCurrencyManager(); }

  default StringSupplier getCountryCode() { return getStringSupplier(); }

  default ConnectorRegistry getBaseAppManager() { return getConnectorRegistry(); }

  default AuthFlowHost getAuthenticationPreferenceManager() { return getAuthFlowHost(); }

  default String getAuthType() { return getAuthenticationType(); }

  default ApiRequestExecutor genericNetworkOperationsManager() { return getApiRequestExecutor(); }

  default DrawerHost drawerHost() { return getDrawerHost(); }

  default DeeplinkRouter deeplinkingResolver() { return getDeeplinkRouter(); }

  default BlockingScreenManager blockingSpotlightService() { return getBlockingScreenManager(); }

  default BindingViewModel bindingViewModel() { return getBindingViewModel(); }

  default AppDataStore appData() { return getAppDataStore(); }

  default AppConfigManager appConfigService() { return getAppConfigManager(); }

  default NotificationSubcomponent getNotificationComponent() { return getNotificationSubcomponent(); }

  default ScenarioSubcomponent getPermissionComponent() { return getScenarioSubcomponent(); }

  default MessagingSubcomponent getPushMessagingComponent() { return getMessagingSubcomponent(); }

  default KeyPadSubcomponent getWidgetsComponent() { return getKeyPadSubcomponent(); }

  default LogsViewerSubcomponent getLoggingComponent() { return getLogsViewerSubcomponent(); }

  default SignUpWebViewSubcomponent getSsoComponent() { return getSignUpWebViewSubcomponent(); }

  default LocalisationSubcomponent getLocalisationComponent() { return getLocalisationSubcomponent(); }

  default ApolloSubcomponent getWorkFlowManagerComponent() { return getApolloSubcomponent(); }
}
