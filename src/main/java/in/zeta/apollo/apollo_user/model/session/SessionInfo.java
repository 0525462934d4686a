/*
 * Holds one session record for an installation, including a logout flag and account state; only
 * the session ID, user ID and state have getters.
 */
package in.zeta.apollo.apollo_user.model.session;

import in.zeta.apollo.apollo_user.state.AccountState;

public class SessionInfo {
    private String installationID;
    private Boolean isLoggedOut;
    private String locale;
    private AccountState state;
    private String userID;
    private String userSessionID;

    public String getUserSessionID() {
        return this.userSessionID;
    }

    public String getUserID() {
        return this.userID;
    }

    public AccountState getState() {
        return this.state;
    }
}
