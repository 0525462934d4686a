/*
 * Detects call intents and builds a dial intent carrying the same data URI, which opens the dialer
 * instead of placing the call.
 */
package in.zeta.android.commons.util;

import android.content.Intent;

public class IntentUtils {

    public static boolean isCallIntent(Intent intent) {
        return Intent.ACTION_CALL.equals(intent.getAction());
    }

    public static Intent toDialIntent(Intent intent) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(intent.getData());
        return dialIntent;
    }
}
