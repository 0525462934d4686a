/*
 * Turns login-state, SSO and app foreground/background events into app-level actions. The
 * constructor adds handlers to the SSO dispatchers, the login-state dispatcher and the
 * application's foreground and background dispatchers, and each handler runs on the dispatching
 * thread through a direct executor. A logged-out event clears app data towards
 * SplashScreenActivity, and a logged-in event removes workflow keys and relaunches the splash
 * screen. Restarting takes two steps: requestRestart sets a flag in a static map, and only while
 * that flag is set does a background event schedule a process exit five seconds later, which a
 * foreground event cancels.
 */
package in.zeta.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;

import in.apollo.android.ui.activity.SplashScreenActivity;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.AppDataCleaner;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.model.SsoException;
import in.zeta.apollo.sso.model.SsoResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Reacts to login-state and SSO events by clearing app data or relaunching the splash screen,
 * and restarts the app once it goes to the background after a restart has been requested.
 */
public class AppStartupController {
  public static final String CMD_RESTART_ZETA_APP = "restartZeta";
  public static final String APOLLO_STORE_NAME = "apolloAppDetailsStore";
  private static final int RESTART_APP_AFTER_DELAY_MILLIS = 5_000;
  private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());
  /**
   * Static, so the restart flag is shared by every instance and lasts until the restart runnable
   * removes it. Only the presence of the CMD_RESTART_ZETA_APP key is checked, not its value.
   */
  private static final Map<String, String> LIFECYCLE_MANAGER_MAP = new ConcurrentHashMap<>();
  /**
   * Store names handed to AppDataCleaner.startClearData when a logged-out event arrives; filled
   * once by the static block below.
   */
  private static final ArrayList<String> STORES_TO_BE_PERSISTED = new ArrayList<>();

  static {
    STORES_TO_BE_PERSISTED.add(APOLLO_STORE_NAME);
    STORES_TO_BE_PERSISTED.add("uaInfoStore");

  }

  private final OnboardingStore onBoardingService;
  @Named("userAuthManager")
  private final UserAuthManager userAuthManager;
  private final Context context;
  private final StorageBackend contextualKvStore;

  @Named("ssoService")
  private final SsoHandler ssoService;
  private final DeepLinkIntentResolver deepLinkingResolver;
  private final BlockingScreenManager blockingSpotlightService;
  private final AnalyticsTracker zetaAnalyticsManager;
  /**
   * Built once per instance and reused, so removeCallbacks in cancelScheduledRestart matches the
   * same object that scheduleRestart posted.
   */
  private final Runnable RESTART_APP_RUNNABLE;

  @Inject
  public AppStartupController(Context context,
                              OnboardingStore onBoardingService,
                              @Named("ssoService") SsoHandler ssoService,
                              @Named("userAuthManager") UserAuthManager userAuthManager,
                              DeepLinkIntentResolver deepLinkingResolver,
                              BlockingScreenManager blockingSpotlightService,
                              AnalyticsTracker zetaAnalyticsManager,
                              Gson gson) {

    this.onBoardingService = onBoardingService;
    this.userAuthManager = userAuthManager;
    this.context = context;
    this.ssoService = ssoService;
    this.deepLinkingResolver = deepLinkingResolver;
    this.blockingSpotlightService = blockingSpotlightService;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    this.contextualKvStore = new ScopedKeyValueStore(gson, context);
    registerLifecycleListeners(context);
    observeAuthState();
    observeSsoState();
    // Runs on the main thread because it is posted to MAIN_THREAD_HANDLER: it logs, drops the
    // restart flag and then ends the process with System.exit(0).
    RESTART_APP_RUNNABLE = () -> {
      zetaAnalyticsManager.logEvent("App_Restarted");
      LIFECYCLE_MANAGER_MAP.remove(CMD_RESTART_ZETA_APP);
      System.exit(0);
    };
  }

  private void observeSsoState() {
    // Whichever of response or exception arrives first detaches the handlers from both
    // dispatchers, so only the first SSO outcome after construction is acted on.
    ssoService.getSsoResponse().addHandler(new ResultDispatcher.ResultHandler<SsoResponse>() {
      @Override
      public void run(SsoResponse ssoResponse) {
        unsubscribeSso();
        // A successful SSO response becomes the auth manager's session, and the signup-completed
        // mark is reset.
        userAuthManager.setSsoSession(ssoResponse);
        onBoardingService.resetSignupCompleted();
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });

    ssoService.getSsoException().addHandler(new ResultDispatcher.ResultHandler<SsoException>() {
      @Override
      public void run(SsoException e) {
        unsubscribeSso();
        onSsoSignedOut(e);
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });
  }

  /**
   * Called first in both SSO handlers, before the outcome is processed.
   */
  private void unsubscribeSso() {
    ssoService.getSsoException().clearHandlers();
    ssoService.getSsoResponse().clearHandlers();
  }


  /**
   * Every SSO failure leads to a logout, whatever the exception holds.
   */
  private void onSsoSignedOut(SsoException e) {
    userAuthManager.logout();
  }

  private void observeAuthState() {
    userAuthManager.observeLoginState().addHandler(new ResultDispatcher.ResultHandler<Boolean>() {
      @Override
      public void run(Boolean isLoggedIn) {
        // The Boolean is unboxed by this negation, so the dispatcher must deliver non-null values.
        // When logged out, the Google services config is marked logged out and AppDataCleaner
        // clears data with SplashScreenActivity and the store list; when logged in, the splash
        // screen is relaunched.
        if (!isLoggedIn) {
          ZetaApplication.createGoogleServicesConfig().setLoggedIn(false);
          AppDataCleaner.startClearData(context, SplashScreenActivity.class,
              STORES_TO_BE_PERSISTED);
        } else {
          launchSplashScreen();
        }
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });
  }

  /**
   * Public, so callers can also relaunch directly. It marks the config logged in, removes the
   * workflow_sso, workflow_user_onboarding and workflow_cookie_consent keys from the Persistence
   * scope, then starts SplashScreenActivity.
   */
  public void launchSplashScreen() {
    ZetaApplication.createGoogleServicesConfig().setLoggedIn(true);
    contextualKvStore.removeKey(new StorageBackend.RemoveKeyArg("workflow_sso", "Persistence"));
    contextualKvStore.removeKey(new StorageBackend.RemoveKeyArg("workflow_user_onboarding", "Persistence"));
    contextualKvStore.removeKey(new StorageBackend.RemoveKeyArg("workflow_cookie_consent", "Persistence"));
    Intent intent = SplashScreenActivity.createIntent(context);
    // NEW_TASK is required when startActivity is called from a non-Activity context; CLEAR_TOP
    // drops activities above an existing splash instance in its task.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }


  private void registerLifecycleListeners(Context context) {
    ZetaApplication.createGoogleServicesConfig()
        .appInForegroundEvent.addHandler(new ResultDispatcher.ResultHandler<Void>() {
      @Override
      public void run(Void aVoid) {
        onAppInForeground();
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });

    ZetaApplication.createGoogleServicesConfig()
        .appInBackgroundEvent.addHandler(new ResultDispatcher.ResultHandler<Void>() {
      @Override
      public void run(Void aVoid) {
        onAppInBackground();
      }

      @Override
      public Executor getExecutor() {
        return MoreExecutors.directExecutor();
      }
    });
  }

  private void onAppInForeground() {
    cancelScheduledRestart();
  }

  private void onAppInBackground() {
    scheduleRestart();
  }

  /**
   * Example: after requestRestart, if the app goes to the background at time T, the exit happens
   * at T+5000 ms unless a foreground event arrives first. Without the flag, a background event
   * does nothing. Two background events in a row post the runnable twice, and one removeCallbacks
   * clears both.
   */
  private void scheduleRestart() {
    if (LIFECYCLE_MANAGER_MAP.get(CMD_RESTART_ZETA_APP) != null) {
      zetaAnalyticsManager.logEvent("App_Restart_Scheduled");
      MAIN_THREAD_HANDLER.postDelayed(RESTART_APP_RUNNABLE, RESTART_APP_AFTER_DELAY_MILLIS);
    }
  }

  private void cancelScheduledRestart() {
    // Checks the same flag, so with no pending restart request the cancel and its analytics event
    // are skipped.
    if (LIFECYCLE_MANAGER_MAP.get(CMD_RESTART_ZETA_APP) != null) {
      zetaAnalyticsManager.logEvent("App_Restart_Cancelled");
      MAIN_THREAD_HANDLER.removeCallbacks(RESTART_APP_RUNNABLE);
    }
  }

  /**
   * Only records the request. If the app is already in the background, nothing is scheduled until
   * the next background event.
   */
  public void requestRestart() {
    zetaAnalyticsManager.logEvent("App_Restart_Trigger_Received");
    LIFECYCLE_MANAGER_MAP.put(CMD_RESTART_ZETA_APP, "true");
  }

}
