package in.zeta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import in.apollo.android.ApolloApplication;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.apollo.workflow.manager.WorkFlowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Links go through the app's router and resolver to a screen that opens, or to the action they name. */
@RunWith(AppTestRunner.class)
public class DeepLinkRoutingTest {

    private static DeeplinkRouter router() {
        return ((ApolloApplicationComponent) ApolloApplication.getInstance().getApplicationComponent()).getDeeplinkRouter();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void linksOpenTheScreensTheyName() throws Exception {
        Application app = AppTestRunner.started();
        AppTestRunner.device(false); // no screen lock: the device-lock set-up link opens the PIN screen
        String[][] links = {
                {"zetapay://payAuth", "in.zeta.android.ui.activity.AppToAppPaymentActivity"},
                {"zeta://logout", "in.zeta.android.ui.activity.LogoutActivity"},
                {"zeta://claimPhysicalCardCallback", "in.apollo.android.ui.activity.SplashScreenActivity"},
                {"zeta://shadowCards", "in.zeta.android.ui.activity.SavedShadowCardsActivity"},
                {"zeta://paymentReceipt?receiptID=r1", "in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity"},
                {"zeta://paymentReceipt?receiptID=r1&url=" + Uri.encode("https://shop.example/receipt"),
                        "in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity"},
                {"zeta://transactions?cardID=c1", "in.zeta.android.ui.activity.UserTxnHistoryActivity"},
                {"zeta://zapp?zappID=helpcenter", "in.zeta.android.ui.activity.AppZappWebViewActivity"},
                {"zeta://pausedCards", "in.zeta.android.ui.activity.InactiveCardsActivity"},
                {"zeta://kycRequired", "in.zeta.android.ui.activity.KycRequiredActivity"},
                {"zeta://startAppIntro", "in.zeta.android.ui.activity.AppOnBoardingTourActivity"},
                {"zeta://setupDeviceLock", "in.apollo.android.ui.activity.PinSetActivity"},
                {"zeta://showWebviewLogs", "in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity"},
                {"zeta://launchUPIRegister", "in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity"},
                {"zeta://startOnboarderFlow", "in.zeta.android.ui.activity.AppZappWebViewActivity"},
                {"zeta://zetletScreen?type=jsonString&value=" + Uri.encode("{\"templateID\":\"hamburger\",\"config\":{\"showNavigationBar\":true}}"),
                        "in.zeta.android.ui.activity.GenericZetletScreenActivity"},
        };
        for (String[] link : links) {
            Intent intent = router().resolveIntent(app, link[0]);
            assertNotNull(link[0], intent);
            assertEquals(link[0], link[1], intent.getComponent().getClassName());
            assertNotNull(link[0], app.getPackageManager().getActivityInfo(intent.getComponent(), 0));
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(link[1]), intent).setup().get();
            assertTrue(link[0], !screen.isDestroyed());
        }
        // The workflow's onboarding step opens the sign-up web app with the workflow's callback.
        Intent onboarding = router().resolveIntent(app, "zeta://startOnboarderFlow");
        assertEquals("signupFlow", onboarding.getStringExtra("zappID"));
    }

    @Test
    public void actionLinksMailDialStoreCopyAndReport() throws Exception {
        Application app = AppTestRunner.started();
        Intent mail = router().resolveIntent(app, "zeta://emailUs?emailID=help@acme.example&subject=Card");
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent dial = router().resolveIntent(app, "zeta://call?number=%2B919876543210");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876543210", dial.getDataString());
        Intent market = router().resolveIntent(app, "market://details?id=in.zeta.android");
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=in.zeta.android", market.getDataString());
        // Copy and send-logs act in place, once, and hand back the completed marker instead of a screen, on the
        // workflow's path too (the router's fallback does not resolve a handled link again).
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] copies = {0};
        clipboard.addPrimaryClipChangedListener(() -> copies[0]++);
        Intent copied = router().resolveIntentAsync(app, Uri.parse("zeta://copyToClipboard?text=ZETA50")).get();
        assertTrue(copied.getBooleanExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        assertEquals(1, copies[0]);
        assertEquals("ZETA50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Graph.await(Graph::crashReporterReady);
        assertTrue(router().resolveIntent(app, "zeta://sendLogs").hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED));
        // A link with no authority is no link.
        assertNull(router().resolveIntent(app, "zeta:about"));
    }

    @Test
    public void shortcutLinkPinsALauncherShortcutOnce() {
        Application app = AppTestRunner.started();
        Intent handled = router().resolveIntent(app,
                "zeta://shortcut?uri=zeta%3A%2F%2FpayHome&icon=notification_icon&label=Pay&id=pay");
        assertTrue(handled.getBooleanExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        Graph.await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("pay", pinned.getId());
        assertTrue(pinned.getIntent().getDataString().startsWith("zeta://payHome?eventParam=pay"));
        // An icon name that names no drawable pins nothing.
        router().resolveIntent(app, "zeta://shortcut?uri=zeta%3A%2F%2Fabout&icon=no_such_icon&label=About&id=about");
        AppTestRunner.settle(500);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }
}
