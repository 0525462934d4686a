/*
 * Stores named boolean flags for the user in a JSON key-value store called user_preference_store.
 * Each instance opens its own store handle from the given Context, and getFlag reads what setFlag
 * writes under the same name.
 */
package in.zeta.android.preferences;

import android.content.Context;

import in.zeta.android.commons.kvstore.JsonKVStore;

import javax.inject.Inject;

public class UserPreferences {

    private static final String STORE_NAME = "user_preference_store";

    private final JsonKVStore store;

    @Inject
    public UserPreferences(Context context) {
        store = new JsonKVStore(context, STORE_NAME);
    }

    public void setFlag(final String flagName, final boolean value) {
        store.putBoolean(flagName, value);
    }

    public boolean getFlag(final String flagName) {
        return store.getBoolean(flagName);
    }
}
