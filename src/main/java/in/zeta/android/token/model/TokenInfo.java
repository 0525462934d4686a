/*
 * An immutable holder of a client token, a token ID and a count. Gson maps the first two to the
 * keys "clientKey" and "tid", while count uses its field name as the key.
 */
package in.zeta.android.token.model;

import com.google.gson.annotations.SerializedName;

public class TokenInfo {

    @SerializedName("clientKey")
    public final String clientToken;

    @SerializedName("tid")
    public final String tokenID;

    public final int count;

    public TokenInfo(String clientToken, String tokenID, int count) {
        this.clientToken = clientToken;
        this.tokenID = tokenID;
        this.count = count;
    }
}
