/*
 * Turns security settings into a shield percentage, a strength level and a color resource for a
 * progress display. secureShieldPercentage starts from a base value and adds a weight for each of
 * the swipe, super OTP and location settings. percentageToLevel buckets a percentage into four
 * levels, and strengthColorRes maps a level to a color. The methods are independent, and a caller
 * can chain them in that order.
 */
package in.zeta.android.ui.util;

import in.zeta.android.R;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SuperCardConfig;

import java.util.Map;

public class SecureShieldCalculator {

    /**
     * The base and the three weights add up to 100: 30 + 20 + 20 + 30.
     */
    private static int DEFAULT_SECURE_SHIELD_PERCENTAGE_VAL = 30;
    private static int SECURE_SHIELD_SWIPE_OPTION_PERCENTAGE_VAL = 20;
    private static int SECURE_SHIELD_SUPER_OTP_OPTION_PERCENTAGE_VAL = 20;
    private static int SECURE_SHIELD_LOCATION_OPTION_PERCENTAGE_VAL = 30;

    /**
     * Maps a strength level (1 to 4) to its progress color resource.
     */
    public static int strengthColorRes(int strength) {
        final int colorResId;
        // Values outside 1 to 4 fall back to the low color, the same as level 1.
        switch (strength) {
            case 1:
                colorResId = R.color.zeta_v3_progress_drawable_progress_low;
                break;
            case 2:
                colorResId = R.color.zeta_v3_progress_drawable_progress_medium;
                break;
            case 3:
                colorResId = R.color.zeta_v3_progress_drawable_progress_medium_high;
                break;
            case 4:
                colorResId = R.color.zeta_v3_progress_drawable_progress_high;
                break;
            default:
                colorResId = R.color.zeta_v3_progress_drawable_progress_low;
                break;
        }
        return colorResId;
    }

    /**
     * Maps a percentage to a strength level from 1 (low) to 4 (high).
     */
    public static int percentageToLevel(int percentage) {
        final int strength;
        // Only exactly 100 reaches level 4. The weights above allow totals of 30, 50, 60, 70, 80
        // and 100, which map to levels 1, 2, 2, 3, 3 and 4.
        if (percentage == 100) {
            strength = 4;
        } else if (percentage >= 70) {
            strength = 3;
        } else if (percentage >= 50) {
            strength = 2;
        } else {
            strength = 1;
        }
        return strength;
    }

    /**
     * @return secure shield percentage
     */
    public static int secureShieldPercentage(Map<SecuritySetting, Boolean> securityPinsMap, SuperCardConfig.SecureShieldSettings secureShieldSettings) {
        int totalValue = DEFAULT_SECURE_SHIELD_PERCENTAGE_VAL;

        // A setting counts when it is on in the map or when the config turns that option off,
        // because && binds tighter than ||. Each map value is unboxed, so the map must hold an
        // entry for all three settings, or this line throws NullPointerException.
        if (securityPinsMap.get(SecuritySetting.SWIPE) || secureShieldSettings != null && secureShieldSettings.isSwipe2Pay() == false) {
            totalValue += SECURE_SHIELD_SWIPE_OPTION_PERCENTAGE_VAL;
        }
        if (securityPinsMap.get(SecuritySetting.SUPER_OTP) || secureShieldSettings != null && secureShieldSettings.isSuperPin() == false) {
            totalValue += SECURE_SHIELD_SUPER_OTP_OPTION_PERCENTAGE_VAL;
        }
        if (securityPinsMap.get(SecuritySetting.LOCATION) || secureShieldSettings != null && secureShieldSettings.isLocationShield() == false) {
            totalValue += SECURE_SHIELD_LOCATION_OPTION_PERCENTAGE_VAL;
        }

        // Example: swipe on, super OTP off with the config enabling it, location off with the
        // config disabling it, gives 30 + 20 + 30 = 80.
        return totalValue;
    }

}
