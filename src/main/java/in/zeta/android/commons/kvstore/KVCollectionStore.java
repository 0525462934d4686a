/*
 * Keeps sets and maps of strings under single keys by encoding them as JSON strings through the
 * inherited putString and getString. The add, remove and contains helpers each read the whole set
 * with getSet and change or test it in memory. For changes they write it back with putSet, so each
 * change rewrites the full JSON for that key.
 */
package in.zeta.android.commons.kvstore;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class KVCollectionStore extends
    BasicKVStore implements KeyValueCollectionStore {

  public KVCollectionStore(Context context, String name) {
    super(context, name);
  }

  public KVCollectionStore(Context context, String name, int mode) {
    super(context, name, mode);
  }

  @Override
  public void putSet(String key, Set<String> value) {
    String setJsonString = new Gson().toJson(value, new TypeToken<Set<String>>() {
    }.getType());
    putString(key, setJsonString);
  }

  @Override
  public Set<String> getSet(String key) {
    String setJsonString = getString(key);
    // A null or empty stored string is treated as no set, giving a fresh empty HashSet.
    if (setJsonString != null && !setJsonString.isEmpty()) {
      return new Gson().fromJson(setJsonString, new TypeToken<Set<String>>() {

      }.getType());
    } else {
      // If a Set is never stored for a key, return
      // an empty set, so that a new item can by simply added by fetching and updating
      // without the need for a null check
      return new HashSet<String>();
    }
  }

  @Override
  public void putMap(String key, Map<String, String> value) {
    String stringMapJsonString = new Gson().toJson(value, new TypeToken<Map<String, String>>() {
    }.getType());
    putString(key, stringMapJsonString);
  }

  @Override
  public Map<String, String> getMap(String key) {
    String stringMapJsonString = getString(key);
    // Only null maps to an empty map here; any other string, including an empty one, goes to Gson.
    if (stringMapJsonString == null) {
      return new HashMap<String, String>();
    } else {
      return new Gson().fromJson(stringMapJsonString, new TypeToken<HashMap<String, String>>() {
      }.getType());
    }
  }

  /**
   * On a key never stored, getSet gives an empty set, so adding "a" stores the JSON array ["a"];
   * adding "a" again leaves it unchanged since sets drop duplicates.
   */
  public void addToSet(String key, String value) {
    Set<String> setToBeUpdated = getSet(key);
    setToBeUpdated.add(value);
    putSet(key, setToBeUpdated);
  }

  public void removeFromSet(String key, String value) {
    Set<String> setToBeUpdated = getSet(key);
    setToBeUpdated.remove(value);
    putSet(key, setToBeUpdated);
  }


  public boolean setContains(String key, String value) {
    Set<String> setToBeUpdated = getSet(key);
    return setToBeUpdated.contains(value);
  }
}
