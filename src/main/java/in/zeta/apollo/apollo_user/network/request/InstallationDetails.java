/*
 * Request body giving an installation's locale and account state for a user; Gson writes the
 * userID field under the key userJID.
 */
package in.zeta.apollo.apollo_user.network.request;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.apollo_user.state.AccountState;

public class InstallationDetails {
    @SerializedName("installationID")
    private String installationID;

    @SerializedName("locale")
    private String locale;

    @SerializedName("state")
    private AccountState state;

    @SerializedName("userJID")
    private String userID;
}
