package in.zeta.android.testing;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.ZetaApplication;
import in.zeta.android.di.components.AppComponent;
import in.zeta.apollo.sso.SsoHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Signs the app in as the sign-in page would: the app's SSO handler prepares the page (with the app's public key),
 * the stand-in server's sign-in answers with its redirect to the app's callback, and the handler takes that link,
 * after which the app stores the session and authenticates its door. Seeded users: +919800000001 (Asha, 100001).
 */
public final class SignedIn {
    private SignedIn() {
    }

    /**
     * The screen opened first, which brings the app to the foreground. The host passes for a rooted device (RootBeer
     * finds su in /bin and /usr/bin), so the splash screen's root check clears the app's data in the background
     * (its shared preferences: the currency, ...) while the test runs; a test whose job reads those may open a
     * plain screen instead.
     */
    public static Class<? extends android.app.Activity> firstScreen = SplashScreenActivity.class;

    public static AppComponent as(String phone) throws Exception {
        return as(phone, firstScreen);
    }

    /** As {@link #as(String)}, with another first screen (a plain one stays clear of the splash's root check). */
    public static AppComponent as(String phone, Class<? extends android.app.Activity> firstScreen) throws Exception {
        if (Boolean.getBoolean("launch.log")) timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        Application app = AppTestRunner.started();
        AppComponent component = ZetaApplication.getComponent(app);
        // the first screen brings the app to the foreground, which connects its door, as the sign-in page finds it
        Robolectric.buildActivity(firstScreen).setup();
        connectAppDoor(component);
        AppTestRunner.settle(500);
        SsoHandler sso = component.getSsoService();
        signIn(sso, app, phone);
        for (int i = 0; i < 50 && !component.getDoorAuthenticator().isAuthenticated(); i++) {
            AppTestRunner.settle(200);
        }
        assertTrue("door authenticated", component.getDoorAuthenticator().isAuthenticated());
        return component;
    }

    /**
     * Signs the SDK graph's own session in (it keeps a session and a door beside the app's), as the SDK's sign-in page
     * (SignUpWebViewActivity) does with the SDK's SSO handler; after {@link #as}, for jobs that run on the SDK's door.
     */
    public static void intoSdk(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        in.apollo.android.di.AppComponent sdk = in.apollo.android.ApolloApplication.getInstance().getApplicationComponent();
        java.lang.reflect.Field f = sdk.getClass().getDeclaredField("ssoHandler");
        f.setAccessible(true);
        SsoHandler sso = (SsoHandler) ((javax.inject.Provider<?>) f.get(sdk)).get();
        signIn(sso, app, phone);
        for (int i = 0; i < 50 && !sdk.getAuthManager().isAuthenticated(); i++) {
            AppTestRunner.settle(200);
        }
        assertTrue("SDK door authenticated", sdk.getAuthManager().isAuthenticated());
    }

    /** The sign-in page's round trip: the handler prepares the page, the stand-in's sign-in redirects to its callback. */
    private static void signIn(SsoHandler sso, Application app, String phone) throws Exception {
        Intent page = sso.prepareSignUpIntent(null, app);
        String url = System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "sso/login?phone=" + enc(phone)
                + "&publicKey=" + enc(page.getStringExtra("ARG_CLIENT_PUBLIC_KEY"))
                + "&redirectUrl=" + enc(page.getStringExtra("ARG_CALLBACK_ENDPOINT") + "loginCallback");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        String callback = c.getHeaderField("Location");
        c.disconnect();
        assertTrue(callback, sso.handleSsoResponse(callback));
    }

    /**
     * The app graph's own door (its DoorModule's transport, under the app's UserAuthManager and HandyDoor) connects on
     * the app's foreground event; the test connects it at once, so that the sign-in page finds it connected.
     */
    private static void connectAppDoor(AppComponent component) throws Exception {
        if (lastDoor != null) lastDoor.disconnect(); // the previous test's application
        java.lang.reflect.Field f = component.getClass().getDeclaredField("provideReconnectingTransportProvider");
        f.setAccessible(true);
        lastDoor = (in.zeta.apollo.door.ReconnectingTransport) ((javax.inject.Provider<?>) f.get(component)).get();
        lastDoor.connect();
    }

    private static in.zeta.apollo.door.ReconnectingTransport lastDoor;

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8.name());
    }
}
