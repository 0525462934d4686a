package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** Part 4a: the application start (alone in its class: the libraries it sets up keep their state per JVM). */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    /**
     * The application start initialises the SDK with the app's config (its default workflow) and runs the
     * SDK's start-up work through, from the plugin host to the default font and, last, the crash reporter.
     */
    @Test
    public void applicationStartRunsTheSdkStartUpWork() {
        AppTestRunner.started();
        assertTrue(ApolloApplication.getInstance().getApolloConfig().getDefaultWorkflow().contains("startAppIntro"));
        for (int i = 0; i < 50 && CalligraphyConfig.get().getFontPath() == null; i++) AppTestRunner.settle(200);
        assertEquals("fonts/ProximaNova-Regular.otf", CalligraphyConfig.get().getFontPath());
        Graph.await(Graph::crashReporterReady); // the start-up task's last step, on its own thread
        assertNotNull(ACRA.getErrorReporter());
    }
}
