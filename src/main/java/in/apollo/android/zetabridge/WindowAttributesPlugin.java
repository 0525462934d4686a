/*
 * Reads and sets the screen brightness of the plugin's activity window. getScreenAttributes
 * returns a WindowAttributes serialised by Gson. setScreenAttributes parses the same shape, checks
 * the range and applies it on the UI thread.
 */
package in.apollo.android.zetabridge;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

public class WindowAttributesPlugin extends PluginManager.Plugin {
  private static final String SERVICE_NAME = "ScreenAttributes";

  public WindowAttributesPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
  }

  @Override
  public ListenableFuture<JsonElement> ask(final String action, JsonElement args) {
    switch (action) {
      case "getScreenAttributes":
        // The window default, BRIGHTNESS_OVERRIDE_NONE (-1), is returned as is, and sending -1
        // back through setScreenAttributes fails the range check.
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return Futures.immediateFuture(gson.toJsonTree(new WindowAttributes(brightness)));

      case "setScreenAttributes":
        WindowAttributes attr = gson.fromJson(args, WindowAttributes.class);
        if (attr != null && attr.isBrightnessValid()) {
          attr.applyBrightness(activity);
          return Futures.immediateFuture(new JsonObject());
        } else {
          return Futures.immediateFailedFuture(new IllegalArgumentException("Invalid args"));
        }
      default:
        return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/window_attributes.js");
  }

  private static class WindowAttributes {
    /**
     * Boxed, so a request without a brightness field leaves it null. Null passes validation and
     * keeps the current value, but the attributes are still written back.
     */
    private final Float brightness;

    public WindowAttributes(float brightness) {
      this.brightness = brightness;
    }

    public boolean isBrightnessValid() {
      // For example 0.5 passes, 1.2 and -1 fail, and NaN fails because both comparisons are false.
      return brightness == null || (0.0f <= brightness && brightness <= 1.0f);
    }

    public void applyBrightness(Activity activity) {
      final Window window = activity.getWindow();
      final WindowManager.LayoutParams lp = window.getAttributes();
      if (brightness != null) {
        lp.screenBrightness = brightness;
      }
      // setAttributes is posted to the UI thread, or runs directly if already on it; success may
      // be returned before it runs.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          window.setAttributes(lp);
        }
      });
    }

  }
}
