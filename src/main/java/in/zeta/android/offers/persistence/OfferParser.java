/*
 * Turns one collection change into an OfferEntity. It reads the template id from the item's
 * attributes and picks the first payload that carries a templateData object. That payload's
 * dataAttributes are moved out and read for expiry, validFrom, isFeatured and sortOrder.
 * parseOffer returns null when either the template id or the payload is missing. The list helpers
 * later read IFI and corp id lists back out of a stored entity's data attributes.
 */
package in.zeta.android.offers.persistence;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.collections.models.CollectionChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OfferParser {
    private static final String IS_FEATURED_KEY = "isFeatured";

    public static OfferEntity parseOffer(
            String collectionId, JsonElement value, CollectionChange change, String collectionPrefix) {
        String templateId = getTemplateId(value);
        JsonObject templateDataPayload = findTemplateDataPayload(value);

        // Both a non-blank template id and a payload with a templateData object are required;
        // otherwise the change yields no entity.
        if (!StringHelper.isBlank(templateId) && templateDataPayload != null) {
            String createdTime = change.getCreatedAtStr();
            String updatedTime = change.getUpdatedAtStr();
            // Keeps only the part before the first underscore; for example, "12345_7" becomes
            // "12345". A string without an underscore is stored unchanged.
            if (createdTime.contains("_")) {
                createdTime = createdTime.split("_")[0];
            }
            if (updatedTime.contains("_")) {
                updatedTime = updatedTime.split("_")[0];
            }
            // remove takes dataAttributes out of the payload object itself, so the stored PAYLOAD
            // no longer contains them and they live only in the DATA_ATTRIBUTES column.
            JsonElement dataAttributesElement =
                    templateDataPayload.has("dataAttributes")
                            ? templateDataPayload.remove("dataAttributes")
                            : null;
            JsonObject dataAttributes =
                    dataAttributesElement != null && dataAttributesElement.isJsonObject()
                            ? dataAttributesElement.getAsJsonObject()
                            : null;
            long expiry = getExpiry(dataAttributes);
            long validFrom = getValidFrom(dataAttributes);
            // The cell id is collectionId with the prefix stripped by length; for example,
            // "p.home" with prefix "p." gives "home". This assumes collectionId is at least as
            // long as the prefix, or substring throws.
            return new OfferEntity(
                    change.getItemID(),
                    templateId,
                    createdTime,
                    updatedTime,
                    templateDataPayload,
                    collectionId.substring(collectionPrefix.length()),
                    dataAttributes,
                    isFeatured(dataAttributes) ? 1 : 0,
                    String.valueOf(expiry),
                    dataAttributes != null && dataAttributes.has("sortOrder") ? dataAttributes.get("sortOrder").getAsInt() : -1,
                    collectionId,
                    String.valueOf(validFrom)
            );
        }

        return null;
    }

    /**
     * Returns false when the key is absent or unreadable. A null object throws inside the try and
     * is caught, so it also returns false after logging.
     */
    private static boolean isFeatured(JsonObject object) {
        boolean featured = false;
        try {
            if (object.has(IS_FEATURED_KEY)) {
                featured = object.get(IS_FEATURED_KEY).getAsBoolean();
            }
        } catch (Throwable ex) {
            timber.log.Timber.w(ex, "Could not read isFeatured from data " + object);
        }
        return featured;
    }

    /**
     * Each level is type-checked so that malformed JSON yields null. A templateID that is not a
     * primitive throws from getAsString and is logged.
     */
    private static String getTemplateId(JsonElement element) {
        try {
            if (element != null
                    && element.isJsonObject()
                    && element.getAsJsonObject().has("attributes")
                    && element.getAsJsonObject().get("attributes").isJsonObject()
                    && element.getAsJsonObject().get("attributes").getAsJsonObject().has("templateID")) {
                return element
                        .getAsJsonObject()
                        .get("attributes")
                        .getAsJsonObject()
                        .get("templateID")
                        .getAsString();
            }
        } catch (Throwable ex) {
            timber.log.Timber.w(ex, "Could not read template ID from data " + element);
        }
        return null;
    }

    /**
     * Long.MAX_VALUE, the default when expiry is absent or not a parsable number, marks an offer
     * with no expiry.
     */
    private static long getExpiry(JsonObject object) {
        try {
            if (object != null && object.has("expiry")) {
                return Long.parseLong(object.get("expiry").getAsString());
            }
        } catch (Throwable ex) {
            timber.log.Timber.w(ex, "Could not read expiry from data " + object);
        }
        return Long.MAX_VALUE;
    }

    /**
     * Long.MIN_VALUE, the default here, means the offer is valid from the earliest possible time.
     */
    private static long getValidFrom(JsonObject object) {
        try {
            if (object != null && object.has("validFrom")) {
                return Long.parseLong(object.get("validFrom").getAsString());
            }
        } catch (Throwable ex) {
            timber.log.Timber.w(ex, "Could not read validFrom from data " + object);
        }
        return Long.MIN_VALUE;
    }

    /**
     * Returns the whole payload entry that contains templateData, not templateData itself. Entries
     * are checked in the object's entry order, and the first match wins. A payloads value that is
     * not an object throws and is logged, giving null.
     */
    private static JsonObject findTemplateDataPayload(JsonElement element) {
        try {
            if (element != null
                    && element.isJsonObject()
                    && element.getAsJsonObject().has("payloads")) {
                for (Map.Entry<String, JsonElement> entry :
                        element.getAsJsonObject().get("payloads").getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonObject() && !entry.getValue().isJsonNull()) {
                        JsonObject object = entry.getValue().getAsJsonObject();
                        if (object.has("templateData")
                                && !object.get("templateData").isJsonNull()
                                && object.get("templateData").isJsonObject()) {
                            return object;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            timber.log.Timber.w(ex, "Could not read payload from data " + element);
        }
        return null;
    }

    /**
     * Returns null when there is no ifiList array, but an empty list when the array exists with no
     * primitive elements. Nested arrays or objects are skipped.
     */
    public static List<String> getIfiList(OfferEntity offerEntity) {
        List<String> ifiList = null;

        if (offerEntity != null) {
            JsonObject dataAttributes = offerEntity.getDataAttributes();
            if (dataAttributes != null
                && dataAttributes.has("ifiList")
                    && dataAttributes.get("ifiList").isJsonArray()) {

                JsonArray jsonArray = dataAttributes.get("ifiList").getAsJsonArray();

                ifiList = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    if (element.isJsonPrimitive()) { ifiList.add(element.getAsString()); }
                }
            }
        }
        return ifiList;
    }

    /**
     * Follows the same rules as getIfiList for the corpIDList key: null when absent, and primitive
     * elements only.
     */
    public static List<String> getCorpIdList(OfferEntity offerEntity) {
        List<String> corpIdList = null;

        if (offerEntity != null) {
            JsonObject dataAttributes = offerEntity.getDataAttributes();
            if (dataAttributes  != null
            && dataAttributes.has("corpIDList")
                    && dataAttributes.get("corpIDList").isJsonArray()) {

                JsonArray jsonArray = dataAttributes.get("corpIDList").getAsJsonArray();

                corpIdList = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    if (element.isJsonPrimitive()) { corpIdList.add(element.getAsString()); }
                }
            }
        }
        return corpIdList;
    }
}
