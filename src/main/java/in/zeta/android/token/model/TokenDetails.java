/*
 * A Gson model with two public, mutable strings, mapped from the JSON keys "kc" and "tid".
 */
package in.zeta.android.token.model;

import com.google.gson.annotations.SerializedName;

public class TokenDetails {

    @SerializedName("kc")
    public String clientToken;

    @SerializedName("tid")
    public String tokenId;
}
