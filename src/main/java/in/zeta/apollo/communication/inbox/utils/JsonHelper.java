package in.zeta.apollo.communication.inbox.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import logging.core.Logger;

/**
 * Converts between JSON text and Gson JsonObject, returning null instead of throwing in either
 * direction.
 */
public class JsonHelper {

  private static final Gson gson = new Gson();

  public static JsonObject parseJsonObject(String str) {
    JsonObject jsonObject = null;
    // Malformed or non-object text is logged and yields null.
    try {
      jsonObject = gson.fromJson(str, JsonObject.class);
    } catch (Exception e) {
      Logger.warn(e);
    }
    return jsonObject;
  }

  public static String toJsonString(JsonObject object) {
    return object == null ? null : object.toString();
  }
}
