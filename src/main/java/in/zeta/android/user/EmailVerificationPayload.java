/*
 * Body of an email-verification push message: an email address and whether it is verified, read
 * only through the two getters.
 */
package in.zeta.android.user;

import in.zeta.apollo.push.PushPayload;

public class EmailVerificationPayload implements PushPayload {
    /**
     * Key that UserProfileManager's push listener returns from getKey so that it receives these
     * messages.
     */
    public static final String EMAIL_VERIFICATION_PUSH_MSG_TYPE="EmailVerificationPayload";
    private String email;
    private boolean isVerified;

    public String getEmail() {
        return email;
    }

    public boolean isVerified(){
        return isVerified;
    }

}
