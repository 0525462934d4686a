/*
 * Keeps at most one spotlight item in a JSON key-value store and tells registered listeners about
 * it. After each authentication the manager registers a per-user collection. Each change from that
 * collection either deletes the stored item when the IDs match or replaces it when storeIfNewer
 * accepts the incoming one, and only an accepted item notifies listeners. The static
 * newSpotlightEvent dispatcher feeds items into the same store without notifying anyone.
 * fetchSpotlightItem reads the stored item on the background pool and returns it only while it is
 * unread, unexpired, backed by a cached template and not read in the inbox. markItemSeen clears
 * the unread flag and tells listeners.
 */
package in.zeta.apollo.communication.spotlight;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.spotlight.model.SpotlightItem;
import in.zeta.apollo.communication.spotlight.model.SpotlightItemDetail;
import in.zeta.apollo.communication.spotlight.parser.SpotlightItemFactory;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class SpotlightManager {

  public static final String SPOTLIGHT_STORE_NAME = "SpotlightStore";
  public static final String SPOTLIGHT_ITEM_KEY = "SpotlightItem";
  private static final Gson gson = new Gson();
  private final JsonKVStore spotlightStore;
  /**
   * Copy-on-write, so the notify loops can iterate while listeners are added or removed from other
   * threads; adding a listener twice keeps one entry.
   */
  private final Set<SpotlightListener> newItemListeners = new CopyOnWriteArraySet<>();
  /**
   * Static and shared: every SpotlightManager constructed adds its own handler to it.
   */
  public static final ResultDispatcher<SpotlightItem> newSpotlightEvent = new ResultDispatcher<>();
  @Named("userAuthManager")
  private final UserAuthManager userAuthManager;
  @Named("collectionsService")
  private final CollectionManager collectionsService;
  private final InboxManager inboxService;
  private final TemplateService templateService;
  private final ThreadPoolService threadPoolService;
  @Named("serverStateManager")
  private final ServerTimeStore serverStateManager;
  private AnalyticsTracker zetaAnalyticsManager;
  private final String appId;

  private final int SPOTLIGHT_ITEMS_BATCH_SIZE = 1;

  @Inject
  public SpotlightManager(Context context, @Named("collectionsService") CollectionManager collectionsService,
                   @Named("userAuthManager") UserAuthManager userAuthManager,
                   @Named("doorAuthenticator") AuthManager authManager,
                   TemplateService templateService,
                   @Named("bgpool") ThreadPoolService threadPoolService,
                   AnalyticsTracker zetaAnalyticsManager,
                   @Named("serverStateManager") ServerTimeStore serverStateManager,
                   InboxManager inboxService,
                   @Named("appId") String appId) {
    this.collectionsService = collectionsService;
    this.userAuthManager = userAuthManager;
    this.templateService = templateService;
    this.threadPoolService = threadPoolService;
    this.serverStateManager = serverStateManager;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    this.inboxService = inboxService;
    this.appId = appId;
    this.spotlightStore = new JsonKVStore(context, SPOTLIGHT_STORE_NAME);
    // Registration is repeated on each authentication, and the collection key is rebuilt each time
    // from the current access token.
    authManager.addAuthenticationListener(() -> subscribe());
    newSpotlightEvent.addHandler(new ResultDispatcher.ResultHandler<SpotlightItem>() {
      @Override
      public void run(SpotlightItem spotlightItem) {
        storeIfNewer(spotlightItem);
      }

      @Override
      public Executor getExecutor() {
        // Direct executor, so storeIfNewer runs on whichever thread dispatches the event. Its
        // result is not used to notify listeners.
        return MoreExecutors.directExecutor();
      }
    });
  }

  private void subscribe() {
    // Latest items are fetched on authentication and on fresh install, and live updates are
    // subscribed to, without a full sync; items arrive one per batch.
    CollectionSyncConfig spotlightSyncConfig = new CollectionSyncConfig.Builder()
            .setShouldFetchLatestOnDoorAuth(true)
            .setShouldFetchLatestOnFreshInstall(true)
            .setShouldSubscribeToLiveUpdates(true)
            .setShouldSyncOnDoorAuth(false)
            .setShouldSyncOnFreshInstall(false)
            .setItemsBatchSize(SPOTLIGHT_ITEMS_BATCH_SIZE)
            .build();

    collectionsService.registerCollection(getCollectionKey(), spotlightSyncConfig, spotlightListener);
  }

  public void addNewItemListener(SpotlightListener newItemListener) {
    newItemListeners.add(newItemListener);
  }

  public void removeNewItemListener(SpotlightListener newItemListener) {
    newItemListeners.remove(newItemListener);
  }

  // App ID "1001" uses the collection key without the app ID suffix
  private String getCollectionKey() {
    // For example, access token "t" and app ID "7" give "spotlight_t_7", while app ID "1001" gives
    // "spotlight_t".
    return "1001".equals(appId) ?
            String.format("%s_%s", "spotlight", userAuthManager.getAccessToken()) :
            String.format("%s_%s_%s", "spotlight", userAuthManager.getAccessToken(), appId);
  }

  private final CollectionManager.CollectionListener spotlightListener = new
          CollectionManager.CollectionListener() {
            @Override
            public void onItemChanged(String collectionKey, JsonElement jsonElement, CollectionChange collectionChange) {
              handleCollectionItem(jsonElement, collectionChange);
            }

            @Override
            public void onFragmentFetched(String collectionKey, int fragmentSequenceNo) {
            }
          };

  private void handleCollectionItem(JsonElement element, CollectionChange change) {
    SpotlightItem spotlightItem;
    String itemId = change.getItemID();
    // A deletion only removes the stored item when its template ID equals the deleted item's ID;
    // deletions of other items leave it in place.
    if (change.getIsDeleted()) {
      if (spotlightStore.contains(SPOTLIGHT_ITEM_KEY)) {
        spotlightItem = spotlightStore.getJson(SPOTLIGHT_ITEM_KEY, SpotlightItem.class);
        if (spotlightItem.getTemplateId().equals(itemId)) {
          spotlightStore.remove(SPOTLIGHT_ITEM_KEY);
        }
      }
    } else {
      // The stored model and the detail sent to listeners are parsed separately from the same
      // element and change.
      spotlightItem = SpotlightItemFactory.parseModel(element, change);
      if (storeIfNewer(spotlightItem)) {
        notifyNewItem(SpotlightItemFactory.parseItem(element, change));
      }
    }
  }

  /**
   * Returns true and overwrites when nothing is stored or the template ID differs. For the same
   * template ID, the item is stored only if its updated time compares greater. An incoming time
   * equal to the stored one returns false and keeps the stored copy.
   */
  public boolean storeIfNewer(SpotlightItem spotlightItem) {
    if (!spotlightStore.contains(SPOTLIGHT_ITEM_KEY)) {
      spotlightStore.putJson(SPOTLIGHT_ITEM_KEY, spotlightItem);
      return true;
    }

    SpotlightItem existingSpotlightItem = spotlightStore.getJson(SPOTLIGHT_ITEM_KEY, SpotlightItem.class);
    if(spotlightItem.getTemplateId().equals(existingSpotlightItem.getTemplateId()) &&
            spotlightItem.getUpdatedTime().compareTo(existingSpotlightItem.getUpdatedTime()) <= 0) {
      return false;
    }
    spotlightStore.putJson(SPOTLIGHT_ITEM_KEY, spotlightItem);
    return true;
  }

  private void notifyNewItem(SpotlightItemDetail spotlightItem) {
    for (SpotlightListener newItemListener : newItemListeners) {
      newItemListener.onNewItem(spotlightItem);
    }
  }

  private void notifyItemsCleared() {
    for (SpotlightListener newItemListener : newItemListeners) {
      newItemListener.onItemsCleared();
    }
  }

  public void logEvent(JsonObject mapObject, String eventName) {
    SpotlightItemFactory.trackAnalytics(zetaAnalyticsManager, gson, mapObject, eventName);
  }

  public ListenableFuture<SpotlightItemDetail> fetchSpotlightItem() {
    SettableFuture<SpotlightItemDetail> future = SettableFuture.create();
    threadPoolService.execute(() -> {
      SpotlightItem spotlightItem = spotlightStore.getJson(SPOTLIGHT_ITEM_KEY, SpotlightItem.class);
      // All conditions must hold: unread equals 1, the expiry string parsed as a long is later
      // than the server time, and the template is cached. Otherwise the future completes with
      // null.
      if (spotlightItem != null && spotlightItem.getUnread() == 1 &&
              Long.parseLong(spotlightItem.getExpiry()) > serverStateManager.getServerTime() &&
              templateService.getCachedTemplate(spotlightItem.getTemplateId()) != null) {
        // An item already read in the inbox is marked seen here, which also fires onItemsCleared,
        // and the caller gets null.
        if (!inboxService.isItemRead(spotlightItem.getTemplateId())) {
          future.set(SpotlightItemFactory.fromModel(spotlightItem));
        } else {
          markItemSeen();
          future.set(null);
        }
      } else {
        future.set(null);
      }
    });
    // The caller receives the future as wrapped by FutureTimeouts.withTimeout with a limit of 1L,
    // not the raw future.
    return FutureTimeouts.withTimeout(future, 1L);
  }

  /**
   * Reloads the stored item, sets unread to 0 so that fetchSpotlightItem stops returning it,
   * writes it back and notifies listeners; it always returns true.
   */
  public boolean markItemSeen() {
    SpotlightItem spotlightItem = spotlightStore.getJson(SPOTLIGHT_ITEM_KEY, SpotlightItem.class);
    spotlightItem.setUnread(0);
    spotlightStore.putJson(SPOTLIGHT_ITEM_KEY, spotlightItem);
    notifyItemsCleared();
    return true;
  }

  public interface SpotlightListener {
    void onNewItem(SpotlightItemDetail spotlightItem);

    void onItemsCleared();
  }
}
