/*
 * Keeps UI configuration as JSON values in a named key-value store that is filled from a remote
 * collection. fetchUiConfig registers this object as the listener for one collection, set to sync
 * only on config update. onItemChanged then writes or removes each changed item under its item id.
 * The getters and setters read and write the same store directly, so a value put locally can be
 * overwritten by the next collection change for that key.
 */
package in.zeta.android.ui.util;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Stores configs for application UI. It stores {@link JsonElement} against a string key.
 */

public class UiConfigStore implements CollectionManager.CollectionListener {

    /**
     * Name of the local JsonKVStore that holds every config.
     */
    private static final String STORE_NAME = "ui_config_store";
    /**
     * Public key names that callers pass to the getters. Item ids from the collection use the same
     * key space.
     */
    public static final String DISABLE_ANIMATED_SHOPS_TAB = "disableAnimatedShopsTab";
    public static final String ITEM_ADD_MONEY_ORDER = "add_money_order";
    public static final String ITEM_SEND_MONEY_TAB_ORDER = "send_money_tab_order";
    public static final String PAYMENT_INSTRUMENT_SECURE_MIGRATION = "payment_instrument_secure_migration";
    /**
     * Collection id registered with the CollectionManager.
     */
    private static final String UI_CONFIG_COLLECTION = "ui_config.android";
    private final JsonKVStore store;

    @Named("collectionsService")
    private final CollectionManager collectionsService;

    @Inject
    public UiConfigStore(Context context, @Named("collectionsService") CollectionManager
            collectionsService) {
        this.collectionsService = collectionsService;
        // The store opens in the constructor, so reads work before fetchUiConfig is called and
        // return whatever was saved earlier.
        store = new JsonKVStore(context, STORE_NAME);
    }

    public void fetchUiConfig() {
        requestUiConfig();
    }

    private void requestUiConfig() {
        // Every fetch and sync trigger is off except syncing on config update, and live updates
        // are not subscribed.
        CollectionSyncConfig syncConfig = new CollectionSyncConfig.Builder()
                .setShouldFetchLatestOnDoorAuth(false)
                .setShouldFetchLatestOnFreshInstall(false)
                .setShouldSubscribeToLiveUpdates(false)
                .setShouldSyncOnDoorAuth(false)
                .setShouldSyncOnFreshInstall(false)
                .setShouldFetchOnConfigUpdate(false)
                .setShouldSyncOnConfigUpdate(true)
                .build();
        // Passes this object as the listener, so changes arrive through onItemChanged.
        collectionsService.registerCollection(UI_CONFIG_COLLECTION, syncConfig, this);
    }

    public boolean hasConfig(String configName) {
        return store.contains(configName);
    }

    public void removeConfig(String configName) {
        store.remove(configName);
    }

    /**
     * Same result as getJsonConfig.
     */
    public JsonElement getConfigJson(String configName) {
        return getJsonConfig(configName);
    }

    public JsonElement getJsonConfig(String configName) {
        return store.getJson(configName, JsonElement.class);
    }

    public void putJsonConfig(String configName, JsonObject jsonObject) {
        store.putJson(configName, jsonObject);
    }

    public JsonObject getJsonObjectConfig(String configName) {
        return store.getJson(configName, JsonObject.class);
    }

    /**
     * Reads a boolean under the same keys that the JSON configs use.
     */
    public boolean getBooleanConfig(String configName) {
        return store.getBoolean(configName);
    }

    public void putBooleanConfig(String configname, boolean b) {
        store.putBoolean(configname, b);
    }

    /**
     * Fragment notifications are ignored, and only per-item changes update the store.
     */
    @Override
    public void onFragmentFetched(String collectionId, int version) {
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement item, CollectionChange change) {
        // A deleted item removes its key and any other change replaces the stored JSON, so the
        // store follows the collection item by item.
        if (change.getIsDeleted()) {
            store.remove(change.getItemID());
        } else {
            store.putJson(change.getItemID(), item);
        }
    }
}
