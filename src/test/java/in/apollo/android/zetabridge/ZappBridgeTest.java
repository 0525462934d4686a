package in.apollo.android.zetabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import in.apollo.android.FinderApplication;
import in.apollo.android.w.JsBridgeApi;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** A web link opens the in-app page; its bridge runs Clipboard, Title and WindowClose. */
@RunWith(AppTestRunner.class)
public class ZappBridgeTest {

    @Test
    public void webLinkOpensAPageWhoseBridgeRunsPluginsAndAnswersTheCallbacks() throws Exception {
        Application app = AppTestRunner.started();
        Intent intent = FinderApplication.getInstance().getAppComponent().getDeeplinkRouter()
                .resolveUrlIntent(app, "https://pages.example/offer", true);
        assertEquals(ZetletWebViewActivity.class.getName(), intent.getComponent().getClassName());
        ZetletWebViewActivity page = Robolectric.buildActivity(ZetletWebViewActivity.class, intent).setup().get();
        WebView web = ((ZetaWebViewLayout) page.findViewById(R.id.zeta_web_view_layout)).getZetaWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://pages.example/offer", shadow.getLastLoadedUrl());

        // On page load the bridge script, each plugin's module and the ready script are run in the page.
        shadow.getWebViewClient().onPageFinished(web, "https://pages.example/offer");
        String injected = shadow.getLastEvaluatedJavascript();
        assertTrue(injected.contains("callbacksFromNative") && injected.contains("zetaready"));

        JsBridgeApi bridge = (JsBridgeApi) shadow.getJavascriptInterface("_zetaNative");
        bridge.exec("Clipboard", "copyToClipboard", "\"ZETA-42\"", "c1");
        AppTestRunner.settle(200);
        assertEquals("window.zetaBridge.callbacksFromNative([{\"callbackId\":\"c1\",\"isSuccess\":true}]);",
                shadow.getLastEvaluatedJavascript());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZETA-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bridge.exec("Title", "setTitle", "\"Offers\"", "c2");
        AppTestRunner.settle(200);
        assertEquals("Offers", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle());

        bridge.exec("KVStore", "getValue", "{\"key\":\"k\"}", "c3");
        AppTestRunner.settle(200);
        assertEquals("window.zetaBridge.callbacksFromNative([{\"callbackId\":\"c3\",\"isSuccess\":false,"
                + "\"arg\":\"java.lang.RuntimeException: unknown_service\"}]);", shadow.getLastEvaluatedJavascript());

        bridge.exec("WindowClose", "closeWindow", null, "c4");
        AppTestRunner.settle(200);
        assertTrue(page.isFinishing());
    }
}
