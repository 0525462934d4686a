/*
 * Keeps app-config items from one collection in a local JSON store keyed by item ID, and notifies
 * listeners when they change. startSync loads the offline copy. Then, in the authentication
 * listener, it fetches the features item on a background pool and subscribes if the collection is
 * stale. Fetched and pushed items both end in onItemChanged. It stores or deletes the item, then
 * runs per-item side effects: dynamic collections and version sync for features, asset prefetch,
 * and the backup-PIN interval. Getters re-read the store on each call and parse the features item
 * into AppConfig, falling back to null, an empty value or a caller default.
 */
package in.apollo.android.config;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Gets the app config from the collections service, keeps it in a local JSON store
 * and passes the configured collection versions on to the collections service.
 *
 */
public class AppConfigManager implements CollectionManager.CollectionListener {
    private static final String STORE_NAME = "app_config_store";
    /**
     * Item holding the AppConfig fields and the dynamicCollections node.
     */
    private static final String FEATURES_ITEM_ID = "1";
    public static final String NAMED_DEFAULT_THEME_ID = "defaultThemeId";
    private static final String ASSETS_ITEM_ID = "assets";
    private static final String KEY_BACKUP_PIN_PROMPT_DAYS = "backupPinPromptDays";
    private static final String APP_LOCK_ITEM_ID = "appLock";
    private static final String DYNAMIC_COLLECTIONS_NODE = "dynamicCollections";
    private static final String PERMISSIONS_GROUP_ITEM_ID = "permissions_group";
    private static final String PERMISSION_SCENARIOS_ITEM_ID = "permission_scenarios";
    private final Gson gson;
    private final CollectionManager collectionsService;
    private final String collectionID;
    private final JsonKVStore store;
    private final AssetCache assetCacheService;
    private final AuthFlowHost authenticationPreferenceManager;
    private final String environment;
    private final ThreadPoolService threadPoolService;
    private final AuthManager doorAuthenticator;
    /**
     * Type tokens keep the generic element types so Gson can build typed collections.
     */
    private Type permissionGroupType = new TypeToken<ArrayList<String>>() {
    }.getType();
    private Type permissionScenarioType = new TypeToken<Map<String, PermissionScenario>>() {
    }.getType();
    /**
     * Copy-on-write, so listeners can be added while a notification is iterating, including from
     * background callbacks.
     */
    private List<AppConfigListener> appConfigListeners = new CopyOnWriteArrayList<>();
    /**
     * Last dynamicCollections node seen. It stays null until a features change with that node
     * arrives.
     */
    private JsonElement dcfData = null;

    @Inject
    public AppConfigManager(Context context,
                            @Named("app-config-collection-id") String collectionID,
                            Gson gson,
                            CollectionManager collectionsService,
                            AuthManager doorAuthenticator,
                            AssetCache assetCacheService,
                            AuthFlowHost authenticationPreferenceManager,
                            @Named("environment") String environment,
                            @Named("bgpool") ThreadPoolService threadPoolService) {

        this.gson = gson;
        this.collectionsService = collectionsService;
        this.doorAuthenticator = doorAuthenticator;
        this.collectionID = collectionID;
        store = new JsonKVStore(context, STORE_NAME);
        this.assetCacheService = assetCacheService;
        this.authenticationPreferenceManager = authenticationPreferenceManager;
        this.environment = environment;
        this.threadPoolService = threadPoolService;
    }

    public void startSync() {
        // Registers this object for the locally cached collection before any network work.
        collectionsService.loadOfflineCollection(collectionID, this);
        // Fetch and subscribe run only from the authentication listener, so nothing hits the
        // network before that listener fires.
        doorAuthenticator.addAuthenticationListener(() -> {
            this.threadPoolService.execute(() -> {
                ListenableFuture<CollectionChange> future = collectionsService.fetchItem(collectionID, FEATURES_ITEM_ID);
                Futures.addCallback(future, new FutureCallback<CollectionChange>() {
                    @Override
                    public void onSuccess(CollectionChange result) {
                        handleVersionChange(result);
                    }

                    public void handleVersionChange(CollectionChange collectionChange) {
                        // A null change is logged and dropped without reaching onItemChanged.
                        if (collectionChange == null) {
                            Timber.d("App config - collection versions change is null");
                        } else {
                            // The parsed data goes in as json, which onItemChanged uses for
                            // dynamic collections.
                            onItemChanged(collectionID,
                                    gson.fromJson(collectionChange.getData(), JsonElement.class),
                                    collectionChange);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.w(t, "App config - fetch of collection versions failed");
                    }
                });
            });
            // Runs on the listener's thread right after the fetch is queued, without waiting for
            // it.
            collectionsService.subscribeIfStale(collectionID, this);
        });
    }

    public String getCountryCode() {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        return appConfig != null ? appConfig.getCountryCode() : null;
    }

    public String getCountryISOCode() {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        return appConfig != null ? appConfig.getCountryISOCode() : null;
    }

    public void loadAssets() {
        //get the list of the assets from the data store
        JsonElement data = getJsonItem(ASSETS_ITEM_ID);
        // Only a JSON array counts as an asset list; objects and primitives are ignored.
        if (data != null && data instanceof JsonArray) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> list = gson.fromJson(data, type);
            assetCacheService.prefetch(list);
        }
    }

    private void syncCollectionVersions() {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        if (appConfig != null) {
            // The map may be null when the features item has no versions field.
            collectionsService.onUpdateTimesReceived(appConfig.getCurrentVersionPerCollectionIDs());
        }
    }

    /**
     * @param defaultValue returned when no app config is stored
     * @return the configured start hour, or the default value if no app config is stored
     */
    public int getSupportStartTimeInHrs(int defaultValue) {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        return appConfig != null ? appConfig.getSupportStartTimeInHrs() : defaultValue;
    }

    public String getBillUploadProcessingText() {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        // Blank or missing text is turned into null, so callers check only for null.
        return (appConfig != null && !StringHelper.isBlank(appConfig.getBillUploadProcessingText())) ? appConfig.getBillUploadProcessingText() : null;
    }

    /**
     * @param defaultValue returned when no app config is stored
     * @return the configured end hour, or the default value if no app config is stored
     */
    public int getSupportEndTimeInHrs(int defaultValue) {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        return appConfig != null ? appConfig.getSupportEndTimeInHrs() : defaultValue;
    }

    public List<String> getScreenCaptureRestrictedTemplateIDs() {
        final AppConfig appConfig = getAppConfigItem(FEATURES_ITEM_ID);
        // Never returns null: an empty list covers both a missing config and a missing field.
        if (appConfig == null) {
            return Collections.emptyList();
        }
        return appConfig.getScreenCaptureRestrictedTemplateIDs() != null ?
                appConfig.getScreenCaptureRestrictedTemplateIDs() : Collections.emptyList();
    }

    public Map<String, PermissionScenario> getPermissionScenarios() {
        JsonElement data = store.getJson(PERMISSION_SCENARIOS_ITEM_ID, JsonElement.class);
        Map<String, PermissionScenario> scenarios = gson.fromJson(data, permissionScenarioType);
        // Gson returns null for an absent item, which becomes an empty map here.
        return scenarios == null ? new HashMap<>() : scenarios;
    }

    public ArrayList<String> getPermissionGroups() {
        JsonElement data = store.getJson(PERMISSIONS_GROUP_ITEM_ID, JsonElement.class);
        // Unlike getPermissionScenarios, this returns null when the item is absent.
        return gson.fromJson(data, permissionGroupType);
    }

    public JsonElement getFeatures() {
        return store.getJson(FEATURES_ITEM_ID, JsonElement.class);
    }

    private AppConfig getAppConfigItem(String appConfigItemId) {
        return store.getJson(appConfigItemId, AppConfig.class);
    }

    private JsonElement getJsonItem(String jsonItemId) {
        return store.getJson(jsonItemId, JsonElement.class);
    }

    @Override
    public void onFragmentFetched(String collectionID, int fetchedItemCount) {
        // Version sync on fragment fetch happens only in STAGING or PREPROD, in any case. Other
        // environments sync only when the features item changes.
        if ("STAGING".equalsIgnoreCase(environment)
                || "PREPROD".equalsIgnoreCase(environment)) {
            syncCollectionVersions();
        }
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement json, CollectionChange changeItem) {
        // A null change is dropped with a warning, and listeners are not notified.
        if (changeItem == null) {
            Timber.w(new IllegalStateException("Null data received from collections"));
            return;
        }
        // Deletion removes the item and returns without side effects or notification.
        if (changeItem.getIsDeleted()) {
            store.remove(changeItem.getItemID());
        } else {
            // The store is written before the switch because loadAssets and syncCollectionVersions
            // read the new value back from the store.
            store.putJson(changeItem.getItemID(), gson.fromJson(changeItem.getData(), JsonElement.class));
            switch (changeItem.getItemID()) {
                case FEATURES_ITEM_ID:
                    // Dynamic collections come from the json argument, not from the stored copy.
                    storeDynamicCollections(json);
                    syncCollectionVersions();
                    break;
                case ASSETS_ITEM_ID:
                    loadAssets();
                    break;
                case APP_LOCK_ITEM_ID:
                    try {
                        final JsonObject json1 = gson.fromJson(changeItem.getData(), JsonObject.class);
                        // Only a numeric primitive is accepted. {"backupPinPromptDays": 7} calls
                        // onResult(7), while the string "7" is ignored.
                        if (json1.has(KEY_BACKUP_PIN_PROMPT_DAYS) &&
                                json1.get(KEY_BACKUP_PIN_PROMPT_DAYS).isJsonPrimitive() && json1.get(KEY_BACKUP_PIN_PROMPT_DAYS).getAsJsonPrimitive().isNumber()) {
                            int time = json1.get(KEY_BACKUP_PIN_PROMPT_DAYS).getAsInt();
                            authenticationPreferenceManager.onResult(time);
                        }
                    } catch (JsonSyntaxException e) {
                        Timber.w(e, "Invalid json for app lock item in app config");
                    }
                    break;
            }
            // Listeners run on the caller's thread for every stored item, including IDs with no
            // case above.
            notifyListeners();
        }
    }

    private void storeDynamicCollections(JsonElement json) {
        // A null or non-object payload logs an error and leaves dcfData unchanged.
        if (json == null || !json.isJsonObject()) {
            Timber.e("[DCF] appconfig.dynamicCollections is not a JsonObject: %s", json == null ? "<NULL>" : json.toString());
            return;
        }
        // Becomes null when the features object has no dynamicCollections node.
        dcfData = json.getAsJsonObject().get(DYNAMIC_COLLECTIONS_NODE);
    }

    public void notifyListeners() {
        for (AppConfigListener listener : appConfigListeners) {
            listener.onChanged();
        }
    }

    public void addListener(AppConfigListener listener) {
        this.appConfigListeners.add(listener);
    }

    /**
     * Callback with no arguments, so listeners re-read what they need through the getters.
     */
    public interface AppConfigListener {
        void onChanged();
    }
}
