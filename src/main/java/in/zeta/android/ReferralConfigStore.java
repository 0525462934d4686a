/*
 * Keeps a local key-value copy of referral campaign configuration received from a synced
 * collection. subscribe() registers this object as the listener for that collection, after which
 * the collection manager calls onItemChanged per item. A deleted campaign has every stored key for
 * it removed, an updated one gets one JSON entry written per variant, and the item named
 * referral_constants is only logged. Keys take the form referralConfig_<campaign>_<variant>, with
 * a null or empty variant written as any.
 */
package in.zeta.android;

import android.content.Context;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionSyncConfig;
import in.zeta.apollo.collections.models.CollectionChange;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ReferralConfigStore implements CollectionManager.CollectionListener {

    /**
     * Filled with campaign then variant, e.g. campaign promo and variant B give
     * referralConfig_promo_B.
     */
    private static final String KEY_CONFIG_TEMPLATE = "referralConfig_%s_%s";
    private static final String COLLECTION_ID = "referral_constants_v2";
    private static final String STORE_NAME = "REFERRAL_CONSTANTS_STORE";
    /**
     * Gson TypeToken type that lets an item be parsed into Map<String, Object> with its type
     * arguments kept.
     */
    private static final Type CONFIG_MAP_TYPE = new TypeToken<Map<String, Object>>() {}.getType();

    private static final Gson gson = new Gson();

    /**
     * Key-value store opened under STORE_NAME, holding one JSON value per campaign-variant key.
     */
    private final JsonKVStore store;
    private final CollectionManager collections;

    @Inject
    public ReferralConfigStore(
        Context context,
        @Named("doorAuthenticator") AuthManager doorAuth,
        @Named("collectionsService") CollectionManager collections
    ) {
        // The constructor does not subscribe; nothing reaches this listener until subscribe() is
        // called.
        store = new JsonKVStore(context, STORE_NAME);
        this.collections = collections;
    }

    /**
     * Fragment notifications need no handling; items are processed one at a time in onItemChanged.
     */
    @Override
    public void onFragmentFetched(String collectionName, int fragmentNumber) {

    }

    @Override
    public void onItemChanged(String collectionName, JsonElement collectionItem, CollectionChange collectionChange) {
        // Returns early on a null item even when the change marks a deletion, so stored keys are
        // then left as they are.
        if (collectionItem == null) return;

        String campaignName = collectionChange.getItemID();
        if(collectionChange.getIsDeleted()) {
            timber.log.Timber.v("Campaign %s deleted", campaignName);
            // Any stored key built for this campaign, of any variant, is removed.
            String campaignPrefix = String.format(KEY_CONFIG_TEMPLATE, campaignName, "");
            // With campaign promo the prefix built above is referralConfig_promo_, which matches
            // every variant key buildConfigKey writes for that campaign, the any key included.
            Set<String> keys = store.getKeySet();
            for (String key : keys) {
                if(key.startsWith(campaignPrefix)) {
                    store.remove(key);
                }
            }

        } else if (campaignName.equals("referral_constants")) {
            // The referral_constants item's content is not stored.
            timber.log.Timber.v("Seen item referral_constants");

        } else {
            timber.log.Timber.v("Campaign %s updated", campaignName);

            // we iterate over all configs for the campaign and store one entry for each variant.
            Map<String, Object> configMap = gson.fromJson(collectionItem, CONFIG_MAP_TYPE);

            int numEntries = configMap.size();
            timber.log.Timber.v("numEntries for campaign: %d", numEntries);

            // Each top-level member of the item is treated as one variant name mapped to its
            // config value.
            Set<Map.Entry<String, Object>> entrySet = configMap.entrySet();
            for (Map.Entry<String, Object> e : entrySet) {
                timber.log.Timber.v("Saving variant %s", e.getKey());
                // An empty variant name becomes any, so an item {"": x, "B": y} for campaign promo
                // writes referralConfig_promo_any and referralConfig_promo_B; existing keys of the
                // same name are overwritten.
                store.putJson(buildConfigKey(KEY_CONFIG_TEMPLATE, campaignName, e.getKey()), e.getValue());
            }
        }
    }

    /**
     * Formats the template with the campaign and the variant, using Guava's Strings.isNullOrEmpty
     * to substitute any for a null or empty variant.
     */
    private String buildConfigKey(String template, String campaignName, String variant) {
        return String.format(template, campaignName, Strings.isNullOrEmpty(variant) ? "any" : variant);
    }

    public void subscribe() {

        // Only setShouldSyncOnConfigUpdate is true; every other fetch, sync and live-update option
        // is set false.
        CollectionSyncConfig syncConfig = new CollectionSyncConfig.CollectionSyncConfigBuilder()
            .setShouldFetchLatestOnDoorAuth(false)
            .setShouldFetchLatestOnFreshInstall(false)
            .setShouldSubscribeToLiveUpdates(false)
            .setShouldSyncOnDoorAuth(false)
            .setShouldSyncOnFreshInstall(false)
            .setShouldFetchOnConfigUpdate(false)
            .setShouldSyncOnConfigUpdate(true)
            .build();

        this.collections.registerCollection(COLLECTION_ID, syncConfig, this);
    }
}
