/*
 * Minimal bridge plugin registered as "Echo" that answers the "echo" action with its argument and
 * fails the future for any other action.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

public class EchoService extends BasePlugin {
    private static final String SERVICE_NAME = "Echo";

    public EchoService(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement argument) {
        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case "echo":
                // Returns the same JsonElement instance it received, including null, with no copy.
                responseFuture = Futures.immediateFuture(argument);
                break;
            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/echo.js");
    }
}
