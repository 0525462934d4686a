/*
 * Keeps theme configurations from a synced collection in a local JSON key-value store and tells
 * registered listeners when one is saved. subscribe() first loads the collection's offline copy
 * and then registers the collection for syncing, and both report through the same internal
 * listener. That listener writes each changed item under its item ID and removes deleted ones. It
 * notifies listeners only after a save. getThemeConfig later reads a stored entry back by that ID
 * as a ThemeConfig.
 */
package in.zeta.apollo.themeconfig;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.themeconfig.model.ThemeConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class ThemeConfigManager
{

    private static final String STORE_NAME = "theme_config_store";
    private final CollectionManager collectionsService;
    private final String themeConfigCollectionId;
    private JsonKVStore store;
    public static final String THEME_CONFIG_COLLECTION_ID_KEY = "theme_config";

    /**
     * A copy-on-write list lets listeners be added while notifyListeners iterates, with no
     * ConcurrentModificationException; a listener added twice is called twice.
     */
    private List<ThemeConfigListener> themeConfigListeners = new CopyOnWriteArrayList<>();

    @Inject
    public ThemeConfigManager(Context context, CollectionManager collectionsService, @Named(THEME_CONFIG_COLLECTION_ID_KEY)  String themeConfigCollectionId)
    {
        this.collectionsService = collectionsService;
        this.themeConfigCollectionId = themeConfigCollectionId;
        store = new JsonKVStore(context, STORE_NAME);
    }

    public void subscribe()
    {
        collectionsService.loadOfflineCollection(themeConfigCollectionId, themeConfigListener);

        // Only the sync-on-config-update flag is true; every other fetch, sync and live-update
        // flag is false.
        CollectionSyncConfig configuration = new CollectionSyncConfig.CollectionSyncConfigBuilder()
            .setShouldFetchLatestOnDoorAuth(false)
            .setShouldFetchLatestOnFreshInstall(false)
            .setShouldSubscribeToLiveUpdates(false)
            .setShouldSyncOnDoorAuth(false)
            .setShouldSyncOnFreshInstall(false)
            .setShouldFetchOnConfigUpdate(false)
            .setShouldSyncOnConfigUpdate(true).build();
        collectionsService.registerCollection(themeConfigCollectionId, configuration, themeConfigListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * subscribe() can be called.
     */
    private final CollectionManager.CollectionListener themeConfigListener = new CollectionManager.CollectionListener()
    {
        @Override
        public void onFragmentFetched(String collectionId, int count)
        {

        }

        @Override
        public void onItemChanged(String collectionId, JsonElement data, CollectionChange collectionChangeResponse)
        {
            // A null change is logged through Timber and dropped, so nothing is stored and no
            // listener is called.
            if (collectionChangeResponse == null)
            {
                Timber.w(new IllegalStateException(
                    "Null data received from collections"));
                return;
            }
            // A deletion removes the stored entry but does not notify listeners.
            if(collectionChangeResponse.getIsDeleted())
            {
                store.remove(collectionChangeResponse.getItemID());
            }
            else {
                // data is cast to JsonObject, so an item that is not a JSON object throws
                // ClassCastException here, and nothing is then saved or notified.
                saveThemeConfig((JsonObject) data, collectionChangeResponse.getItemID());
                notifyListeners();

            }
        }
    };

    public void saveThemeConfig(JsonObject themeConfig,String key) {
        store.putJson(key, themeConfig);
    }

    public ThemeConfig getThemeConfig(String key) {
        return store.getJson(key, ThemeConfig.class);
    }

    private void notifyListeners() {
        for(ThemeConfigListener listener : themeConfigListeners){
            listener.onThemeConfigChanged();

        }

    }

    public void addListener(ThemeConfigListener listener){
        themeConfigListeners.add(listener);
    }

    public interface ThemeConfigListener{
        void onThemeConfigChanged();
    }

}
