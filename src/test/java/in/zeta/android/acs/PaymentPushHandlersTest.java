package in.zeta.android.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import in.zeta.android.floatinghead.FloatingViewService;
import in.zeta.android.t.a.FloatHeadItem;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The payment push handlers that the app builds at start, fed by the stand-in's door pushes. */
@RunWith(AppTestRunner.class)
public class PaymentPushHandlersTest {

    /**
     * A merchant terminal starts a swipe (PWZ) charge and a card (ACS) charge, whose approvals open at once
     * with the screen on (the ACS one under the gatekeeper flag, which the SDK's door fetches once signed in).
     */
    @Test
    public void chargePushesOpenTheApprovalScreens() throws Exception {
        SignedIn.as("+919800000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        charge("pwz");
        Intent pwz = next(app);
        assertNotNull(pwz);
        assertEquals("in.zeta.android.ui.activity.PwzSwipeToPayActivity", pwz.getComponent().getClassName());

        charge("acs");
        Intent acs = next(app);
        assertEquals("in.zeta.android.ui.activity.SwipeToPayOtpActivity", acs.getComponent().getClassName());
    }

    /** A "Receipt" push posts a notification that opens the receipt. */
    @Test
    public void receiptPushPostsANotification() throws Exception {
        SignedIn.as("+919800000001");
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();
        assertTrue(0 < StandInServer.push("100001", "Receipt", "{\"receiptType\":\"PAYMENT\",\"receiptID\":\"rcpt-1\",\"paymentID\":\"pay-1\","
                + "\"value\":{\"currency\":\"INR\",\"amount\":\"5000\"},\"towards\":\"Corner Cafe\"}"));
        Intent receipt = notified(nm, before);
        assertEquals("in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity", receipt.getComponent().getClassName());
    }

    /** Of two receipt heads over other apps, the one the user dismisses opens its own receipt and goes; the newer stays. */
    @Test
    public void dismissedReceiptHeadOpensItsOwnReceipt() throws Exception {
        Application app = AppTestRunner.started();
        ShadowSettings.setCanDrawOverlays(true);
        Graph.await(Graph::permissionScenariosLoaded); // the heads wait for the SYSTEM_ALERT scenario
        FloatingViewService service = Robolectric.buildService(FloatingViewService.class).create().get();
        for (String id : new String[] {"rcpt-1", "rcpt-2"}) {
            service.onStartCommand(new Intent(app, FloatingViewService.class).putExtra("receipt", "{\"receiptType\":\"PAYMENT\",\"receiptID\":\""
                    + id + "\",\"paymentID\":\"pay-1\",\"value\":{\"currency\":\"INR\",\"amount\":\"5000\"},\"towards\":\"Corner Cafe\"}"), 0, 1);
        }
        Graph.await(() -> heads(app).size() == 2);
        FloatHeadItem<?> older = heads(app).get(0);
        FloatHeadItem<?> newer = heads(app).get(1);
        shadowOf(app).clearNextStartedActivities();
        service.onHeadDismissed(older.getKey(), older);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("paymentInfoObject").contains("rcpt-1"));
        assertEquals(Collections.singletonList(newer), heads(app));
    }

    private static List<FloatHeadItem<?>> heads(Application app) {
        List<FloatHeadItem<?>> heads = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof FloatHeadItem) heads.add((FloatHeadItem<?>) v);
        }
        return heads;
    }

    private static Intent next(Application app) {
        Intent i = null;
        for (int n = 0; n < 50 && (i = shadowOf(app).getNextStartedActivity()) == null; n++) AppTestRunner.settle(200);
        return i;
    }

    /** The intent of the first notification posted after the first before ones, or null. */
    private static Intent notified(NotificationManager nm, int before) {
        for (int i = 0; i < 50 && shadowOf(nm).getAllNotifications().size() <= before; i++) AppTestRunner.settle(200);
        if (shadowOf(nm).getAllNotifications().size() <= before) return null;
        return shadowOf(shadowOf(nm).getAllNotifications().get(before).contentIntent).getSavedIntent();
    }

    private static void charge(String via) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "merchant/charge").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userID\":\"100001\",\"merchantID\":\"5001\",\"amount\":5000,\"via\":\"" + via + "\",\"network\":\"MASTERCARD\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
