package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.scottyab.rootbeer.RootBeer;

import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.ui.LocaleManager;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import in.zeta.android.ui.activity.AppSignUpWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Part 4a: the start path (splash, workflow, sign-in) and the SDK router, as the app wires them. */
@RunWith(AppTestRunner.class)
public class StartPath4aTest {

    private static ApolloApplicationComponent sdk(Application app) {
        return ((ZetaApplication) app).getPermissionsComponent();
    }

    private static String next(Application app) {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** A5: once the bundled app config (with its theme) is read, the root check decides; it stays in force. */
    @Test
    public void splashRunsTheRootCheckOnceTheConfigIsThere() {
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(1500);
        if (new RootBeer(app).isRootedWithBusyBoxCheck()) {
            // This host has su on its PATH: data cleared, the rooted dialog, no way on.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertNull(next(app));
        } else {
            assertEquals(AppOnBoardingTourActivity.class.getName(), next(app));
        }
    }

    /** A6, B48: the workflow's default script leads from the intro to the sign-in page; the page signs in. */
    @Test
    public void workflowLeadsFromTheIntroToSignIn() throws Exception {
        Application app = AppTestRunner.started();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sdk(app).getWorkFlowManager().startWorkflow(host, null);
        AppTestRunner.settle(500);
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(AppOnBoardingTourActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(host.isFinishing());

        Activity tour = Robolectric.buildActivity(AppOnBoardingTourActivity.class, intro).setup().get();
        tour.findViewById(R.id.btn_get_started).performClick();
        AppTestRunner.settle(500);
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(AppSignUpWebViewActivity.class.getName(), signIn.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(AppSignUpWebViewActivity.class, signIn).setup().get();
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("zeta.http.base") + "sso/signup?publicKey="));
        AppTestRunner.submitForm(web, "phone=9876543210");
        AppTestRunner.settle(3000);
        // Signed in: the page reports to the workflow, which goes on to the onboarding step (a zapp).
        assertTrue(page.isFinishing());
        assertEquals(in.zeta.android.ui.activity.AppZappWebViewActivity.class.getName(), next(app));
    }

    /** B7, B55, B56: the SDK router hands app links to the app's resolver first, then acts on its own ones. */
    @Test
    public void sdkRouterResolvesItsLinks() {
        Application app = AppTestRunner.started();
        DeeplinkRouter router = sdk(app).getDeeplinkRouter();

        Intent claim = router.resolveIntent(app, "zeta://claimPhysicalCardCallback");
        assertEquals(SplashScreenActivity.class.getName(), claim.getComponent().getClassName());

        Intent mail = router.resolveIntent(app, "zeta://sendMail?mailto=help@example.com")
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Acted on, not opened: the language is resolved against the supported locales (en-IN only) and saved.
        assertNull(router.resolveIntent(app, "zeta://changeLanguage?language=hi&country=IN"));
        assertEquals("EN-IN", LocaleManager.getLocaleTag(app));
    }
}
