package in.zeta.android.commons.util;

import com.google.gson.JsonObject;

/**
 * JSON object helpers (the text conversions are in in.zeta.android.util.JsonUtils).
 */
public final class JsonUtils {
  private JsonUtils() {
  }

  public static JsonObject deepCopy(JsonObject original) {
    return JsonMerger.deepCopy(original);
  }
}
