/*
 * Closes the plugin's activity on the closeWindow action, ignoring args, and serves the plugin's
 * JavaScript module from the assets.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;

public class WindowClosePlugin extends PluginManager.Plugin {

  private static final String SERVICE_NAME = "WindowClose";

  public WindowClosePlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
  }

  @Override
  public ListenableFuture<JsonElement> ask(final String action, JsonElement args) {
    // A null action throws NullPointerException. finish() returns at once, and the future is
    // completed with null right away.
    if (action.equals("closeWindow")) {
      activity.finish();
      return Futures.immediateFuture(null);
    } else {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/window_close.js");
  }
}
