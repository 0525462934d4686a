/*
 * Exposes the bridge to page script by passing each call straight to the wrapped ZetaBridge: exec
 * runs a plugin action, and retrieveJsMessages drains queued callbacks as JSON.
 */
package in.apollo.android.w;

import android.webkit.JavascriptInterface;

import in.apollo.android.zetabridge.ZetaBridge;

public class JsBridgeAdapter implements JsBridgeApi {

    private ZetaBridge bridge;

    public JsBridgeAdapter(ZetaBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    @JavascriptInterface
    public void exec(String service, String action, String argJson, String callbackId) {
        bridge.executePlugin(service, action, argJson, callbackId);
    }

    @Override
    @JavascriptInterface
    public String retrieveJsMessages() {
        return bridge.drainCallbacksJson();
    }
}
