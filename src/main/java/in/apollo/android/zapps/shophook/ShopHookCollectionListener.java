/*
 * Keeps a local shop hook table in step with a remote collection. fetch registers this listener
 * with a sync configuration and starts a load. The collections service then reports each item
 * through onItemChanged. A removed item has its row deleted; a new or changed one is parsed,
 * stored, prefetched and announced. The optional update listener is the only outside party told of
 * stored items, so it must be set before fetch for the first items to reach it.
 */
package in.apollo.android.zapps.shophook;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.CollectionsService;
import in.zeta.apollo.collections.models.CollectionChange;

import javax.inject.Named;

/**
 * An apollo collection listener for the shop hooks collection. Received shop hooks
 * are stored in the shop hook table and handed to the script provider.
 */
class ShopHookCollectionListener implements CollectionsService.CollectionListener {

    private final CollectionsService collectionsService;
    private final ShopHookTable shopHooksTable;
    private final ZappScriptLoader scriptProvider;
    private final Gson gson = new Gson();
    private final boolean isOfflineCollectionEnabled;
    private final String collectionId;
    /**
     * Stays null until setShopHookItemUpdateListener is called; while null, items are still saved
     * and prefetched but nobody is notified.
     */
    private ShopHookItemUpdateListener shopHookItemUpdateListener;

    ShopHookCollectionListener(CollectionsService collectionsService, ShopHookTable shopHooksTable,
                               ZappScriptLoader scriptProvider, boolean isOfflineCollectionEnabled,
                               @Named("zapps-shophooks-collection-id") String collectionId) {
        this.collectionsService = collectionsService;
        this.shopHooksTable = shopHooksTable;
        this.scriptProvider = scriptProvider;
        this.isOfflineCollectionEnabled = isOfflineCollectionEnabled;
        this.collectionId = collectionId;
    }

    public void setShopHookItemUpdateListener(ShopHookItemUpdateListener shopHookItemUpdateListener) {
        this.shopHookItemUpdateListener = shopHookItemUpdateListener;
    }

    public ListenableFuture<Boolean> fetch(boolean shouldWaitForNetwork) {
        // With shouldWaitForNetwork true the load waits for the network and skips local data
        // first; with false it reads local data first. The collection is online-only unless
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
        return collectionsService.loadCollection(collectionId, this);
    }

    @Override
    public void onFragmentFetched(String s, int i) {
    }

    @Override
    public void onItemChanged(String collectionId, JsonElement jsonElement, CollectionChange collectionChange) {
        // A deletion removes the row whose SHOP_HOOK_ID equals the change's item ID; the delete's
        // result future is not awaited.
        if (collectionChange.getIsDeleted()) {
            shopHooksTable.deleteShopHook(collectionChange.getItemID());
        } else {
            try {
                // Malformed JSON jumps to the catch below, so the item is dropped with a warning
                // and nothing is stored.
                ShopHook shopHook = gson.fromJson(jsonElement, ShopHook.class);
                shopHook.setOriginalPayload(jsonElement);
                // Items with a blank shop hook ID are skipped: nothing is saved, prefetched or
                // announced.
                if (!StringHelper.isBlank(shopHook.getShopHookId())) {
                    // The save only queues work on the table's pool, so prefetch and the listener
                    // call can run before the row is written.
                    shopHooksTable.saveShopHook(shopHook, jsonElement);
                    scriptProvider.prefetch(shopHook);
                    if (shopHookItemUpdateListener != null) {
                        shopHookItemUpdateListener.onShopHookUpdated(shopHook);
                    }
                }
            } catch (JsonSyntaxException e) {
                timber.log.Timber.w(e, "Invalid data received: " + jsonElement);
            }
        }
    }

    interface ShopHookItemUpdateListener {
        void onShopHookUpdated(ShopHook shopHook);
    }
}
