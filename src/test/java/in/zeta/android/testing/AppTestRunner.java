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

    /** Each test gets a fresh application: the app's start sets up TrustKit, which allows that once per class loader. */
    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, org.junit.runners.model.FrameworkMethod method,
            java.lang.reflect.Method bootstrappedMethod) throws Throwable {
        java.lang.reflect.Field trustKit = sandbox.bootstrappedClass(com.datatheorem.android.trustkit.TrustKit.class)
                .getDeclaredField("trustKitInstance");
        trustKit.setAccessible(true);
        trustKit.set(null, null);
        java.lang.reflect.Field baseline = sandbox.bootstrappedClass(
                com.datatheorem.android.trustkit.pinning.TrustManagerBuilder.class).getDeclaredField("baselineTrustManager");
        baseline.setAccessible(true);
        baseline.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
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
