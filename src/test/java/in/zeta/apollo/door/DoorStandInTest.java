package in.zeta.apollo.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.google.gson.JsonElement;
import in.apollo.android.ApolloApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.push.PushPayload;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The door against the stand-in server: transport, time sync, sign-in and door auth, pushes. */
@RunWith(AppTestRunner.class)
public class DoorStandInTest {

    /** A push body as a listener declares it. */
    public static class Note implements PushPayload {
        String text;
    }

    private static AppComponent foreground() {
        AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(2500);
        AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        Graph.await(() -> sdk.transportManager().getState() == ReconnectingTransport.ConnectionState.CONNECTED);
        return sdk;
    }

    /** The first screen brings the app to the foreground and the door connects to the stand-in. */
    @Test
    public void doorConnectsWhenTheAppComesToTheForeground() {
        AppComponent sdk = foreground();
        assertEquals(ReconnectingTransport.ConnectionState.CONNECTED, sdk.transportManager().getState());
        assertFalse(sdk.getAuthManager().isAuthenticated());
    }

    /** Signs user 100001 in on the stand-in's page with this public key (null: the page's own). */
    private static void signIn(String publicKey) throws Exception {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent link = in.zeta.android.ZetaApplication.getComponent(app).getSsoService().prepareSignUpIntent(null, app);
        Activity page = Robolectric.buildActivity(SignUpWebViewActivity.class, link).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        // The sign-up extras come from the handler the page completes with (see the README: the startSSO link
        // prepares them with the app graph's handler, whose key the SDK's session can't use).
        java.lang.reflect.Field handler = SignUpWebViewActivity.class.getDeclaredField("ssoService");
        handler.setAccessible(true);
        Intent signUp = ((SsoHandler) handler.get(page)).prepareSignUpIntent(null, app);
        // The stand-in's sign-in form, submitted as the page does: it answers with a redirect to the callback.
        String login = System.getProperty("zeta.http.base") + "sso/login?phone=%2B919800000001&publicKey="
                + URLEncoder.encode(publicKey != null ? publicKey : signUp.getStringExtra("ARG_CLIENT_PUBLIC_KEY"), "UTF-8")
                + "&redirectUrl=" + URLEncoder.encode(signUp.getStringExtra("ARG_CALLBACK_ENDPOINT") + "loginCallback", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(login).openConnection();
        c.setInstanceFollowRedirects(false);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location")));
        AppTestRunner.settle(3000);
    }

    /** Signing in authenticates the door, the gatekeepers load, a server push reaches its listener. */
    @Test
    public void signInAuthenticatesTheDoorAndPushesReachTheirListener() throws Exception {
        AppComponent sdk = foreground();
        assertFalse(sdk.getGatekeeperManager().getGkValue("android_home_v4", false));
        signIn(null);
        Graph.await(() -> sdk.getAuthManager().isAuthenticated() && sdk.getGatekeeperManager().getGkValue("android_home_v4", false));
        assertTrue(sdk.getUserAuthManager().isUserLoggedIn());
        assertTrue(sdk.getAuthManager().isAuthenticated());
        assertTrue(sdk.getGatekeeperManager().getGkValue("android_home_v4", false));

        List<String> got = new ArrayList<>();
        sdk.getPushMessageHandler().addListener(new PushMessageListener<Note>(Note.class) {
            @Override protected void onMessage(String groupID, String channelID, Note content, JsonElement analytics) {
                got.add(content.text);
            }

            @Override public String getKey() {
                return "testNote";
            }
        });
        assertEquals(1, AppTestRunner.push("100001", "testNote", "{\"text\":\"hello\"}"));
        Graph.await(() -> !got.isEmpty());
        assertEquals(List.of("hello"), got);
    }

    /** Error path: a session whose key the device doesn't hold fails door auth, which ends the session. */
    @Test
    public void doorAuthWithAForeignKeyLogsTheUserOut() throws Exception {
        AppComponent sdk = foreground();
        java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("EC");
        g.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
        signIn(java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPublic().getEncoded()));
        Graph.await(() -> sdk.getUserAuthManager().isUserLoggedOut());
        assertFalse(sdk.getAuthManager().isAuthenticated());
        assertTrue(sdk.getUserAuthManager().isUserLoggedOut());
    }

    /** A sign-in callback whose response is not Base64 fails the sign-in (the page's RESULT_CANCELED). */
    @Test
    public void signInCallbackWithABrokenResponseFails() {
        Application app = AppTestRunner.started();
        SsoHandler sso = in.zeta.android.ZetaApplication.getComponent(app).getSsoService();
        assertFalse(sso.handleSsoResponse("zeta://loginCallback?response=%3Dnot-base64"));
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
