/*
 * Serves the bridge service "Shortcuts", whose ask method either reports the ids of existing
 * shortcuts or creates one new shortcut. For creation, it parses the arguments into a
 * ZetaShortcutInfo, asks ZetaShortcutManager to create the shortcut, and returns a future that
 * resolves to {"result": true} once the created id matches the requested one. The manager field is
 * filled through the application component in the constructor, so it is set before any ask call.
 * getJsModuleStream supplies the script asset that exposes these actions to the page.
 */
package in.zeta.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import timber.log.Timber;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.shortcuts.ZetaShortcutInfo;
import in.zeta.android.shortcuts.ZetaShortcutManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Js bridge module for creating and listing shortcuts.
 */
public class ShortcutsPlugin extends PluginManager.Plugin {
  public static final String SERVICE_NAME = "Shortcuts";
  private static final String ACTION_ADD_SHORTCUT = "addShortcut";
  private static final String ACTION_GET_SHORTCUT_LIST = "getAllShortcuts";
  /**
   * Seconds allowed for shortcut creation; passed to FutureTimeouts.withTimeout together with
   * TimeUnit.SECONDS.
   */
  private static final int SHORTCUT_CREATION_USER_TIMEOUT = 20;
  @Inject ZetaShortcutManager zetaShortcutManager;

  public ShortcutsPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    ZetaApplication.getComponent(activity).inject(this);
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
    if (!ACTION_ADD_SHORTCUT.equalsIgnoreCase(action) && !ACTION_GET_SHORTCUT_LIST.equals(action)) {
      return Futures.immediateFailedFuture(new Exception("Unknown action"));
    }
    final SettableFuture<JsonElement> resultFuture = SettableFuture.create();
    // The list action completes synchronously with a result shaped like {"shortcutList": ["id1",
    // "id2"]}.
    if (ACTION_GET_SHORTCUT_LIST.equals(action)) {
      List<String> shortcutList = zetaShortcutManager.getShortcutIds();
      JsonObject result = new JsonObject();
      result.add("shortcutList", gson.toJsonTree(shortcutList));
      resultFuture.set(result);
      return resultFuture;
    } else {
      final ZetaShortcutInfo zetaShortcutInfo;
      try {
        // Malformed JSON is rejected here. Null args make Gson return null, which the check below
        // then turns into a failed future.
        zetaShortcutInfo = gson.fromJson(args, ZetaShortcutInfo.class);
      } catch (JsonSyntaxException e) {
        Timber.d(e, "Invalid json for shortcut arguments received");
        return Futures.immediateFailedFuture(e);
      }
      // isValid on ZetaShortcutInfo decides which parsed requests reach the manager; anything it
      // refuses fails immediately without a creation attempt.
      if (zetaShortcutInfo == null || !zetaShortcutInfo.isValid()) {
        Exception e = new Exception("Invalid arguments for shorctuts received");
        Timber.d(e);
        return Futures.immediateFailedFuture(e);
      }
      final ListenableFuture<String> future =
          zetaShortcutManager.createShortcut(zetaShortcutInfo);
      FutureCallback<String> callback = new FutureCallback<String>() {
        @Override public void onSuccess(String shortcutId) {
          // Ids are compared ignoring case, so a request for "Pay" accepts a created id of "pay".
          if(shortcutId.equalsIgnoreCase(zetaShortcutInfo.getId())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("result", true);
            resultFuture.set(jsonObject);
          } else {
            resultFuture.setException(new Exception("Created shortcut id does not match requested id"));
          }
        }
        @Override public void onFailure(Throwable throwable) {
          resultFuture.setException(throwable);
        }
      };
      // The callback is attached to the time-limited wrapper rather than to the raw creation
      // future, so resultFuture completes with whatever outcome the wrapper reports.
      Futures.addCallback(FutureTimeouts.withTimeout(future, SHORTCUT_CREATION_USER_TIMEOUT, TimeUnit.SECONDS),
          callback);
      return resultFuture;
    }
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/shortcuts.js");
  }
}
