/*
 * Mirrors a remote collection of zapps categories into a local category store. fetch builds a sync
 * configuration, registers this listener and returns the load's future. The collections service
 * then calls onItemChanged for each item. A removed item is deleted by its item ID; otherwise the
 * JSON is parsed, saved under the change's item ID and passed to the optional update listener.
 */
package in.apollo.android.zapps.shophook;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.CollectionsService;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.AuthManager;

import in.apollo.android.w.ZappsCategory;
import in.apollo.android.w.ZappsCategoryStore;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * An apollo collection listener for the zapps category collection. Received
 * categories are stored in the zapps category table.
 */
public class ZappsCategoryFetcher implements CollectionsService.CollectionListener {

    private final CollectionsService collectionsService;
    private final AuthManager doorAuthenticator;
    private final ZappsCategoryStore zappsCategoryTable;
    private final Gson gson = new Gson();
    private final boolean isOfflineCollectionEnabled;
    private final String collectionId;
    /**
     * Null until setZappsItemUpdateListener is called; until then saved categories are not
     * announced to anyone.
     */
    private ZappsCategoryUpdateListener zappsItemUpdateListener;

    @Inject
    public ZappsCategoryFetcher(CollectionsService collectionsService, AuthManager doorAuthenticator,
                                ZappsCategoryStore zappsCategoryTable,
                                @Named("isOfflineCollectionEnabled") boolean isOfflineCollectionEnabled,
                                @Named("zapps-category-collection-id") String collectionId) {
        this.collectionsService = collectionsService;
        this.doorAuthenticator = doorAuthenticator;
        this.zappsCategoryTable = zappsCategoryTable;
        this.isOfflineCollectionEnabled = isOfflineCollectionEnabled;
        this.collectionId = collectionId;
    }

    public void setZappsItemUpdateListener(ZappsCategoryUpdateListener zappsItemUpdateListener) {
        this.zappsItemUpdateListener = zappsItemUpdateListener;
    }

    public ListenableFuture<Boolean> fetch(boolean shouldWaitForNetwork) {
        collectionsService.loadCollection(collectionId, this);
        // With shouldWaitForNetwork true the load waits for the network instead of serving local
        // data first; with false it serves local data first. The collection is online-only unless
        // offline collections are enabled.
        CollectionSyncConfig config = new CollectionSyncConfig.Builder()
                .setPeriodicSync(false)
                .setPaginated(false)
                .setEncrypted(false)
                .setUseLocalFirst(!shouldWaitForNetwork)
                .setOnlineOnly(!isOfflineCollectionEnabled)
                .setForceRefresh(false)
                .setWaitForNetwork(shouldWaitForNetwork)
                .build();
        collectionsService.registerCollection(collectionId, config, this);
        // The caller receives the future of this last load, whose Boolean comes from the
        // collections service.
        return collectionsService.loadCollection(collectionId, this);
    }

    @Override
    public void onFragmentFetched(String s, int i) {
    }

    @Override
    public void onItemChanged(String guid, JsonElement jsonElement, CollectionChange collectionChange) {
        // Deletion and save both key the store by the change's item ID, not by any field inside
        // the category JSON.
        if (collectionChange.getIsDeleted()) {
            zappsCategoryTable.deleteCategory(collectionChange.getItemID());
        } else {
            try {
                // Malformed JSON is caught below and logged; nothing is saved or announced for
                // that item.
                ZappsCategory category = gson.fromJson(jsonElement, ZappsCategory.class);
                zappsCategoryTable.saveCategory(collectionChange.getItemID(), category);
                if (zappsItemUpdateListener != null) {
                    zappsItemUpdateListener.onZappsCategoryUpdated(category);
                }
            } catch (JsonSyntaxException e) {
                timber.log.Timber.w(e, "Invalid data received: " + jsonElement);
            }
        }
    }

    /**
     * Receives each category that parsed and was handed to the store, whether new or changed.
     */
    interface ZappsCategoryUpdateListener {
        void onZappsCategoryUpdated(ZappsCategory category);
    }
}
