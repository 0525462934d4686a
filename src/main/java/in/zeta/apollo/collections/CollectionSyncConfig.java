package in.zeta.apollo.collections;

/**
 * Config object for collection sync behavior.
 *
 * Syncing behavior possible on a collection is whether to sync or not and whether to fetch latest items for
 * <ol>
 *     <li>fresh install</li>
 *     <li>door connect</li>
 *     <li>door auth</li>
 *     <li>config update</li>
 * </ol>
 */
public class CollectionSyncConfig {
    /**
     * Boolean value for whether to sync the collection on freshInstall event
     */
    private boolean shouldSyncOnFreshInstall;

    /**
     * Boolean value for whether to fetch latest items on the collection on freshInstall event
     */
    private boolean shouldFetchLatestOnFreshInstall;

    /**
     * Boolean value for whether to sync the collection on doorConnect event
     */
    private boolean shouldSyncOnDoorConnect;

    /**
     * Boolean value for whether to fetch latest items on the collection on doorConnect event
     */
    private boolean shouldFetchLatestOnDoorConnect;

    /**
     * Boolean value for whether to sync the collection on doorAuth event
     */
    private boolean shouldSyncOnDoorAuth;

    /**
     * Boolean value for whether to fetch latest items on the collection on doorAuth event
     */
    private boolean shouldFetchLatestOnDoorAuth;

    /**
     * Boolean value for whether to sync the collection on configUpdated event
     */
    private boolean shouldSyncOnConfigUpdate;

    /**
     * Boolean value for whether to fetch latest items on the collection on configUpdated event
     */
    private boolean shouldFetchOnConfigUpdate;

    /**
     * Boolean value for whether to subscribe for live updates on the collection.
     */
    private boolean shouldSubscribeToLiveUpdates;

    /**
     * Boolean value for whether to sync the collection on demand
     */
    private boolean shouldSyncOnDemand;

    /**
     * Boolean value for whether to fetch latest items on the collection on demand
     */
    private boolean shouldFetchLatestOnDemand;

    /**
     * The number of items the server is asked to send at a time.
     */
    private int itemsBatchSize;

    /**
     * Boolean value for whether to sync in lazy loading mode
     */
    private boolean shouldSyncOnLazyLoadingMode;

    /**
     * Private constructor that takes the values which are part of the collection sync behavior.
     * @param shouldSyncOnFreshInstall sync the collection on freshInstall event
     * @param shouldFetchLatestOnFreshInstall fetch latest items on the collection on freshInstall event
     * @param shouldSyncOnDoorConnect sync the collection on doorConnect event
     * @param shouldFetchLatestOnDoorConnect fetch latest items on the collection on doorConnect event
     * @param shouldSyncOnDoorAuth sync the collection on doorAuth event
     * @param shouldFetchLatestOnDoorAuth fetch latest items on the collection on doorAuth event
     * @param shouldSyncOnConfigUpdate sync the collection on configUpdated event
     * @param shouldFetchOnConfigUpdate fetch latest items on the collection on configUpdated event
     * @param shouldSyncOnDemand sync the collection on demand
     * @param shouldFetchLatestOnDemand fetch latest items on the collection on demand
     * @param shouldSubscribeToLiveUpdates subscribe to live updates on this collection
     * @param itemsBatchSize number of items to be sent at a time
     * @param shouldSyncOnLazyLoadingMode sync in lazy loading mode
     */
    private CollectionSyncConfig(boolean shouldSyncOnFreshInstall, boolean shouldFetchLatestOnFreshInstall,
                                 boolean shouldSyncOnDoorConnect, boolean shouldFetchLatestOnDoorConnect,
                                 boolean shouldSyncOnDoorAuth, boolean shouldFetchLatestOnDoorAuth,
                                 boolean shouldSyncOnConfigUpdate, boolean shouldFetchOnConfigUpdate,
                                 boolean shouldSyncOnDemand, boolean shouldFetchLatestOnDemand,
                                 boolean shouldSubscribeToLiveUpdates, int itemsBatchSize, boolean shouldSyncOnLazyLoadingMode) {
        // Fields are private and assigned only here, and the class has no setters, so a built
        // config never changes. The assignment order differs from the parameter order, so match
        // each by name rather than position.
        this.shouldSyncOnFreshInstall = shouldSyncOnFreshInstall;
        this.shouldFetchLatestOnFreshInstall = shouldFetchLatestOnFreshInstall;
        this.shouldSyncOnDoorConnect = shouldSyncOnDoorConnect;
        this.shouldFetchLatestOnDoorConnect = shouldFetchLatestOnDoorConnect;
        this.shouldSyncOnDoorAuth = shouldSyncOnDoorAuth;
        this.shouldFetchLatestOnDoorAuth = shouldFetchLatestOnDoorAuth;
        this.shouldSyncOnConfigUpdate = shouldSyncOnConfigUpdate;
        this.shouldFetchOnConfigUpdate = shouldFetchOnConfigUpdate;
        this.shouldSubscribeToLiveUpdates = shouldSubscribeToLiveUpdates;
        this.shouldSyncOnDemand = shouldSyncOnDemand;
        this.shouldFetchLatestOnDemand = shouldFetchLatestOnDemand;
        this.itemsBatchSize = itemsBatchSize;
        this.shouldSyncOnLazyLoadingMode = shouldSyncOnLazyLoadingMode;
    }

    /**
     * Default for itemsBatchSize in the builder. The outer constructor never substitutes it, so a
     * config built with the builder always holds whatever the builder had.
     */
    private static final int DEFAULT_COLLECTION_BATCH_SIZE = 20;


    /**
     * Boolean value for whether to sync the collection on doorConnect event
     */
    public boolean getShouldSyncOnDoorConnect() {
        return shouldSyncOnDoorConnect;
    }

    /**
     * Boolean value for whether to fetch latest items on the collection on doorConnect event
     */
    public boolean getShouldFetchLatestOnDoorConnect() {
        return shouldFetchLatestOnDoorConnect;
    }

    /**
     * Boolean value for whether to sync the collection on doorAuth event
     */
    public boolean getShouldSyncOnDoorAuth() {
        return shouldSyncOnDoorAuth;
    }

    /**
     * Boolean value for whether to fetch latest items on the collection on doorAuth event
     */
    public boolean getShouldFetchLatestOnDoorAuth() {
        return shouldFetchLatestOnDoorAuth;
    }

    /**
     * Boolean value for whether to sync the collection on config Update event
     */
    public boolean getShouldSyncOnConfigUpdate() {
        return shouldSyncOnConfigUpdate;
    }

    /**
     * Boolean value for whether to fetch latest items on the collection on config Update event
     */
    public boolean getShouldFetchOnConfigUpdate() {
        return shouldFetchOnConfigUpdate;
    }

    /**
     * Boolean value for whether to subscribe to live updates on the collection.
     */
    public boolean getShouldSubscribeToLiveUpdates() {
        return shouldSubscribeToLiveUpdates;
    }

    /**
     * The count value to tell the server to send these number of items at a time across multiple packets
     */
    public int getItemsBatchSize() {
        // Set through the builder's setItemsBatchSize, or 20 by default.
        return itemsBatchSize;
    }

    /**
     * Boolean value for whether to sync the collection in lazy loading mode
     */
    public boolean getShouldSyncOnLazyLoadingMode() {
        return shouldSyncOnLazyLoadingMode;
    }

    /**
     * Builder for {@link CollectionSyncConfig} object
     */
    public boolean shouldSubscribe() {
        return shouldSubscribeToLiveUpdates;
    }

    // The app-start phase is also the one a config update (new collection versions) starts.
    public boolean isFetchOnAppStart() {
        return shouldSyncOnFreshInstall || shouldSyncOnConfigUpdate;
    }

    public boolean isFetchPageOnAppStart() {
        return shouldFetchLatestOnFreshInstall || shouldFetchOnConfigUpdate;
    }

    public boolean isFetchOnDoorAuth() {
        return shouldSyncOnDoorAuth;
    }

    public boolean isFetchPageOnDoorAuth() {
        return shouldFetchLatestOnDoorAuth;
    }

    public boolean isFetchOnDoorConnect() {
        return shouldSyncOnDoorConnect;
    }

    public boolean isFetchPageOnDoorConnect() {
        return shouldFetchLatestOnDoorConnect;
    }

    public int getPageLimit() {
        return itemsBatchSize;
    }

    public boolean shouldFetchPageWhenUnsynced() {
        return shouldSyncOnLazyLoadingMode;
    }

    /**
     * The builder under its short name.
     */
    public static class Builder extends CollectionSyncConfigBuilder {

        // The zapps code describes a collection by these; each sets the matching flag above.

        public Builder setPeriodicSync(boolean periodicSync) {
            setShouldSubscribeToLiveUpdates(periodicSync);
            return this;
        }

        public Builder setPaginated(boolean paginated) {
            setShouldSyncOnLazyLoadingMode(paginated);
            return this;
        }

        /**
         * Collections are stored as they arrive; there is no encrypted mode.
         */
        public Builder setEncrypted(boolean encrypted) {
            return this;
        }

        public Builder setUseLocalFirst(boolean useLocalFirst) {
            setShouldSyncOnFreshInstall(useLocalFirst);
            return this;
        }

        /**
         * Whether the bundled copy is read is up to the caller's loadCollection.
         */
        public Builder setOnlineOnly(boolean onlineOnly) {
            return this;
        }

        public Builder setForceRefresh(boolean forceRefresh) {
            setShouldFetchLatestOnDoorAuth(forceRefresh);
            return this;
        }

        public Builder setWaitForNetwork(boolean waitForNetwork) {
            setShouldSyncOnDoorAuth(waitForNetwork);
            return this;
        }
    }

    public static class CollectionSyncConfigBuilder {
        private boolean shouldSyncOnFreshInstall = false;
        /**
         * No check ties a fetch flag to its sync flag. A fetch flag can be true while the matching
         * sync flag stays false.
         */
        private boolean shouldFetchLatestOnFreshInstall = false;
        private boolean shouldSyncOnDoorConnect = false;
        private boolean shouldFetchLatestOnDoorConnect = false;
        private boolean shouldSyncOnDoorAuth = false;
        private boolean shouldFetchLatestOnDoorAuth = false;
        private boolean shouldSyncOnConfigUpdate = false;
        private boolean shouldFetchOnConfigUpdate = false;
        private boolean shouldSyncOnDemand = false;
        private boolean shouldFetchLatestOnDemand = false;
        private boolean shouldSubscribeToLiveUpdates = false;
        private boolean shouldSyncOnLazyLoadingMode = false;
        /**
         * Used when setItemsBatchSize is never called, so a bare build() gives every flag false
         * and a batch size of 20.
         */
        private int itemsBatchSize = DEFAULT_COLLECTION_BATCH_SIZE;

        /**
         * Each setter returns this so calls chain. When a field is set twice, the last call wins.
         */
        public CollectionSyncConfigBuilder setShouldSyncOnFreshInstall(boolean shouldSyncOnFreshInstall) {
            this.shouldSyncOnFreshInstall = shouldSyncOnFreshInstall;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldFetchLatestOnFreshInstall(boolean shouldFetchLatestOnFreshInstall) {
            this.shouldFetchLatestOnFreshInstall = shouldFetchLatestOnFreshInstall;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldSyncOnDoorConnect(boolean shouldSyncOnDoorConnect) {
            this.shouldSyncOnDoorConnect = shouldSyncOnDoorConnect;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldFetchLatestOnDoorConnect(boolean shouldFetchLatestOnDoorConnect) {
            this.shouldFetchLatestOnDoorConnect = shouldFetchLatestOnDoorConnect;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldSyncOnDoorAuth(boolean shouldSyncOnDoorAuth) {
            this.shouldSyncOnDoorAuth = shouldSyncOnDoorAuth;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldFetchLatestOnDoorAuth(boolean shouldFetchLatestOnDoorAuth) {
            this.shouldFetchLatestOnDoorAuth = shouldFetchLatestOnDoorAuth;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldSyncOnConfigUpdate(boolean shouldSyncOnConfigUpdate) {
            this.shouldSyncOnConfigUpdate = shouldSyncOnConfigUpdate;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldFetchOnConfigUpdate(boolean shouldFetchOnConfigUpdate) {
            this.shouldFetchOnConfigUpdate = shouldFetchOnConfigUpdate;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldSubscribeToLiveUpdates(boolean shouldSubscribeToLiveUpdates) {
            this.shouldSubscribeToLiveUpdates = shouldSubscribeToLiveUpdates;
            return this;
        }

        public CollectionSyncConfigBuilder setShouldSyncOnLazyLoadingMode(boolean shouldSyncOnLazyLoadingMode) {
            this.shouldSyncOnLazyLoadingMode = shouldSyncOnLazyLoadingMode;
            return this;
        }

        /**
         * Stored as given, with no range check here, so zero or a negative count reaches
         * getItemsBatchSize unchanged.
         */
        public CollectionSyncConfigBuilder setItemsBatchSize(int itemsBatchSize) {
            this.itemsBatchSize = itemsBatchSize;
            return this;
        }

        /**
         * Every value is a primitive copied into the new object, so later setter calls on this
         * builder do not affect configs already built. One builder can produce several configs.
         */
        public CollectionSyncConfig build() {
            // Arguments are positional and nearly all are boolean, so swapping two still compiles.
            // Keep this order identical to the constructor's parameter list, where
            // shouldSubscribeToLiveUpdates comes after the on-demand pair and itemsBatchSize is
            // second to last.
            return new CollectionSyncConfig(shouldSyncOnFreshInstall, shouldFetchLatestOnFreshInstall,
                    shouldSyncOnDoorConnect, shouldFetchLatestOnDoorConnect,
                    shouldSyncOnDoorAuth, shouldFetchLatestOnDoorAuth,
                    shouldSyncOnConfigUpdate, shouldFetchOnConfigUpdate,
                    shouldSyncOnDemand, shouldFetchLatestOnDemand,
                    shouldSubscribeToLiveUpdates, itemsBatchSize, shouldSyncOnLazyLoadingMode);
        }
    }
}
