package in.apollo.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Start: the manifest's application comes up and the launcher screen opens. */
@RunWith(AppTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void appStartsAndShowsTheSplashScreen() {
        assertEquals(ZetaApplication.class, AppTestRunner.started().getClass());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(500);
        assertFalse(splash.get().isDestroyed());
    }
}
