/*
 * Records created shortcut ids as keys in a named JSON key-value store, each set to true, and
 * returns the stored keys as a read-only set; a repeated id reuses the same key.
 */
package in.zeta.android.shortcuts;

import android.content.Context;

import in.zeta.android.commons.kvstore.JsonKVStore;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

public class ShortcutStore {
    private static final String STORE_NAME = "ShortcutStore";

    private final JsonKVStore store;

    @Inject
    public ShortcutStore(Context context) {
        store = new JsonKVStore(context, STORE_NAME);
    }

    public void markCreated(String shortcutId) {
        store.putBoolean(shortcutId, true);
    }

    public Set<String> getShortcutIds() {
        return Collections.unmodifiableSet(store.getKeySet());
    }
}
