/*
 * Serves the bridge script to a WebView when a page requests one fixed URL, and passes every other
 * request to the parent client. The script stream comes from the ZetaBridge given at construction,
 * and it is opened again on each request for that URL.
 */
package in.apollo.android.w;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.common.base.Charsets;

import in.apollo.android.zetabridge.ZetaBridge;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;

import java.io.IOException;
import java.io.InputStream;

public class BridgeScriptInterceptor extends AnalyticsWebViewClient {

    public static final String ZAPP_BRIDGE_URL = "zeta://zapp/bridge.js";
    private final ZetaBridge bridge;

    public BridgeScriptInterceptor(ZetaBridge bridge, final Context context) {
        super(context);
        this.bridge = bridge;
    }


    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse resourceResponse;
        // Case is ignored, so any casing of the bridge URL gets the script.
        if (url.equalsIgnoreCase(ZAPP_BRIDGE_URL)) {
            InputStream resourceStream = null;
            try {
                resourceStream = bridge.openBridgeScript();
            } catch (IOException e) {
                timber.log.Timber.w(e, "Couldn't load bridge.js");
            }
            // If opening the script failed, the stream is null here, but a response is still
            // returned, so a request for the bridge URL never reaches the parent client.
            resourceResponse = new WebResourceResponse("application/javascript",
                    Charsets.UTF_8.name(), resourceStream);
        } else {
            resourceResponse = super.shouldInterceptRequest(view, url);
        }
        return resourceResponse;
    }
}
