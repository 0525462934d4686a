/*
 * Item model parsed by Gson. Equality and hashing use its four serialized fields, while the
 * transient deleted flag stays local to the device and is never serialized.
 */
package in.zeta.android.ssc.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AssociatedItem {

  @SerializedName("uniquingID")
  private final String uniquingId;
  private final String type;
  @SerializedName("templateID")
  private String templateId;
  // Nullable JsonObject which denotes inner payload for each associated item.
  @SerializedName("data")
  private final JsonObject templateData;
  // Helps to indicate local deletion only.
  private transient boolean isDeleted = false;

  public AssociatedItem(
      String uniquingId, String type, String templateId, JsonObject templateData) {
    this.uniquingId = uniquingId;
    this.type = type;
    this.templateId = templateId;
    this.templateData = templateData;
  }

  public String getType() {
    return type;
  }

  public String getUniquingId() {
    return uniquingId;
  }

  public String getTemplateId() {
    return templateId;
  }

  /**
   * A null payload yields a new empty JsonObject on each call, so edits made to that returned
   * object are not kept on the item.
   */
  public JsonObject getTemplateData() {
    return templateData == null ? new JsonObject() : templateData;
  }

  public boolean isDeleted() {
    return isDeleted;
  }

  /**
   * templateId is part of equals and hashCode, so changing it while the item sits in a HashSet or
   * serves as a HashMap key leaves it filed under its old hash.
   */
  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public void setDeleted(boolean deleted) {
    isDeleted = deleted;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AssociatedItem that = (AssociatedItem) o;
    // Compares the stored payload as is, so a null payload and an empty object are unequal even
    // though getTemplateData returns an empty object for both; isDeleted is not compared.
    return Objects.equals(type, that.type)
        && Objects.equals(templateId, that.templateId)
        && Objects.equals(uniquingId, that.uniquingId)
        && Objects.equals(templateData, that.templateData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, templateId, uniquingId, templateData);
  }
}
