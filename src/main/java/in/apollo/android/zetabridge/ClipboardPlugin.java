/*
 * Bridge plugin that copies a string sent from JS to the device clipboard. Only "copyToClipboard"
 * is handled; it completes immediately, and every other action fails.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.zeta.android.commons.util.ClipboardUtils;

import java.io.IOException;
import java.io.InputStream;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

public class ClipboardPlugin extends BasePlugin{

    private static final String SERVICE_NAME = "Clipboard";

    public ClipboardPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement jsonElement) {
        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case "copyToClipboard":
                responseFuture = copyToClipboard(jsonElement);
                break;
            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    private ListenableFuture<JsonElement> copyToClipboard(JsonElement jsonElement) {
        // getAsString works for a JSON primitive or a one-element array. A JSON object throws
        // here, and the exception leaves ask instead of becoming a failed future.
        String message = jsonElement.getAsString();
        ClipboardUtils.copyToClipboard(activity, message);
        // Success completes with null rather than a true value as several other plugins return.
        return Futures.immediateFuture(null);
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/clipboard.js");
    }
}
