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
        String next = System.getProperty("launch.next");
        System.exit(!r.wasSuccessful() ? 1 : next == null ? 0 : newProcess(next));
    }

    /**
     * The app's new process after its process ended (a logout): a new JVM, so a new Application as at the start,
     * against this stand-in server, which runs until it ends; the steps left go on there.
     */
    private static int newProcess(String steps) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.addAll(java.lang.management.ManagementFactory.getRuntimeMXBean().getInputArguments());
        for (String p : System.getProperties().stringPropertyNames()) {
            if (p.startsWith("zeta.")) cmd.add("-D" + p + "=" + System.getProperty(p));
        }
        java.util.Collections.addAll(cmd, "-Dlaunch.server=false", "-Dlaunch.workflow=true", "-Dlaunch.uri=",
                "-Dlaunch.activity=", "-Dlaunch.steps=" + steps, "-Dlaunch.shot=" + System.getProperty("launch.shot"),
                "-classpath", System.getProperty("java.class.path"), Launch.class.getName());
        return new ProcessBuilder(cmd).inheritIO().start().waitFor();
    }
}
