/*
 * Turns a collection change and its JSON item into spotlight models: parseItem builds a
 * SpotlightItemDetail and parseModel builds a SpotlightItem. Both need a non-blank template id and
 * non-null template data, and both return null if either is missing. Both cut the change's
 * timestamps at the first underscore and mark the new item unread. fromModel converts a stored
 * SpotlightItem back into a detail.
 */
package in.zeta.apollo.communication.spotlight.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.communication.inbox.utils.InboxPayloadUtils;
import in.zeta.apollo.communication.spotlight.model.SpotlightItem;
import in.zeta.apollo.communication.spotlight.model.SpotlightItemDetail;

public class SpotlightItemFactory extends InboxPayloadUtils {

  public static SpotlightItemDetail parseItem(final JsonElement collectionItem, final CollectionChange change) {
    final SpotlightItemDetail item;
    final String templateId = getTemplateId(collectionItem);
    final JsonObject templateData = findTemplateData(collectionItem);
    final long expiry = getExpiry(collectionItem);

    // A failed check gives null rather than an exception, so callers must handle a null result.
    if (!StringHelper.isBlank(templateId) && templateData != null) {
      item = new SpotlightItemDetail();
      String createdTime = change.getCreatedAtStr();
      String updatedTime = change.getUpdatedAtStr();

      // Keep only the part before the first '_'
      if (createdTime.contains("_")) {
        // For example, "1500_7" becomes "1500". A value that starts with '_' becomes an empty
        // string.
        createdTime = createdTime.split("_")[0];
      }

      if (updatedTime.contains("_")) {
        updatedTime = updatedTime.split("_")[0];
      }

      final String id = change.getItemID();

      // Freshly parsed items start unread, matching the setUnread(1) used by parseModel.
      item.setPayload(templateData)
          .setTemplateId(templateId)
          .setCreatedTime(createdTime)
          .setUpdatedTime(updatedTime)
          .setRead(false)
          .setId(id)
          .setExpiry(expiry);

    } else {
      item = null;
    }

    return item;
  }

  public static SpotlightItemDetail fromModel(SpotlightItem spotlightItem) {
    // A stored expiry that is not a decimal long makes Long.parseLong throw NumberFormatException.
    // The default string parses to Long.MAX_VALUE.
    return (SpotlightItemDetail) new SpotlightItemDetail()
        .setPayload(spotlightItem.getPayload())
        .setTemplateId(spotlightItem.getTemplateId())
        .setCreatedTime(spotlightItem.getCreatedTime())
        .setUpdatedTime(spotlightItem.getUpdatedTime())
        .setRead(spotlightItem.getUnread() == 0)
        .setId(spotlightItem.getId())
        .setExpiry(Long.parseLong(spotlightItem.getExpiry()));
  }

  public static SpotlightItem parseModel(final JsonElement collectionItem, final CollectionChange change) {
    final SpotlightItem spotlightItem;
    final String templateId = getTemplateId(collectionItem);
    final JsonObject templateData = findTemplateData(collectionItem);
    final long expiry = getExpiry(collectionItem);

    if (!StringHelper.isBlank(templateId) && templateData != null) {
      String createdTime = change.getCreatedAtStr();
      String updatedTime = change.getUpdatedAtStr();

      // Keep only the part before the first '_'
      if (createdTime.contains("_")) {
        createdTime = createdTime.split("_")[0];
      }

      if (updatedTime.contains("_")) {
        updatedTime = updatedTime.split("_")[0];
      }

      final String id = change.getItemID();

      // String.valueOf of a long is never blank, so setExpiry replaces the default here every
      // time.
      spotlightItem = new SpotlightItem().setPayload(templateData)
          .setTemplateId(templateId)
          .setCreatedTime(createdTime)
          .setUpdatedTime(updatedTime)
          .setUnread(1)
          .setId(id)
          .setExpiry(String.valueOf(expiry));
    } else {
      spotlightItem = null;
    }
    return spotlightItem;
  }
}
