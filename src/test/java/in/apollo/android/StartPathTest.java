package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.scottyab.rootbeer.RootBeer;

import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.ui.LocaleManager;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.ui.activity.AppOnBoardingTourActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Part 4a: the splash and the SDK router, as the app wires them (the workflow from the intro to home: StartToHomeTest). */
@RunWith(AppTestRunner.class)
public class StartPathTest {

    private static ApolloApplicationComponent sdk(Application app) {
        return ((ZetaApplication) app).getPermissionsComponent();
    }

    private static String next(Application app) {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** Once the bundled app config (with its theme) is read, the root check decides; it stays in force. */
    @Test
    public void splashRunsTheRootCheckOnceTheConfigIsThere() {
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        boolean rooted = new RootBeer(app).isRootedWithBusyBoxCheck();
        Graph.await(() -> rooted ? ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                : shadowOf(app).peekNextStartedActivity() != null);
        if (rooted) {
            // This host has su on its PATH: data cleared, the rooted dialog, no way on.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertTrue(dialog.isShowing());
            assertNull(next(app));
        } else {
            assertEquals(AppOnBoardingTourActivity.class.getName(), next(app));
        }
    }

    /** The SDK router hands app links to the app's resolver first, then acts on its own ones. */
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

        // Acted on, not opened (the completed marker): the language is resolved against the supported locales (en-IN only) and saved.
        assertTrue(router.resolveIntent(app, "zeta://changeLanguage?language=hi&country=IN")
                .getBooleanExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        assertEquals("EN-IN", LocaleManager.getLocaleTag(app));
    }
}
