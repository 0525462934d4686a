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

    /** The host's "com.google.firebase.INSTANCE_ID_EVENT" start tells the service of a refresh. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
