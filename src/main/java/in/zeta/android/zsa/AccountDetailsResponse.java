/*
 * Gson model for the account details reply, holding the account id and IFSC code read from JSON.
 */
package in.zeta.android.zsa;

import com.google.gson.annotations.SerializedName;

public class AccountDetailsResponse {
    /**
     * The JSON key "accountID" maps to this field; Gson leaves the field null when the key is
     * absent.
     */
    @SerializedName("accountID")
    private String accountId;

    @SerializedName("ifscCode")
    private String ifscCode;

    public String getAccountId() {
        return accountId;
    }

    public String getIfscCode() {
        return ifscCode;
    }
    @Override public String toString() {
        return "GetAccountDetailsResponse{" +
                "accountId='" + accountId + '\'' +
                ", ifscCode='" + ifscCode + '\'' +
                '}';
    }
}
