package in.zeta.android.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import in.apollo.android.ApolloApplication;
import in.zeta.android.ZetaApplication;
import org.robolectric.Robolectric;

/** Signs in on the SDK's side (see {@link #asUser100001}); {@link SignedIn} does it for the app graph's door. */
public final class SdkSignedIn {
    private SdkSignedIn() {
    }

    /**
     * Signs user 100001 in through the SDK's sign-up page (its handler's key), which authenticates the SDK graph's door,
     * the one its collections, app config, theme and localisation use.
     */
    public static in.apollo.android.di.AppComponent asUser100001() throws Exception {
        if (Boolean.getBoolean("launch.log")) timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(in.apollo.android.ui.activity.SplashScreenActivity.class).setup();
        AppTestRunner.settle(2000);
        Intent link = ZetaApplication.getComponent(app).getSsoService().prepareSignUpIntent(null, app);
        android.app.Activity page = Robolectric.buildActivity(in.zeta.apollo.sso.signupview.SignUpWebViewActivity.class, link)
                .setup().get();
        java.lang.reflect.Field handler = in.zeta.apollo.sso.signupview.SignUpWebViewActivity.class.getDeclaredField("ssoService");
        handler.setAccessible(true);
        Intent signUp = ((in.zeta.apollo.sso.SsoHandler) handler.get(page)).prepareSignUpIntent(null, app);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("zeta.http.base")
                + "sso/login?phone=%2B919800000001&publicKey=" + enc(signUp.getStringExtra("ARG_CLIENT_PUBLIC_KEY"))
                + "&redirectUrl=" + enc(signUp.getStringExtra("ARG_CALLBACK_ENDPOINT") + "loginCallback")).openConnection();
        c.setInstanceFollowRedirects(false);
        WebView web = findWebView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location")));
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        for (int i = 0; i < 40 && !sdk.getAuthManager().isAuthenticated(); i++) AppTestRunner.settle(250);
        assertTrue("SDK door authenticated", sdk.getAuthManager().isAuthenticated());
        return sdk;
    }

    private static String enc(String s) throws Exception {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }

    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

}
