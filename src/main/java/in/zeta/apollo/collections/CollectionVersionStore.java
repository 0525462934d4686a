/*
 * Keeps per-user collection state in a key-value store named "collections" plus the xuid, at
 * schema version 9. When the stored version is older than 9, the base store calls onVersionUpdate,
 * which drops or resets the keys that each version step retired.
 */
package in.zeta.apollo.collections;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;

import java.util.Set;

public class CollectionVersionStore extends BasicKVStore {
    public static final String OFFER_COLLECTION_ID_PREFIX = "inbox.offers_v";
    public static final String BUSINESS_IN_CITY_PREFIX = "business_in_city_";
    public static final String BUSINESS_IN_CELL_PREFIX = "business_in_cell_";
    private static final String STORE_NAME = "collections";
    private static final int VERSION = 9;

    /**
     * Each xuid gets its own store name, so two users on one device never share keys.
     */
    public CollectionVersionStore(final Context context, final String xuid) {
        super(context, STORE_NAME + xuid, VERSION);
    }

    @Override
    public void onVersionUpdate(final int oldVersion, final int newVersion, final boolean isFreshInstall) {
        // Each block runs only when the upgrade crosses its threshold, so steps stack: going from
        // 2 to 9 runs the steps for 3, 4, 6, 7, 8 and 9, but not those for 1 or 2.
        if (oldVersion < 1 && newVersion >= 1) {
            resetCollectionsWithPrefix(BUSINESS_IN_CELL_PREFIX);
            resetCollectionsWithPrefix(BUSINESS_IN_CITY_PREFIX);
        }
        if (oldVersion < 2 && newVersion >= 2) {
            remove("zetlets.android_templates");
        }
        if (oldVersion < 3 && newVersion >= 3) {
            remove("inbox.offers_common");
        }
        if (oldVersion < 4 && newVersion >= 4) {
            remove("inbox.offers_common");
        }
        if (oldVersion < 6 && newVersion >= 6) {
            removeShopHooksData();
        }
        if (oldVersion < 7 && newVersion >= 7) {
            remove("IFI.IFIConfig");
        }
        if (oldVersion < 8 && newVersion >= 8) {
            resetCollectionsWithPrefix(OFFER_COLLECTION_ID_PREFIX);
        }
        if (oldVersion < 9 && newVersion >= 9) {
            removeShopHooksData();
        }
    }

    private void removeShopHooksData() {
        final String SHOP_HOOKS_COLLECTION_ID = "zapps.shop_hooks";
        remove(SHOP_HOOKS_COLLECTION_ID);
    }

    /**
     * Removes every key whose name starts with the prefix. For example, "business_in_city_"
     * matches "business_in_city_12" but not "business_in_cell_12".
     */
    public void resetCollectionsWithPrefix(final String prefix) {
        final Set<String> keySet = getKeySet();
        for (final String key : keySet) {
            if (key.startsWith(prefix)) {
                timber.log.Timber.d("Removing " + key);
                remove(key);
            }
        }
    }
}
