/*
 * Answers a single action, getUAInfo, with a JSON object holding the result of the injected
 * UAInfoProvider's createUAInfo. It also serves the plugin's JavaScript module from the app
 * assets.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.PluginsComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class UAInfoPlugin extends PluginManager.Plugin {

  private static final String ACTION_GET_UA_INFO = "getUAInfo";
  public static final String SERVICE_NAME = "UAInfo";

  @Inject
  UAInfoProvider uaInfoGenerator;

  /**
   * The constructor casts the dependency component to PluginsComponentProvider. A component of any
   * other type throws ClassCastException, which PluginRegistry turns into no plugin.
   */
  public UAInfoPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    ((PluginsComponentProvider) DependencyHolder.getDependencyComponent())
        .getPluginsComponent()
        .inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    // The match ignores case, so "GETUAINFO" also works. Args are ignored, and a null action fails
    // the comparison and takes the error branch.
    if (ACTION_GET_UA_INFO.equalsIgnoreCase(action)) {
      JsonObject jsonObject = new JsonObject();
      jsonObject.add("uaInfo", gson.toJsonTree(uaInfoGenerator.createUAInfo()));
      SettableFuture<JsonElement> future = SettableFuture.create();
      future.set(jsonObject);
      return future;
    } else {
      return Futures.immediateFailedFuture(new Exception("Unknown Action"));
    }
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/ua_info.js");
  }
}
