/*
 * Lists the security settings and maps between their constant names and display labels.
 */
package in.zeta.android.supercard;

public enum SecuritySetting {
    SWIPE, SUPER_OTP, LOCATION, UNKNOWN;

    /**
     * Matches the exact, case-sensitive constant name; null or any unmatched string, such as
     * "swipe", yields UNKNOWN.
     */
    public static SecuritySetting getSecuritySettings(String value) {
        for (SecuritySetting securitySetting : values()) {
            if (securitySetting.name().equals(value)) return securitySetting;
        }
        return UNKNOWN;
    }

    /**
     * UNKNOWN and null both fall through to the last branch and give "Unknown".
     */
    public static String getSecuritySettingName(SecuritySetting securitySetting) {
        if (securitySetting == SecuritySetting.SWIPE) {
            return "Swipe2Pay";
        } else if (securitySetting == SecuritySetting.SUPER_OTP) {
            return "SuperPIN";
        } else if (securitySetting == SecuritySetting.LOCATION) {
            return "Location";
        } else {
            return "Unknown";
        }
    }
}
