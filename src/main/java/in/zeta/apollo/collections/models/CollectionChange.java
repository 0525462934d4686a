/*
 * Holds one change to a collection item, filled by Gson from JSON whose createdAt and updatedAt
 * keys map onto the string timestamp fields; only getters are exposed.
 */
package in.zeta.apollo.collections.models;

import com.google.gson.annotations.SerializedName;

public class CollectionChange {

  private boolean isDeleted;

  private String itemID;

  private String data;

  @SerializedName("createdAt")
  private String createdAtStr;

  @SerializedName("updatedAt")
  private String updatedAtStr;

  /**
   * Boxes the primitive, so it never returns null; it is false when the JSON lacked the flag.
   */
  public Boolean getIsDeleted() {
    return isDeleted;
  }

  public String getItemID() {
    return itemID;
  }

  public String getData() {
    return data;
  }

  public String getCreatedAtStr() {
    return createdAtStr;
  }

  public String getUpdatedAtStr() {
    return updatedAtStr;
  }

  /**
   * An item's version is the time it was last updated.
   */
  public String getVersion() {
    // Returns the same unparsed string as getUpdatedAtStr.
    return updatedAtStr;
  }

  @Override
  public String toString() {
    return "CollectionChange{" +
        "isDeleted=" + isDeleted +
        ", itemID='" + itemID + '\'' +
        ", data='" + data + '\'' +
        ", createdAtStr='" + createdAtStr + '\'' +
        ", updatedAtStr='" + updatedAtStr + '\'' +
        '}';
  }
}
