/*
 * Reads fields from inbox JSON payloads and reports analytics events from them. The readers return
 * null or a fallback instead of throwing, logging what went wrong; getExpiry builds on
 * findTemplateData. The tracking helpers turn JSON event descriptions and templating errors into
 * Bundles for an AnalyticsTracker.
 */
package in.zeta.apollo.communication.inbox.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import logging.core.Logger;

public class InboxPayloadUtils {

  /**
   * Expects data shaped like {attributes: {templateID: ...}}; any missing level, or a throw while
   * reading, ends in the error log and null.
   */
  public static String getTemplateId(JsonElement data) {
    try {
      if (data != null && data.isJsonObject()
          && data.getAsJsonObject().has("attributes") && data.getAsJsonObject().get("attributes").isJsonObject()
          && data.getAsJsonObject().get("attributes").getAsJsonObject().has("templateID")) {
        return data.getAsJsonObject().get("attributes").getAsJsonObject().get("templateID").getAsString();
      }
    } catch (Throwable t) {
      Logger.warn(t, "Could not read template ID from data " + data);
    }
    Logger.error("Invalid inbox payload. No template ID present", data);
    return null;
  }

  /**
   * Reads dataAttributes.expiry from the payload entry that findTemplateData returns, which also
   * holds templateData. A string "42" or the number 42 both parse to 42 through getAsString;
   * missing fields or unparsable text give Long.MAX_VALUE.
   */
  public static long getExpiry(JsonElement data) {
    try {
      final JsonObject templateData = findTemplateData(data);
      if (templateData != null && templateData.has("dataAttributes") && templateData.get("dataAttributes").isJsonObject()
          && templateData.get("dataAttributes").getAsJsonObject().has("expiry")) {
        return Long.parseLong(templateData.get("dataAttributes").getAsJsonObject().get("expiry").getAsString());
      }
    } catch (Throwable t) {
      Logger.warn(t, "Could not read expiry from data " + data);
    }
    return Long.MAX_VALUE;
  }

  public static JsonObject findTemplateData(JsonElement data) {
    try {
      // These cases return null without the error log below.
      if (data == null || !data.isJsonObject() || !data.getAsJsonObject().has("payloads")) {
        return null;
      }
      final JsonObject payloadMap = data.getAsJsonObject().get("payloads").getAsJsonObject();
      // Entries are checked in the map's order; the first whose templateData is a JSON object
      // wins, and the whole entry is returned, not templateData itself.
      for (Map.Entry<String, JsonElement> entry : payloadMap.entrySet()) {
        if (entry.getValue().isJsonObject() && !entry.getValue().isJsonNull()) {
          final JsonObject payloadObject = entry.getValue().getAsJsonObject();
          if (payloadObject.has("templateData") && !payloadObject.get("templateData").isJsonNull() && payloadObject.get("templateData").isJsonObject()) {
            return payloadObject;
          }
        }
      }
    } catch (Throwable t) {
      // A payloads value that is not an object throws on getAsJsonObject and lands here, then
      // falls through to the error log and null.
      Logger.warn(t, "Invalid inbox payload. Could not read template id from data :" + data,t);
    }
    Logger.error("Invalid inbox payload. No template data present", data);
    return null;
  }

  public static void trackAnalytics(AnalyticsTracker analyticsTracker, Gson gson, JsonObject data, String relationType) {
    if (data.getAsJsonObject("analytics") != null) {
      Bundle bundle = new Bundle();
      try {
        // A missing relationType key makes this throw NullPointerException, caught below, so no
        // event is sent.
        JsonObject viewedEvent = data.getAsJsonObject("analytics").get(relationType).getAsJsonObject();
        if (viewedEvent != null && viewedEvent.has("eventAttributes") && viewedEvent.has("eventName")) {
          JsonObject eventAttr = viewedEvent.get("eventAttributes").getAsJsonObject();
          String eventName = viewedEvent.get("eventName").getAsString();

          // Gson reads the values untyped, so numbers arrive as Double and 3 becomes "3.0"; a null
          // value throws and drops the whole event.
          HashMap<String, Object> eventAttrMap = gson.fromJson(eventAttr, new HashMap<String, Object>().getClass());
          for (Map.Entry<String, Object> entry : eventAttrMap.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue().toString());
          }
          if (eventName.length() > AnalyticsTracker.MAX_CHARACTERS_EVENT_NAME) {
            eventName = eventName.subSequence(0, 39).toString();
          }
          analyticsTracker.logEvent(eventName, bundle);
        }
      } catch (Exception ex) {
        Logger.warn(ex);
      }
    }
  }

  /**
   * Logs the error as an event named by the template ID itself, with templateID and the error
   * message as its attributes.
   */
  public static void trackTemplatingError(AnalyticsTracker analyticsTracker, String templateId, Throwable t) {
    Logger.warn(t, "Encountered templating error for templateID: " + templateId);
    Bundle bundle = new Bundle();
    bundle.putString("templateID", templateId);
    bundle.putString("error", t.getMessage());
    analyticsTracker.logEvent(templateId, bundle);
  }

}
