/*
 * Pairs an invite code with the logo URL of an IFI, both set once at construction and read through
 * getters.
 */
package in.zeta.android.ui.model;

public class InviteInfo {
    private String inviteCode;
    private String ifiLogoUrl;

    public InviteInfo(final String inviteCode, final String ifiLogoUrl) {
        this.inviteCode = inviteCode;
        this.ifiLogoUrl = ifiLogoUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIfiLogoUrl() {
        return ifiLogoUrl;
    }
}
