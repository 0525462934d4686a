/*
 * A signable payload carrying one token string, which Gson reads and writes under the JSON key
 * "token".
 */
package in.zeta.android.token.model;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.signatory.model.SignablePayload;

public class SignedToken extends SignablePayload {

    @SerializedName("token")
    private String token;
}
