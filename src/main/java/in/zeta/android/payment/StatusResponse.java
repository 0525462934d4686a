/*
 * Holds the status string read from a response's status key; it is null when the key is absent.
 */
package in.zeta.android.payment;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

}
