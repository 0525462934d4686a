/*
 * Receives Firebase Cloud Messaging messages and forwards each one unchanged to an injected
 * PushListener. The listener is injected in onCreate through the messaging subcomponent of the
 * shared dependency component.
 */
package in.apollo.android.push_messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import in.apollo.android.push_messaging.a.MessagingComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ZetaFcmListenerService extends FirebaseMessagingService {

    public static final String SOURCE_GCM = "GCM";

    @Inject PushListener pushListenerService;
    private final Gson gson = new Gson();
    private Map<String, String> data = new HashMap<>();

    @Override
    public void onCreate() {
        // The cast below requires the holder's component to implement MessagingComponentProvider,
        // or it throws ClassCastException. Injection must finish before onMessageReceived uses the
        // listener.
        super.onCreate();
        ((MessagingComponentProvider)DependencyHolder.getDependencyComponent())
                .messagingSubcomponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        pushListenerService.onMessageReceived(remoteMessage);
    }

}
