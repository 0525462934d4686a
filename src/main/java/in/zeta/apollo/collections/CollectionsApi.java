/*
 * Sends collection requests through HandyDoor to an address made of the collection id, "@" and the
 * collections endpoint, at API version "0.1", with a method name and a small request object per
 * call. The two fetch methods hand a ResponseCallback a header type plus a per-packet type,
 * CollectionMessage for diffs and CollectionChange for latest items. The subscribe, set and get
 * methods instead return a ListenableFuture from an authenticated send. The nested request classes
 * only carry the fields the server reads, and the response classes expose the header values
 * callers need.
 */
package in.zeta.apollo.collections;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.collections.models.CollectionMessage;
import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.door.ResponseCallback;
import in.zeta.apollo.door.handy.HandyDoor;

import java.util.Map;

import javax.inject.Named;

public class CollectionsApi {
    private static final String VERSION = "0.1";
    private static final String ENDPOINT = "collections.zeta.in";
    private final HandyDoor handyDoor;
    private final Boolean isDebug;

    /**
     * isDebug is later sent in every diff request as skipGateWayCache, so debug builds ask the
     * gateway not to serve a cached diff.
     */
    public CollectionsApi(final HandyDoor handyDoor, @Named("isDebug") final Boolean isDebug) {
        this.handyDoor = handyDoor;
        this.isDebug = isDebug;
    }

    void fetchCollectionDiff(final String collectionId, final String version, final int batchSize, final ResponseCallback<CollectionDiffResponse, CollectionMessage> callback, final boolean includeDeletedItems) {
        final GetCollectionDiffRequest request = new GetCollectionDiffRequest(version, batchSize, includeDeletedItems, isDebug);
        handyDoor.sendWithCallback(collectionId + "@" + ENDPOINT, VERSION, "getCollectionDiffFragmented", request, CollectionDiffResponse.class, CollectionMessage.class, callback);
    }

    /**
     * The given version is sent as tillVersion and batchSize as count, so the server returns up to
     * that many items up to that version.
     */
    void fetchLatestCollectionItems(final String collectionId, final String version, final int batchSize, final ResponseCallback<LatestCollectionItemsResponse, CollectionChange> callback, final boolean includeDeletedItems) {
        final GetLatestCollectionItemsRequest request = new GetLatestCollectionItemsRequest(collectionId, version, batchSize, includeDeletedItems);
        handyDoor.sendWithCallback(collectionId + "@" + ENDPOINT, VERSION, "getLatestCollectionItemsFragmented", request, LatestCollectionItemsResponse.class, CollectionChange.class, callback);
    }

    /**
     * expireInSeconds bounds how long the subscription lasts on the server side; the send waits
     * for authentication.
     */
    ListenableFuture<JsonElement> subscribeToCollection(final String collectionId, final long expireInSeconds) {
        final SubscribeRequest request = new SubscribeRequest(collectionId, expireInSeconds);
        return handyDoor.sendWhenAuthenticated(collectionId + "@" + ENDPOINT, VERSION, "subscribe", request, JsonElement.class);
    }

    /**
     * itemJson travels as the raw string field data rather than as nested JSON, and the reply is
     * decoded to the type given by the TypeToken.
     */
    public ListenableFuture<JsonObject> setCollectionItem(final String collectionId, final String itemId, final String itemJson) {
        final SetCollectionItemRequest request = new SetCollectionItemRequest(collectionId, itemId, itemJson);
        return handyDoor.sendWhenAuthenticatedAsType(collectionId + "@" + ENDPOINT, VERSION, "setCollectionItem2", request, new TypeToken<JsonElement>() {
        }.getType());
    }

    /**
     * The whole map is sent as the items field of a single setCollectionItems call.
     */
    public ListenableFuture<JsonElement> setCollectionItems(final String collectionId, final Map<String, CollectionItemUpdate> items) {
        final SetCollectionItemsRequest request = new SetCollectionItemsRequest(collectionId, items);
        return handyDoor.sendWhenAuthenticated(collectionId + "@" + ENDPOINT, VERSION, "setCollectionItems", request, JsonElement.class);
    }

    public ListenableFuture<CollectionChange> getCollectionItem(final String collectionId, final String itemId) {
        final GetCollectionItemRequest request = new GetCollectionItemRequest(collectionId, itemId);
        return handyDoor.sendWhenAuthenticated(collectionId + "@" + ENDPOINT, VERSION, "getCollectionItem", request, CollectionChange.class);
    }

    /**
     * getId gives "Subscribe_" plus the collection id, for example "Subscribe_a.b".
     */
    private static class SubscribeRequest implements Identifiable {
        private final String collectionID;
        @SerializedName("expireInSeconds")
        private final long expireInSeconds;

        SubscribeRequest(final String collectionID, final long expireInSeconds) {
            this.collectionID = collectionID;
            this.expireInSeconds = expireInSeconds;
        }

        @Override
        public String getId() {
            return "Subscribe_" + collectionID;
        }
    }

    /**
     * Not Identifiable, so it carries no request id; limit holds the batch size.
     */
    private static class GetCollectionDiffRequest {
        private final String collectionVersion;
        private final int limit;
        private final boolean includeDeletedItems;
        private final boolean skipGateWayCache;

        public GetCollectionDiffRequest(final String collectionVersion, final int limit, final boolean includeDeletedItems, final boolean skipGateWayCache) {
            this.collectionVersion = collectionVersion;
            this.limit = limit;
            this.includeDeletedItems = includeDeletedItems;
            this.skipGateWayCache = skipGateWayCache;
        }

    }

    private static class GetLatestCollectionItemsRequest {
        private final String collectionID;
        private final String tillVersion;
        private final int count;
        private final boolean includeDeletedItems;

        public GetLatestCollectionItemsRequest(final String collectionId,
                                               final String version,
                                               final int count,
                                               final boolean includeDeletedItems) {
            this.collectionID = collectionId;
            this.tillVersion = version;
            this.count = count;
            this.includeDeletedItems = includeDeletedItems;
        }

    }

    /**
     * The id joins collection and item, for example "Collection_setItem_a.b_x1" for collection
     * "a.b" and item "x1".
     */
    private static class SetCollectionItemRequest implements Identifiable {
        private final String collectionID;
        private final String itemID;
        private final String data;

        public SetCollectionItemRequest(final String
                                                collectionID, final String itemID, final String itemJson) {
            this.collectionID = collectionID;
            this.itemID = itemID;
            this.data = itemJson;
        }

        @Override
        public String getId() {
            return "Collection_setItem_" + collectionID + "_" + itemID;
        }
    }

    /**
     * For collection "a.b" and item "x1" the id is "Collections_a.b_x1".
     */
    private static class GetCollectionItemRequest implements Identifiable {
        private final String collectionID;
        private final String itemID;

        public GetCollectionItemRequest(final String
                                                collectionID, final String itemID) {
            this.collectionID = collectionID;
            this.itemID = itemID;
        }

        @Override
        public String getId() {
            return "Collections_" + collectionID + "_" + itemID;
        }
    }

    private static class SetCollectionItemsRequest {
        private final String collectionID;
        private final Map<String, CollectionItemUpdate> items;

        private SetCollectionItemsRequest(final String collectionID, final Map<String, CollectionItemUpdate> items) {
            this.collectionID = collectionID;
            this.items = items;
        }
    }

    /**
     * The one-argument constructor leaves previousItemVersion null.
     */
    public static class CollectionItemUpdate {
        private final String previousItemVersion;
        private final String itemData;

        public CollectionItemUpdate(final String itemData) {
            this(itemData, null);
        }

        public CollectionItemUpdate(final String itemData, final String previousItemVersion) {
            this.previousItemVersion = previousItemVersion;
            this.itemData = itemData;
        }
    }

    /**
     * getTillVersion and getOldestVersion both return tillVersion, so they always agree; numItems
     * is only read by toString.
     */
    public static class LatestCollectionItemsResponse {
        private int numItems;
        @SerializedName("collectionID")
        private String collectionId;
        private String tillVersion;

        String getTillVersion() {
            return tillVersion;
        }

        String getOldestVersion() {
            return tillVersion;
        }

        @Override
        public String toString() {
            return "GetLatestCollectionItemsFragmentedResponse{" +
                    "collectionId='" + collectionId + '\'' +
                    ", numItems=" + numItems +
                    ", tillVersion='" + tillVersion + '\'' +
                    '}';
        }
    }

    /**
     * getCount returns the packet count, the same value as getNumPackets, not a count of items.
     */
    public static class CollectionDiffResponse {
        private int numPackets;
        @SerializedName("collectionID")
        private String collectionId;
        private String collectionVersion;

        public String getCollectionId() {
            return collectionId;
        }

        public int getNumPackets() {
            return numPackets;
        }

        public int getCount() {
            return numPackets;
        }
    }

}
