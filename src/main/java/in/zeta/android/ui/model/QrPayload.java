/*
 * Holds the values of a QR string as final fields set in one constructor call and read through
 * getters; no parsing or validation happens here.
 */
package in.zeta.android.ui.model;

/**
 * Data Class for QR String
 */
public class QrPayload {
    private final String creditAddress;
    private final String name;
    private final String profilePicUrl;
    private final String attrsJson;
    private final String type;
    /**
     * Stored as given; the class applies no unit or currency conversion.
     */
    private final long amount;
    private final String currencyCode;
    private final String requestId;
    private final int qrVersion;

    /**
     * Arguments are positional. The first five are all Strings, as are currencyCode and requestId,
     * so swapping two of them still compiles and silently mixes up the fields.
     */
    public QrPayload(String creditAddress,
                     String name,
                     String profilePicUrl,
                     String attrsJson,
                     String type,
                     long amount,
                     String currencyCode,
                     String requestId,
                     int qrVersion) {
        this.creditAddress = creditAddress;
        this.name = name;
        this.profilePicUrl = profilePicUrl;
        this.attrsJson = attrsJson;
        this.type = type;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.requestId = requestId;
        this.qrVersion = qrVersion;
    }

    public String getCreditAddress() {
        return creditAddress;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getAttrsJson() {
        return attrsJson;
    }

    public String getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getQrVersion() {
        return qrVersion;
    }
}
