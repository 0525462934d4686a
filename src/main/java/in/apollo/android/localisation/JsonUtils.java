package in.apollo.android.localisation;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import g.a.a_2;

public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns null on any parse failure. The exception goes to a_2.d and is not rethrown.
     */
    public static JsonObject parseJson(String json) {
        JsonObject jsonObject = null;
        try {
            jsonObject = gson.fromJson(json, JsonObject.class);

        } catch (Exception e) {
            a_2.d(e);
        }
        return jsonObject;
    }

    public static String toJson(JsonObject jsonObject) {
        return jsonObject == null ? null : jsonObject.toString();
    }
}
