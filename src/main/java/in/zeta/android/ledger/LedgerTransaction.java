/*
 * A value object for one posting on a ledger. It is filled by Gson from service replies through
 * its SerializedName keys, or built by LedgerTable from cached rows. getOtherLegUser reads the
 * counterparty from otherLegInfo and builds a TransactionUser from that entry's name and image
 * URL. isDebit and isInvalidType classify the record type, and TransactionHistoryFetcher drops
 * invalid ones before caching.
 */
package in.zeta.android.ledger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.StringHelper;

import java.util.Map;

public class LedgerTransaction {

    public static final String RECORD_TYPE_DEBIT = "DEBIT";
    public static final String RECORD_TYPE_CREDIT = "CREDIT";

    @SerializedName("ledgerID")
    private final String ledgerID;

    @SerializedName("postingID")
    private final String postingID;

    @SerializedName("transactionID")
    private final String transactionID;

    @SerializedName("previousBalance")
    private final long previousBalance;

    @SerializedName("newBalance")
    private final long newBalance;

    @SerializedName("timestamp")
    private final long timestamp;

    /**
     * The JSON key is "amount", which differs from the field name.
     */
    @SerializedName("amount")
    private final long amountInPaise;

    @SerializedName("recordType")
    private final String recordType;

    @SerializedName("remarks")
    private final String remarks;

    @SerializedName("otherLegInfo")
    private final JsonObject otherLegInfo;

    @SerializedName("attributes")
    private final JsonObject attributes;

    public LedgerTransaction(String ledgerID, String postingID, String transactionID, long previousBalance,
                             long newBalance, long timestamp, long amountInPaise, String recordType,
                             String remarks, JsonObject otherLegInfo, JsonObject attributes) {
        this.ledgerID = ledgerID;
        this.postingID = postingID;
        this.transactionID = transactionID;
        this.previousBalance = previousBalance;
        this.newBalance = newBalance;
        this.timestamp = timestamp;
        this.amountInPaise = amountInPaise;
        this.recordType = recordType;
        this.remarks = remarks;
        this.otherLegInfo = otherLegInfo;
        this.attributes = attributes;
    }

    public String getPostingID() {
        return postingID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public long getPreviousBalance() {
        return previousBalance;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getAmountInPaise() {
        return amountInPaise;
    }

    public String getRecordType() {
        return recordType;
    }

    /**
     * Ignores case, unlike isInvalidType: for recordType "debit" this returns true, while
     * isInvalidType also returns true. A null recordType throws NullPointerException.
     */
    public boolean isDebit() {
        return recordType.equalsIgnoreCase(RECORD_TYPE_DEBIT);
    }

    public String getRemarks() {
        return remarks;
    }

    public JsonObject getOtherLegInfo() {
        return otherLegInfo;
    }

    public JsonObject getAttributes() {
        return attributes;
    }

    /**
     * Returns on the first entry with a non-null value, in JsonObject's insertion order, even when
     * parseUser then yields null; later entries are never tried. getAsJsonObject throws
     * IllegalStateException if that value is not a JSON object.
     */
    public TransactionUser getOtherLegUser() {
        if (otherLegInfo != null) {
            for (Map.Entry<String, JsonElement> entry : otherLegInfo.entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isJsonNull()) {
                    return parseUser(entry.getValue().getAsJsonObject());
                }
            }
        }
        return null;
    }

    /**
     * Missing or null fields default to "", and imageURL wins over profilePicURL. For example,
     * {"name":"","profilePicURL":"p"} gives TransactionUser("", "p"), while both values being
     * blank gives null. getAsString throws if a field is a JSON array or object.
     */
    private static TransactionUser parseUser(JsonObject userJson) {
        String name = "";
        String imgUrl = "";
        if (userJson.get("name") != null && !userJson.get("name").isJsonNull()) {
            name = userJson.get("name").getAsString();
        }

        if (userJson.get("imageURL") != null && !userJson.get("imageURL").isJsonNull()) {
            imgUrl = userJson.get("imageURL").getAsString();
        } else if(userJson.get("profilePicURL") != null && !userJson.get("profilePicURL").isJsonNull()) {
            imgUrl = userJson.get("profilePicURL").getAsString();
        }

        return StringHelper.isBlank(name) && StringHelper.isBlank(imgUrl) ? null :new TransactionUser(name, imgUrl);
    }

    /**
     * Only exact, case-sensitive "DEBIT" or "CREDIT" counts as valid; a null recordType throws
     * NullPointerException.
     */
    public boolean isInvalidType() {
        return !recordType.equals(RECORD_TYPE_DEBIT) && !recordType.equals(RECORD_TYPE_CREDIT);
    }

    public String getLedgerID() {
        return ledgerID;
    }

    public long getNewBalance() {
        return newBalance;
    }

    /**
     * Leaves out ledgerID and newBalance.
     */
    @Override
    public String toString() {
        return "LedgerTransaction{" +
                "postingID='" + postingID + '\'' +
                ", transactionID='" + transactionID + '\'' +
                ", previousBalance=" + previousBalance +
                ", timestamp=" + timestamp +
                ", amountInPaise=" + amountInPaise +
                ", recordType='" + recordType + '\'' +
                ", remarks='" + remarks + '\'' +
                ", otherLegInfo=" + otherLegInfo +
                ", attributes=" + attributes +
                '}';
    }

}
