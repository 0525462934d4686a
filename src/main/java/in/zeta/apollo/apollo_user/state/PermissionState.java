/*
 * Permission states used by the permission models. toString returns the stored text, which equals
 * each constant's name. Gson writes enums by name(), so the JSON carries that same text.
 */
package in.zeta.apollo.apollo_user.state;

public enum PermissionState {
    NOT_ASKED("NOT_ASKED"),
    DENIED("DENIED"),
    GRANTED("GRANTED");

    PermissionState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    private String value;
}
