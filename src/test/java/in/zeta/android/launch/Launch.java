package in.zeta.android.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry: java -cp <test classpath> in.zeta.android.launch.Launch (the Maven profile 'launch' does
 * this). Runs {@link AppLauncher} under Robolectric, which starts the app as a user would.
 */
public final class Launch {
    public static void main(String[] args) throws Exception {
        if (Boolean.parseBoolean(System.getProperty("launch.server", "true"))) {
            standin.StandIn server = standin.StandIn.start(0, 0);
            System.out.println("[launch] stand-in server: door 127.0.0.1:" + server.ports().door
                    + ", http 127.0.0.1:" + server.ports().http);
        }
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println("[launch] FAILED: " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
