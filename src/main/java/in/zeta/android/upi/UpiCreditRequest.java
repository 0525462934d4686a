/*
 * Request body holding a UpiCreditPayload, serialized under the name signedPayload, plus
 * instrument type and version strings.
 */
package in.zeta.android.upi;

import com.google.gson.annotations.SerializedName;

public class UpiCreditRequest {
    private static final String UPI_CREDIT_USER_REQUEST_VERSION = "1.0";
    private String instrumentType;

    @SerializedName("signedPayload")
    private UpiCreditPayload payload;
    private String version;

}
