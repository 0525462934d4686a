// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which no served firebase-iid
// release still has: a service that is told when the instance-id token is refreshed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token changes; the subclass registers the new one. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
