/*
 * Stores arbitrary objects as JSON strings in the underlying BasicKVStore, using one Gson instance
 * to serialize on put and deserialize on get. Values travel only through the inherited string
 * methods, so a key written here holds plain JSON text.
 */
package in.zeta.android.commons.kvstore;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonKVStore extends BasicKVStore {
    private final Gson gson = new Gson();

    public JsonKVStore(Context context, String name) {
        super(context, name);
    }

    public JsonKVStore(Context context, String name, int mode) {
        super(context, name, mode);
    }

    public JsonKVStore(Context context, String name, int mode, boolean sync) {
        super(context, name, mode, sync);
    }

    /**
     * Serializes every value first and then writes the whole batch with a single putAllStrings
     * call rather than one putString per entry.
     */
    public <T> void putAllJsons(Map<String, T> keyJsonMap) {
        Map<String, String> keyUTCMap = new HashMap<>(keyJsonMap.size());
        for(Map.Entry<String, T> entry : keyJsonMap.entrySet()) {
            String json = gson.toJson(entry.getValue());
            keyUTCMap.put(entry.getKey(), json);
        }
        putAllStrings(keyUTCMap);
    }

    public <T> void putJson(String key, T json) {
        String value = gson.toJson(json);
        putString(key, value);
    }

    /**
     * The explicit Type lets Gson serialize generic values such as a List of objects, whose type
     * parameters are erased at runtime.
     */
    public  <T> void putJsonWithTypeInfo(String key, T json, Type type) {
        String value = gson.toJson(json, type);
        putString(key, value);
    }

    public <T> T getJson(String key, Class<T> clazz) {
        String json = getString(key);
        T result = null;
        try {
            // Malformed JSON raises JsonSyntaxException, which is swallowed so the caller gets
            // null instead.
            result = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException ignore) {
        }
        return result;
    }

    public <T> T getJson(String key, Type type) {
        String json = getString(key);
        T result = null;
        try {
            result = gson.fromJson(json, type);
        } catch (JsonSyntaxException ignore) {
        }
        return result;
    }

}
