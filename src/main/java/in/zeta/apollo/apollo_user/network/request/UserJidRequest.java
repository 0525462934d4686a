/*
 * Request body carrying one user identifier, which Gson writes under the key userJID.
 */
package in.zeta.apollo.apollo_user.network.request;

import com.google.gson.annotations.SerializedName;

public class UserJidRequest {
    @SerializedName("userJID")
    private String userJID;

    public UserJidRequest(String userJID) {
        this.userJID = userJID;
    }
}
