package in.zeta.apollo.communication.inbox;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.communication.inbox.persistance.InboxDao;
import in.zeta.apollo.communication.inbox.persistance.InboxEntity;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;
import in.zeta.apollo.communication.inbox.utils.InboxPayloadUtils;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * Keeps the user's inbox collection in the local inbox table. Once the door is authenticated the
 * collection is registered; each item that arrives is stored as unread, a deleted item is removed.
 * The inbox screen pages through the table and asks for the next page of the collection when it
 * reaches the end of what is stored.
 */
public class InboxManager {

    private static final int INBOX_ITEMS_BATCH_SIZE = 10;

    private final CollectionManager collectionsService;
    private final UserAuthManager userAuthManager;
    private final InboxDatabaseManager databaseManager;
    private final ThreadPoolService threadPoolService;
    private final ServerTimeStore serverStateManager;
    private final String appId;

    public InboxManager(CollectionManager collectionsService,
                        UserAuthManager userAuthManager,
                        TemplateService templateService,
                        InboxDatabaseManager databaseManager,
                        AuthManager authManager,
                        ThreadPoolService threadPoolService,
                        AnalyticsTracker zetaAnalyticsManager,
                        ServerTimeStore serverStateManager,
                        Gson gson,
                        String appId) {
        this.collectionsService = collectionsService;
        this.userAuthManager = userAuthManager;
        this.databaseManager = databaseManager;
        this.threadPoolService = threadPoolService;
        this.serverStateManager = serverStateManager;
        this.appId = appId;
        // The collection key holds the user's id, so it is known only once the door is authenticated.
        authManager.addAuthenticationListener(this::subscribe);
    }

    private void subscribe() {
        CollectionSyncConfig inboxSyncConfig = new CollectionSyncConfig.Builder()
                .setShouldFetchLatestOnDoorAuth(true)
                .setShouldFetchLatestOnFreshInstall(true)
                .setShouldSubscribeToLiveUpdates(true)
                .setItemsBatchSize(INBOX_ITEMS_BATCH_SIZE)
                .build();
        collectionsService.registerCollection(getCollectionKey(), inboxSyncConfig, inboxListener);
    }

    // Same key scheme as the spotlight collection: app "1001" leaves out the app id.
    private String getCollectionKey() {
        return "1001".equals(appId) ?
                String.format("%s_%s", "inbox", userAuthManager.getAccessToken()) :
                String.format("%s_%s_%s", "inbox", userAuthManager.getAccessToken(), appId);
    }

    private final CollectionManager.CollectionListener inboxListener = new CollectionManager.CollectionListener() {
        @Override
        public void onItemChanged(String collectionKey, JsonElement jsonElement, CollectionChange collectionChange) {
            threadPoolService.execute(() -> storeItem(jsonElement, collectionChange));
        }

        @Override
        public void onFragmentFetched(String collectionKey, int fragmentSequenceNo) {
        }
    };

    private void storeItem(JsonElement element, CollectionChange change) {
        InboxDao inboxDao = databaseManager.getDatabase().getInboxDao();
        if (change.getIsDeleted()) {
            inboxDao.deleteItem(change.getItemID());
            return;
        }
        JsonObject payload = InboxPayloadUtils.findTemplateData(element);
        inboxDao.insertItem(new InboxEntity(change.getItemID(),
                InboxPayloadUtils.getTemplateId(element),
                change.getCreatedAtStr(),
                change.getUpdatedAtStr(),
                payload != null ? payload : new JsonObject(),
                1,
                String.valueOf(InboxPayloadUtils.getExpiry(element))));
    }

    /**
     * Asks the collection for the page after the items already stored.
     */
    public void unsubscribe() {
        collectionsService.fetchNextPage(getCollectionKey());
    }

    /**
     * Marks every stored item read.
     */
    public void resetInbox() {
        databaseManager.getDatabase().getInboxDao().markAllRead();
    }

    /**
     * Whether the item is stored, not expired, and read.
     */
    public boolean isItemRead(String itemId) {
        InboxEntity entity = databaseManager.getDatabase().getInboxDao()
                .findByIdAndExpiry(itemId, String.valueOf(serverStateManager.getServerTime()));
        return entity != null && entity.isRead();
    }
}
