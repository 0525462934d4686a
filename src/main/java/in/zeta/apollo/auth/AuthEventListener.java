/*
 * Callback that receives an auth event type and a Bundle of details.
 */
package in.zeta.apollo.auth;

import android.os.Bundle;

public interface AuthEventListener {
    void onAuthEvent(String eventType, Bundle bundle);
}
