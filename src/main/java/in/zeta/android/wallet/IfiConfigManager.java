/*
 * Keeps per-IFI configuration in a persistent JSON key-value store, with an in-memory cache of
 * parsed configs over it, and answers feature, link and branding questions for a given IFI id or
 * for the current one. Configs arrive two ways: after authentication or a change of available
 * IFIs, it fetches configs for every known IFI id from the SSC repository, and item changes in the
 * config collection write or delete single entries. Reads check the cache first, then the store,
 * and cache whatever they parse. The current IFI id comes from the PaymentInstrumentSource given
 * to setPaymentInstrumentSource. Registered update listeners are told after writes.
 */
package in.zeta.android.wallet;

import android.content.Context;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.doorauth.AuthManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

public class IfiConfigManager implements WalletManager.AvailableIfisChangedListener,
        AuthManager.AuthenticationListener,
        CollectionManager.CollectionListener {

    private static final String DEFAULT_PRIMARY_COLOR = "#633EA5";
    private static final String DEFAULT_ACCENT_COLOR = "#8452D9";
    private static final String DEFAULT_PRIMARY_COLOR_DARK = "#38235C";

    /**
     * Parsed configs keyed by IFI id string. This is only a view of jsonKVStore: fetch writes
     * empty it and later reads rebuild entries one by one from the store.
     */
    private final Map<String, IfiConfig> ifiConfigCache = new ConcurrentHashMap<>();
    private IfiConfigUpdateListener ifiConfigUpdateListener;
    /**
     * A CopyOnWriteArraySet lets the notify loop iterate over a snapshot, so adding a listener
     * during a notification does not throw ConcurrentModificationException. It also ignores
     * duplicates.
     */
    private Set<IfiConfigUpdateListener> ifiConfigUpdateListeners = new CopyOnWriteArraySet<>();

    private static final String STORE_NAME = "IFIStore";
    private static final Gson gson = new Gson();


    private final CollectionManager collectionService;
    private final JsonKVStore jsonKVStore;
    private final WalletManager walletService;
    private final SscRepository sscService;
    private final String ifiConfigCollectionID;

    /**
     * Source of the current IFI id; null until setPaymentInstrumentSource is called. Most
     * current-IFI lookups check it for null, but the add-on and activities-tab methods do not.
     */
    private PaymentInstrumentSource currentPaymentInstrumentListener;

    @Inject
    public IfiConfigManager(final Context context,
                          @Named("collectionsService") final CollectionManager collectionService,
                          final WalletManager walletService,
                          @Named("doorAuthenticator") final AuthManager authService,
                          final SscRepository sscService,
                          @Named("ifi-config-collection-id") final String ifiConfigCollectionID) {
        this.walletService = walletService;
        this.collectionService = collectionService;
        // Configs persist in this named store across restarts, while the cache starts empty and
        // fills from the store on demand.
        this.jsonKVStore = new JsonKVStore(context, STORE_NAME);
        this.sscService = sscService;
        this.ifiConfigCollectionID = ifiConfigCollectionID;

        // Registering here means a refresh follows each authentication and each change of
        // available IFIs for the life of this object, and each change of an item in the IFI config
        // collection updates that entry.
        authService.addAuthenticationListener(this);
        walletService.addAvailableIfisChangedListener(this);
        collectionService.addListener(ifiConfigCollectionID, this);
    }

    /**
     * Requests configs for every IFI id in the wallet's IFI map; ids 101 and 202, for example, are
     * sent as the list [101, 202]. With an empty map nothing is requested and only a warning is
     * logged, so configs arrive on a later authentication or change of available IFIs.
     */
    private void refreshIfiConfigs() {
        final Map<Long, ?> ifiIdsMap = walletService.getIfiMap();
        if (ifiIdsMap.isEmpty()) {
            Logger.warn("Trying to fetch ifi config, but available ifi's are still not fetched");
        } else {
            final ListenableFuture<SscRepository.IfiConfigResponse> future = sscService.getIfiConfig(new ArrayList<>(ifiIdsMap.keySet()));
            Futures.addCallback(future, new FutureCallback<SscRepository.IfiConfigResponse>() {
                @Override
                public void onSuccess(SscRepository.IfiConfigResponse response) {
                    // Each entry maps an IFI id key to a JSON string. It is parsed into a
                    // JsonElement first, so malformed text is caught before anything is stored.
                    final Map<String, String> configs = response.getConfigs();
                    for (Map.Entry<String, String> item : configs.entrySet()) {
                        try {
                            final JsonElement jsonElement = gson.fromJson(item.getValue(), JsonElement.class);
                            // The store write and cache clear happen under the same lock that
                            // getIfiConfig holds while it reads the store and caches the result,
                            // so a reader can't cache the old stored value after this clear.
                            // Clearing the whole cache, not just this key, sends every later read
                            // back to the store.
                            synchronized (ifiConfigCache) {
                                jsonKVStore.putJson(item.getKey(), jsonElement);
                                ifiConfigCache.clear();
                            }
                        } catch (JsonSyntaxException ex) {
                            Logger.error(ex, "Invalid data received for ifiConfig for %s", item.getKey());
                        }
                    }
                    // Listeners are notified once per response, after all entries are processed,
                    // even if every entry was malformed.
                    notifyIfiConfigUpdateListeners();
                }

                @Override
                public void onFailure(Throwable t) {
                    Logger.error(t, "not able to get ifi config from ssc , %s", t.getMessage());
                }
            });
        }
    }

    /**
     * Null when no source is set, the source has no current id, or no config is stored for that
     * id. Ids become keys through String.valueOf, so 101L looks up "101".
     */
    public IfiConfig getCurrentIfiConfig() {
        IfiConfig ifiConfig = null;
        if(null != currentPaymentInstrumentListener &&
                null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            ifiConfig = getIfiConfig(String.valueOf(currentPaymentInstrumentListener.getPaymentInstrumentId()));
        }

        return ifiConfig;
    }

    public String getDisplayName(final Long ifiId) {
        final IfiConfig config = getIfiConfig(String.valueOf(ifiId));
        // Null both when no config exists and when the config lacks displayName.
        return config == null ? null : config.getDisplayName();
    }

    /**
     * Three outcomes: "" with no source or no current id; the default brand name when the current
     * IFI has no stored config; otherwise the config's own value, which is null if its JSON omits
     * superCardBrandName.
     */
    public String getCurrentSuperCardBrandName() {
        String superCardName = "";
        if(null != currentPaymentInstrumentListener &&
                null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            superCardName = getSuperCardBrandName(currentPaymentInstrumentListener.getPaymentInstrumentId());
        }

        return superCardName;
    }

    /**
     * A null id gives null, and an id with no stored or readable config gives the default "Super
     * Card". Id 101 with a config that lacks the field gives null, not the default.
     */
    public String getSuperCardBrandName(final Long ifiId) {
        String superCardName = null;
        if (ifiId == null) {
            superCardName = null;
        } else {
            final IfiConfig config = getIfiConfig(String.valueOf(ifiId));
            superCardName = config == null ? IfiConfig.DEFAULT_SUPER_CARD_BRAND_NAME : config.getSuperCardBrandName();
        }

        return superCardName;
    }

    /**
     * Looks in the cache first, then the store, and caches a config read from the store under the
     * same key. A missing entry is not cached, so each call for an unknown id reads the store
     * again. Stored JSON that fails to parse into IfiConfig is logged and yields null.
     */
    public IfiConfig getIfiConfig(final String ifiId) {
        IfiConfig config = null;

        if (ifiConfigCache.containsKey(ifiId)) {
            config = ifiConfigCache.get(ifiId);
        } else {
            try {
                // Holding the lock across the store read and the cache put pairs with the
                // write-and-clear in refreshIfiConfigs.
                synchronized (ifiConfigCache) {
                    IfiConfig ifiConfig = jsonKVStore.getJson(ifiId, IfiConfig.class);
                    if(ifiConfig == null) {
                        config = null;
                    }
                    else {
                        ifiConfigCache.put(ifiId, ifiConfig);
                        config = ifiConfig;
                    }
                }
            } catch (JsonSyntaxException ex) {
                Logger.error(ex, "Couldn't get IFIConfig from stored JsonElement");
                config = null;
            }
        }

        return config;
    }

    /**
     * Reads the raw stored JSON without the cache. It returns an empty JsonObject rather than null
     * when the id has no entry or its data does not parse.
     */
    public JsonElement getIfiConfigJson(final String ifiId) {
        try {
            JsonElement ifiConfig = jsonKVStore.getJson(ifiId, JsonElement.class);
            return ifiConfig == null ? new JsonObject() : ifiConfig;
        } catch (JsonSyntaxException ex) {
            Logger.error(ex, "Invalid IFIConfig data");
            return new JsonObject();
        }
    }

    /**
     * Ids of the configs currently in the store, whether they were written by a fetch or by a
     * collection change.
     */
    public Set<String> getStoredIfiKeys() {
        return jsonKVStore.getKeySet();
    }

    @Override
    public void onFragmentFetched(String collectionName, int fragmentIndex) {
    }

    @Override
    public void onItemChanged(String collectionName, JsonElement jsonElement, CollectionChange collectionChange) {
        // Drop the cached entry on any collection change, irrespective of the collection
        ifiConfigCache.remove(collectionChange.getItemID());

        // A deletion removes the stored config but notifies no listener. Any other change replaces
        // the stored JSON and then notifies, even if the write threw and was logged.
        if (collectionChange.getIsDeleted()) {
            jsonKVStore.remove(collectionChange.getItemID());
        } else {
            try {
                jsonKVStore.putJson(collectionChange.getItemID(), jsonElement);
            } catch (JsonSyntaxException ex) {
                Logger.error(ex, "Invalid data received: " + jsonElement);
            }
            notifyIfiConfigUpdateListeners();
        }
    }

    private void notifyIfiConfigUpdateListeners() {
        for (final IfiConfigUpdateListener ifiConfigUpdateListener : ifiConfigUpdateListeners) {
            // The set accepts null elements, so null entries are skipped here.
            if (ifiConfigUpdateListener != null) {
                ifiConfigUpdateListener.onIfiConfigUpdated();
            }
        }
    }

    /**
     * The default applies only when there is no current config. A config whose JSON lacks
     * shouldEnableP2B yields false, because a primitive flag stays false when its key is absent.
     * The boolean getters below follow the same rule.
     */
    public boolean isP2BEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableP2B() : defaultValue;
    }

    public boolean isImpsInEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableIMPSIN() : defaultValue;
    }

    public boolean isP2PEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableP2P() : defaultValue;
    }

    public boolean isP2PGiftEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableP2PGift() : defaultValue;
    }

    public boolean isRetailGiftingEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableRetailGifting() : defaultValue;
    }

    public boolean isZappsEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableZapps() : defaultValue;
    }

    public boolean isAddMoneyViaNetBankingEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableAddMoneyViaNetBanking() : defaultValue;
    }

    public boolean isAddMoneyViaUpiEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableAddMoneyViaUpi() : defaultValue;
    }

    public boolean isZetaCreditEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isEnableZetaCredit() : defaultValue;
    }

    public boolean isShopPaymentsEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableShopPayments() : defaultValue;
    }


    public boolean isAddOnCardsEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldEnableAddOnCards() : defaultValue;
    }

    /**
     * Null with no current config, and also when the config has no shouldShowEducation map.
     */
    public Map<String, Boolean> getEducationFlags() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null ? null : ifiConfig.getShouldShowEducation();
    }

    /**
     * A missing config or a blank URL gives "". The website and blog URL getters below follow the
     * same rule.
     */
    public String getTncUrl() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null || StringHelper.isBlank(ifiConfig.getTncUrl()) ? "" :
                ifiConfig.getTncUrl();
    }

    public String getGrievanceUrl() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null || StringHelper.isBlank(ifiConfig.getGrievanceUrl()) ? "" :
                ifiConfig.getGrievanceUrl();
    }

    public String getWebsiteUrl() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null || StringHelper.isBlank(ifiConfig.getWebsiteUrl()) ? "" :
                ifiConfig.getWebsiteUrl();
    }

    public String getBlogUrl() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null || StringHelper.isBlank(ifiConfig.getBlogUrl()) ? "" :
                ifiConfig.getBlogUrl();
    }

    /**
     * Unlike the URL getters, a missing config or a blank number falls back to the caller's
     * default.
     */
    public String getSupportPhoneNumber(final String defaultPhoneNumber) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null || StringHelper.isBlank(ifiConfig.getSupportPhoneNumber()) ? defaultPhoneNumber :
                ifiConfig.getSupportPhoneNumber();
    }

    public boolean isChatSupportDisabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isDisableChatSupport() : defaultValue;
    }

    public boolean isGenericP2BMessagesShown(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isShouldShowGenericP2BMsgs() : defaultValue;
    }

    public boolean isBqrEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isBqrEnabled() : defaultValue;
    }

    public boolean isUpiEnabled(final boolean defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.isUpiEnabled() : defaultValue;
    }

    /*
        this method should be used only when proper ifi config is available, like in a IFI theme specific view
        or after ifi config is loaded from the server, and not otherwise
     */
    public String getThemeId(final Long ifiId){
        // Returns null unless a current config exists, even when ifiId has its own stored config;
        // with no source set, getThemeId(101L) is null.
        String themeId = null;
        if(ifiId != null && getCurrentIfiConfig() != null) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(ifiId));
            if(ifiConfig != null){
                themeId = ifiConfig.getThemeId();
            }
        }
        return themeId;
    }

    public String getCurrentThemeId(){
        // A null current id makes getThemeId return null.
        final Long ifiId = getCurrentPaymentInstrumentId();
        return getThemeId(ifiId);
    }

    public String getFundsTransferCoolingPeriodText() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null ? ifiConfig.getFundsTransferCoolingPeriodText() : null;
    }

    /**
     * The config's limit is used only when it is present, so a config lacking
     * maxTransactionAmountInPs still falls back to defaultValue, unlike the boolean flags. The two
     * add-fund limits below work the same way.
     */
    public Long getMaxTransactionAmount(final Long defaultValue) {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null && ifiConfig.getMaxTransactionAmountInPs() != null ? ifiConfig.getMaxTransactionAmountInPs() : defaultValue;
    }

    public Long getMaxAddFundAmount(final Long defaultValue){
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null && ifiConfig.getMaxAddFundAmountInPs() != null
                ? ifiConfig.getMaxAddFundAmountInPs() : defaultValue;
    }

    public Long getMinAddFundAmount(final Long defaultValue){
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig != null && ifiConfig.getMinAddFundAmountInPs() != null
                ? ifiConfig.getMinAddFundAmountInPs() : defaultValue;
    }

    public boolean isBlockedSupercardsShown(final String ifiId, final boolean defaultValue) {
        // Looks up the given id string directly rather than the current IFI, so it needs no source
        // to be set.
        final IfiConfig ifiConfig = getIfiConfig(ifiId);
        return ifiConfig != null ? ifiConfig.isShouldShowBlockedSupercards() : defaultValue;
    }

    public boolean isOffersEnabled(final Long ifiId, final boolean defaultValue) {
        final IfiConfig ifiConfig = getIfiConfig(String.valueOf(ifiId));
        return ifiConfig != null ? ifiConfig.isShouldEnableOffers() : defaultValue;
    }

    /**
     * Requires a source set through setPaymentInstrumentSource, because the source is used without
     * a null check. A null current id or a missing config gives false.
     */
    public boolean isCurrentAddOnCardsEnabled() {
        return isAddOnCardsEnabledFor(currentPaymentInstrumentListener.getPaymentInstrumentId(), false);
    }

    /**
     * The source must already be set here too. Without a current id or config the result is false,
     * with no caller default. The expense, claims and RnR methods below work the same way for
     * their own flags.
     */
    public boolean isActivitiesTabForAddonEnabled() {
        boolean menu = false;

        if(null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(currentPaymentInstrumentListener.getPaymentInstrumentId()));
            if (ifiConfig != null) {
                menu = ifiConfig.isShouldShowActivitiesTabForAddon();
            }
        }

        return menu;
    }

    public boolean isActivitiesTabForExpenseEnabled(){
        boolean menu = false;

        if(null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(currentPaymentInstrumentListener.getPaymentInstrumentId()));
            if (ifiConfig != null) {
                menu = ifiConfig.isShouldShowActivitiesTabForExpense();
            }
        }

        return menu;
    }

    public boolean isActivitiesTabForClaimsEnabled(){
        boolean menu = false;

        if(null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(currentPaymentInstrumentListener.getPaymentInstrumentId()));
            if (ifiConfig != null) {
                menu = ifiConfig.isShouldShowActivitiesTabForClaims();
            }
        }

        return menu;
    }

    public boolean isActivitiesTabForRnREnabled(){
        boolean menu = false;

        if(null != currentPaymentInstrumentListener.getPaymentInstrumentId()) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(currentPaymentInstrumentListener.getPaymentInstrumentId()));
            if (ifiConfig != null) {
                menu = ifiConfig.isShouldShowActivitiesTabForRnR();
            }
        }

        return menu;
    }

    public boolean isAddOnCardsEnabledFor(final Long ifiId, final boolean defaultValue) {
        // defaultValue covers a null id or no stored config; when a config is present, its flag is
        // used, and an absent key gives false.
        boolean menu = defaultValue;
        if(null != ifiId) {
            final IfiConfig ifiConfig = getIfiConfig(String.valueOf(ifiId));
            if (ifiConfig != null) {
                menu = ifiConfig.isShouldEnableAddOnCards();
            }
        }

        return menu;
    }

    public void addIfiConfigUpdateListener(IfiConfigUpdateListener ifiConfigUpdateListener) {
        // Adding the same listener twice keeps a single entry, because the set ignores duplicates.
        this.ifiConfigUpdateListeners.add(ifiConfigUpdateListener);
    }

    public void setPaymentInstrumentSource(final PaymentInstrumentSource listener){
        // Current-IFI queries read the id from this source each time they are called, so they
        // follow changes in the source without calling this again.
        this.currentPaymentInstrumentListener = listener;
    }

    public String getIfiName(final Long ifiId) {
        // Null for a null id, no stored config, or a config without IFIName.
        String ifiName = null;

        if(null != ifiId) {
            IfiConfig ifiConfig = getIfiConfig(ifiId.toString());
            if(null != ifiConfig) {
                ifiName = ifiConfig.getIfiName();
            }
        }

        return ifiName;
    }

    /**
     * The current IFI's legal name, null with no current config.
     */
    public String getIfiLegalName() {
        final IfiConfig ifiConfig = getCurrentIfiConfig();
        return ifiConfig == null ? null : ifiConfig.getIfiLegalName();
    }

    public String getSuperCardName() {
        // Gives the same result as getCurrentSuperCardBrandName.
        return getCurrentSuperCardBrandName();
    }

    public interface IfiConfigUpdateListener {
        void onIfiConfigUpdated();
    }

    public Long getCurrentPaymentInstrumentId(){
        // Checks the source for null, so it may be called before setPaymentInstrumentSource and
        // then returns null.
        return null == currentPaymentInstrumentListener ? null : currentPaymentInstrumentListener.getPaymentInstrumentId();
    }

    @Override
    public void onAuthenticated() {
        // Both listener callbacks run the same full refetch, which only logs a warning while the
        // wallet's IFI map is empty.
        refreshIfiConfigs();
    }

    @Override
    public void onAvailableIfisChanged() {
        refreshIfiConfigs();
    }
}
