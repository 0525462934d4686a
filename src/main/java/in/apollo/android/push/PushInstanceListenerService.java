/*
 * Handles Firebase instance-ID token refreshes. After the base setup, onCreate fills the registrar
 * field from the application component. Each refresh then calls reset on that registrar and
 * registers the local token again.
 */
package in.apollo.android.push;

import com.google.firebase.iid.FirebaseInstanceIdService;

import in.apollo.android.ApolloApplication;
import in.apollo.android.push_messaging.PushRegistrar;

import javax.inject.Inject;

public class PushInstanceListenerService extends FirebaseInstanceIdService {

    @Inject PushRegistrar pushTokenMediatorService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens here, before any refresh callback uses the field.
        ApolloApplication.getInstance().getApplicationComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        timber.log.Timber.d("token needs to be refreshed");
        pushTokenMediatorService.reset();
        pushTokenMediatorService.registerLocalToken();
    }
}
