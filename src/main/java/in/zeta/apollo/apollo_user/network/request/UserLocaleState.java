/*
 * Request body that sends a user's locale and account state together, keyed by userJID; all three
 * fields are set only through the constructor.
 */
package in.zeta.apollo.apollo_user.network.request;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.apollo_user.state.AccountState;

public class UserLocaleState {
    @SerializedName("locale")
    private String locale;

    @SerializedName("state")
    private AccountState state;

    @SerializedName("userJID")
    private String userJID;

    public UserLocaleState(String locale, AccountState state, String userJID) {
        this.locale = locale;
        this.state = state;
        this.userJID = userJID;
    }
}
