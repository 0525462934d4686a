/*
 * Keeps one JSON object of app data, split under section keys for gatekeepers, user-agent info,
 * remote config and app config, plus any keys callers put in directly. The constructor registers
 * this instance with the four config services, then fills every section from their current values.
 * When a service reports a change, updateAppData stores a copy only if its serialized JSON
 * differs, emits an AppDataChange on the observable, and arms a debounced task that later calls
 * onDataChanged on every data listener. Reads hand out deep copies, and two separate locks guard
 * the JSON object and the debounce flag.
 */
package in.apollo.android.appdata;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.config.ThemeConfigProvider;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.uainfo.UAInfo;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

public class AppDataManager implements AppDataStore, GatekeeperManager.GatekeeperUpdateListener,
    RemoteConfigManager.RemoteConfigUpdateListener, ThemeConfigManager.ThemeConfigListener,
    AppConfigManager.AppConfigListener {

  private static final String KEY_GATEKEEPERS = "gatekeepers";
  private static final String KEY_UAINFO = "uaInfo";
  private static final String KEY_REMOTE_CONFIG = "remoteConfig";
  private static final String KEY_APP_CONFIG = "appConfig";
  private static final Gson gson = new Gson();
  /**
   * Delay in seconds, applied through TimeUnit.SECONDS when scheduling, so a burst of changes
   * reaches data listeners at most once per five-second window.
   */
  private static final int APP_DATA_UPDATE_DEBOUNCE = 5;
  /**
   * Shared store for all sections; every read and write goes through a block synchronized on this
   * object.
   */
  private final JsonObject godDataObj = new JsonObject();
  private final GatekeeperManager gatekeeperService;
  private final ThreadPoolService threadPoolService;
  /**
   * A PublishSubject, so subscribers see only changes made after they subscribe; nothing is
   * replayed, and the initial population emits nothing.
   */
  private final io.reactivex.subjects.PublishSubject<AppDataChange> appDataChangeObservable = io.reactivex.subjects.PublishSubject.create();
  private final ThemeConfigProvider appConfigProvider;
  private final UAInfoProvider uaInfoGenerator;
  private final RemoteConfigManager remoteConfigService;
  private final AppConfigManager appConfigService;
  private final ThemeConfigManager themeConfigService;

  /**
   * Guards only enableAppDataListenersFiring; the JSON store has its own lock, so scheduling never
   * waits on readers of the data.
   */
  private final Object lock = new Object();

  /**
   * Runs on the pool after the debounce delay. The flag is set back before any listener runs.
   */
  private final Runnable fireAppDataListenersRunnable = () -> {
    synchronized (lock) {
      enableAppDataListenersFiring = true;
    }
    // Called outside the lock, so other threads calling scheduleAppDataFiring are not blocked
    // while listeners run.
    fireAppDataListeners();
  };
  /**
   * Holds a single reset listener; addResetListener replaces any earlier one, and while it is null
   * notifyAppDataPopulated does nothing.
   */
  private AppDataStore.ResetListener appDataObjectPopulatedListener;

  /**
   * CopyOnWriteArrayList lets listeners be added while a firing loop iterates; each loop walks a
   * snapshot, so a listener added mid-loop waits for the next round.
   */
  private List<DataListener> appDataListeners = new CopyOnWriteArrayList<>();

  /**
   * True means no firing task is pending; the first change flips it to false and schedules one
   * task, and later changes while it is false only update data.
   */
  private boolean enableAppDataListenersFiring = true;

  public AppDataManager(@Named("bgpool") ThreadPoolService threadPoolService,
      GatekeeperManager gatekeeperService, ThemeConfigProvider appConfigProvider,
      UAInfoProvider uaInfoGenerator, RemoteConfigManager remoteConfigService, AppConfigManager appConfigService,
      ThemeConfigManager themeConfigService) {

    this.threadPoolService = threadPoolService;
    this.gatekeeperService = gatekeeperService;
    this.appConfigProvider = appConfigProvider;
    this.uaInfoGenerator = uaInfoGenerator;
    this.remoteConfigService = remoteConfigService;
    this.appConfigService = appConfigService;
    this.themeConfigService = themeConfigService;
    gatekeeperService.addListener(this);
    remoteConfigService.addListener(this);
    appConfigService.addListener(this);
    themeConfigService.addListener(this);

    // Fills sections with putGodData directly, so no AppDataChange is emitted and no listener
    // round is scheduled for the initial values.
    populateInitialData();
    notifyAppDataPopulated();
  }

  private void populateInitialData() {
    // Populate data by default.
    if (gatekeeperService.getGkValues() != null) {
      putGodData(KEY_GATEKEEPERS, gson.toJsonTree(gatekeeperService.getGkValues()));
    }

    UAInfo uaInfo = uaInfoGenerator.createUAInfo();
    // Requires createUAInfo to return an object; a null would become JsonNull and getAsJsonObject
    // would throw IllegalStateException.
    putGodData(KEY_UAINFO, gson.toJsonTree(uaInfo, UAInfo.class).getAsJsonObject());
    putGodData(KEY_REMOTE_CONFIG, remoteConfigService.getAllConfigsAsJson());
    putGodData(KEY_APP_CONFIG, gson.toJsonTree(appConfigProvider.getThemeConfig()));
  }

  /**
   * Reads the data again, once the collections have synced, and tells the reset listener that the
   * app data is complete.
   */
  public void load() {
    // Overwrites every section without comparing, so unlike updateAppData it emits no change
    // events and schedules no listeners; only the reset listener hears of it.
    populateInitialData();
    notifyAppDataPopulated();
  }

  private void notifyAppDataPopulated() {
    if (appDataObjectPopulatedListener != null) {
      appDataObjectPopulatedListener.onReset();
    }
  }

  @Override
  public JsonObject getAllData() {
    return getGodDataCopy();
  }

  @Override
  public void addDataListener(DataListener listener, boolean fireImmediately) {
    appDataListeners.add(listener);
    // When fireImmediately is true the new listener is called synchronously on the caller's
    // thread, before any debounced round.
    if (fireImmediately) {
      listener.onDataChanged();
    }
  }

  @Override
  public Observable<AppDataChange> observeChanges() {
    return this.appDataChangeObservable;
  }

  @Override
  public void addResetListener(ResetListener appDataObjectPopulatedListener) {
    this.appDataObjectPopulatedListener = appDataObjectPopulatedListener;
  }

  @Override
  public void onConfigUpdated(JsonObject detail) {
    // A null detail is ignored by updateAppData; otherwise the whole remoteConfig section is
    // replaced, not merged.
    updateAppData(KEY_REMOTE_CONFIG, detail);
  }

  @Override public void putValue(String key, JsonElement jsonElement) {
    // Writes straight to the store: no comparison, no AppDataChange and no listener round, unlike
    // replaceValue.
    putGodData(key, jsonElement);
  }

  @Override public void putPrimitive(String key, Object data) {
    // Only Number values are stored; any other type, including null, is ignored without error.
    if (data instanceof Number) {
      putNumber(key, (Number) data);
    }
  }

  @Override public void replaceValue(String key, JsonElement jsonElement) {
    updateAppData(key, jsonElement);
  }

  // Listeners for app config, remote config and gatekeeper are implemented.
  @Override
  public void onGatekeepersUpdated(Map<String, Boolean> updatedGKs) {
    // The null check is on the service's current values, but the section is replaced with the map
    // passed in.
    if (gatekeeperService.getGkValues() != null) {
      updateAppData(KEY_GATEKEEPERS, gson.toJsonTree(updatedGKs));
    }
  }

  @Override public void onChanged() {
    if (appConfigProvider.getThemeConfig() != null) {
      updateAppData(KEY_APP_CONFIG, gson.toJsonTree(appConfigProvider.getThemeConfig()));
    }
  }

  @Override public void onThemeConfigChanged() {
    // Same work as onChanged: both events rebuild appConfig from the provider, and the JSON
    // comparison in updateAppData turns a repeat into a no-op.
    if (appConfigProvider.getThemeConfig() != null) {
      updateAppData(KEY_APP_CONFIG, gson.toJsonTree(appConfigProvider.getThemeConfig()));
    }

  }

  private void updateAppData(String key, JsonElement value) {
    if (value == null) {
      return;
    }
    String newValueStr = gson.toJson(value);
    // Change detection compares serialized strings: stored {"a":true} against new {"a":true}
    // matches and nothing happens, while {"a":false} differs and is stored; key order counts, so
    // {"a":1,"b":2} against {"b":2,"a":1} is a change.
    if (getGodData(key) == null || !gson.toJson(getGodData(key)).equals(newValueStr)) {
      timber.log.Timber.i("updating app data for key: %s", key);
      JsonElement oldValue = getGodData(key);
      // Parsing the string back gives a separate element, so later edits to the caller's element
      // do not reach the store.
      JsonElement newValue = gson.fromJson(newValueStr, JsonElement.class);
      putGodData(key, newValue);
      // The event carries the element now held in the store; oldValue is null when the key was
      // absent.
      dispatchAppDataChange(key, oldValue, getGodData(key));
      scheduleAppDataFiring();
    }
  }

  // Debounces the listener notification so that bursts of updates fire listeners once.
  private void scheduleAppDataFiring() {
    synchronized (lock) {
      // Example: changes at 0 s, 1 s and 3 s schedule one task at 0 s and listeners run once at 5
      // s; a change at 6 s schedules the next round for 11 s.
      if (enableAppDataListenersFiring) {
        enableAppDataListenersFiring = false;
        threadPoolService.schedule(fireAppDataListenersRunnable, APP_DATA_UPDATE_DEBOUNCE, TimeUnit.SECONDS);
      }
    }
  }

  private void fireAppDataListeners() {
    timber.log.Timber.i("firing app data listeners");
    for (DataListener listener : appDataListeners) {
      listener.onDataChanged();
    }
  }

  private void dispatchAppDataChange(String path, JsonElement oldValue, JsonElement newValue) {
    timber.log.Timber.i("firing app data listeners");
    // Emitted synchronously on the thread that made the change, well before the debounced listener
    // round.
    appDataChangeObservable.onNext(new AppDataChange(path, oldValue, newValue));
    for (DataListener listener : appDataListeners) {
      listener.onDataError(path);
    }
  }

  private void putGodData(String key, JsonElement data) {
    synchronized (godDataObj) {
      godDataObj.add(key, data);
    }
  }

  private void putNumber(String key, Number data) {
    synchronized (godDataObj) {
      godDataObj.addProperty(key, data);
    }
  }

  private JsonElement getGodData(String key) {
    synchronized (godDataObj) {
      return godDataObj.get(key);
    }
  }

  private JsonObject getGodDataCopy() {
    synchronized (godDataObj) {
      // The copy is taken under the lock, so it never sees a half-applied write, and callers may
      // change it without touching the store.
      return JsonMerger.deepCopy(godDataObj);
    }
  }
}
