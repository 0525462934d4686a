package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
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
     * With a dynamic PIN as the user's lock (the flow name PinSecureStore.storePin records; the PIN's hash itself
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

    /**
     * With the device's screen lock as the user's lock: the device-lock step (zeta://setupDeviceLock) wraps the
     * store's key with a key of the device's key store; the app-start gatekeeper (android_ask_authentication_at_app_start)
     * clears the store's authentication at a start, so the next read of the store (on demand: the Super Cards kept
     * there) goes through DeviceLockAuthenticator to the keyguard, and the user's confirming the screen lock answers it.
     */
    @Test
    public void appStartAsksForTheScreenLock() throws Exception {
        SignedIn.as("+919800000002", Activity.class);
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        assertTrue(AppTestRunner.route(app, "zeta://setupDeviceLock").getBooleanExtra("stateSuccessfullyCompleted", false));
        assertEquals("DEVICELOCK", sdk.getAuthFlowHost().getFlowName());
        in.zeta.apollo.auth.PinSecureStore store = sdk.getPinSecureStore();
        String cards = in.zeta.android.supercard.SuperCardService.SUPER_CARDS_KEY;
        assertTrue(in.zeta.android.testing.Graph.await(() -> store.hasValue(cards)));
        assertFalse(store.needsAuthentication());
        store.clearAuthState(); // what a start does with the gatekeeper on
        assertTrue(store.needsAuthentication());
        Robolectric.buildActivity(HomeActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before
        }
        io.reactivex.observers.TestObserver<byte[]> read = store.readValueSingle(cards).test();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(DummyAuthenticationActivityForDeviceLock.class.getName(), asked.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(DummyAuthenticationActivityForDeviceLock.class, asked).setup().get();
        Intent keyguard = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertTrue(keyguard.getAction(), keyguard.getAction().startsWith(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL));
        read.assertNoValues();
        shadowOf(lock).receiveResult(keyguard, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
        assertTrue(read.values().get(0).length > 0);
        assertFalse(store.needsAuthentication());
    }

    /** A backup PIN set while the screen lock is the user's lock leaves the screen lock as the lock. */
    @Test
    public void backupPinKeepsTheScreenLock() throws Exception {
        SignedIn.as("+919800000002", Activity.class);
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        assertTrue(AppTestRunner.route(org.robolectric.RuntimeEnvironment.getApplication(), "zeta://setupDeviceLock")
                .getBooleanExtra("stateSuccessfullyCompleted", false));
        sdk.getPinSecureStore().onPinEntered("2468".toCharArray()); // the first PIN, as the backup
        assertEquals("DEVICELOCK", sdk.getAuthFlowHost().getFlowName());
    }

    /** The PIN screen's "Forgot PIN": confirming its dialog starts the forgot-PIN flow (the logout's "please wait"). */
    @Test
    public void forgotPinStartsTheForgotPinFlow() throws Exception {
        SignedIn.as("+919800000002", Activity.class);
        Activity pin = Robolectric.buildActivity(in.apollo.android.ui.activity.PinCheckActivity.class).setup().get();
        pin.findViewById(in.apollo.android.pin.R.id.forgot_pin).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(in.apollo.android.pin.R.id.custom_dialog_confirm_button).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
    }
}
