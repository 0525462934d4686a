/*
 * Read-only user record holding a session jid and a Base64-encoded server public key; no member of
 * this class assigns either field.
 */
package in.zeta.android.onboarding.model;

public class User2 {

    private String userSessionJid;
    private String base64EncodedServerPublicKey;

    public String getUserSessionJid() {
        return userSessionJid;
    }

    public String getBase64EncodedServerPublicKey() {
        return base64EncodedServerPublicKey;
    }

    @Override
    public String toString() {
        // The printed label is "User", not the class name.
        return "User{" + "userSessionJid='" + userSessionJid + '\'' + ", base64EncodedServerPublicKey='" +
                base64EncodedServerPublicKey + '\'' + '}';
    }
}
