/*
 * Keeps local copies of server-side collections in step with the server. It records a
 * per-collection version in a CollectionVersionStore, fetches changes as diff fragments or as
 * pages, and passes each changed item, parsed to JSON, to the collection's registered listener.
 * Three triggers drive fetching: authentication, app start or receipt of update times, and door
 * connection. For each trigger the collection's CollectionSyncConfig picks a full diff fetch, a
 * page fetch or nothing. Diff messages from push or fragment responses wait in a version-ordered
 * queue per collection and apply only when their base version equals the stored version, which
 * then advances; bundled gzip assets can seed a collection first.
 */
package in.zeta.apollo.collections;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import timber.log.Timber;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.collections.models.CollectionException;
import in.zeta.apollo.collections.models.CollectionItemDiff;
import in.zeta.apollo.collections.models.CollectionMessage;
import in.zeta.apollo.collections.CollectionsApi.CollectionDiffResponse;
import in.zeta.apollo.collections.CollectionsApi.CollectionItemUpdate;
import in.zeta.apollo.collections.CollectionsApi.LatestCollectionItemsResponse;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.ResponseCallback;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;

/**
 * The maps below are concurrent because they are read and written from push callbacks, the
 * background pool, API callbacks and the single scheduler thread.
 */
public class CollectionManager implements CollectionsService {
    /**
     * Delay in milliseconds before a follow-up fragment request for collections whose id contains
     * "business_in_city_", used in place of the 500 ms default.
     */
    private static final int BUSINESS_IN_CITY_FETCH_DELAY = 1000;
    /**
     * The store key is this prefix plus the collection id; the flag is set true whenever a version
     * read finds nothing stored, and false once a page response or the last fragment arrives.
     */
    private static final String COLLECTION_HAS_NEVER_SYNCED_PREFIX = "hasNeverSynced_";
    /**
     * Store key for a JSON map from collection id to the server's update version, which isOutdated
     * compares against the stored version.
     */
    private static final String COLLECTIONS_UPDATE_TIMES = "collectionsUpdateTime";
    private static final int FETCH_DELAY_IN_MILLISECONDS = 500;
    /**
     * Diff entries asked for per fragment request; a response whose count reaches this limit
     * causes another fragment request.
     */
    private static final int FETCH_LIMIT = 50;
    private static final String KEY_CHANGES = "changes";
    private static final String KEY_COLLECTIONS_DIR = "collections";
    private static final String KEY_COLLECTION_ID = "collectionID";
    private static final String KEY_COLLECTION_VERSION = "collectionVersion";
    /**
     * Prefix of the store key holding the oldest version reported by the last page fetch, where
     * fetchNextPage resumes.
     */
    private static final String KEY_OLDEST_VERSION = "oldestVersion:";
    /**
     * Store key for the app version code at which the listed collections were last reinitialised,
     * so the reinit runs once per version code.
     */
    private static final String LAST_APP_VERSION_REINITIALISATION = "lastAppVersionReinitialisation";
    /**
     * Version reported when nothing is stored for a collection; isEmptyVersion treats it as never
     * synced, and fetchFromServer uses it to choose a page fetch.
     */
    private static final String INIT_VERSION = "19700101000000_000000";
    /**
     * TTL sent with every subscription request.
     */
    private static final long SUBSCRIBE_DEFAULT_TTL = 7200L;
    private static final String ANALYTICS_COLLECTION_INIT_FAILED_EVENT = "Local_Collection_Init_Failed";
    /**
     * Sync phase for authentication; also used by sync(true) and by registerCollection for
     * collections with no app-start fetch.
     */
    private static final int DOOR_SYNC_PHASE = 1;
    private static final int APP_START_SYNC_PHASE = 2;
    private static final int DOOR_CONNECT_SYNC_PHASE = 3;
    /**
     * Gson target type for the stored update-times map.
     */
    private static final Type type = new TypeToken<Map<String,String>>(){}.getType();
    private static final Type COLLECTION_CHANGE_TYPE = new TypeToken<List<CollectionChange>>() {}.getType();

    /**
     * A collection with no listener here is skipped by fetchAllCollections and fetchNextPage, and
     * drainQueue stops applying its messages.
     */
    private final Map<String, CollectionListener> listeners = new ConcurrentHashMap<>();
    /**
     * Its keys decide which collections fetchAllCollections visits; fetchFromServer reads the
     * config, which is null for an id that was never put here.
     */
    private final Map<String, CollectionSyncConfig> collections = new ConcurrentHashMap<>();
    /**
     * Pending diff messages per collection, held until their base version matches the stored
     * version.
     */
    private final Map<String, PendingItemQueue> idToMsgQueue = new ConcurrentHashMap<>();
    /**
     * Maps a fragment key to the future of the fragment fetch in flight, so a repeat
     * fetchFragments call for the same collection shares that future instead of sending a second
     * request.
     */
    private final Map<String, SettableFuture<Void>> dedupableCollectionFragmentIds =
            new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /**
     * A single thread runs the delayed follow-up fragment requests one at a time.
     */
    private final ScheduledExecutorService scheduledExecutorService =
            new ScheduledThreadPoolExecutor(1);
    private final Context context;
    private final CollectionVersionStore store;
    private final CollectionsApi collectionsClient;
    private final GzipUtils gzipUtil;
    private final AnalyticsTracker zetaAnalyticsManager;
    private final boolean shouldForceFetchCollection;
    private final List<String> localCollectionFileNames;
    private final ThreadPoolService threadPoolService;
    /**
     * Lazy, so the app-updated flag is only computed when an offline load reaches that check.
     */
    private final Lazy<Boolean> isAppUpdated;

    public CollectionManager(Context context, CollectionVersionStore store,
                             PushMessageHandler pushMessageHandler,
                             CollectionsApi collectionsClient,
                             AuthManager authManager,
                             GzipUtils gzipUtil,
                             AnalyticsTracker zetaAnalyticsManager,
                             @Named("shouldForceFetchCollection")
                             boolean shouldForceFetchCollection,
                             @Named("offlineCollectionFiles")
                             List<String> localCollectionFileNames,
                             @Named("bgpool") ThreadPoolService threadPoolService,
                             @Named("isAppUpdated") Lazy<Boolean> isAppUpdated,
                             @Named("shouldReinitCollections")
                             boolean shouldReinitCollections,
                             @Named("appVersion") String appVersionCode,
                             @Named("reinitCollectionIds") List<String> reinitCollectionIds) {
        this.context = context;
        this.store = store;
        this.collectionsClient = collectionsClient;
        this.gzipUtil = gzipUtil;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.shouldForceFetchCollection = shouldForceFetchCollection;
        this.localCollectionFileNames = localCollectionFileNames;
        this.threadPoolService = threadPoolService;
        this.isAppUpdated = isAppUpdated;

        // Runs when reinit is enabled and the stored reinit version code is missing or differs;
        // e.g. stored "41" with appVersionCode "42" clears each listed collection and then stores
        // "42", so a later start with "42" skips it.
        if (shouldReinitCollections && isReinitNeeded(appVersionCode)) {
            for (String id : reinitCollectionIds) {
                reinitCollection(id);
            }

            store.putString(LAST_APP_VERSION_REINITIALISATION, appVersionCode);
        }

        // Every pushed diff is queued for its collection and the queue is drained at once; a diff
        // whose base version is ahead of the stored one stays queued until a later drain.
        pushMessageHandler.addListener(new PushMessageListener<CollectionItemDiff>
                (CollectionItemDiff.class) {
            @Override
            public String getKey() {
                return "CollectionItemDiff";
            }

            @Override
            protected void onMessage(String messageId, String from, CollectionItemDiff message,
                                     JsonElement messageBody) {
                enqueueMessage(message);
                drainQueue(message.getCollectionId());
            }
        });

        // Each authentication fetches all registered collections in the door-auth phase.
        authManager.addAuthenticationListener(()->fetchAllCollections(DOOR_SYNC_PHASE));
    }

    /**
     * Uses equals, so any difference in the code string, including case, counts as a new version.
     */
    private boolean isReinitNeeded(final String appVersionCode) {
        return !store.contains(LAST_APP_VERSION_REINITIALISATION) ||
                !store.getString(LAST_APP_VERSION_REINITIALISATION).equals(appVersionCode);
    }

    /**
     * Fetches every registered collection as on a door connection.
     */
    public void sync() {
        fetchAllCollections(DOOR_CONNECT_SYNC_PHASE);
    }

    /**
     * Fetches every registered collection: forced as on door authentication, else as on app start.
     */
    public void sync(boolean force) {
        fetchAllCollections(force ? DOOR_SYNC_PHASE : APP_START_SYNC_PHASE);
    }

    /**
     * Collections registered without a listener are logged and skipped; the key set of the
     * concurrent map may reflect puts made during iteration.
     */
    private void fetchAllCollections(int phase) {
        for (String id : collections.keySet()) {
            if (listeners.get(id) == null) {
                Timber.e("trying to use collection %s without providing any listener, skipping",
                        id);
                continue;
            }
            fetchForSyncPhase(id, phase);
        }
    }

    /**
     * The config is read from the collections map, so the id must be registered; the subscription
     * is sent in every phase when the config asks for it.
     */
    private void fetchForSyncPhase(String id, int phase) {
        final CollectionSyncConfig config = collections.get(id);

        if (config.shouldSubscribe()) {
            subscribe(id);
        }

        boolean onAppStart = phase == APP_START_SYNC_PHASE;
        boolean onDoorAuth = phase == DOOR_SYNC_PHASE;
        boolean onDoorConnect = phase == DOOR_CONNECT_SYNC_PHASE;

        boolean appStartFetch = config.isFetchOnAppStart();
        boolean inCaseOfStaleAppStartFetch = config.isFetchPageOnAppStart();
        boolean doorAuthFetch = config.isFetchOnDoorAuth();
        boolean inCaseOfStaleDoorAuthFetch = config.isFetchPageOnDoorAuth();
        boolean doorConnectFetch = config.isFetchOnDoorConnect();
        boolean inCaseOfStaleDoorConnectFetch = config.isFetchPageOnDoorConnect();

        // Within each phase the full-fetch flag wins over the page flag; e.g. on door connect with
        // isFetchOnDoorConnect false and isFetchPageOnDoorConnect true, one page is fetched from
        // the newest items (null start).
        if (onAppStart) {
            if (appStartFetch) {
                // Only the app-start phase checks staleness before a full fetch; door auth and
                // door connect fetch unconditionally.
                fetchIfStale(id);
            } else if (inCaseOfStaleAppStartFetch) {
                fetchItems(id, config, null);
            }
        } else if (onDoorAuth) {
            if (doorAuthFetch) {
                fetchFromServer(id);
            } else if (inCaseOfStaleDoorAuthFetch) {
                fetchItems(id, config, null);
            }
        } else if (onDoorConnect) {
            if (doorConnectFetch) {
                fetchFromServer(id);
            } else if (inCaseOfStaleDoorConnectFetch) {
                fetchItems(id, config, null);
            }
        }
    }

    /**
     * A null startFrom asks for the newest page. When the page's request-level response arrives,
     * its oldest version is stored so fetchNextPage can continue from it; failures are only logged
     * and leave the stored oldest version as it was.
     */
    private void fetchItems(String id, CollectionSyncConfig config, String startFrom) {
        ListenableFuture<String> oldestVersionFuture = fetchPage(id, startFrom, config.getPageLimit());

        Futures.addCallback(oldestVersionFuture, new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                saveOldestVersion(id, result);
            }

            @Override
            public void onFailure(Throwable ex) {
                Timber.w(ex);
            }
        });
    }

    /**
     * Overwrites any existing config and listener for the id and starts no fetch, unlike
     * registerCollection.
     */
    public void putCollection(String id, CollectionSyncConfig config, CollectionListener listener) {
        collections.put(id, config);
        listeners.put(id, listener);
    }

    /**
     * Does nothing if the id is already registered, so the first config and listener are kept.
     */
    public void registerCollection(String id, CollectionSyncConfig config,
                                   CollectionListener listener) {
        if (!collections.containsKey(id)) {
            collections.put(id, config);
            listeners.put(id, listener);

            boolean anyFetchOnAppStart = config.isFetchPageOnAppStart() || config.isFetchOnAppStart();

            // Collections with no app-start fetch are fetched at once as on authentication; the
            // others wait until update times have been stored, or for onUpdateTimesReceived, which
            // fetches them as on app start.
            if (!anyFetchOnAppStart) {
                fetchForSyncPhase(id, DOOR_SYNC_PHASE);
            } else {
                if (store.contains(COLLECTIONS_UPDATE_TIMES)) {
                    fetchForSyncPhase(id, APP_START_SYNC_PHASE);
                }
            }
        }
    }

    /**
     * Replaces the listener, subscribes whatever the config says, and fetches only if the
     * collection is stale.
     */
    public void addListener(String id, CollectionListener listener) {
        listeners.put(id, listener);

        subscribe(id);

        fetchIfStale(id);
    }

    /**
     * The callers in this class do not use the returned future.
     */
    private ListenableFuture<JsonElement> subscribe(String id) {
        Timber.i("subscribing " + id);
        return collectionsClient.subscribeToCollection(id, SUBSCRIBE_DEFAULT_TTL);
    }

    /**
     * The listener is stored only when a fetch follows; when the collection is up to date the
     * given listener is not registered.
     */
    public void subscribeIfStale(String id, CollectionListener listener) {
        if (shouldForceFetchCollection || isOutdated(id)) {
            listeners.put(id, listener);
            fetchFromServer(id);
        } else {
            Timber.d("Collection %s is up to date, avoiding re-fetch", id);
        }
    }

    /**
     * A collection counts as stale when the force-fetch flag is set or isOutdated returns true.
     */
    private void fetchIfStale(String id) {
        if (shouldForceFetchCollection || isOutdated(id)) {
            fetchFromServer(id);
        } else {
            Timber.d("Collection %s is up to date, avoiding re-fetch", id);
        }
    }

    /**
     * Runs on the background pool and completes the future with true once items are dispatched, or
     * when seeding is skipped because a real version exists and the app was not updated. It
     * completes exceptionally when the bundled file is missing or invalid. Changes older than the
     * current version are ignored, and the stored version becomes the largest version seen.
     */
    public ListenableFuture<Boolean> loadOfflineCollection(final String id,
                                                           final CollectionListener listener) {
        final SettableFuture<Boolean> result = SettableFuture.create();

        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                String currentVersion = getVersion(id);

                // Short-circuit evaluation means the lazy app-updated flag is read only when the
                // collection already has a real version.
                if (isEmptyVersion(currentVersion) || isAppUpdated.get()) {
                    List<CollectionChange> changes;

                    try {
                        changes = loadOfflineItems(id);
                    } catch (CollectionException e) {
                        Timber.w(e, "Unable to init offline collection: " + id);

                        Bundle eventParams = new Bundle();
                        eventParams.putString(
                                "reason",
                                e.getMessage()
                        );
                        zetaAnalyticsManager.logEvent(ANALYTICS_COLLECTION_INIT_FAILED_EVENT,
                                eventParams);

                        result.setException(e);
                        return;
                    }

                    // Starting from the current version means the stored version cannot move
                    // backwards; e.g. INIT_VERSION with changes "2020..." and "2021..." stores
                    // "2021...".
                    String largestVersion = currentVersion;

                    for (CollectionChange change : changes) {
                        String version = change.getVersion();

                        // ignore items older than the current version
                        if (version.compareTo(currentVersion) >= 0) {
                            // largestVersion is updated before parsing, so a malformed item still
                            // advances the stored version.
                            if (version.compareTo(largestVersion) > 0) {
                                largestVersion = version;
                            }

                            // A malformed item is logged and reported, and the loop moves on to
                            // the remaining changes.
                            try {
                                JsonElement json =
                                        gson.fromJson(change.getData(), JsonElement.class);

                                listener.onItemChanged(id, json, change);
                            } catch (JsonSyntaxException e) {
                                Timber.w(e, "Malformed json in offline collection item" +
                                        " " + change);

                                Bundle eventParams = new Bundle();
                                eventParams.putString(
                                        "reason",
                                        e.getMessage()
                                );
                                zetaAnalyticsManager.logEvent(ANALYTICS_COLLECTION_INIT_FAILED_EVENT,
                                        eventParams);
                            }
                        }
                    }

                    // If no change qualified, the current version is written back, which is
                    // INIT_VERSION when nothing was stored before.
                    saveVersion(id, largestVersion);

                    Timber.i("Successfully inited %s offline collection, with %s changes",
                            id, changes.size());
                }

                result.set(true);
            }
        });

        return  result;
    }

    /**
     * getVersion is read twice here and marks the collection never-synced when nothing is stored.
     */
    private void fetchFromServer(final String id) {
        CollectionSyncConfig config = collections.get(id);

        // config is null for an id that was never registered, e.g. one reached through addListener
        // alone, and then no page fetch is chosen.
        boolean shouldForceFetch = config != null && config.shouldFetchPageWhenUnsynced();

        // Collections that ask for it are fetched page-wise while still at the initial version
        if (shouldForceFetch && INIT_VERSION.equals(getVersion(id))) {
            // A page fetch from the newest items replaces the diff fetch, which would otherwise
            // start from INIT_VERSION.
            fetchItems(id, config, null);
        } else {

            // Diff fetch starting from the stored version; success needs no action because items
            // are applied through the fragment callback.
            ListenableFuture<Void> fragments = fetchFragments(id, getVersion(id));

            Futures.addCallback(fragments, new FutureCallback<Void>() {
                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onFailure(Throwable ex) {
                    // Only a door error whose type matches CollectionNotFoundException, ignoring
                    // case, clears the stored version; every other failure is ignored here.
                    if (ex instanceof DoorServiceException) {
                        String type = ((DoorServiceException) ex).getErrorResponse().getError().type;

                        if (!"CollectionNotFoundException".equalsIgnoreCase(type)) {
                            return;
                        }
                        saveVersion(id, null);
                    }
                }
            });
        }
    }

    /**
     * While a fetch for this collection is in flight, its future is returned and the new
     * startVersion is not used. With the force-fetch flag set nothing is registered, so each call
     * sends its own request. The returned future completes when a fragment under FETCH_LIMIT
     * arrives or any fragment request fails.
     */
    private ListenableFuture<Void> fetchFragments(String id, String startVersion) {
        String key = fragmentKey(id);

        if (dedupableCollectionFragmentIds.containsKey(key)) {
            return dedupableCollectionFragmentIds.get(key);
        } else {
            final SettableFuture<Void> result = SettableFuture.create();

            if (!shouldForceFetchCollection) {
                dedupableCollectionFragmentIds.put(key, result);
            }

            ResponseCallback<CollectionDiffResponse, CollectionMessage> callback =
                    createFragmentCallback(id, result);

            // The synced flag read from the store is passed along with each request.
            collectionsClient.fetchCollectionDiff(id, startVersion, FETCH_LIMIT,
                    callback, isSynced(id));

            return result;
        }
    }

    /**
     * Continues paging from the stored oldest version, or from INIT_VERSION if none is stored; a
     * listener and a config must both exist.
     */
    public void fetchNextPage(String id) {
        if (listeners.get(id) == null) {
            Timber.e("trying to use collection %s without providing any listener," +
                    " skipping", id);
            return;
        }

        if (!collections.containsKey(id)) {
            Timber.e("trying to fetch next set of items for %s but collection is not " +
                    "initialized, skipping", id);
            return;
        }

        CollectionSyncConfig config = collections.get(id);

        fetchItems(id, config, getOldestVersion(id));
    }

    /**
     * The returned future receives the oldest version from the request-level response, which also
     * clears the never-synced flag. Each item raises the stored version only if it is newer, then
     * goes to the listener. Failures are only logged here.
     */
    private ListenableFuture<String> fetchPage(String id, String version, int limit) {
        final SettableFuture<String> result = SettableFuture.create();

        ResponseCallback<LatestCollectionItemsResponse, CollectionChange> callback =
                new ResponseCallback<LatestCollectionItemsResponse, CollectionChange>() {
                    @Override
                    public void onResponse(CollectionChange response) {
                        handleItem(response);
                    }

                    @Override
                    public void onRequest(LatestCollectionItemsResponse response) {
                        handleLatestItems(response);
                    }

                    public void handleLatestItems(LatestCollectionItemsResponse response) {
                        result.set(response.getOldestVersion());
                        setNeverSynced(id, false);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        Timber.w(ex);
                    }

                    public void handleItem(CollectionChange response) {
                        // Lexicographic compare: with "B" stored, an item at "A" leaves the
                        // version at "B" but is still dispatched.
                        if (getVersion(id).compareTo(response.getVersion()) < 0) {
                            saveVersion(id, response.getVersion());
                        }

                        // The listener is looked up per item, so a listener replaced mid-page
                        // receives the remaining items.
                        CollectionListener listener = listeners.get(id);

                        JsonElement json;

                        try {
                            json = gson.fromJson(response.getData(), JsonElement.class);
                        } catch (JsonSyntaxException e) {
                            Timber.w(e, "Malformed json in collection item " + response);
                            return;
                        }

                        listener.onItemChanged(id, json, response);
                    }
                };

        collectionsClient.fetchLatestCollectionItems(id, version, limit, callback, isSynced(id));

        return result;
    }

    //-----------------------------------------------
    // Synchronize methods

    private String fragmentKey(String id) {
        // Key into the map of fragment fetches in flight.
        return "getCollectionsFragmented_" + id;
    }

    /**
     * True unless the never-synced flag for this id is set in the store.
     */
    private boolean isSynced(String id) {
        return !store.getBoolean(COLLECTION_HAS_NEVER_SYNCED_PREFIX + id);
    }

    /**
     * The lock makes create-if-absent atomic so two threads cannot install separate queues for one
     * id; adding outside the lock relies on the queue being a thread-safe PriorityBlockingQueue.
     */
    private void enqueueMessage(CollectionMessage msg) {
        synchronized (idToMsgQueue) {
            if (!idToMsgQueue.containsKey(msg.getCollectionId())) {
                idToMsgQueue.put(msg.getCollectionId(), new PendingItemQueue());
            }
        }

        PendingItemQueue queue = idToMsgQueue.get(msg.getCollectionId());
        queue.add(msg);
    }

    /**
     * Takes messages in version order while a listener exists. It waits at the first message whose
     * base is ahead of the stored version, drops those whose base is behind, and applies exact
     * matches. E.g. stored "v2": base "v1" is dropped, base "v2" with version "v3" is applied and
     * "v3" stored, and base "v4" then waits.
     */
    private void drainQueue(String id) {
        if (!idToMsgQueue.containsKey(id)) {
            return;
        }

        PendingItemQueue queue = idToMsgQueue.get(id);
        while (listeners.containsKey(id) && !queue.isEmpty()) {
            CollectionMessage msg = queue.peek();
            int versionCompareResult = msg.getBaseVersion().compareTo(getVersion(id));
            if (versionCompareResult > 0) {
                return;
            }

            queue.poll();

            if (versionCompareResult < 0) {
                continue;
            }

            // The version is saved even when dispatchMessage skipped a malformed item, so later
            // messages can still chain onto it.
            dispatchMessage(msg);
            saveVersion(msg.getCollectionId(), msg.getVersion());
        }
    }

    /**
     * drainQueue calls this only while a listener for the collection exists.
     */
    private void dispatchMessage(CollectionMessage msg) {
        CollectionChange response = msg.getChange();

        CollectionListener listener = listeners.get(msg.getCollectionId());

        JsonElement json;

        try {
            json = gson.fromJson(response.getData(), JsonElement.class);
        } catch (JsonSyntaxException e) {
            Timber.w(e, "Malformed json in collection item " + response);
            return;
        }

        listener.onItemChanged(msg.getCollectionId(), json, response);
    }

    /**
     * Replaces the whole stored update-times map, then runs the app-start phase for all registered
     * collections.
     */
    public void onUpdateTimesReceived(Map<String, String> versions) {
        saveUpdateTimes(versions);
        fetchAllCollections(APP_START_SYNC_PHASE);
    }

    /**
     * Each follow-up fragment gets a new callback that shares the same result future, so the
     * caller's future settles only with the final fragment or a failure.
     */
    private ResponseCallback<CollectionDiffResponse, CollectionMessage>
    createFragmentCallback(final String id, final SettableFuture<Void> result) {
        return new ResponseCallback<CollectionDiffResponse, CollectionMessage>() {
            @Override
            public void onResponse(CollectionMessage response) {
                handleMessage(response);
            }

            @Override
            public void onRequest(CollectionDiffResponse response) {
                handleDiffResponse(response);
            }

            public void handleDiffResponse(CollectionDiffResponse response) {
                final String responseId = response.getCollectionId();

                // A count at the limit means more entries may remain; the next request's start
                // version is read now, when this response is handled, not when the delayed request
                // runs.
                if (response.getCount() >= FETCH_LIMIT) {
                    final String startVersion = getVersion(responseId);

                    // custom fetch interval for business_in_city_
                    int delay = FETCH_DELAY_IN_MILLISECONDS;
                    // E.g. an id containing "business_in_city_" waits 1000 ms instead of 500 ms.
                    if (responseId.contains("business_in_city_")) {
                        delay = BUSINESS_IN_CITY_FETCH_DELAY;
                    }

                    scheduledExecutorService.schedule(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            collectionsClient.fetchCollectionDiff(responseId, startVersion,
                                    FETCH_LIMIT, createFragmentCallback(responseId, result),
                                    isSynced(responseId));

                            return null;
                        }
                    }, delay, TimeUnit.MILLISECONDS);
                } else {
                    // Collection has been fully synced from the server
                    setNeverSynced(responseId, false);

                    // Removing the entry lets the next fetchFragments call send a new request
                    // instead of reusing a completed future.
                    final String key = fragmentKey(responseId);

                    if (dedupableCollectionFragmentIds.containsKey(key)) {
                        dedupableCollectionFragmentIds.remove(key);
                    }

                    result.set(null);
                }

                // The listener hears about every fragment, including intermediate ones, with that
                // fragment's count.
                CollectionListener listener = listeners.get(responseId);

                if (listener != null) {
                    listener.onFragmentFetched(responseId, response.getCount());
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                Timber.i(ex, "Error fetching collection fragment");
                dedupableCollectionFragmentIds.remove(fragmentKey(id));
                result.setException(ex);
            }

            // Diff messages from fragment responses take the same queue-and-drain path as pushed
            // diffs.
            public void handleMessage(CollectionMessage msg) {
                enqueueMessage(msg);
                drainQueue(msg.getCollectionId());
            }
        };
    }

    /**
     * Sends the item serialised by Gson; the local version and listener are untouched, so the
     * change only reaches the listener later through a diff.
     */
    public ListenableFuture<JsonObject> submitItem(String id, String key, JsonElement item) {
        return collectionsClient.setCollectionItem(id, key, gson.toJson(item));
    }

    /**
     * Passes the update map to setCollectionItems and returns that future unchanged.
     */
    public ListenableFuture<JsonElement> fetchByIds(String id,
                                                    Map<String, CollectionItemUpdate> updates) {
        return collectionsClient.setCollectionItems(id, updates);
    }

    /**
     * Single-item read; it neither dispatches to a listener nor changes the stored version.
     */
    public ListenableFuture<CollectionChange> fetchItem(String id, String key) {
        return collectionsClient.getCollectionItem(id, key);
    }

    //-----------------------------------------------
    // Version management

    private void saveVersion(String id, String version) {
        // The version is stored under the bare collection id as its key.
        store.putString(id, version);
    }

    private void saveOldestVersion(String id, String version) {
        store.putString(KEY_OLDEST_VERSION + id, version);
    }

    private String getOldestVersion(String id) {
        String oldest = store.getString(KEY_OLDEST_VERSION + id);
        // Falls back to INIT_VERSION when no page fetch has stored an oldest version.
        return oldest == null ? INIT_VERSION : oldest;
    }

    /**
     * Each read that finds nothing stored also sets the never-synced flag, so even a staleness
     * check marks an unknown collection.
     */
    private String getVersion(String id) {
        String version = store.getString(id);
        checkNeverSynced(id, version);
        return version == null ? INIT_VERSION : version;
    }

    private void checkNeverSynced(String id, String version) {
        if (version == null) {
            setNeverSynced(id, true);
        }
    }

    private void setNeverSynced(String id, boolean value) {
        store.putBoolean(COLLECTION_HAS_NEVER_SYNCED_PREFIX + id, value);
    }

    private void saveUpdateTimes(Map<String, String> versions) {
        // Replaces the whole stored map with this one.
        store.putString(COLLECTIONS_UPDATE_TIMES, gson.toJson(versions));
    }

    //-----------------------------------------------
    // Offline collection support

    private List<CollectionChange> loadOfflineItems(String id)
            throws CollectionException {
        String fileName = findOfflineFile(id);

        if (StringHelper.isBlank(fileName)) {
            throw new CollectionException("File name is empty for collection: " + id);
        }

        // Return empty list on exception safely
        List<CollectionChange> result = new ArrayList<>();

        try {
            InputStream input = context.getResources().getAssets()
                                       .open(KEY_COLLECTIONS_DIR + "/" + fileName);
            String decompress = gzipUtil.decompressGzip(input);

            if (StringHelper.isBlank(decompress)) {
                throw new CollectionException("Decompressed collection is null for " +
                        "collection: " + id);
            }

            JsonObject json;

            try {
                json = gson.fromJson(decompress, JsonObject.class);
            } catch (JsonParseException e) {
                throw new CollectionException("Unable to parse offline collection: " + id,
                        e);
            }

            if (json == null) {
                throw new CollectionException("Decompressed collection JSON is null for " +
                        "collection: " + id);
            }

            // E.g. stored "2021..." and bundle "2020..." returns the empty list without reading
            // the changes.
            String localVersion = json.get(KEY_COLLECTION_VERSION).getAsString();
            String selfVersion = getVersion(id);

            // Skip the bundled items when the stored version is already newer
            if (selfVersion.compareTo(localVersion) > 0) {
                return result;
            }

            // The bundle needs a changes array plus non-blank collectionID and collectionVersion
            // strings.
            if (!json.has(KEY_CHANGES) || !json.get(KEY_CHANGES).isJsonArray() ||
                    !json.has(KEY_COLLECTION_ID) ||
                    StringHelper.isBlank(json.get(KEY_COLLECTION_ID)
                                             .getAsString()) ||
                    !json.has(KEY_COLLECTION_VERSION) ||
                    StringHelper.isBlank(json.get(KEY_COLLECTION_VERSION)
                                             .getAsString())) {
                throw new CollectionException("Invalid JSON for offline collection: " + id);
            }

            // Gson maps the changes array onto a list of CollectionChange.
            result = gson.fromJson(json.get(KEY_CHANGES), COLLECTION_CHANGE_TYPE);

            if (result == null) {
                throw new CollectionException("Changes array is null for offline " +
                        "collection: " + id);
            }
        } catch (IOException e) {
            Timber.w(e, "Unable to open gzip file " + fileName);
        }

        return result;
    }

    /**
     * Matches by prefix in list order, so id "offers" also matches a file named "offers_extra..."
     * if it comes first; null when nothing matches.
     */
    private String findOfflineFile(String id) {
        for (String fileName : localCollectionFileNames) {
            if (fileName.startsWith(id)) {
                return fileName;
            }
        }
        return null;
    }

    //-----------------------------------------------
    // Removal support

    private void removeVersion(String id) {
        store.remove(id);
    }

    /**
     * Clears the update-time entry and the stored version and sets the never-synced flag, so the
     * next version read gives INIT_VERSION and isOutdated reports the collection stale.
     */
    public void reinitCollection(String id) {
        removeUpdateTime(id);
        removeVersion(id);
        setNeverSynced(id, true);
    }

    private void removeUpdateTime(String id) {
        // Gson returns null here when no update-times map has been stored, and then nothing is
        // written.
        Map<String, String> map = gson.fromJson(store.getString(COLLECTIONS_UPDATE_TIMES), type);
        if (map != null) {
            map.remove(id);
            saveUpdateTimes(map);
        }
    }

    //-----------------------------------------------
    // Utility methods

    private boolean isOutdated(String id) {
        String version = getVersion(id);

        boolean result;
        if (isEmptyVersion(version)) {
            // Collection has never been synced
            result = true;
        } else {
            if (store.contains(COLLECTIONS_UPDATE_TIMES)) {
                String json = store.getString(COLLECTIONS_UPDATE_TIMES);
                Map<String, String> map = gson.fromJson(json, type);
                if (!map.containsKey(id)) {
                    result = true;
                } else {
                    String update = map.get(id);

                    if (!StringHelper.isBlank(update) && !update.equalsIgnoreCase("0")) {
                        if (version.compareTo(update) < 0) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Blank, or INIT_VERSION in any letter case.
     */
    private boolean isEmptyVersion(String version) {
        return StringHelper.isBlank(version) || version.equalsIgnoreCase(INIT_VERSION);
    }

    //-----------------------------------------------
    // Pending item container support

    private static class PendingItemQueue extends PriorityBlockingQueue<CollectionMessage> {
        private static final int DEFAULT_CAPACITY = 20;

        PendingItemQueue() {
            super(DEFAULT_CAPACITY, new Comparator<CollectionMessage>() {
                @Override
                public int compare(CollectionMessage left, CollectionMessage right) {
                    return compareByVersion(left, right);
                }

                public int compareByVersion(CollectionMessage left, CollectionMessage right) {
                    return left.getVersion().compareTo(right.getVersion());
                }

            });
        }
    }

    // -----------------------------------------------------------------
    // Contract

    public interface CollectionListener {
        void onItemChanged(String collectionId, JsonElement itemJson, CollectionChange change);

        void onFragmentFetched(String collectionId, int count);
    }

}
