/*
 * Holds one spotlight entry as plain fields with chainable setters that return the same object, so
 * SpotlightItemFactory.parseModel can build it in one expression and fromModel can copy it into a
 * SpotlightItemDetail. Timestamps and expiry are kept as strings, and expiry must stay parseable
 * as a long because fromModel reads it with Long.parseLong.
 */
package in.zeta.apollo.communication.spotlight.model;

import com.google.gson.JsonObject;

import in.zeta.android.commons.util.StringHelper;

public class SpotlightItem {

  private String id;
  private String templateId;
  private String createdTime;
  private String updatedTime;
  private JsonObject payload;
  /**
   * A value of 1 means unread. fromModel treats exactly 0 as read and any other value as unread.
   */
  private int isUnread;
  /**
   * Defaults to the largest long, so an item without an expiry still parses in fromModel.
   */
  private String expiry = String.valueOf(Long.MAX_VALUE);

  public SpotlightItem setId(String id) {
    this.id = id;
    return this;
  }

  public SpotlightItem setTemplateId(String templateId) {
    this.templateId = templateId;
    return this;
  }

  public SpotlightItem setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
    return this;
  }

  public SpotlightItem setUpdatedTime(String updatedTime) {
    this.updatedTime = updatedTime;
    return this;
  }

  public SpotlightItem setPayload(JsonObject payload) {
    this.payload = payload;
    return this;
  }

  public SpotlightItem setUnread(int isUnread) {
    this.isUnread = isUnread;
    return this;
  }

  public SpotlightItem setExpiry(String expiry) {
    // A blank expiry keeps the default of never expiring
    if (!StringHelper.isBlank(expiry)) {
      this.expiry = expiry;
    }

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

  public int getUnread() {
    return isUnread;
  }

  public String getExpiry() {
    return expiry;
  }
}
