/*
 * Product model parsed by Gson, holding its identity, state, associated items and free-form JSON
 * blocks. Getters smooth over absent or unusual values. A null item list becomes an empty list,
 * and the type is mapped to one of two canonical spellings. The template id prefers
 * commonTemplateID when that is set. Two display strings are pulled out of the attrs object on
 * demand, and each yields null when its entry is missing or not a primitive.
 */
package in.zeta.android.ssc.model;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.StringHelper;

import java.util.List;
import java.util.Objects;

public class SscProduct {
  public static final String PAYMENT_INSTRUMENT_TYPE_SUPER_CARD = "SuperCard";
  public static final String PAYMENT_INSTRUMENT_TYPE_SUPER_TAG = "SuperTag";
  private static final String KEY_BOTTOM_SHEET_TITLE = "bottomSheetTitle";
  private static final String KEY_DISPLAY_TEXT = "displayText";

  private final String type;
  @SerializedName("uniquingID")
  private final String uniquingId;
  private final Long ifi;
  @SerializedName("associatedItems")
  private final List<AssociatedItem> associatedItems;
  private final String productType;
  private final String state;
  private final String templateID;
  private final String crn;
  private final JsonElement data;
  private final JsonElement attrs;
  /**
   * Not set by the constructor; when it is non-blank it overrides templateID in getTemplateId.
   */
  private String commonTemplateID;
  @SerializedName("attributes")
  private JsonElement attributes;

  public SscProduct(
      String type,
      String uniquingId,
      Long ifi,
      List<AssociatedItem> associatedItems,
      String productType,
      String state,
      String templateID,
      String crn,
      JsonElement data,
      JsonElement attrs) {
    this.type = type;
    this.uniquingId = uniquingId;
    this.ifi = ifi;
    this.associatedItems = associatedItems;
    this.productType = productType;
    this.state = state;
    this.templateID = templateID;
    this.crn = crn;
    this.data = data;
    this.attrs = attrs;
  }

  public Long getIfi() {
    return ifi;
  }

  public String getUniquingId() {
    return uniquingId;
  }

  public String getCrn() {
    return crn;
  }

  public String getProductType() {
    return productType;
  }

  public List<AssociatedItem> getAssociatedItems() {
    // A missing list yields a new empty list on each call, so items added to that list are not
    // stored on the product.
    return associatedItems == null ? Lists.newArrayList() : associatedItems;
  }

  /** The product's entries, as the instrument pager filters them: its associated items. */
  public List<AssociatedItem> getEntries() {
    return getAssociatedItems();
  }

  public String getNormalizedType() {
    // Matches ignoring case and returns the canonical spelling, so "supercard" becomes
    // "SuperCard"; any other value, including null, is returned unchanged.
    if (PAYMENT_INSTRUMENT_TYPE_SUPER_CARD.equalsIgnoreCase(type)) {
      return PAYMENT_INSTRUMENT_TYPE_SUPER_CARD;
    } else if (PAYMENT_INSTRUMENT_TYPE_SUPER_TAG.equalsIgnoreCase(type)) {
      return PAYMENT_INSTRUMENT_TYPE_SUPER_TAG;
    }
    return type;
  }

  public String getTemplateId() {
    // When commonTemplateID is blank as StringHelper judges it, templateID is returned; otherwise
    // commonTemplateID wins, for example "c1" over "t1".
    return StringHelper.isBlank(commonTemplateID) ? templateID : commonTemplateID;
  }

  public JsonElement getAttributes() {
    return attributes;
  }

  public String getBottomSheetTitle() {
    // Returns null unless attrs is a JSON object whose bottomSheetTitle entry is a primitive; a
    // number such as 5 comes back as "5", while a JSON null or a nested object yields null.
    return attrs != null
            && attrs.isJsonObject()
            && attrs.getAsJsonObject().has(KEY_BOTTOM_SHEET_TITLE)
            && attrs.getAsJsonObject().get(KEY_BOTTOM_SHEET_TITLE).isJsonPrimitive()
        ? attrs.getAsJsonObject().get(KEY_BOTTOM_SHEET_TITLE).getAsString()
        : null;
  }

  /**
   * Reads attrs.displayText, the label the home screen shows for the instrument, under the same
   * rules as getBottomSheetTitle.
   */
  public String getDisplayText() {
    return attrs != null
            && attrs.isJsonObject()
            && attrs.getAsJsonObject().has(KEY_DISPLAY_TEXT)
            && attrs.getAsJsonObject().get(KEY_DISPLAY_TEXT).isJsonPrimitive()
        ? attrs.getAsJsonObject().get(KEY_DISPLAY_TEXT).getAsString()
        : null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SscProduct that = (SscProduct) o;
    // Equality covers the ten constructor fields but not commonTemplateID or attributes, so two
    // products that differ only in those fields compare equal and hash alike.
    return Objects.equals(type, that.type)
        && Objects.equals(uniquingId, that.uniquingId)
        && Objects.equals(ifi, that.ifi)
        && Objects.equals(associatedItems, that.associatedItems)
        && Objects.equals(productType, that.productType)
        && Objects.equals(state, that.state)
        && Objects.equals(templateID, that.templateID)
        && Objects.equals(crn, that.crn)
        && Objects.equals(data, that.data)
        && Objects.equals(attrs, that.attrs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(
        type, uniquingId, ifi, associatedItems, productType, state, templateID, crn, data, attrs);
  }
}
