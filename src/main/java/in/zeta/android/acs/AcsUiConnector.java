/*
 * Builds the Intent for an incoming OTP request, which AcsRequestHandler either launches or
 * attaches to a notification.
 */
package in.zeta.android.acs;

import android.content.Context;
import android.content.Intent;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

public interface AcsUiConnector {

    Intent createIntent(Context context, GatekeeperManager gatekeeperManager, AcsRequestOtp action);

}
