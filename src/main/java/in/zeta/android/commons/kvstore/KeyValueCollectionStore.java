/*
 * Extends the basic key-value contract with storing and reading whole string sets and
 * string-to-string maps per key.
 */
package in.zeta.android.commons.kvstore;

import java.util.Map;
import java.util.Set;

public interface KeyValueCollectionStore extends KeyValueStore {
    void putSet(String key, Set<String> value);

    Set<String> getSet(String key);

    void putMap(String key, Map<String,String> value);

    Map<String, String> getMap(String key);
}
