/*
 * Decides whether a blocking screen is needed, after an app update or while the user session is
 * not ready, and builds the data it shows. A remotely configured function is evaluated with the
 * app data plus two blocking flags. Its JSON result becomes templateData, which is then bound into
 * the blocking screen's data template to give templatedDataForUI, and listeners are notified.
 * Evaluation reruns on app data changes, on status emissions until all blocking tasks report done,
 * on skip, and when the delayed skip reveal fires. The last app version, the skip choice and the
 * user-details call outcome share one key-value store. Work reaches this object from the
 * computation scheduler, the Timer thread and the main thread, and all of it uses the same plain
 * fields.
 */
package in.zeta.apollo.blocker;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.Lazy;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.apollo_user.model.version.InstallationVersion;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.i.UserAuthManager;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class BlockingScreenManager implements AppDataStore.DataListener {

    public static final String  LAST_APP_VERSION             = "lastAppVersion";
    public static final String  BLOCKER_SCREEN_TEMPLATE_ID   = "blockingScreen_EN_UIVIEW";
    private static final String EVENT_PREFIX                 = "BS";
    private static final String UPDATE_APP_STATUS            = "updateAppStatus";
    private static final String BLOCKER_FUNCTION_KEY         = "app_common_blocking_function";
    private static final String KEY_SHOULD_BLOCK_ON_NATIVE_TASK = "shouldBlockOnNativeTask";
    private static final String KEY_WAS_APP_UPDATED_API_CALLED  = "wasAppUpdatedApiCalled";
    private static final String KEY_SHOULD_NOT_BLOCK_ON_APPDATA = "shouldNotBlockOnAppData";
    public static final  String KEY_SKIP                        = "skip";
    public static final  String KEY_EVALUATE                    = "evaluate";
    private final static Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the presence of this key in templateData is checked when carrying the button forward,
     * not its value; the Timer task in showBlockingScreen is what first adds it.
     */
    private static final String             KEY_SHOULD_SHOW_SKIP_BUTTON = "shouldShowSkipButton";
    public final static  String             URI_AUTHORITY               = "internalZetletAction";
    public static final  String             URI_AUTHORITY_SKIP          = "skip";
    private static final String             KEY_BLOCKING_REASON         = "blockingReason";
    private static final String             KEY_CAMPAIGN_NAME           = "campaignName";
    public static final  String             ARG_ID                      = "id";
    private static final Gson   gson                              = new Gson();
    private final        long        skipButtonDelayMillis;
    private final   ApolloUserService        apolloUserService;
    private final   Lazy<ZetletService>      zetletService;
    private final   AppDataStore             appDataProvider;
    private final   AnalyticsTracker         zetaAnalyticsManager;
    private final   Lazy<RemoteConfigManager> remoteConfigService;
    private final TemplateService templateService;
    private final UserAuthManager userAuthManager;
    /**
     * Fixed at construction from the stored version; saving a new version later does not change it
     * for this instance.
     */
    private         boolean                  wasAppUpdated;
    /**
     * Set from the status stream and passed, inverted, into every evaluation as
     * shouldBlockOnNativeTask.
     */
    private         boolean                  areAllBlockingTasksDone;
    /**
     * Function output from the last successful render, before the data template is applied; null
     * until a render completes.
     */
    private         JsonObject templateData;
    /**
     * Result of binding templateData into the screen's data template; can be null after a
     * successful render when that result fails to parse.
     */
    private         JsonObject templatedDataForUI;
    private         String     appVersion;
    private         Disposable statusUpdateDisposable;
    /**
     * Copy-on-write, so notifyListeners can iterate on any thread while listeners are added or
     * removed; adding the same listener twice has no effect.
     */
    private Set<AppBlockerDataChangeListener> appBlockerDataChangeListeners = new CopyOnWriteArraySet<>();
    private final Timer timer = new Timer();
    private       JsonKVStore jsonkVStore;
    private       Context     context;

    @Inject
    public BlockingScreenManager(
        Context context,
        @Named("appVersion") String appVersion,
        ApolloUserService apolloUserService, Lazy<RemoteConfigManager> remoteConfigService,
        Lazy<ZetletService> zetletService,
        AppDataStore appDataProvider,
        @Named("environment") String environment, AnalyticsTracker zetaAnalyticsManager,
        TemplateService templateService, Lazy<BlockingStatusUpdateListener> blockingStatusUpdateListener,
        UserAuthManager userAuthManager) {
        jsonkVStore = new JsonKVStore(context, "updateStore");
        this.context = context;
        this.appVersion = appVersion;
        // True only when a version was stored earlier and differs from the current one ignoring
        // case, e.g. stored 1.2 and current 1.3; with nothing stored, as on a fresh install, it is
        // false.
        this.wasAppUpdated = jsonkVStore.contains(LAST_APP_VERSION) && !appVersion.equalsIgnoreCase(jsonkVStore.getString(LAST_APP_VERSION));
        this.remoteConfigService = remoteConfigService;
        this.apolloUserService = apolloUserService;
        this.zetletService = zetletService;
        this.appDataProvider = appDataProvider;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.userAuthManager = userAuthManager;
        // Delay before the skip button appears: 15000 ms when environment is STAGING or PREPROD in
        // any letter case, otherwise 60000 ms, so PROD gives 60000.
        this.skipButtonDelayMillis =
            "STAGING".equalsIgnoreCase(environment) || "PREPROD".equalsIgnoreCase(environment) ? TimeUnit.SECONDS.toMillis(15) : TimeUnit
                .SECONDS
                .toMillis(60);
        this.templateService = templateService;
        // getStatus is a BehaviorSubject, so a status already set is replayed on subscribe, and
        // checkForChanges may run on a computation thread while this constructor is still
        // finishing.
        this.statusUpdateDisposable = blockingStatusUpdateListener.get().getStatus().observeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe(isDone -> {
            this.areAllBlockingTasksDone = isDone;
            checkForChanges();
        });
        appDataProvider.addDataListener(this, true);
    }

    public void refreshAppUpdateState() {
        // A non-null result stores true, so later launches without an update skip the call; a null
        // result or a failure stores false, so the next refresh calls again.
        if (wasAppUpdated || !jsonkVStore.getBoolean(KEY_WAS_APP_UPDATED_API_CALLED)) {
            ListenableFuture<InstallationVersion> initialiseCall = apolloUserService.fetchUserDetails();

            Futures.addCallback(initialiseCall, new FutureCallback() {
                @Override
                public void onSuccess(Object o) {
                    onUserDetails((InstallationVersion) o);
                }

                public void onUserDetails(InstallationVersion result) {
                    if (result != null) {
                        jsonkVStore.putBoolean(KEY_WAS_APP_UPDATED_API_CALLED, true);

                    } else {
                        jsonkVStore.putBoolean(KEY_WAS_APP_UPDATED_API_CALLED, false);

                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    jsonkVStore.putBoolean(KEY_WAS_APP_UPDATED_API_CALLED, false);
                }
            });
        }
        // Runs without waiting for the user-details call, whose outcome only updates the stored
        // flag.
        generateBlockingScreenData();
        // Saved after the check above; wasAppUpdated was already computed from the old value, so
        // only a later construction sees this version as the stored one.
        saveAppVersionIfAbsent(appVersion);
    }

    /**
     * Stores the current version when none is stored or when the stored one differs.
     */
    private void saveAppVersionIfAbsent(String currentAppVersion) {
        if (!jsonkVStore.contains(LAST_APP_VERSION) || !currentAppVersion.equalsIgnoreCase(jsonkVStore.getString(LAST_APP_VERSION))) {
            jsonkVStore.putString(LAST_APP_VERSION, currentAppVersion);
        }
    }

    /**
     * The returned future completes once the UI data is stored, and fails if the function
     * evaluation, its JSON parsing or the render fails.
     */
    public ListenableFuture<Void> generateBlockingScreenData() {
        String function = remoteConfigService.get().getConfigString(BLOCKER_FUNCTION_KEY);
        if (function != null && !StringHelper.isBlank(function)) {
            timber.log.Timber.d("bs: function" + function);
        }
        final JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : appDataProvider.getAllData().entrySet()) {
            data.add(entry.getKey(), entry.getValue());
        }
        // onSkipPressed sets this to true, so after a skip the function is evaluated with this
        // flag on.
        data.addProperty(KEY_SHOULD_NOT_BLOCK_ON_APPDATA, jsonkVStore.getBoolean(KEY_SHOULD_NOT_BLOCK_ON_APPDATA));
        // True until the status stream reports all blocking tasks done.
        data.addProperty(KEY_SHOULD_BLOCK_ON_NATIVE_TASK, !areAllBlockingTasksDone);
        final ListenableFuture<String> templateFuture = zetletService.get().evaluateTemplate(function, data);
        final SettableFuture<Void> blockingScreenDataGenerationFuture = SettableFuture.create();

        FutureTimeouts.addCallback(templateFuture, new FutureCallback() {


            @Override
            public void onSuccess(Object o) {
                onTemplateData((String) o);
            }

            public void onTemplateData(String result) {
                timber.log.Timber.d("bs: template data string" + result);
                final JsonObject newTemplatedData;
                try {
                    // A null or empty result makes Gson return null rather than throw;
                    // renderTemplate then fails the future as an invalid template.
                    newTemplatedData = gson.fromJson(result, JsonObject.class);
                } catch (Exception e) {
                    blockingScreenDataGenerationFuture.setException(e);
                    timber.log.Timber.w(e, "bs: Unable to parse template data");
                    return;
                }
                // Once the skip button has been revealed it stays visible on re-templating.
                final boolean hasSkipButton = templateData != null && templateData.has(KEY_SHOULD_SHOW_SKIP_BUTTON);
                if (newTemplatedData != null && hasSkipButton) {
                    newTemplatedData.addProperty(KEY_SHOULD_SHOW_SKIP_BUTTON, true);
                }
                renderTemplate(newTemplatedData, blockingScreenDataGenerationFuture);

            }

            @Override
            public void onFailure(Throwable t) {
                blockingScreenDataGenerationFuture.setException(t);
                timber.log.Timber.w(t, "bs: Unable to generate template data");
            }
        });
        return blockingScreenDataGenerationFuture;
    }

    public JsonObject getTemplatedDataForUI() {
        return templatedDataForUI;
    }

    /**
     * Evaluates the screen's data template against the given data; a parse error yields null
     * instead of a failed future, so renderTemplate still succeeds and stores null as the UI data.
     */
    private ListenableFuture<JsonObject> parseTemplateData(String dataTemplate, JsonObject templateData) {
        final ListenableFuture<String> evaluate = zetletService.get().evaluateTemplate(dataTemplate, templateData);
        return FutureTimeouts.transform(evaluate, input -> {
            try {
                return gson.fromJson(input, JsonObject.class);
            } catch (Exception e) {
                timber.log.Timber.w(e, "bs: Unable to bind model to data template for blocking spotlight");
                return null;
            }
        });
    }

    /**
     * Each call logs the presentation and schedules one more skip reveal on the same Timer.
     */
    public void showBlockingScreen() {
        logEvent("Presented");
        // Reveal the skip button after the environment-specific delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked when the delay expires, not when scheduled; if nothing has rendered by
                // then, the reveal is dropped and not retried.
                if (templateData != null) {
                    // This changes a copy, which is stored once rendered. Because of that, later
                    // evaluations see the key and carry the skip button forward.
                    final JsonObject dataWithSkip = JsonMerger.deepCopy(templateData);
                    dataWithSkip.addProperty(KEY_SHOULD_SHOW_SKIP_BUTTON, true);
                    // Rendering moves to the main thread; listeners are notified here at once and
                    // again by renderTemplate once the new data is stored.
                    mainThreadHandler.post(() -> {
                        renderTemplate(dataWithSkip, SettableFuture.create());
                        logEvent("Skip_Shown");
                        notifyListeners();
                    });
                }
            }
        }, skipButtonDelayMillis);
    }

    private void renderTemplate(JsonObject templateData, SettableFuture<Void> templatedDataGenerationFuture) {
        final TemplateData template = templateService.findTemplate(BLOCKER_SCREEN_TEMPLATE_ID);
        if (template == null || templateData == null) {
            templatedDataGenerationFuture.setException(new Throwable("Invalid Blocker Screen Template"));
        } else {
            // The evaluator receives a deep copy, while the uncopied object is what gets stored as
            // templateData.
            FutureTimeouts.addCallback(parseTemplateData(template.getDataTemplate(), JsonMerger.deepCopy(templateData)), new FutureCallback() {


                @Override
                public void onSuccess(Object o) {
                    onRenderedData((JsonObject) o);
                }

                public void onRenderedData(JsonObject jsonObject) {
                    // Both fields are set before the future completes and listeners run, so
                    // isTemplateReady and getTemplatedDataForUI already reflect the new data.
                    BlockingScreenManager.this.templateData = templateData;
                    templatedDataForUI = jsonObject;
                    templatedDataGenerationFuture.set(null);
                    notifyListeners();
                }

                @Override
                public void onFailure(Throwable t) {
                    templatedDataGenerationFuture.setException(t);
                }
            });
        }
    }

    /**
     * Sends BS_ plus the name, e.g. BS_Presented, adding item_name and reason from templateData
     * only when those keys hold JSON primitives; otherwise the bundle lacks them.
     */
    private void logEvent(String name) {
        final Bundle params = new Bundle();
        if (templateData != null && templateData.has(KEY_CAMPAIGN_NAME) && templateData.get(KEY_CAMPAIGN_NAME).isJsonPrimitive()) {
            params.putString("item_name", templateData.getAsJsonPrimitive(KEY_CAMPAIGN_NAME).getAsString());
        }
        if (templateData != null && templateData.has(KEY_BLOCKING_REASON) && templateData.get(KEY_BLOCKING_REASON).isJsonPrimitive()) {
            params.putString("reason", templateData.getAsJsonPrimitive(KEY_BLOCKING_REASON).getAsString());
        }
        zetaAnalyticsManager.logEvent(EVENT_PREFIX + "_" + name, params);
    }

    public boolean isTemplateReady() {
        return templateData != null && templatedDataForUI != null;
    }

    public boolean shouldShowBlockingScreen() {
        return wasAppUpdated || !userAuthManager.isSessionReady();
    }

    /**
     * The skip choice is written before re-evaluation, so the new run already sees
     * shouldNotBlockOnAppData as true.
     */
    public void onSkipPressed() {
        jsonkVStore.putBoolean(KEY_SHOULD_NOT_BLOCK_ON_APPDATA, true);
        generateBlockingScreenData();
        logEvent("Skip_pressed");
    }

    @Override
    public void onDataChanged() {
        timber.log.Timber.i("app data updated, retemplating data");
        checkForChanges();
    }

    @Override
    public void onDataError(String msg) {

    }


    private void checkForChanges() {

        // The emission that reports done ends the subscription, but it still runs one last
        // evaluation below.
        if (areAllBlockingTasksDone) {
            statusUpdateDisposable.dispose();
        }

        final JsonObject oldData = templateData;
        generateBlockingScreenData();
        // templateData is replaced only inside renderTemplate's callback, so a difference shows
        // here only if that callback ran before generateBlockingScreenData returned; otherwise
        // renderTemplate notifies listeners itself.
        if ((oldData == null && templateData != null) || (oldData != null && templateData == null) || (oldData != null && templateData != null && !oldData.equals(templateData))) {
            timber.log.Timber.i("bs: blocker templated data has changed, firing listeners");
            notifyListeners();
        } else {
            timber.log.Timber.i("bs: blocker templated data didn't change");
        }
    }

    private void notifyListeners() {
        for (AppBlockerDataChangeListener listener : appBlockerDataChangeListeners) {
            listener.onDataChanged();
        }
    }

    public void addDataChangeListener(AppBlockerDataChangeListener appBlockerDataChangeListener) {
        appBlockerDataChangeListeners.add(appBlockerDataChangeListener);
    }

    public void removeDataChangeListener(AppBlockerDataChangeListener appBlockerDataChangeListener) {
        appBlockerDataChangeListeners.remove(appBlockerDataChangeListener);
    }

    public void onConditionUnsatisfied() {
        logEvent("Condition_Unsatisfied");
    }

    /**
     * The callback carries no data; the new state is read through getTemplatedDataForUI and
     * isTemplateReady.
     */
    public interface AppBlockerDataChangeListener {

        void onDataChanged();
    }


}
