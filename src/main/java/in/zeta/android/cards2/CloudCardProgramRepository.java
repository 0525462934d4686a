/*
 * Keeps card program data in sync with the collection service, storing it in a JSON key-value
 * store and an in-memory map. refreshChangedPrograms compares each wallet program's lastUpdateTime
 * with a stored timestamp. Any mismatching ids are fetched together. The success callback writes
 * each result to both stores, or removes it if the item was deleted, records its timestamp and
 * notifies listeners on the thread pool. getCardProgram reads the in-memory map first and falls
 * back to the key-value store.
 */
package in.zeta.android.cards2;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import dagger.Lazy;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Cache which contains all the card program data typically fetched from CollectionsService
 */
public class CloudCardProgramRepository {
    /**
     * The "cloudCards" store holds two kinds of keys. A bare program id maps to raw program JSON,
     * and CARD_LAST_UPDATE_TIME plus the id maps to that program's updatedAt string.
     * getAllCardProgramsJson tells them apart by the prefix.
     */
    private static final String STORE_NAME = "cloudCards";
    private static final String CARD_LAST_UPDATE_TIME = "cardLastUpdateTime_";
    private static final String CARD_PROGRAMS_COLLECTION = "card_programs";

    private final WalletManager walletService;
    @Named("collectionsService")
    private final Lazy<CollectionManager> collectionsService;
    private final Gson gson = new Gson();
    private final JsonKVStore jsonKVStore;
    private final ThreadPoolService threadPoolService;
    /**
     * A copy-on-write list lets notifyUpdateListeners iterate on a pool thread while
     * addUpdateListener adds listeners, without a ConcurrentModificationException.
     */
    private final List<CardProgramUpdateListener> cardProgramUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Parsed programs keyed by id. loadCardProgram fills it lazily from the store, and
     * storeFetchedPrograms updates it directly.
     */
    private final Map<String, CloudCardProgram> cardProgramCache = new ConcurrentHashMap<>();

    @Inject
    public CloudCardProgramRepository(Context context, WalletManager walletService, @Named("collectionsService") Lazy<CollectionManager> collectionsService, @Named("bgpool") ThreadPoolService threadPoolService) {
        jsonKVStore = new JsonKVStore(context, STORE_NAME);
        this.collectionsService = collectionsService;
        this.walletService = walletService;
        this.threadPoolService = threadPoolService;
    }

    /**
     * Example: the stored timestamp is "A" and the wallet program carries "B", so the program is
     * outdated and its id is queued. An empty list, or one where every timestamp matches, triggers
     * no fetch.
     */
    public void refreshChangedPrograms(List<WalletCardProgram> programList) {
        List<String> changedCardPrograms = new ArrayList<>();
        for (WalletCardProgram program : programList) {
            if (isOutdated(program)) {
                changedCardPrograms.add(program.cardProgramID);
            }
        }
        if (!changedCardPrograms.isEmpty()) {
            fetchCardPrograms(changedCardPrograms);
        }
    }

    public CloudCardProgram getCardProgram(String cardProgramId) {
        return loadCardProgram(cardProgramId);
    }

    private boolean isOutdated(WalletCardProgram program) {
        String currentTimestamp = jsonKVStore.getString(CARD_LAST_UPDATE_TIME + program.cardProgramID);
        // Any difference in the string counts as outdated, including an older value. A program
        // never fetched has no stored timestamp, so it is always outdated.
        return currentTimestamp == null || !currentTimestamp.equals(program.lastUpdateTime);
    }

    private CloudCardProgram loadCardProgram(String cardProgramId) {
        // A missing id is not cached as absent, so each lookup for an unknown id reads the
        // key-value store again and returns null.
        if (!cardProgramCache.containsKey(cardProgramId)) {
            CloudCardProgram cardProgram = jsonKVStore.getJson(cardProgramId, CloudCardProgram.class);
            if (cardProgram == null) {
                return null;
            }
            cardProgramCache.put(cardProgramId, cardProgram);
        }
        return cardProgramCache.get(cardProgramId);
    }

    /**
     * Issues one fetchItem per id and combines them with allAsList. If any single fetch fails, the
     * whole batch goes to onFailure and nothing is stored. Because no timestamps are written in
     * that case, the next refreshChangedPrograms queues those ids again.
     */
    private void fetchCardPrograms(List<String> cardProgramIds) {
        List<ListenableFuture<CollectionChange>> futures = new ArrayList<>();
        for (String cardProgramId : cardProgramIds) {
            futures.add(collectionsService.get().fetchItem(CARD_PROGRAMS_COLLECTION, cardProgramId));
        }
        Futures.addCallback(Futures.allAsList(futures), new FutureCallback<List<CollectionChange>>() {
            @Override
            public void onSuccess(List<CollectionChange> cloudCardProgramJsonList) {
                storeFetchedPrograms(cloudCardProgramJsonList);
            }

            private void storeFetchedPrograms(List<CollectionChange> cloudCardProgramJsonList) {
                // A null result list is logged as an error, and nothing is stored or notified.
                if (cloudCardProgramJsonList == null) {
                    timber.log.Timber.e(new NullPointerException("None of the card programs were fetched!"));
                    return;
                }
                for (CollectionChange collectionChange : cloudCardProgramJsonList) {
                    CloudCardProgram cloudCardProgram;
                    try {
                        // An entry that fails to parse is skipped before its timestamp is written,
                        // so it stays outdated and is fetched again on the next refresh.
                        cloudCardProgram = gson.fromJson(collectionChange.getData(), CloudCardProgram.class);
                    } catch (JsonSyntaxException e) {
                        timber.log.Timber.w(e, "Invalid json received for cloud card program, %s", collectionChange.getData());
                        continue;
                    }
                    if (cloudCardProgram == null) {
                        timber.log.Timber.d("Null card program received %s",collectionChange.getData());
                        continue;
                    }
                    // The id comes from the parsed JSON, not from the requested id. A deleted item
                    // must therefore still carry cardProgramID in its data for the removal to hit
                    // the right keys.
                    String cardProgramId = cloudCardProgram.cardProgramID;
                    timber.log.Timber.d("Fetched CloudCard with id = %s", cardProgramId);
                    if (collectionChange.getIsDeleted()) {
                        jsonKVStore.remove(cardProgramId);
                        cardProgramCache.remove(cardProgramId);
                    } else {
                        // The raw JSON string is stored instead of re-serializing the object, so
                        // the store keeps fields the model does not declare.
                        // getAllCardProgramsJson returns those fields.
                        jsonKVStore.putString(cardProgramId, collectionChange.getData());
                        cardProgramCache.put(cardProgramId, cloudCardProgram);
                    }
                    // The timestamp is written for both deletions and updates. The next refresh
                    // skips this id only if the wallet's lastUpdateTime string equals this
                    // updatedAt string exactly.
                    jsonKVStore.putString(CARD_LAST_UPDATE_TIME + cardProgramId, collectionChange.getUpdatedAtStr());
                }
                // Listeners are notified once per batch, even when every entry in it was skipped.
                notifyUpdateListeners();
            }

            @Override
            public void onFailure(Throwable throwable) {
                timber.log.Timber.w(throwable, "Error fetching card program");
            }
        });
    }

    private void notifyUpdateListeners() {
        // Listeners run on the thread pool, not on the thread that delivered the fetch result.
        threadPoolService.execute(() -> {
            for (CardProgramUpdateListener listener : cardProgramUpdateListeners) {
                listener.onUpdated();
            }
        });
    }

    /**
     * Reads the key-value store, not the in-memory map, and parses every stored program each call.
     * Timestamp keys are excluded by their prefix.
     */
    public JsonObject getAllCardProgramsJson() {
        JsonObject response = new JsonObject();
        for (String key : jsonKVStore.getKeySet()) {
            if (!key.startsWith(CARD_LAST_UPDATE_TIME)) {
                response.add(key, gson.fromJson(jsonKVStore.getString(key), JsonObject.class));
            }
        }
        return response;
    }


    public interface CardProgramUpdateListener {
        void onUpdated();
    }

    /**
     * There is no removal method, so a listener added here stays registered and is notified for
     * the lifetime of this repository.
     */
    public void addUpdateListener(CardProgramUpdateListener listener) {
        cardProgramUpdateListeners.add(listener);
    }
}
