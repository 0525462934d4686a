/*
 * Keeps a local database of offers in step with server collections and serves them filtered for
 * the current user and city. A city, called a cell, is chosen from a display name, a saved value
 * or the device location. changeCell registers collections for the default cell and the chosen
 * cell under a prefix picked by a gatekeeper flag. Collection changes arrive through
 * offersListener and are either deleted from the DAO or parsed into it, and each stored offer is
 * announced to the registered listeners. Reads query the DAO by server time and cell, then drop
 * offers without a cached template and, for featured offers, those whose corp or IFI lists exclude
 * the user.
 */
package in.zeta.android.offers;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.location.JailUtil;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.R;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.offers.persistence.CommonDatabase;
import in.zeta.android.offers.persistence.OfferDao;
import in.zeta.android.offers.persistence.OfferEntity;
import in.zeta.android.offers.persistence.OfferParser;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Named;

public class OffersManager {

    public static final String OFFER_COLLECTION_ID_V2_PREFIX = "inbox.offers_v2_";
    public static final String OFFER_COLLECTION_ID_V3_PREFIX = "inbox.offers_v3_";
    public static final String COLUMN_SORT_ORDER = "SORT_ORDER";
    public static final String COLUMN_COLLECTION_ID = "COLLECTION_ID";
    @Deprecated
    private static final String COLUMN_FEATURED_SORT_ORDER = "FEATURED_SORT_ORDER";
    private static final String COLUMN_EXPIRY = "EXPIRY";
    public static final String COLUMN_VALID_FROM = "VALID_FROM";
    private static final String COLUMN_CELL_ID = "CELL_ID";
    public static final String TABLE_NAME = "OFFER_TABLE";
    private static final String COLUMN_IS_FEATURED = "IS_FEATURED";
    public static final String IFI_LIST_KEY = "ifiList";
    public static final String CORP_ID_LIST_KEY = "corpIDList";
    private static final String STORE_NAME = "offerStore";
    private static final String CELL_ID_KEY = "cellID";

    /**
     * Passed as the last argument of the DAO page queries to choose between regular and featured
     * offers.
     */
    public static final int REGULAR_OFFER = 0;
    public static final int FEATURED_OFFER = 1;

    /**
     * Static and shared by every instance, keyed by localized display name with the cell id as
     * value. Keys compare case-insensitively, so a lookup for "PUNE" finds the "Pune" entry, but
     * containsValue still compares values with case.
     */
    private static final Map<String, String> cellIdMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * The injected default cell. Its collection is always registered, and it is the fallback
     * whenever a chosen or detected cell is blank or unknown.
     */
    private final String offersCellId;

    @Named("collectionsService")
    private final CollectionManager collectionsService;

    private final LocationServiceManager locationServiceManager;

    private final OfferDao offersDAO;

    private final JsonKVStore store;

    @Named("serverStateManager")
    private final ServerTimeStore serverStateManager;

    private final TemplateService templateService;

    private final UserProfileManager userProfileService;

    private final PaymentInstrumentService paymentInstrumentService;

    private final GatekeeperManager gatekeeperService;

    /**
     * A copy-on-write set, so a listener that adds or removes listeners during a callback does not
     * disturb the iteration in notifyNewItem, and adding the same listener twice has no effect.
     */
    private final Set<OnNewItemListener> newItemListeners = new CopyOnWriteArraySet<>();

    /**
     * The offer collections are synced only when the config updates; they are not fetched or
     * synced on door auth or fresh install, and they do not subscribe to live updates.
     */
    private final CollectionSyncConfig offersCollectionConfig = new CollectionSyncConfig.CollectionSyncConfigBuilder()
            .setShouldFetchLatestOnDoorAuth(false)
            .setShouldFetchLatestOnFreshInstall(false)
            .setShouldSubscribeToLiveUpdates(false)
            .setShouldSyncOnDoorAuth(false)
            .setShouldSyncOnFreshInstall(false)
            .setShouldFetchOnConfigUpdate(false)
            .setShouldSyncOnConfigUpdate(true)
            .build();

    /**
     * Shared by every offer collection that changeCell registers; item changes are forwarded with
     * their collection id, and fragment fetches are ignored.
     */
    private final CollectionManager.CollectionListener offersListener = new CollectionManager.CollectionListener() {
        @Override
        public void onItemChanged(String collectionId, JsonElement document, CollectionChange changeType) {
            onCollectionChanged(collectionId, document, changeType);
        }

        @Override
        public void onFragmentFetched(String collectionId, int index) {
        }
    };


    public OffersManager(Context context, @Named("collectionsService") CollectionManager collectionsService,
                         @Named("serverStateManager") ServerTimeStore serverStateManager,
                         CommonDatabase database,
                         TemplateService templateService,
                         LocationServiceManager locationServiceManager,
                         UserProfileManager userProfileService,
                         PaymentInstrumentService paymentInstrumentService,
                         GatekeeperManager gatekeeperService,
                         @Named("offersCellId") String offersCellId) {
        this.locationServiceManager = locationServiceManager;
        this.collectionsService = collectionsService;

        this.userProfileService = userProfileService;
        this.paymentInstrumentService = paymentInstrumentService;
        this.offersDAO = database.offersDao();

        this.serverStateManager = serverStateManager;
        this.templateService = templateService;
        // Holds only the chosen cell id under CELL_ID_KEY, so it survives restarts and getCellId
        // can read it back.
        this.store = new JsonKVStore(context, STORE_NAME);

        this.gatekeeperService = gatekeeperService;

        this.offersCellId = offersCellId;
        // Runs last and re-puts every entry into the static map using this context's strings, so
        // each new instance refreshes the display names for the current locale.
        populateCellIdMap(context.getResources());
    }

    /**
     * The flag is read on every call, so registration and parsing each use the prefix that is
     * current at that moment; with the flag off or unset the v2 prefix is used.
     */
    private String getCollectionIdPrefix() {
        return gatekeeperService.getGkValue("app.enable_offers_v3", false) ?
                OFFER_COLLECTION_ID_V3_PREFIX :
                OFFER_COLLECTION_ID_V2_PREFIX;
    }

    private void populateCellIdMap(Resources res) {
        cellIdMap.put(res.getString(R.string.location_all_cities), "common");
        cellIdMap.put(res.getString(R.string.location_agra), "agra");
        cellIdMap.put(res.getString(R.string.location_ahmedabad), "ahmedabad");
        cellIdMap.put(res.getString(R.string.location_allahabad), "allahabad");
        cellIdMap.put(res.getString(R.string.location_amritsar), "amritsar");
        cellIdMap.put(res.getString(R.string.location_aurangabad), "aurangabad");
        cellIdMap.put(res.getString(R.string.location_bangalore), "bangalore");
        cellIdMap.put(res.getString(R.string.location_bhopal), "bhopal");
        cellIdMap.put(res.getString(R.string.location_chennai), "chennai");
        cellIdMap.put(res.getString(R.string.location_coimbatore), "coimbatore");
        cellIdMap.put(res.getString(R.string.location_delhi), "delhi");
        cellIdMap.put(res.getString(R.string.location_dhanbad), "dhanbad");
        cellIdMap.put(res.getString(R.string.location_gwalior), "gwalior");
        cellIdMap.put(res.getString(R.string.location_hyderabad), "hyderabad");
        cellIdMap.put(res.getString(R.string.location_indore), "indore");
        cellIdMap.put(res.getString(R.string.location_jabalpur), "jabalpur");
        cellIdMap.put(res.getString(R.string.location_jaipur), "jaipur");
        cellIdMap.put(res.getString(R.string.location_jodhpur), "jodhpur");
        cellIdMap.put(res.getString(R.string.location_kanpur), "kanpur");
        cellIdMap.put(res.getString(R.string.location_kolkata), "kolkata");
        cellIdMap.put(res.getString(R.string.location_kota), "kota");
        cellIdMap.put(res.getString(R.string.location_lucknow), "lucknow");
        cellIdMap.put(res.getString(R.string.location_ludhiana), "ludhiana");
        cellIdMap.put(res.getString(R.string.location_madurai), "madurai");
        cellIdMap.put(res.getString(R.string.location_meerut), "meerut");
        cellIdMap.put(res.getString(R.string.location_mumbai), "mumbai");
        cellIdMap.put(res.getString(R.string.location_nagpur), "nagpur");
        cellIdMap.put(res.getString(R.string.location_nashik), "nashik");
        cellIdMap.put(res.getString(R.string.location_patna), "patna");
        cellIdMap.put(res.getString(R.string.location_pimpri_chinchwad), "pimpri_chinchwad");
        cellIdMap.put(res.getString(R.string.location_pune), "pune");
        cellIdMap.put(res.getString(R.string.location_raipur), "raipur");
        cellIdMap.put(res.getString(R.string.location_rajkot), "rajkot");
        cellIdMap.put(res.getString(R.string.location_ranchi), "ranchi");
        cellIdMap.put(res.getString(R.string.location_srinagar), "srinagar");
        cellIdMap.put(res.getString(R.string.location_surat), "surat");
        cellIdMap.put(res.getString(R.string.location_vadodara), "vadodara");
        cellIdMap.put(res.getString(R.string.location_varanasi), "varanasi");
        cellIdMap.put(res.getString(R.string.location_vijayawada), "vijayawada");
        cellIdMap.put(res.getString(R.string.location_visakhapatnam), "vishakapatnam");
    }

    private void onCollectionChanged(String collectionId, JsonElement document, CollectionChange changeType) {

        // Deletion is keyed by both item id and collection id, so the same id in two cells'
        // collections stays distinct.
        String id = changeType.getItemID();

        if (changeType.getIsDeleted()) {
            offersDAO.deleteItem(id, collectionId);
        } else {
            handleOfferUpdate(collectionId, document, changeType);
        }
    }

    public Map<String, String> getCellIdMap() {
        return cellIdMap;
    }

    /**
     * Only picks and saves a cell; it registers nothing. A location whose jail name is "Navi
     * Mumbai" gives "navi_mumbai". If there is no location or the name is blank, the default cell
     * is used.
     */
    public String detectCellId() {
        String payeeJailName;
        String cellId;
        Location lastKnownLocation = locationServiceManager.getCurrentLocation();
        if (lastKnownLocation != null) {
            payeeJailName = JailUtil.getPayeeJailId(lastKnownLocation);
        } else {
            payeeJailName = null;
        }

        if (StringHelper.isBlank(payeeJailName)) {
            cellId = offersCellId;
            saveCellId(offersCellId);
        } else {
            // toLowerCase uses the default locale. The result may not be a value in cellIdMap, and
            // changeCell then falls back to the default cell.
            cellId = payeeJailName.toLowerCase().replace(" ", "_");
            saveCellId(cellId);
        }

        return cellId;
    }

    public void refreshOffers() {
        // A detected id that changeCell cannot find as a value or a key ends up registering only
        // the default cell's collection.
        changeCell(detectCellId());
    }

    /**
     * cellName is a display name or a cell id, and an unknown one or a blank result falls back to
     * the default cell. The default cell's collection is always registered. A second collection is
     * registered only when the chosen cell differs, so the same id is never registered twice here.
     * With the v3 gate on and cell "pune", the second id is "inbox.offers_v3_pune".
     */
    public void changeCell(String cellName) {
        // Accepts either form: "pune" is already a value and is kept, while a display name such as
        // "Pune" is looked up as a key and maps to "pune". Any other string maps to null here.
        String cellId = cellIdMap.containsValue(cellName) ? cellName : cellIdMap.get(cellName);
        if (StringHelper.isBlank(cellId)) {
            cellId = offersCellId;
        }
        saveCellId(cellId);
        collectionsService.registerCollection(getCollectionIdPrefix() + offersCellId, offersCollectionConfig, offersListener);
        if (!offersCellId.equals(cellId)) {
            collectionsService.registerCollection(getCollectionIdPrefix() + cellId, offersCollectionConfig, offersListener);
        }
    }

    private void saveCellId(String cellId) {
        store.putString(CELL_ID_KEY, cellId);
    }

    public String getCellId() {
        String cellId = store.getString(CELL_ID_KEY);
        // When nothing is saved, detection runs, which also saves its result, so later calls read
        // the stored value.
        return StringHelper.isBlank(cellId) ? detectCellId() : cellId;
    }


    private void handleOfferUpdate(String collectionId, JsonElement document, CollectionChange changeType) {
        if (changeType.getIsDeleted()) {
            offersDAO.deleteItem(changeType.getItemID(), collectionId);
        } else {
            // The parser gets the current prefix, so an offer from a collection registered under
            // the other prefix is parsed with a prefix that may not match its id. A null result is
            // skipped and no listener is told.
            OfferEntity offer = OfferParser.parseOffer(collectionId, document, changeType, getCollectionIdPrefix());
            if (offer != null) {
                // The insert comes before the notification, so a listener that queries the DAO
                // already sees the new offer.
                offersDAO.insertOffer(offer);
                notifyNewItem(offer);
            }
        }
    }

    /**
     * Regular offers only. The DAO query runs synchronously inside getCachedOffers, so the
     * returned future is already complete when it is handed back.
     */
    public ListenableFuture<List<OfferEntity>> getOffers(int count, OffersQuery query, String cellId) {
        ListenableFuture<List<OfferEntity>> cachedOffers = getCachedOffers(count, query, cellId);
        return Futures.transform(cachedOffers, this::filterByTemplate);
    }

    public ListenableFuture<List<OfferEntity>> getFilteredOffers(String cellId) {
        // The DAO query runs on the calling thread before the future exists. A non-default cell
        // queries with both the chosen cell and the default cell, while a blank or default cell
        // queries with the default cell alone.
        return Futures.transform(Futures.immediateFuture(!StringHelper.isBlank(cellId) && !offersCellId.equals(cellId) ?
                        offersDAO.getOffersByTemplate(String.valueOf(serverStateManager.getServerTime()), cellId, offersCellId, FEATURED_OFFER) :
                        offersDAO.getOffersPage(String.valueOf(serverStateManager.getServerTime()), offersCellId, FEATURED_OFFER)),
                list -> {
                    String userId = userProfileService.getUserId();
                    Long ifiId = paymentInstrumentService.getIfiId();
                    List<OfferEntity> offers = new ArrayList<>();
                    // With neither a user id nor an IFI, only the template check applies.
                    // Otherwise each offer must pass both the corp and the IFI checks.
                    if (StringHelper.isBlank(userId) && ifiId == null) {
                        offers = filterByTemplate(list);
                    } else {
                        // A null ifiId becomes the string "null" here and is compared as such
                        // against the offer's IFI list.
                        String ifiIdStr = String.valueOf(ifiId);
                        // A null list from the DAO leaves offers as the empty list created above.
                        if (list != null) {
                            for (OfferEntity offerEntity : list) {
                                if (matchesCorpId(userId, offerEntity) && matchesIfi(ifiIdStr, offerEntity)) {
                                    offers.add(offerEntity);
                                }
                            }
                            offers = filterByTemplate(offers);
                        }
                    }
                    return offers;
                });
    }

    /**
     * Keeps only offers whose template is already in the template service's cache, logging each
     * one it drops, and it never returns null.
     */
    private List<OfferEntity> filterByTemplate(List<? extends OfferEntity> offers) {
        if (offers == null) {
            return Lists.newArrayList();
        }
        List<OfferEntity> filteredOffers = new ArrayList<>();
        for (OfferEntity offer : offers) {
            if (templateService.getCachedTemplate(offer.getTemplateId()) == null) {
                Logger.warn("Couldn't get template for templateID %s", offer.getTemplateId());
            } else {
                filteredOffers.add(offer);
            }
        }
        return filteredOffers;
    }

    /**
     * The comparison ignores case. For ifiId "12" and a list ["34", "12"] it returns true; for the
     * list ["34"] it returns false.
     */
    private boolean matchesIfi(String ifiId, OfferEntity entity) {
        List<String> ifiList = OfferParser.getIfiList(entity);
        if (ifiList == null || ifiList.isEmpty()) {
            // offer should be available for all IFI
            return true;
        }
        boolean matched = false;
        for (String ifi : ifiList) {
            if (ifiId.equalsIgnoreCase(ifi)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Called with the user id as corpId. A null corpId matches nothing, because equalsIgnoreCase
     * returns false for null, unless the offer's corp list is empty or null.
     */
    private boolean matchesCorpId(String corpId, OfferEntity entity) {
        List<String> corpIdList = OfferParser.getCorpIdList(entity);
        if (corpIdList == null || corpIdList.isEmpty()) {
            // offer should be available for all users
            return true;
        }
        boolean matched = false;
        for (String id : corpIdList) {
            if (id.equalsIgnoreCase(corpId)) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    /**
     * Each listener is called synchronously on the thread that delivered the collection change.
     */
    private void notifyNewItem(OfferEntity item) {
        for (OnNewItemListener listener : newItemListeners) {
            listener.onNewItem(item);
        }
    }

    public void removeNewItemListener(OnNewItemListener listener) {
        newItemListeners.remove(listener);
    }

    public void addNewItemListener(OnNewItemListener listener) {
        newItemListeners.add(listener);
    }

    /**
     * count and query do not affect which rows are returned. A null DAO result is turned into an
     * empty list, so callers never receive null.
     */
    private ListenableFuture<List<OfferEntity>> getCachedOffers(int count, OffersQuery query, String cellId) {
        List<OfferEntity> cachedOffers;
        if (!StringHelper.isBlank(cellId) && !offersCellId.equals(cellId)) {
            // The server time is sent as a string, so the DAO compares offer dates against server
            // time and not the device clock.
            cachedOffers = offersDAO.getOffersByTemplate(String.valueOf(serverStateManager.getServerTime()), cellId, offersCellId, REGULAR_OFFER);
        } else {
            cachedOffers = offersDAO.getOffersPage(String.valueOf(serverStateManager.getServerTime()), offersCellId, REGULAR_OFFER);
        }
        return Futures.immediateFuture(cachedOffers == null ? Lists.newArrayList() : cachedOffers);
    }

    public void onDestroy() {

    }

    /**
     * Entries are scanned in the map's case-insensitive display-name order. A match on cellId
     * stops the scan, while an entry for the default cell is only remembered as a fallback. With
     * default "common", "pune" returns Pune's display name, "xyz" returns the all-cities name, and
     * null is returned if neither is found.
     */
    public String getCellNameForId(String cellId) {
        String cellName = null;
        for (Map.Entry<String, String> entry : cellIdMap.entrySet()) {
            // cellId must not be null here, since equalsIgnoreCase is called on it.
            if (cellId.equalsIgnoreCase(entry.getValue())) {
                cellName = entry.getKey();
                break;
            } else if (offersCellId.equalsIgnoreCase(entry.getValue())) {
                cellName = entry.getKey();
            }
        }
        return cellName;
    }

    /**
     * Called once for each offer after it has been parsed and stored, and not for deletions.
     */
    public interface OnNewItemListener {
        void onNewItem(OfferEntity item);
    }
}
