package in.apollo.android.userdata.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ApolloApplication for phone-state and connectivity changes: each one updates the
 * roaming state the RoamingTracker keeps.
 */
public class SimRoamingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new RoamingTracker(context).update();
    }
}
