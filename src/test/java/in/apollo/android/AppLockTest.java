package in.apollo.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import in.apollo.android.ui.activity.PinCheckDialogActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.ui.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app lock. */
@RunWith(AppTestRunner.class)
public class AppLockTest {

    /**
     * A7: with a dynamic PIN as the user's lock (the flow name PinSecureStore.storePin records; the PIN's hash itself
     * needs the code's hidden HMAC key), the app-start gatekeeper (android_ask_authentication_at_app_start, on by
     * default) has the next screen's start go through DeviceLockAuthenticator to the PIN screen.
     */
    @Test
    public void appStartAsksForThePin() throws Exception {
        SignedIn.as("+919800000002", Activity.class);
        Application app = AppTestRunner.started();
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        sdk.getAuthFlowHost().onError("DYNAMICPIN");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the sign-in started before the lock was set
        }
        Robolectric.buildActivity(HomeActivity.class).setup();
        java.util.List<String> started = new java.util.ArrayList<>();
        assertTrue(started.toString(), in.zeta.android.testing.Graph.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
            return started.contains(PinCheckDialogActivity.class.getName());
        }));
    }
}
