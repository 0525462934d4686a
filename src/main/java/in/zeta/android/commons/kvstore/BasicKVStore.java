package in.zeta.android.commons.kvstore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A named key-value store over private SharedPreferences. A missing key reads as null, 0 or false.
 * A store built with a version calls onVersionUpdate once when the stored version is lower; the
 * version is kept in a separate preferences file, so it is not one of the store's keys. With sync
 * set, every write is committed before the call returns.
 */
public class BasicKVStore implements KeyValueStore {
    private static final String VERSIONS_STORE = "kvStoreVersions";

    private final SharedPreferences preferences;
    private final boolean sync;

    public BasicKVStore(Context context, String name) {
        this(context, name, 0, false);
    }

    public BasicKVStore(Context context, String name, int version) {
        this(context, name, version, false);
    }

    public BasicKVStore(Context context, String name, int version, boolean sync) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.sync = sync;
        SharedPreferences versions = context.getSharedPreferences(VERSIONS_STORE, Context.MODE_PRIVATE);
        int oldVersion = versions.getInt(name, 0);
        if (oldVersion < version) {
            onVersionUpdate(oldVersion, version, preferences.getAll().isEmpty());
            versions.edit().putInt(name, version).commit();
        }
    }

    /**
     * Called from the constructor when the store's version rises; nothing to do by default.
     */
    public void onVersionUpdate(int oldVersion, int newVersion, boolean isFreshInstall) {
    }

    private void write(SharedPreferences.Editor editor) {
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public void putString(String key, String value) {
        write(preferences.edit().putString(key, value));
    }

    public void putAllStrings(Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        write(editor);
    }

    @Override
    public void putInt(String key, int value) {
        write(preferences.edit().putInt(key, value));
    }

    @Override
    public void putBoolean(String key, boolean value) {
        write(preferences.edit().putBoolean(key, value));
    }

    @Override
    public void putLong(String key, long value) {
        write(preferences.edit().putLong(key, value));
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        write(preferences.edit().remove(key));
    }

    public void clearAll() {
        write(preferences.edit().clear());
    }

    public Set<String> getKeySet() {
        return new HashSet<>(preferences.getAll().keySet());
    }

    public Map<String, ?> getAll() {
        return new HashMap<>(preferences.getAll());
    }
}
