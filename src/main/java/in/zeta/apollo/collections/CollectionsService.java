package in.zeta.apollo.collections;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The collections engine as the zapps code calls it; CollectionManager is its implementation.
 */
public interface CollectionsService {

    interface CollectionListener extends CollectionManager.CollectionListener {
    }

    void registerCollection(String id, CollectionSyncConfig config, CollectionManager.CollectionListener listener);

    ListenableFuture<Boolean> loadOfflineCollection(String id, CollectionManager.CollectionListener listener);

    /**
     * Applies the items bundled with the app for the collection, then completes.
     */
    default ListenableFuture<Boolean> loadCollection(String id, CollectionManager.CollectionListener listener) {
        return loadOfflineCollection(id, listener);
    }
}
