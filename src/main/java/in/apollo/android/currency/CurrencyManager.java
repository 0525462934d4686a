/*
 * Keeps currency formatting definitions in step with a synced collection and serves them to
 * callers. Collection changes come in through onItemChanged, which writes or removes each
 * currency's JSON in a local key-value store and evicts any cached formatter for that key. Lookups
 * read that store and build CurrencyFormatter objects lazily, caching one per code. Every "current
 * currency" getter resolves the code held by the injected currency store first.
 * subscribeCollection registers this object as the collection listener; codes not yet in the store
 * give null results.
 */
package in.apollo.android.currency;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.appstate.CurrencyStore;
import in.zeta.android.commons.util.money.CurrencyFormat;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class CurrencyManager implements CollectionManager.CollectionListener {

    public static final String COLLECTION_NAME_KEY = "currencies";
    private static final String STORE_NAME = "currencyStore";
    private static final Gson gson = new Gson();

    /**
     * Formatter cache keyed by currency code. An entry is evicted whenever its item changes, so
     * the next lookup rebuilds it from the store.
     */
    private final Map<String, CurrencyFormatter> currencyCodeToCurrencyUtilMap = new ConcurrentHashMap<>();

    private final JsonKVStore kvStore;
    private final CollectionManager collectionsService;
    private final String currenciesCollectionId;
    private final boolean isCollectionConfigEnabled;
    private final boolean isOfflineCollectionEnabled;
    private final CurrencyStore appStateManager;

    @Inject
    public CurrencyManager(
            Context context,
            CollectionManager collectionManager,
            @Named("isCollectionConfigEnabled") boolean isCollectionConfigEnabled,
            @Named("isOfflineCollectionEnabled") boolean isOfflineCollectionEnabled,
            CurrencyStore appStateManager,
            @Named("currencies") String currenciesKey) {
        kvStore = new JsonKVStore(context, STORE_NAME);
        this.collectionsService = collectionManager;
        this.isCollectionConfigEnabled = isCollectionConfigEnabled;
        this.isOfflineCollectionEnabled = isOfflineCollectionEnabled;
        this.currenciesCollectionId = currenciesKey;
        this.appStateManager = appStateManager;
    }

    /**
     * Nothing is done per fragment; each item is handled on its own in onItemChanged.
     */
    @Override public void onFragmentFetched(String collectionId, int version) {

    }

    @Override public void onItemChanged(String collectionId, JsonElement item, CollectionChange change) {
        // The item ID is both the store key and the cache key. It is evicted before the store is
        // touched, for updates and deletes alike, so the next getCurrencyUtil call rebuilds from
        // the new data.
        final String itemKey = change.getItemID();
        if (itemKey != null) {
            currencyCodeToCurrencyUtilMap.remove(itemKey);
        }
        if(change.getIsDeleted()) {
            kvStore.remove(itemKey);
        } else {
            // A non-deleted change with a null item leaves the store as it was, although the cache
            // entry has already been evicted.
            if (item != null) {
                kvStore.putJson(itemKey, gson.fromJson(item, JsonElement.class));
            }
        }
    }

    /**
     * Maps the stored JSON for the key to a CurrencyFormat. An unknown key logs a warning with a
     * RuntimeException attached for its stack trace and returns null instead of throwing.
     */
    public CurrencyFormat loadCurrency(String currencyKey) {
        if (kvStore.contains(currencyKey)) {
            return kvStore.getJson(currencyKey, CurrencyFormat.class);
        } else {
            final String message = String.format("Trying to work with as yet unknown currency \"%s\" ", currencyKey);
            timber.log.Timber.w(new RuntimeException(message), message);
            return null;
        }
    }

    /**
     * A null code returns null at once. Otherwise the formatter is built from the store on first
     * use and then cached. A code missing from the store caches nothing, so a later sync can still
     * fill it in.
     */
    public CurrencyFormatter getCurrencyUtil(String currencyCode) {
        CurrencyFormatter currencyUtil = null;
        if (currencyCode == null) {
            return currencyUtil;
        }
        if (!currencyCodeToCurrencyUtilMap.containsKey(currencyCode)) {
            CurrencyFormat currencyConfig = this.loadCurrency(currencyCode);
            if (currencyConfig != null) {
                currencyUtil = new CurrencyFormatter(currencyConfig);
                this.currencyCodeToCurrencyUtilMap.put(currencyCode, currencyUtil);
            }
        }
        // Reading back from the map covers both the cached path and the newly built path. It gives
        // null when nothing could be built.
        return currencyCodeToCurrencyUtilMap.get(currencyCode);
    }

    public CurrencyFormatter getCurrentCurrencyUtil() {
        return getCurrencyUtil(appStateManager.getCurrency());
    }

    /**
     * Live updates and fetch-latest are all off. The collection syncs on auth only when collection
     * config is off, and on config update only when it is on. It syncs on fresh install only when
     * the offline collection is off; otherwise it is loaded through loadOfflineCollection below.
     */
    public void subscribeCollection() {
        final CollectionSyncConfig collectionConfig = new CollectionSyncConfig.CollectionSyncConfigBuilder()
                .setShouldFetchLatestOnDoorAuth(false)
                .setShouldFetchLatestOnFreshInstall(false)
                .setShouldSubscribeToLiveUpdates(false)
                .setShouldSyncOnDoorAuth(!isCollectionConfigEnabled)
                .setShouldSyncOnFreshInstall(!isOfflineCollectionEnabled)
                .setShouldFetchOnConfigUpdate(false)
                .setShouldSyncOnConfigUpdate(isCollectionConfigEnabled)
                .build();
        collectionsService.registerCollection(
                this.currenciesCollectionId,
                collectionConfig,
                this);

        if (isOfflineCollectionEnabled) {
            collectionsService.loadOfflineCollection(this.currenciesCollectionId, this);
        }
    }

    public String getCurrentCurrencyCode() {
        return appStateManager.getCurrency();
    }

    /**
     * Returns the current currency's display symbol, or null when no data is stored for the
     * current code.
     */
    public String getCurrentCurrencyName() {
        final CurrencyFormat currencyData = getCurrentCurrencyData();
        return currencyData == null ? null : currencyData.getDisplaySymbol();
    }

    public CurrencyFormat getCurrentCurrencyData() {
        return this.loadCurrency(this.appStateManager.getCurrency());
    }

    /**
     * Returns the current currency's display name, or null when no data is stored for the current
     * code.
     */
    public String getCurrentCurrencyValue() {
        final CurrencyFormat currencyData = getCurrentCurrencyData();
        return currencyData == null ? null : currencyData.getDisplayName();
    }
}
