package in.zeta.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import java.time.Duration;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a test against the app as it starts on a device: the stand-in server is up (its address in the system
 * properties the app reads) before Robolectric creates the manifest's application. In the test, {@link #started()}
 * gives the device its ANDROID_ID and lets the application's background start-up run, as the moment before the
 * first screen does on a device.
 */
public class AppTestRunner extends RobolectricTestRunner {
    private static standin.StandIn server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppTestRunner.class) {
            if (server == null) {
                try {
                    server = standin.StandIn.start(0, 0);
                } catch (Exception e) {
                    throw new InitializationError(e);
                }
            }
        }
    }

    /**
     * The sandbox keeps statics from one test to the next, and the application sets up TrustKit and the SDK's
     * singleton once per process, as on a device: each test starts a new application, so they are reset after each.
     */
    @Override
    protected void afterTest(org.junit.runners.model.FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String[] c : new String[][] {{"com.datatheorem.android.trustkit.TrustKit", "trustKitInstance"},
                    {"com.datatheorem.android.trustkit.pinning.TrustManagerBuilder", "baselineTrustManager"},
                    {"in.apollo.android.ApolloApplication", "INSTANCE"}}) {
                java.lang.reflect.Field f = Class.forName(c[0], false, sandbox).getDeclaredField(c[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in server the app talks to (outside the sandbox; see {@link #push}). */
    public static standin.StandIn server() {
        return server;
    }

    /**
     * Has the stand-in send a door push {payloads:{key: json}} to the user's authenticated connections; returns
     * how many. Callable from a test: the server lives in the runner's class loader, not the sandbox's.
     */
    public static int push(String userId, String key, String json) throws ReflectiveOperationException {
        Object s = ClassLoader.getSystemClassLoader().loadClass(AppTestRunner.class.getName()).getMethod("server").invoke(null);
        ClassLoader outer = s.getClass().getClassLoader();
        Object payload = outer.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class).invoke(null, json);
        return (Integer) s.getClass().getMethod("push", String.class, String.class, outer.loadClass("com.google.gson.JsonElement"))
                .invoke(s, userId, key, payload);
    }

    /** The application, once its start-up work has had about a second. */
    public static Application started() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-0001");
        settle(1000);
        return app;
    }

    /** Runs the main looper while background threads work, for about ms. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
