package in.zeta.android.commons.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON object helpers: a deep copy, and the text form a store keeps (null stays null).
 */
public final class JsonUtils {
  private JsonUtils() {
  }

  public static JsonObject deepCopy(JsonObject original) {
    return JsonMerger.deepCopy(original);
  }

  public static String toJson(JsonObject json) {
    return json == null ? null : json.toString();
  }

  public static JsonObject parseJson(String json) {
    return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
  }
}
