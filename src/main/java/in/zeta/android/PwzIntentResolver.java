/*
 * Picks the intent for a Pay with Zeta payload: when the gatekeeper flag
 * android_show_swipe_to_pay_pwz, queried with true as its second argument, is on, the swipe-to-pay
 * activity receives the payload.
 */
package in.zeta.android;

import android.content.Context;
import android.content.Intent;

import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.pwz.PayWithZetaUiConnector;
import in.zeta.android.pwz.PwzPayload;
import in.zeta.android.ui.activity.PwzSwipeToPayActivity;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

public class PwzIntentResolver implements PayWithZetaUiConnector {

    @Override
    public Intent createIntent(Context context, GatekeeperManager gatekeeperManager, PwzPayload pwzPayload) {
        if (gatekeeperManager.getGkValue("android_show_swipe_to_pay_pwz", true)) {
            return PwzSwipeToPayActivity.createIntent(context, pwzPayload);
        }

        // The fallback intent only opens the splash screen and carries none of the payload.
        return new Intent(context, SplashScreenActivity.class);
    }
}
