/*
 * Holds one stored offer row along with its parsed JSON payload and data attributes. Every value
 * is set once through the full constructor and then only read, apart from getTemplateData, which
 * parses the payload's templateData object on each call.
 */
package in.zeta.android.offers.persistence;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class OfferEntity {
    
    /**
     * A single shared Gson instance is used by getTemplateData.
     */
    private static final Gson gson = new Gson();
    
    private String id;

    private String templateId;

    private JsonObject payload;

    private String createdTime;

    private String updatedTime;

    /**
     * Defaults to Long.MAX_VALUE as text, so an entity built with the no-argument constructor
     * never expires unless expiry is assigned.
     */
    private String expiry = String.valueOf(Long.MAX_VALUE);

    // 1 for a featured offer, 0 otherwise.
    private int isFeatured;

    /**
     * Derived only in the full constructor (true when isFeatured is 1); the no-argument
     * constructor leaves it false.
     */
    private boolean isFeaturedOffer;

    private String cellId;

    private JsonObject dataAttributes;

    /**
     * OfferParser stores -1 here when the data attributes carry no sortOrder.
     */
    private Integer sortOrder;

    private String collectionId;

    private String validFrom;


    public OfferEntity(String id, String templateId, String createdTime,
                       String updatedTime, JsonObject payload, String cellId,
                       JsonObject dataAttributes, int isFeatured, String expiry, int sortOrder, String collectionId,
                       String validFrom) {
        this.id = id;
        this.templateId = templateId;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.payload = payload;
        this.cellId = cellId;
        this.dataAttributes = dataAttributes;
        this.expiry = expiry;
        this.isFeatured = isFeatured;
        // Any isFeatured value other than 1, such as 2, gives false here.
        isFeaturedOffer = isFeatured == 1;
        this.sortOrder = sortOrder;
        this.collectionId = collectionId;
        this.validFrom = validFrom;
    }

    OfferEntity() {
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

    public String getExpiry() {
        return expiry;
    }

    public String getValidFrom() {
        return validFrom;
    }

    /**
     * Returns  templateData field in payload.
     * */
    public JsonObject getTemplateData() {
        // Returns null when the payload is missing, has no templateData, or fails to parse. A
        // JsonSyntaxException is logged rather than thrown, and the result is reparsed on every
        // call.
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

    public String getCellId() {
        return cellId;
    }

    public int getIsFeatured() {
        return isFeatured;
    }

    public JsonObject getDataAttributes() {
        return dataAttributes;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }
}
