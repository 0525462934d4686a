/*
 * Models one inbox communication as plain fields with chainable setters, and unwraps the
 * templateData object from its JSON payload on request; the Gson instance and date formats are
 * static and shared by every instance.
 */
package in.zeta.apollo.communication.inbox.models;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;

import logging.core.Logger;

public class CommunicationItem {

  private static final Gson gson = new Gson();
  /**
   * Fourteen-digit timestamp pattern, year through second, with no separators.
   */
  public static final SimpleDateFormat UPDATED_TIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
  /**
   * Day, abbreviated month name and four-digit year, separated by spaces.
   */
  private static final SimpleDateFormat DISPLAY_TIME_FORMAT = new SimpleDateFormat("dd MMM yyyy");
  private String id;
  private String templateId;
  private long validFrom;
  private long expiry;
  private String communicationID;
  private String createdTime;
  private String updatedTime;
  /**
   * Raw JSON payload; getTemplateData reads its templateData member.
   */
  private JsonObject payload;
  private boolean isRead;
  private boolean displayDate;

  /**
   * Each setter returns this, so calls chain, as in new
   * CommunicationItem().setId(a).setRead(true).
   */
  public CommunicationItem setId(String id) {
    this.id = id;
    return this;
  }

  public CommunicationItem setExpiry(long expiry) {
    this.expiry = expiry;
    return this;
  }

  public CommunicationItem setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
    return this;
  }

  public CommunicationItem setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
    return this;
  }

  public CommunicationItem setPayload(JsonObject payload) {
    this.payload = payload;
    return this;
  }

  public String getTemplateId() {
    return templateId;
  }

  public CommunicationItem setTemplateId(String templateId) {
    this.templateId = templateId;
    return this;
  }

  public CommunicationItem setRead(boolean read) {
    isRead = read;
    return this;
  }

  /**
   * Returns null when there is no payload, when it has no templateData key, or when Gson throws
   * JsonSyntaxException converting that value; the failure is only logged.
   */
  public JsonObject getTemplateData() {
    JsonObject jsonObject = null;
    if (payload != null && payload.has("templateData")) {
      try {
        jsonObject = gson.fromJson(payload.get("templateData"), JsonObject.class);
      } catch (JsonSyntaxException ex) {
        Logger.warn(ex, "Invalid template data " + payload.get("templateData"));
      }
    }
    return jsonObject;
  }

  @Override
  public String toString() {
    return "CommunicationItem{" +
        "id='" + id + '\'' +
        ", templateId='" + templateId + '\'' +
        ", createdTime='" + createdTime + '\'' +
        ", updatedTime='" + updatedTime + '\'' +
        ", payload=" + payload +
        ", isRead=" + isRead +
        '}';
  }
}
