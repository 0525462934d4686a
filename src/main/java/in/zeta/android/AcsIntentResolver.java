/*
 * Picks the intent for an ACS one-time-password request: when the gatekeeper flag
 * android_show_swipe_to_pay_acs, queried with true as its second argument, is on, the swipe-to-pay
 * OTP activity receives the request.
 */
package in.zeta.android;

import android.content.Context;
import android.content.Intent;

import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.acs.AcsRequestOtp;
import in.zeta.android.acs.AcsUiConnector;
import in.zeta.android.ui.activity.SwipeToPayOtpActivity;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

public class AcsIntentResolver implements AcsUiConnector {
    @Override
    public Intent createIntent(Context context, GatekeeperManager gatekeeperManager, AcsRequestOtp requestOtp) {
        if (gatekeeperManager.getGkValue("android_show_swipe_to_pay_acs", true)) {
            return SwipeToPayOtpActivity.createAcsIntent(context, requestOtp);
        }

        // The fallback intent only opens the splash screen and carries none of the request data.
        return new Intent(context, SplashScreenActivity.class);
    }
}
