package in.zeta.android.floaters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import in.apollo.android.FinderApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

/** zeta://floater?action=show, routed as the app routes links, starts the floater service over other apps. */
@RunWith(AppTestRunner.class)
public class SuperCardFloaterTest {

    @Test
    public void floaterLinkStartsTheFloaterService() {
        Application app = AppTestRunner.started();
        ShadowSettings.setCanDrawOverlays(true);
        // the service binds as on a device (Robolectric hands a bound connection no binder unless told which)
        FloatersService running = Robolectric.buildService(FloatersService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatersService.class),
                running.onBind(new Intent(app, FloatersService.class)));
        Graph.await(Graph::permissionScenariosLoaded); // the floater asks for its SYSTEM_ALERT scenario
        FinderApplication.getInstance().getAppComponent().getDeeplinkRouter().resolveIntent(app, "zeta://floater?action=show");
        Graph.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(FloatersService.class.getName(), service.getComponent().getClassName());
    }
}
