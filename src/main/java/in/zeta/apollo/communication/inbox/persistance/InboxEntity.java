/*
 * Holds one inbox item in memory, matching a row of INBOX_TABLE, and exposes the payload's
 * templateData entry as a JSON object. The unread state is kept twice: isUnread is the stored int,
 * and isRead is a boolean derived from it.
 */
package in.zeta.apollo.communication.inbox.persistance;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class InboxEntity {
  /**
   * Shared Gson instance, used only to convert the templateData element.
   */
  private static final Gson gson = new Gson();
  private String id;
  private String templateId;
  private JsonObject payload;
  private String createdTime;
  private String updatedTime;
  private int isUnread;
  /**
   * The default expiry is the text of Long.MAX_VALUE, 9223372036854775807, so an entity built
   * without an expiry holds that value instead of null.
   */
  private String expiry = String.valueOf(Long.MAX_VALUE);
  /**
   * Not a table column. It is set to isUnread == 0 only by the seven-argument constructor and by
   * setUnread, so after the no-argument constructor it stays false while isUnread is 0.
   */
  private boolean isRead;

  @SuppressWarnings("unused")
  public InboxEntity() {
  }

  public InboxEntity(String id,
                     String templateId,
                     String createdTime,
                     String updatedTime,
                     JsonObject payload,
                     int isUnread,
                     String expiry) {
    this.id = id;
    this.templateId = templateId;
    this.createdTime = createdTime;
    this.updatedTime = updatedTime;
    this.payload = payload;
    this.isUnread = isUnread;
    this.expiry = expiry;

    isRead = isUnread == 0;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setId(String id) {
    this.id = id;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setTemplateId(String templateId) {
    this.templateId = templateId;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setPayload(JsonObject payload) {
    this.payload = payload;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setUnread(int isUnread) {
    this.isUnread = isUnread;
    this.isRead = isUnread == 0;
    return this;
  }

  @SuppressWarnings("UnusedReturnValue")
  public InboxEntity setExpiry(String expiry) {
    this.expiry = expiry;
    return this;
  }

  public String getId() {
    return id;
  }

  public String getTemplateId() {
    return templateId;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public String getUpdatedTime() {
    return updatedTime;
  }

  public JsonObject getPayload() {
    return payload;
  }

  public int getIsUnread() {
    return isUnread;
  }

  public String getExpiry() {
    return expiry;
  }

  @SuppressWarnings("WeakerAccess")
  public boolean isRead() {
    return isRead;
  }

  /**
   * Returns null when the payload is null, has no templateData key, or holds a value that Gson
   * rejects with a JsonSyntaxException; in that last case the raw value is logged.
   */
  public JsonObject getTemplateData() {
    JsonObject templateData = null;
    if (payload != null && payload.has("templateData")) {
      try {
        templateData = gson.fromJson(payload.get("templateData"), JsonObject.class);
      } catch (JsonSyntaxException e) {
        timber.log.Timber.w(e, "Invalid template data " + payload.get("templateData"));
      }
    }

    return templateData;
  }
}
