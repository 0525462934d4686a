/*
 * Account status values whose toString returns the same text as the constant's name, ACTIVE or
 * BLOCKED.
 */
package in.zeta.apollo.apollo_user.state;

public enum AccountState {
    ACTIVE("ACTIVE"),
    BLOCKED("BLOCKED");

    AccountState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return this.state;
    }

    private String state;
}
