package in.zeta.apollo.upi.upiregisterflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import in.apollo.android.ApolloApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** UPI registration against the stand-in server (a class of its own: the app's statics start fresh). */
@RunWith(AppTestRunner.class)
public class UpiRegistrationPushTest {

    /**
     * UPI registration sends its SMS from the device's SIM, then asks for the silent-SMS check; the server's
     * `upiRegStatus` push ends the flow with the user's new UPI id, which her profile keeps for this device.
     */
    @Test
    public void upiRegistrationEndsWithTheServersUpiRegStatusPush() throws Exception {
        in.zeta.android.user.UserProfileManager profiles = SignedIn.as("+919800000001").getUserRepository();
        // the splash's root check (RootBeer reads this host's su) clears the app's data: the bundled app config (its
        // permission scenarios) is read again, as at the next start
        ApolloApplication.getInstance().getApplicationComponent().getAppConfigManager().startSync();
        profiles.fetchProfile().get(10, TimeUnit.SECONDS); // the verified numbers the flow offers
        AppTestRunner.settle(500);
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        UpiRegisterFlowActivity screen = Robolectric.buildActivity(UpiRegisterFlowActivity.class).setup().get();
        UpiRegisterFlowViewModel flow = android.arch.lifecycle.ViewModelProviders.of(screen).get(UpiRegisterFlowViewModel.class);
        AppTestRunner.settle(500);
        Graph.await(() -> flow.getViewState().getValue() instanceof UpiRegisterFlowEvent.OperatorsLoaded);
        assertTrue(String.valueOf(flow.getViewState().getValue()),
                flow.getViewState().getValue() instanceof UpiRegisterFlowEvent.OperatorsLoaded);
        screen.onSimSlotSelected(0);
        ShadowActivity.IntentForResult sent = null;
        for (int i = 0; i < 40 && sent == null; i++) {
            AppTestRunner.settle(250);
            sent = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertTrue(sent.intent.getStringExtra("sms_body").startsWith("ZETA UPI "));
        shadowOf(screen).receiveResult(sent.intent, android.app.Activity.RESULT_OK, null);
        for (int i = 0; i < 40 && !(flow.getViewState().getValue() instanceof UpiRegisterFlowEvent.UpiIdSet); i++) {
            AppTestRunner.settle(250);
        }
        assertEquals("9800000001@zeta", ((UpiRegisterFlowEvent.UpiIdSet) flow.getViewState().getValue()).getUpiId());
        // the UPI id is kept for this device, under the id the QR scanner compares (SendMoneyQrCodeFragment)
        String vpas = profiles.fetchProfile().get(10, TimeUnit.SECONDS).originalPayload.getAsJsonObject().getAsJsonObject("attrs").get("vpas").getAsString();
        assertTrue(vpas, vpas.contains("\"deviceId\":\"" + in.zeta.android.useragent.UserAgentHelper.getUserAgent(app) + "\""));
    }

    /** An observer that its caller removes gets no more events. */
    @Test
    public void removedObserverGetsNoMoreEvents() {
        android.arch.lifecycle.LifecycleRegistry[] lifecycle = new android.arch.lifecycle.LifecycleRegistry[1];
        android.arch.lifecycle.LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new android.arch.lifecycle.LifecycleRegistry(owner);
        lifecycle[0].handleLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_RESUME);
        SingleEventLiveData<String> events = new SingleEventLiveData<>();
        java.util.List<String> got = new java.util.ArrayList<>();
        android.arch.lifecycle.Observer<String> observer = got::add;
        events.observe(owner, observer);
        events.setValue("first");
        events.removeObserver(observer);
        events.setValue("second");
        assertEquals(java.util.List.of("first"), got);
        assertEquals(false, events.hasObservers());
    }
}
