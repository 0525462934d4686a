/*
 * Defines typed put and get operations for strings, ints, booleans and longs addressed by string
 * key, plus a presence check.
 */
package in.zeta.android.commons.kvstore;

public interface KeyValueStore {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putLong(String key, long value);

    String getString(String key);

    int getInt(String key);

    boolean getBoolean(String key);

    long getLong(String key);

    boolean contains(String key);
}
