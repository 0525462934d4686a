/*
 * Gson helpers that convert between JSON text and JsonObject; any parse exception is logged and
 * gives a null result, and a null object becomes a null string.
 */
package in.zeta.android.util;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JsonUtils {

  private static final Gson gson = new Gson();

  public static JsonObject fromJsonString(String json) {
    try {
      return gson.fromJson(json, JsonObject.class);
    } catch (Exception e) {
      timber.log.Timber.w(e);
    }
    return null;
  }

  public static String toJsonString(@Nullable JsonObject jsonObject) {
    return jsonObject == null ? null : jsonObject.toString();
  }
}
