package in.zeta.android.pwz;

import android.content.Context;
import android.content.Intent;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

/**
 * The returned intent is either started directly or placed in a notification, depending on screen
 * state, so it has to work for both.
 */
public interface PayWithZetaUiConnector {
    /**
     * Function to establish connection between PayWithZetaManager and UI activities
     * @param context Application/Activity context
     * @param gatekeeperManager to handle cohorts
     * @param pushPayload for a push notification
     * @return Intent to start a new activity with
     */
    Intent createIntent(Context context, GatekeeperManager gatekeeperManager, PwzPayload pushPayload);
}
