package in.apollo.android.config2;

import android.content.Context;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The class is responsible to check whether the required configurations are fetched or not.
 */
public class AppConfigurationBlocker {

  private static final String KEY_APP_CONFIG = "appConfig";
  private static final String KEY_THEME_CONFIG = "themeConfig";

  private static final String STORE_NAME = "appConfigurationStore";
  /**
   * The key text is what the persisted flag is stored under; renaming it makes the upgrade read as
   * pending again.
   */
  private static final String MASSIVE_FEATURE_INTEGRATION_STATUS_KEY = "isUpgradeDoneForTheFirstTIme";

  private Context context;
  private AppDataStore appDataProvider;
  private ThemeConfigManager2 themeManager;

  /**
   * Set true only by notifyListeners, even when no listener is registered yet; from then on
   * addListener fires at once.
   */
  private boolean isConfigFetched;
  private boolean isAppConfigUpdated;
  private boolean isThemeConfigUpdated;

  private JsonKVStore store;

  private List<ConfigFetchedListener> appConfigurationBlockerListeners = new ArrayList<>();

  private AppDataStore.DataListener appDataListener = new AppDataStore.DataListener() {
    @Override
    public void onDataChanged() {
    }

    @Override
    public void onDataError(String key) {
      // Only errors for the app config key, in any letter case, trigger a re-check.
      if (key.equalsIgnoreCase(KEY_APP_CONFIG)) {
        checkConfigs();
      }
    }
  };

  private AppDataStore.ResetListener appDataObjectPopulatedListener = () -> checkConfigs();

  @Inject
  public AppConfigurationBlocker(Context context, AppDataStore appDataProvider, ThemeConfigManager2 themeManager) {
    this.context = context;
    this.appDataProvider = appDataProvider;
    this.themeManager = themeManager;
    this.isConfigFetched = false;
    this.isAppConfigUpdated = false;
    this.isThemeConfigUpdated = false;

    store = new JsonKVStore(context, STORE_NAME);
    appDataProvider.addDataListener(appDataListener, true);
    appDataProvider.addResetListener(appDataObjectPopulatedListener);
    // Runs before any listener can be added, so a fire here only sets isConfigFetched and reloads
    // the theme.
    checkConfigs();
  }

  /**
   * To check if massive feature pending or not ,
   * Once massive feature done then it will marked as done ,
   * So below method will return false always once it marked it done
   */
  public boolean isUpgradePending() {
    // Pending whenever the stored flag is not true, i.e. until markUpgradeDone has run.
    return (!store.getBoolean(MASSIVE_FEATURE_INTEGRATION_STATUS_KEY));
  }

  public void markUpgradeDone() {
    store.putBoolean(MASSIVE_FEATURE_INTEGRATION_STATUS_KEY, true);
  }

  /**
   * The method checks if app config and theme config are fetched or not.
   * If both results true, it will fire the listeners which has been registered.
   */
  private void checkConfigs() {
    JsonObject data = appDataProvider.getAllData();
    // A missing key, a JSON null or a null element all count as not fetched.
    if (data == null || !data.has(KEY_APP_CONFIG) || data.get(KEY_APP_CONFIG) instanceof JsonNull || data.get(KEY_APP_CONFIG) == null) {
      Logger.debug("AppConfigurationBlocker - blocked on app config");
    } else {
      // App config counts as fetched even when it is not an object; the theme check below then
      // fails instead.
      isAppConfigUpdated = true;
      JsonObject appConfig = null;
      try {
        // Gson throws IllegalStateException when the element is not a JSON object.
        appConfig = data.get(KEY_APP_CONFIG).getAsJsonObject();
      } catch (NullPointerException | IllegalStateException | JsonSyntaxException exception) {
        Logger.error("AppConfigurationBlocker - appConfig is not a json object");
      }
      // Theme config only has to be present and non-null; its type is not checked.
      if (appConfig != null && appConfig.has(KEY_THEME_CONFIG) && !(appConfig.get(KEY_THEME_CONFIG) instanceof JsonNull) && appConfig.get(KEY_THEME_CONFIG) != null) {
        isThemeConfigUpdated = true;
      } else {
        Logger.debug("AppConfigurationBlocker - blocked on theme config");
      }
    }

    // Neither flag is ever reset, so once both are true every later check notifies again.
    if (isAppConfigUpdated && isThemeConfigUpdated) {
      Logger.debug("AppConfigurationBlocker - firing listener as configs are fetched");
      notifyListeners();
    } else {
      Logger.debug("AppConfigurationBlocker - configs are not fetched");
    }
  }

  public interface ConfigFetchedListener {
    void onConfigFetched();
  }

  /**
   * Notifies all registered listeners, marks the configs as fetched and reloads the theme.
   */
  public void notifyListeners() {
    for (ConfigFetchedListener listener : new ArrayList<>(appConfigurationBlockerListeners)) {
      listener.onConfigFetched();
    }
    isConfigFetched = true;
    themeManager.reloadTheme();
  }

  /**
   * Add a listener which listens to the changes in application config. It fires the listener if config
   * is fetched already.
   *
   * @param listener listener to be added
   */
  public void addListener(ConfigFetchedListener listener) {
    appConfigurationBlockerListeners.add(listener);
    // Fires every registered listener again, not only the one just added.
    if (isConfigFetched) {
      notifyListeners();
    }
  }

  /**
   * Remove the listener from Application config change list.
   *
   * @param listener listener to be removed
   */
  public void removeListener(ConfigFetchedListener listener) {
    appConfigurationBlockerListeners.remove(listener);
  }

}
