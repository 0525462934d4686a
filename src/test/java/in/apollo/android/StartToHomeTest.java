package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.AboutUsActivity;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import in.zeta.android.ui.activity.AppZappWebViewActivity;
import in.zeta.android.ui.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The start path from the workflow's first step to home (each test a new application, as a first start). */
@RunWith(AppTestRunner.class)
public class StartToHomeTest {

    /** The next screen the app starts, waited for (the workflow's script and the server take a while). */
    private static Intent awaitNext(Application app) {
        Intent i = shadowOf(app).getNextStartedActivity();
        for (int n = 0; n < 50 && i == null; n++) {
            AppTestRunner.settle(200);
            i = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("a screen started", i);
        return i;
    }

    /**
     * The workflow's default script leads from the intro to the sign-in page, whose
     * loginCallback the page takes (both the app's and the SDK's sessions start), the onboarding zapp hands back, the
     * device lock step and the blocking spotlight check pass, and the workflow ends on the home screen, opened once,
     * with the sign-in screens done. A signed-in user's link, handed to the workflow as the splash hands it, opens
     * its screen once.
     */
    @Test
    public void workflowLeadsFromTheIntroToHome() throws Exception {
        Application app = AppTestRunner.started();
        // A corporate user's device lock set-up is done at once (the secure store took the static PIN when the
        // profile came); no blocking spotlight for this user; home, once the store takes a value.
        Activity zapp = onboarding(app, "9800000009");
        AppTestRunner.submitForm(webView(zapp.getWindow().getDecorView()), "go=1");
        Intent home = awaitNext(app);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertFalse(homeScreen.isFinishing());
        AppTestRunner.settle(1000);
        assertTrue(zapp.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        ((ZetaApplication) app).getPermissionsComponent().getWorkFlowManager().startWorkflow(homeScreen, Uri.parse("zeta://about"));
        assertEquals(AboutUsActivity.class.getName(), awaitNext(app).getComponent().getClassName());
        AppTestRunner.settle(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * For an ordinary user on a device with a screen lock: the device-lock step wraps the secure store's key with
     * a key of the device's key store, the store opens with it and keeps the wallet's auto-authorization secret, and
     * the workflow goes on to home.
     */
    @Test
    public void ordinaryUserReachesHomeThroughTheDeviceLock() throws Exception {
        Application app = AppTestRunner.started();
        AppTestRunner.submitForm(webView(onboarding(app, "9800000001").getWindow().getDecorView()), "go=1");
        Intent home = awaitNext(app);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        assertEquals("DEVICELOCK", sdk.getAuthFlowHost().getFlowName());
        assertFalse(sdk.getPinSecureStore().needsAuthentication());
        assertTrue(in.zeta.android.testing.Graph.await(() -> sdk.getPinSecureStore().hasValue("wallet.authAuthSecret")));
    }

    /**
     * The workflow from its first step through the intro, the sign-in page (signed in with the phone number) and the
     * onboarding zapp, up to the zapp's screen, whose page hands back when submitted.
     */
    private static Activity onboarding(Application app, String phone) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((ZetaApplication) app).getPermissionsComponent().getWorkFlowManager().startWorkflow(host, null);
        Intent intro = awaitNext(app);
        assertEquals(AppOnBoardingTourActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(host.isFinishing());

        Activity tour = Robolectric.buildActivity(AppOnBoardingTourActivity.class, intro).setup().get();
        tour.findViewById(R.id.btn_get_started).performClick();
        Intent signIn = awaitNext(app);
        assertEquals(AppSignUpWebViewActivity.class.getName(), signIn.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(AppSignUpWebViewActivity.class, signIn).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("zeta.http.base") + "sso/signup?publicKey="));
        AppTestRunner.submitForm(web, "phone=" + phone);
        // Signed in: the page reports to the workflow, which goes on to the onboarding step (a zapp).
        Intent onboarding = awaitNext(app);
        assertTrue(page.isFinishing());
        assertEquals(AppZappWebViewActivity.class.getName(), onboarding.getComponent().getClassName());

        // The zapp is a shop hook that the SDK's door fetches once its session is up; its page hands back.
        Activity zapp = Robolectric.buildActivity(AppZappWebViewActivity.class, onboarding).setup().get();
        WebView zappWeb = webView(zapp.getWindow().getDecorView());
        for (int i = 0; i < 100 && shadowOf(zappWeb).getLastLoadedUrl() == null; i++) AppTestRunner.settle(200);
        assertFalse(zapp.isFinishing());
        return zapp;
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
