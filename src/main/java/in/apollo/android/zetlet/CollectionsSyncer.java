/*
 * Keeps a template service in step with remote collections, using the collection ids the template
 * service lists. The constructor can first call reinitCollection for each id and store the
 * cleared-versions flag. It then loads every collection offline and registers each one for sync,
 * with this object as the listener. Item changes that arrive through onItemChanged become template
 * adds or removals in the template service. The constructor's order matters: any wipe runs before
 * the offline loads, and the loads run before registration.
 */
package in.apollo.android.zetlet;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import java.util.ArrayList;
import java.util.List;

public class CollectionsSyncer implements CollectionManager.CollectionListener {
    private final CollectionManager collectionsService;
    private final TemplateService templateService;

    /**
     * Public and filled only by the constructor, with one future per collection id from
     * loadOfflineCollection, in the order the template service lists the ids.
     */
    public final List<ListenableFuture<Boolean>> localCollectionsUpgradeFutures = new ArrayList<>();

    public CollectionsSyncer(CollectionManager collectionsService,
                             TemplateService templateService,
                             boolean eraseLocalDataOnWipe) {
        this.collectionsService = collectionsService;
        this.templateService = templateService;
        // When the flag is set, each collection is reinitialised and the versions-cleared flag is
        // stored before any offline load or registration runs.
        if (eraseLocalDataOnWipe) {
            clearLocalCollections();
            templateService.markVersionsCleared();
        }
        subscribeToCollections();
        registerCollections();
    }

    private void subscribeToCollections() {
        for (String collectionID : templateService.getCollectionIds()) {
            localCollectionsUpgradeFutures.add(collectionsService.loadOfflineCollection(collectionID, this));
        }
    }

    private void clearLocalCollections() {
        for (String collectionID : templateService.getCollectionIds()) {
            collectionsService.reinitCollection(collectionID);
        }
    }

    private void registerCollections() {
        for (String collectionID : templateService.getCollectionIds()) {
            // Only setShouldSyncOnConfigUpdate is true, so these collections neither fetch nor
            // sync on door auth or fresh install, fetch on config update, or subscribe to live
            // updates.
            CollectionSyncConfig syncConfig = new CollectionSyncConfig.Builder()
                    .setShouldFetchLatestOnDoorAuth(false)
                    .setShouldFetchLatestOnFreshInstall(false)
                    .setShouldSubscribeToLiveUpdates(false)
                    .setShouldSyncOnDoorAuth(false)
                    .setShouldSyncOnFreshInstall(false)
                    .setShouldFetchOnConfigUpdate(false)
                    .setShouldSyncOnConfigUpdate(true)
                    .build();

            collectionsService.registerCollection(collectionID, syncConfig, this);
        }
    }

    @Override
    public void onFragmentFetched(String s, int i) {
    }

    public void onReady() {
    }

    @Override
    public void onItemChanged(String collectionId,
                              JsonElement dataJson,
                              CollectionChange change) {
        String templateID = change.getItemID();

        // A null payload and a deleted change both remove the template from this collection, and
        // any other change adds or replaces it; the item id is used as the template id.
        if (dataJson == null || change.getIsDeleted()) {
            templateService.removeTemplateFromCollection(templateID, collectionId);
        } else {
            templateService.addTemplateToCollection(templateID, dataJson, collectionId);
        }
    }
}
