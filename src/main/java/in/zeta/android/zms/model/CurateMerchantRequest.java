/*
 * Request body for merchant curation, built through CurateMerchantRequestBuilder and later
 * serialized with Gson. Fields marked SerializedName go out under the given key; the rest go out
 * under their own field names. The private constructor copies every builder field, so a request
 * reflects the builder's state at the moment build was called. Unset numbers stay 0 and unset
 * references stay null.
 */
package in.zeta.android.zms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurateMerchantRequest {
    /**
     * Gson writes this field as the key given in the annotation; the Java name differs only in
     * casing.
     */
    @SerializedName("curatorID")
    private final String curatorId;
    private final long transactionTime;
    private final List<String> categories;
    private final String editedStoreDisplayName;
    /**
     * Same mapping for the merchant and terminal ids: the JSON keys differ from the Java names in
     * casing.
     */
    @SerializedName("mID")
    private final String mId;
    @SerializedName("tID")
    private final String tId;
    private final double lat;
    private final double lon;
    /**
     * Same mapping for the source URL, branch and store ids: each JSON key differs from its Java
     * field name in casing.
     */
    @SerializedName("sourceURL")
    private final String sourceUrl;
    private final String address;
    @SerializedName("bID")
    private final String bId;
    @SerializedName("storeID")
    private final String storeId;
    private final String storeCity;
    private final String storeLegalName;
    private final String storeDisplayName;
    /**
     * The builder stores this value as communicationID, and the constructor maps it here.
     */
    @SerializedName("communicationID")
    private final String communicationId;
    private final String curatingFirst;
    private final String source;
    private final List<String> mcc;

    /**
     * List fields are stored by reference as the builder holds them, so edits to those lists after
     * build show up in the request.
     */
    private CurateMerchantRequest(CurateMerchantRequestBuilder builder) {
        this.curatorId = builder.curatorId;
        this.transactionTime = builder.transactionTime;
        this.categories = builder.categories;
        this.editedStoreDisplayName = builder.editedStoreDisplayName;
        this.mId = builder.mId;
        this.tId = builder.tId;
        this.lat = builder.lat;
        this.lon = builder.lon;
        this.sourceUrl = builder.sourceUrl;
        this.address = builder.address;
        this.bId = builder.bId;
        this.storeId = builder.storeId;
        this.storeCity = builder.storeCity;
        this.storeLegalName = builder.storeLegalName;
        this.storeDisplayName = builder.storeDisplayName;
        this.communicationId = builder.communicationID;
        this.curatingFirst = builder.curatingFirst;
        this.source = builder.source;
        this.mcc = builder.mcc;
    }

    /**
     * Fluent builder: each with-method sets one field and returns this, and a repeated call
     * overwrites the earlier value.
     */
    public static class CurateMerchantRequestBuilder {
        private String curatorId;
        private long transactionTime;
        private List<String> categories;
        private String editedStoreDisplayName;
        private String mId;
        private String tId;
        private double lat;
        private double lon;
        private String sourceUrl;
        private String address;
        private String bId;
        private String storeId;
        private String storeCity;
        private String storeLegalName;
        private String storeDisplayName;
        private String communicationID;
        private String curatingFirst;
        private String source;
        private List<String> mcc;

        public CurateMerchantRequestBuilder withCuratorId(String curatorId) {
            this.curatorId = curatorId;
            return this;
        }

        public CurateMerchantRequestBuilder withTransactionTime(long transactionTime) {
            this.transactionTime = transactionTime;
            return this;
        }

        public CurateMerchantRequestBuilder withCategories(List<String> categories) {
            this.categories = categories;
            return this;
        }

        public CurateMerchantRequestBuilder withEditedStoreDisplayName(String editedStoreDisplayName) {
            this.editedStoreDisplayName = editedStoreDisplayName;
            return this;
        }

        public CurateMerchantRequestBuilder withMId(String mId) {
            this.mId = mId;
            return this;
        }

        public CurateMerchantRequestBuilder withTId(String tId) {
            this.tId = tId;
            return this;
        }

        /**
         * lat and lon are independent doubles with no range check; leaving one unset sends 0.0.
         */
        public CurateMerchantRequestBuilder withLat(double lat) {
            this.lat = lat;
            return this;
        }

        public CurateMerchantRequestBuilder withLon(double lon) {
            this.lon = lon;
            return this;
        }

        public CurateMerchantRequestBuilder withStoreCity(String storeCity) {
            this.storeCity = storeCity;
            return this;
        }

        public CurateMerchantRequestBuilder withCommunicationId(String communicationID) {
            this.communicationID = communicationID;
            return this;
        }

        public CurateMerchantRequestBuilder withCuratingFirst(String curatingFirst) {
            this.curatingFirst = curatingFirst;
            return this;
        }

        public CurateMerchantRequestBuilder withSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * The list is kept as given, not copied.
         */
        public CurateMerchantRequestBuilder withMcc(List<String> mcc) {
            this.mcc = mcc;
            return this;
        }

        /**
         * build can be called more than once, and each request shares the builder's list
         * references.
         */
        public CurateMerchantRequest build() {
            return new CurateMerchantRequest(this);
        }
    }
}
