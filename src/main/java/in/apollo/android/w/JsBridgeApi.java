/*
 * Declares the two calls page script can make on the bridge: run a plugin action, and poll for
 * queued messages.
 */
package in.apollo.android.w;

import android.webkit.JavascriptInterface;

public interface JsBridgeApi {
    @JavascriptInterface
    void exec(final String service, final String action, final String argJson,
            final String callbackId);

    @JavascriptInterface
    String retrieveJsMessages();
}
