package in.apollo.android.localisation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns null on any parse failure. The exception goes to Timber.d and is not rethrown.
     */
    public static JsonObject parseJson(String json) {
        JsonObject jsonObject = null;
        try {
            jsonObject = gson.fromJson(json, JsonObject.class);

        } catch (Exception e) {
            Timber.w(e);
        }
        return jsonObject;
    }

    public static String toJson(JsonObject jsonObject) {
        return jsonObject == null ? null : jsonObject.toString();
    }
}
