package in.apollo.android.locker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import in.apollo.android.ApolloApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.locker.model.S3UploadResponse;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.signupview.SignUpWebViewActivity;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The SDK's locker client (LogUploader) and its S3 multipart POST against the stand-in server. */
@RunWith(AppTestRunner.class)
public class LockerStandInTest {

    /** Signs user 100001 in on the SDK's sign-up page, as DoorStandInTest does, which authenticates the SDK's door. */
    private static AppComponent signedInSdk() throws Exception {
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(2500);
        Intent link = in.zeta.android.ZetaApplication.getComponent(app).getSsoService().prepareSignUpIntent(null, app);
        Activity page = Robolectric.buildActivity(SignUpWebViewActivity.class, link).setup().get();
        java.lang.reflect.Field handler = SignUpWebViewActivity.class.getDeclaredField("ssoService");
        handler.setAccessible(true);
        Intent signUp = ((SsoHandler) handler.get(page)).prepareSignUpIntent(null, app);
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zeta.http.base") + "sso/login?phone=%2B919800000001&publicKey="
                + URLEncoder.encode(signUp.getStringExtra("ARG_CLIENT_PUBLIC_KEY"), "UTF-8") + "&redirectUrl="
                + URLEncoder.encode(signUp.getStringExtra("ARG_CALLBACK_ENDPOINT") + "loginCallback", "UTF-8")).openConnection();
        c.setInstanceFollowRedirects(false);
        WebView web = (WebView) find(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location")));
        AppTestRunner.settle(3000);
        AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        in.zeta.android.testing.Graph.await(() -> sdk.getAuthManager().isAuthenticated());
        assertTrue("SDK door authenticated", sdk.getAuthManager().isAuthenticated());
        return sdk;
    }

    private static android.view.View find(android.view.View v) {
        if (v instanceof WebView) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * getAssetUploadEndpoint, the S3 POST under its signed policy, reportLogUploadSuccess: the
     * file comes back from the URL the upload reports.
     */
    @Test
    public void uploadsAFileUnderTheLockersPolicyAndReportsIt() throws Exception {
        LogUploader locker = signedInSdk().getLogUploader();
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app.log");
        Files.write(log.toPath(), "line 1\nline 2\n".getBytes(StandardCharsets.UTF_8));
        S3UploadResponse uploaded = locker.uploadImage(log.getPath()).get(20, TimeUnit.SECONDS);
        LogUploader.UploadResult reported = locker.reportUpload(uploaded).get(10, TimeUnit.SECONDS);
        assertEquals(uploaded.getLocation(), reported.getUrl());
        try (InputStream in = new URL(reported.getUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(log.toPath()), in.readAllBytes());
        }
    }
}
