/*
 * Narrows the bridge so plugin calls run only while the WebView shows a page whose URL fits a
 * given regex and uses HTTPS. Each call is posted to the WebView and checked there against the URL
 * current at that moment, then handed to the parent bridge.
 */
package in.apollo.android.zapps.shophook;

import android.webkit.URLUtil;
import android.webkit.WebView;

import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.ZetaBridge;

import java.util.regex.Pattern;

public class HttpsOnlyBridge extends ZetaBridge {

    private final Pattern patternCompiled;

    public HttpsOnlyBridge(WebView webView, PluginManager pluginManager, Pattern patternCompiled) {
        super(webView, pluginManager);
        this.patternCompiled = patternCompiled;
    }

    // Only runs plugins for pages that match the pattern and are served over HTTPS.
    @Override
    public void executePlugin(final String service, final String action, final String argJson,
            final String callbackId) {
        // Posting puts the WebView calls on its UI thread, and the URL is read when the task runs,
        // not when the call arrived.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // find accepts a match anywhere in the URL: a pattern "shop" passes any HTTPS URL
                // containing "shop". Calls that fail either check are dropped, and nothing is sent
                // to callbackId.
                if (patternCompiled.matcher(webView.getUrl()).find() &&
                        URLUtil.isHttpsUrl(webView.getUrl())) {
                    HttpsOnlyBridge.super.executePlugin(service, action, argJson, callbackId);
                }
            }
        });
    }
}
