package in.apollo.android;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDelegate;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.timber.StethoTree;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config3.AppConfig;
import in.apollo.android.di.AppComponent;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logging.FileLoggingTree;
import in.apollo.android.logging.LogsDirectory;
import in.apollo.android.n.ApolloSdkConfig;
import in.apollo.android.ui.LocaleManager;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.apollo.android.userdata.location.SimRoamingReceiver;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.dispatch.ResultDispatcher.ResultHandler;
import in.zeta.android.commons.network.NetworkStateReceiver;
import in.zeta.android.commons.network.NetworkStateReceiver.NetworkStateListener;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.executor.ThreadPoolService.BackgroundThreadBuilder;
import in.zeta.android.commons.util.SingleTaskTimer;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.Action;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.ConfigParamsProvider;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.permissions.scenario.ui.PermissionsActivity;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.themeconfig.ThemeConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.acra.ACRA;
import org.acra.ACRAConfiguration;
import org.acra.ACRAConfigurationException;
import org.acra.CrashReportDialog;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.acra.ReportField.*;

public class ApolloApplication implements NetworkStateListener {
  static {
    // Runs once when the class loads, before getInstance can create the singleton, so vector
    // resources are enabled before any activity inflates them.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  /**
   * Two minutes is 2 × 60 × 1000 = 120000 ms, which fits comfortably in an int.
   */
  public static final int TRANSPORT_DISCONNECTION_DELAY_MILLIS = (int) TimeUnit.MINUTES.toMillis(2);
  public static final String CHANGE_APP_LANGUAGE = "changeLanguage";
  public static final String KEY_LANGUAGE = "language";
  public static final String KEY_COUNTRY = "country";
  private static ApolloApplication INSTANCE = null;
  private boolean debuggableBuild;
  private Application application;
  private AppComponent applicationComponent;
  private FinderApplication finderApplication;
  @Inject GatekeeperManager gatekeeperService;
  @Inject ThemeConfigManager themeConfigService;
  @Inject ThemeConfigManager2 themeManager;
  @Inject AnalyticsTracker zetaAnalyticsManager;
  @Inject NetworkStateReceiver networkStateReceiver;
  @Inject AppConfigManager appConfigService;
  @Inject PinSecureStore encryptedStoreService;
  @Inject LocationServiceManager locationServiceManager;
  @Inject @Named("http") ThreadPoolService networkThreadPool;
  @Inject @Named("app.enable_on_demand_user_auth_v2") Boolean shouldEnableOnDemandUserAuth;

  @Inject AuthManager doorAuthenticator;
  @Inject AuthFlowHost authenticationPreferenceManager;
  @Inject UserAuthManager userAuthManager;
  @Inject UAInfoProvider uaInfoGenerator;
  @Inject Signatory signingAuthority;
  private Activity activeActivity;
  private ApolloSdkConfig apolloSdkConfig;
  private ThreadPoolService appCreationBgThread;
  private AppConfig apolloConfig;
  private int activitiesCount = 0;
  private PluginsComponent zappsComponent;
  public final ResultDispatcher<Void> appInBackgroundEvent = new ResultDispatcher<>();
  public final ResultDispatcher<Void> appInForegroundEvent = new ResultDispatcher<>();
  private final SingleTaskTimer delayedTimer = new SingleTaskTimer("DelayedTransportDisconnection");
  private boolean shouldAskForAuthAfterScreenOff = false;
  private boolean shouldAuthenticateAtAppStart;
  private final Gson gson = new Gson();

  /**
   * Creates the instance on the first call and returns the same one afterwards. The log line runs
   * on every call, not only on creation.
   */
  public static ApolloApplication getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ApolloApplication();
    }

    Timber.d("[AT] apollo application created");
    return INSTANCE;
  }

  /**
   * Returns null if the asset cannot be opened or read. The IOException is printed and not
   * rethrown. The whole asset is read.
   */
  public String loadConfigJson(Context context) {
    String json = null;
    try {
      InputStream is = context.getAssets().open("apollo_config.json");

      byte[] buffer = com.google.common.io.ByteStreams.toByteArray(is);

      is.close();

      json = new String(buffer, "UTF-8");

    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return json;
  }

  public void setUserId(String id) {
    applicationComponent.userSession().setUserId(id);
  }

  public void setAuthenticationEnabled(boolean isLoggedOut) {
    userAuthManager.setLoggedOut(isLoggedOut);
  }

  /** The host app's login state: a logged-in user has authentication enabled. */
  public void setLoggedIn(boolean loggedIn) {
    setAuthenticationEnabled(!loggedIn);
  }

  /** Whether the app is in the foreground, that is, has a started activity. */
  public boolean isEnabled() {
    return hasActivities();
  }

  public boolean hasValidSession() {
    return !StringHelper.isBlank(userAuthManager.getAccessToken())
           && userAuthManager.isSessionReady();
  }

  private void loadSdkConfig() {
    String configJsonLegacy = loadConfigJson(application);
    // A missing file is only logged. Gson returns null for a null string, so apolloSdkConfig is
    // then null.
    if (configJsonLegacy == null) {
      Timber.e("Unable to initialize Apollo SDK. No config file present");
    }
    apolloSdkConfig = gson.fromJson(configJsonLegacy, ApolloSdkConfig.class);
  }

  /**
   * Order matters. application must be set before loadSdkConfig reads assets. Components must
   * exist before inject, and the injected fields must be set before the thread, receivers and
   * gatekeeper reads below use them.
   */
  public void initializeSdk(Context context, AppConfig appConfig) {
    Timber.d("[AT] apollo application initializeSdk");
    application = (Application) context.getApplicationContext();
    apolloConfig = appConfig;
    debuggableBuild = appConfig.isDebuggableApp();
    // 6 is one above Thread.NORM_PRIORITY (5).
    Thread.currentThread().setPriority(6);
    com.datatheorem.android.trustkit.TrustKit.initializeWithNetworkSecurityConfiguration(application);
    finderApplication = FinderApplication.getInstance();

    loadSdkConfig();
    finderApplication.initializeComponents(
        new ApolloApplicationContext(application, apolloSdkConfig, appConfig));

    applicationComponent = finderApplication.getApplicationComponent();
    initApplicationDependencies();
    // Every @Inject field stays null until this call, so nothing above it may touch them.
    applicationComponent.inject(this);
    zappsComponent = finderApplication.getPluginsComponent();
    createCreationThread();
    registerLifecycleAndReceivers();
    runBackgroundInitialization();
    setupWebViewDebugging();
    // Screen-off re-authentication is always off when on-demand auth is enabled, whatever the gate
    // value.
    shouldAskForAuthAfterScreenOff = !shouldEnableOnDemandUserAuth
                                     && gatekeeperService
                                            .getGkValue("android_ask_authentication_after_screen_off",
                                                        false);
    shouldAuthenticateAtAppStart = gatekeeperService
                                       .getGkValue("android_ask_authentication_at_app_start",
                                                   true);

    // Starting from cleared auth state lets the first qualifying activity start trigger
    // authentication in createAuthLifecycleCallbacks.
    if (shouldAuthenticateAtAppStart) {
      encryptedStoreService.clearAuthState();
    }

    registerUnrecoverableStateListener();
  }

  private void registerUnrecoverableStateListener() {
    encryptedStoreService.storeInUnrecoverableState
        .addHandler(new ResultHandler<Void>() {
          @Override
          public void run(Void data) {
            handleUnrecoverableState(data);
          }

          public void handleUnrecoverableState(Void data) {
            applicationComponent.storeRecoveryHandler().recover();
          }

          @Override
          public Executor getExecutor() {
            return MoreExecutors.directExecutor();
          }
        });
  }

  public AppComponent getApplicationComponent() {
    return applicationComponent;
  }

  /**
   * A single thread runs the creation task's steps strictly in order.
   */
  private void createCreationThread() {
    appCreationBgThread = new BackgroundThreadBuilder("apollo-application-creation-bg")
        .setThreadCount(1)
        .setPriority(6)
        .setExceptionHandler(new ExceptionReporter())
        .build();
  }

  private void initApplicationDependencies() {
    applicationComponent.applicationInitializer().initialize(application);
  }

  private void initDebugAndLogging() {
    applicationComponent.eagerSingletons();
    enableStrictMode();
    initLogging();
  }

  private void registerLifecycleAndReceivers() {
    setupDoorAuthenticator();
    applicationComponent.startupInitializer().initialize();
    LocaleManager.saveSupportedLocales(application, apolloSdkConfig.getSupportedLocales());
    LocaleManager.applySavedLocale(application);
    applicationComponent.currencyStore().setCurrency(apolloSdkConfig.getCurrency());
    applicationComponent.supportedLocalesStore().setSupportedLocales(apolloSdkConfig.getSupportedLocales());
    themeConfigService.subscribe();
    themeManager.observeThemeChanges();
    signingAuthority.getPublicKey();
    initDebugAndLogging();
    // Android calls these callbacks in registration order, so the activity count and foreground
    // event update before the tracker and auth callbacks run.
    application.registerActivityLifecycleCallbacks(createActivityCounter());
    application.registerActivityLifecycleCallbacks(createActivityTracker());
    application.registerActivityLifecycleCallbacks(createAuthLifecycleCallbacks());
    final IntentFilter screenIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    application.registerReceiver(screenStatusBroadcastReceiver, screenIntentFilter);
    application.registerReceiver(connectivityChangeReceiver,
                                 new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    application.registerReceiver(connectivityChangeReceiver,
                                 new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  private void setupDoorAuthenticator() {
    doorAuthenticator.setLocationProvider(new ConfigParamsProvider() {
      @Override
      public HashMap<String, String> getParams() {
        return locationServiceManager.getLocationDetails();
      }
    });
  }

  private void runBackgroundInitialization() {
    registerBackgroundEvents();
    // Runs off the caller's thread. initCrashReporter is the last step, so a failure in an earlier
    // step happens before ACRA is set up.
    final Runnable creationTask = () -> {
      zappsComponent.getPluginHost().initialize();
      zappsComponent.getPluginFactory().initialize();
      applicationComponent.appStateListener().initialize();
      applicationComponent.startupService().start();
      applicationComponent.foregroundService();
      applicationComponent.backgroundService();
      applicationComponent.initialSyncService().start();
      applicationComponent.scheduledJobsManager().schedule();
      applicationComponent.preloadService().preload();
      CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                          .setDefaultFontPath("fonts/ProximaNova-Regular.otf")
                          .build());
      zetaAnalyticsManager.setUserProperty("deviceId", uaInfoGenerator.createUAInfo().deviceId);
      zetaAnalyticsManager.setUserProperty("appID", apolloSdkConfig.getProjectId());
      runStartupTasks(Lists.newArrayList(applicationComponent.localisationAction()));
      initCrashReporter();
    };
    // initializeSdk returns without waiting for this task to finish.
    appCreationBgThread.execute(creationTask);
  }

  private void setupWebViewDebugging() {
    enableWebContentsDebugging();
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  private void enableWebContentsDebugging() {
    // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), and it is enabled only for
    // debuggable builds.
    if (debuggableBuild && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  private void initCrashReporter() {
    ReportField[] fields = {
        REPORT_ID,
        APP_VERSION_CODE,
        APP_VERSION_NAME,
        PACKAGE_NAME,
        FILE_PATH,
        PHONE_MODEL,
        BRAND,
        PRODUCT,
        ANDROID_VERSION,
        BUILD,
        TOTAL_MEM_SIZE,
        AVAILABLE_MEM_SIZE,
        CUSTOM_DATA,
        IS_SILENT,
        STACK_TRACE,
        INITIAL_CONFIGURATION,
        CRASH_CONFIGURATION,
        DISPLAY,
        USER_COMMENT,
        USER_EMAIL,
        USER_APP_START_DATE,
        USER_CRASH_DATE,
        DUMPSYS_MEMINFO,
        LOGCAT,
        INSTALLATION_ID,
        DEVICE_FEATURES,
        ENVIRONMENT,
        SHARED_PREFERENCES,
        SETTINGS_SYSTEM,
        SETTINGS_SECURE,
        SETTINGS_GLOBAL};
    // "-t 10000" makes logcat print only the most recent 10000 lines.
    String[] logCatArgs = {"-t", "10000"};

    ACRAConfiguration config = ACRA.getConfig();
    config.setMailTo("android-logs@reports.example");
    config.setCustomReportContent(fields);
    config.setLogcatArguments(logCatArgs);
    config.setResDialogText(R.string.crash_dialog_text);
    config.setResDialogIcon(android.R.drawable.ic_dialog_info);
    config.setResDialogPositiveButtonText(R.string.crash_dialog_ok_toast);
    config.setResDialogNegativeButtonText(R.string.crash_dialog_cancel);

    // If DIALOG mode is rejected, ACRA is never initialised and the report sender is never set.
    try {
      config.setMode(ReportingInteractionMode.DIALOG);
    } catch (ACRAConfigurationException e) {
      return;
    }

    // This should follow ACRA.init method in order to ensure ACRA doesn't override this.
    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread
        .getDefaultUncaughtExceptionHandler();
    ACRA.init(application, config);
    // Puts back whichever handler was the default before init, replacing any handler that init
    // installed.
    Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);

    ACRA.getErrorReporter().setReportSender(applicationComponent.crashReportSender());
  }

  private void initLogging() {
    // The file tree is added in every build, with encryption controlled by the gate value. Stetho
    // and the debug trees are added only for debuggable builds; the debug tree also when SDK
    // logging is enabled.
    Timber.plant(
        new FileLoggingTree(Log.VERBOSE, LogsDirectory.get(this.application), "ZetaLogs",
                            500,
                            this.gatekeeperService
                                .getGkValue("android_encrypt_logs", true),
                            createFileLoggingThread()));
    if (debuggableBuild) {
      Stetho.initialize(Stetho
                            .newInitializerBuilder(this.application)
                            .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this.application))
                            .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this.application))
                            .build());

      Timber.plant(new StethoTree());
      Timber.plant(new Timber.DebugTree());
    } else if (apolloConfig.isSdkLoggingEnabled()) {
      Timber.plant(new Timber.DebugTree());
    }
  }

  private ThreadPoolService createFileLoggingThread() {
    // Priority 1 is Thread.MIN_PRIORITY. A single thread keeps log writes in submission order.
    return new BackgroundThreadBuilder("file-logging-thread").setPriority(1)
        .setThreadCount(1)
        .setExceptionHandler(new ExceptionReporter())
        .build();
  }

  private void enableStrictMode() {
    if (debuggableBuild) {
      StrictMode.enableDefaults();
    }
  }

  /**
   * Inside the scheduled block, the given tasks run only after sync and the user data load, in
   * list order.
   */
  private void runStartupTasks(List<? extends Action> tasks) {
    applicationComponent
        .startupTaskScheduler()
        .schedule(() -> {
          applicationComponent.syncManager().sync(false);
          applicationComponent.userDataLoader().load();
          for (Action task : tasks) {
            task.perform();
          }
        });
  }

  private ActivityLifecycleCallbacks createActivityTracker() {
    return new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {

      }

      @Override public void onActivityResumed(Activity activity) {
        // Holds the last resumed activity. It is never cleared here, so it can outlive that
        // activity's visibility.
        activeActivity = activity;
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    };
  }

  private ActivityLifecycleCallbacks createAuthLifecycleCallbacks() {
    return new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {

      }

      @Override
      public void onActivityStarted(Activity activity) {
        // Only FragmentActivity instances reach the auth host; other activities are ignored here.
        if (activity instanceof FragmentActivity) {
          authenticationPreferenceManager.setActivity((FragmentActivity) activity);
          // The PIN and device-lock activities keep the saved state, so an auth flow in progress
          // is not reset when they start.
          if (!(activity instanceof PinCheckDialogActivity)
              && !(activity instanceof DummyAuthenticationActivityForDeviceLock)) {
            authenticationPreferenceManager.setSavedState(null);
          }
          // Forcing auth is skipped on the auth screens themselves, the crash dialog, splash and
          // permissions screens. All three flags must also allow it.
          if (!(activity instanceof CrashReportDialog)
              && !(activity instanceof PinCheckDialogActivity)
              && !(activity instanceof DummyAuthenticationActivityForDeviceLock)
              && !(activity instanceof SplashScreenActivity)
              && !(activity instanceof PermissionsActivity)
              && !shouldEnableOnDemandUserAuth
              && encryptedStoreService.needsAuthentication()
              && shouldAuthenticateAtAppStart) {
            encryptedStoreService.forceAuthenticate();
          }
        }
      }

      @Override public void onActivityResumed(Activity activity) {

      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {

      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override public void onActivityDestroyed(Activity activity) {

      }
    };
  }

  private final BroadcastReceiver screenStatusBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The receiver is registered only for ACTION_SCREEN_OFF, so the action is non-null here.
      if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) && shouldAskForAuthAfterScreenOff) {
        encryptedStoreService.clearAuthState();
      }
    }
  };

  private final SimRoamingReceiver connectivityChangeReceiver = new SimRoamingReceiver();

  /**
   * Matches a URI whose authority is "changeLanguage" (case-insensitive) and that has a non-blank
   * language parameter. The country parameter may be absent.
   */
  public boolean isChangeLanguageUri(Uri data) {
    return CHANGE_APP_LANGUAGE.equalsIgnoreCase(data.getAuthority())
           && !StringHelper.isBlank(data.getQueryParameter(KEY_LANGUAGE));
  }

  public void changeLanguageFromUri(Uri data) {
    applyLanguage(data.getQueryParameter(KEY_LANGUAGE), data.getQueryParameter(KEY_COUNTRY));
  }

  private void applyLanguage(String language, String country) {
    LocaleManager.applyLocale(application, language, country);
    applicationComponent.syncManager().sync(false);
    // Listeners are notified and the screen is recreated only once some activity has resumed.
    if (activeActivity != null) {
      appConfigService.notifyListeners();
      activeActivity.recreate();
    }
  }

  private void registerBackgroundEvents() {
    appInBackgroundEvent.addHandler(new ResultHandler<Void>() {
      @Override
      public void run(Void data) {
        handleBackground(data);
      }

      public void handleBackground(Void data) {
        Timber.d("scheduling transport disconnection");
        // The transport drops only if the app stays in the background for the full 120000 ms.
        // Returning sooner cancels it in handleForeground.
        delayedTimer.scheduleTask(new TimerTask() {
          @Override
          public void run() {
            Timber.d("disconnecting transport now");
            applicationComponent.transportManager().disconnect();
          }
        }, TRANSPORT_DISCONNECTION_DELAY_MILLIS);
        applicationComponent.appStateListener().onBackground();
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });
    appInForegroundEvent.addHandler(new ResultHandler<Void>() {
      @Override
      public void run(Void data) {
        handleForeground(data);
      }

      public void handleForeground(Void data) {
        // The pending disconnection is cancelled before connecting, on the same thread, so a timer
        // already scheduled cannot undo this connect.
        networkThreadPool.post(new Runnable() {
          @Override
          public void run() {
            Timber.d("cancelling transport disconnection");
            delayedTimer.cancelTask();
            applicationComponent.transportManager().connect();
            applicationComponent.appStateListener().onForeground();
            applicationComponent.foregroundService().refresh();
          }
        });
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });
  }

  /**
   * True from the first activity start until the matching last stop.
   */
  public boolean hasActivities() {
    return activitiesCount > 0;
  }

  private ActivityLifecycleCallbacks createActivityCounter() {
    return new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
        activitiesCount++;
        Timber.d("onActivityStarted activitiesCount = %s", activitiesCount);
        // Only the 0→1 transition counts as entering the foreground. Example: A starts (1), B
        // starts (2), A stops (1), and no event fires.
        if (activitiesCount == 1) {
          if (activity instanceof ResetTrigger) {
            ((ResetTrigger) activity).onReset();
          }
          appInForegroundEvent.dispatch(null);
          networkStateReceiver.addListener(ApolloApplication.this);
          // This registration pairs with the unregister on the 1→0 transition. Both run once per
          // foreground period.
          application.registerReceiver(networkStateReceiver,
                                       new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
      }

      @Override public void onActivityResumed(Activity activity) {
        Timber.d("ActivityResumed " + activity.getClass().getSimpleName());
      }

      @Override
      public void onActivityPaused(Activity activity) {
      }

      @Override
      public void onActivityStopped(Activity activity) {
        activitiesCount--;
        // The 1→0 transition is the only background signal. The listener and receiver added at
        // count 1 are removed here.
        if (activitiesCount == 0) {
          if (activity instanceof VoidTrigger) {
            ((VoidTrigger) activity).execute();
          }
          appInBackgroundEvent.dispatch(null);
          networkStateReceiver.removeListener(ApolloApplication.this);
          application.unregisterReceiver(networkStateReceiver);
          Bundle payload = applicationComponent.analyticsParams().getCommonParams();
          zetaAnalyticsManager.logEvent("app_put_in_background", payload);
        }
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    };
  }

  @Override
  public void onConnected() {
    applicationComponent.syncManager().sync();
  }

  @Override
  public void onDisconnected() {
    Bundle payload = applicationComponent.analyticsParams().getCommonParams();
    zetaAnalyticsManager.logEvent("user_offline", payload);
  }

  /** Returns the Google API id and key from the app config.
   *
   */
  public GoogleApiConfig getGoogleApiConfig() {
    // Null until initializeSdk has stored apolloConfig.
    return apolloConfig.getFirebaseConfig();
  }

  public static class GoogleApiConfig {
    private String googleApiId;
    private String googleApiKey;

    public GoogleApiConfig(String googleApiId, String googleApiKey) {
      this.googleApiId = googleApiId;
      this.googleApiKey = googleApiKey;
    }

    public String getGoogleApiKey() {
      return googleApiKey;
    }
  }

  /**
   * Get the {@link AppConfig} passed during initialisation of the SDK
   *
   * @return {@link AppConfig}
   */
  public AppConfig getApolloConfig() {
    // Null if initializeSdk has not been called.
    return apolloConfig;
  }
}
