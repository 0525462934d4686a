package in.zeta.android;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import in.apollo.android.ApolloApplication;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.registry.ConnectorRegistry;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.templates.HomeDataInjector;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * The app's Application: ZetaApplication2 starts the SDK and builds the app graph, and this class
 * has the graph inject the app-wide singletons into it (ZetaApplicationInjector), which creates
 * them at start, and registers the user-trigger handler. Its statics hand the graph and the SDK's
 * state to screens and services.
 */
public class ZetaApplication extends ZetaApplication2 {
  private static ZetaApplication instance;

  ThreadPoolService appCreationBgThread;
  UserAuthManager userAuthManager;
  AnalyticsTracker zetaAnalyticsManager;
  ConnectorRegistry baseAppManager;
  AppDataPublisher baseAppDataProvider;
  ReconnectingTransport reconnectingTransport;
  HomeDataInjector templateContextProviderImpl;
  AppConfigManager appConfigService;
  CollectionManager collectionsService;
  Gson gson;
  AppStartupController zetaLifecycleManager;
  AuthManager doorAuthenticator;

  private final FlowStepCallback flowStepCallback = new FlowStepCallback();

  @Override public void onCreate() {
    instance = this;
    super.onCreate();
    applicationComponent.inject(this);
    // The app config's collection versions (its configUpdated event) reach the app's own collections too.
    AppConfigManager.AppConfigListener collectionVersions = () -> {
      in.apollo.android.config.AppConfig config = gson.fromJson(appConfigService.getFeatures(), in.apollo.android.config.AppConfig.class);
      if (config != null && config.getCurrentVersionPerCollectionIDs() != null) {
        // off the door's packet thread: the fetches go out on the app graph's own door (two doors' locks)
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(
            () -> collectionsService.onUpdateTimesReceived(config.getCurrentVersionPerCollectionIDs()));
      }
    };
    appConfigService.addListener(collectionVersions);
    // Server-pushed user triggers are handled from the start on, and so are payment receipts
    // (the receipt notifier registers its push listener when it is built).
    applicationComponent.getSupercardRepository().registerListeners();
    applicationComponent.getFloatHeadManager();
    // The feature services that keep the app's data in step with the server, and the push
    // listeners of the card OTP and pay-with-Zeta flows (registered when those are built).
    templateContextProviderImpl.register();
    applicationComponent.getSupercardService();
    applicationComponent.getSupercardFactory().subscribe();
    applicationComponent.getAdService().syncBanks();
    applicationComponent.getEducationRepository().fetchEducationItems();
    applicationComponent.getAccountService().perform();
    applicationComponent.getAcsService().start();
    applicationComponent.getPwzService().initialize();
    // The corporate config and referral constants collections.
    applicationComponent.getUserSettings().refresh();
    applicationComponent.getSharedPreferencesProvider().subscribe();
    // The versions of an app config that was already loaded (the bundled one) reach the collections just registered.
    collectionVersions.onChanged();
    // The app graph's own door connects whenever the app comes to the foreground, as the SDK's does.
    ApolloApplication.getInstance().appInForegroundEvent.addHandler(
        new in.zeta.android.commons.dispatch.ResultDispatcher.ResultHandler<Void>() {
          @Override public java.util.concurrent.Executor getExecutor() {
            return appCreationBgThread;
          }

          @Override public void run(Void result) {
            reconnectingTransport.connect();
          }
        });
  }

  public static AppComponent getComponent(Context context) {
    return ((ZetaApplication2) context.getApplicationContext()).applicationComponent;
  }

  public static AppComponent getAppComponent(Context context) {
    return getComponent(context);
  }

  public static ZetaApplication getInstance() {
    return instance;
  }

  /** The app's own services and the SDK's (currency, location, permissions, workflow). */
  public static ZetaApplication createNotificationConfig() {
    return instance;
  }

  public static ApolloApplication getApolloApplication() {
    return ApolloApplication.getInstance();
  }

  /** The SDK's application state: logged-in flag, foreground and background events. */
  public static ApolloApplication createGoogleServicesConfig() {
    return ApolloApplication.getInstance();
  }

  /** True for a release build: one that only takes production certificates. */
  public static boolean createAppConfig() {
    return !ApolloApplication.getInstance().getApolloConfig().isDebuggableApp();
  }

  public CurrencyManager currencyManager() {
    return apolloApplicationComponent.getCurrencyManager();
  }

  public LocationServiceManager getLocationManager() {
    return apolloApplicationComponent.getLocationServiceManager();
  }

  public ApolloApplicationComponent getPermissionsComponent() {
    return apolloApplicationComponent;
  }

  public FlowStepCallback getResultHandler() {
    return flowStepCallback;
  }

  public FlowStepCallback getFlowResultHandler() {
    return flowStepCallback;
  }

  public FlowStepCallback getAppFlowCoordinator() {
    return flowStepCallback;
  }

  /**
   * A screen that is a step of the start workflow reports its result here, and the workflow goes
   * on to its next step.
   */
  public final class FlowStepCallback {
    public void finishWithResult(Activity activity, int resultCode) {
      onFlowStepFinished(activity, resultCode);
    }

    public void onResult(Activity activity, int resultCode) {
      onFlowStepFinished(activity, resultCode);
    }

    public void onFlowStepFinished(Activity activity, int resultCode) {
      apolloApplicationComponent.getWorkFlowManager().onWorkflowCallback(activity, resultCode);
    }
  }
}
