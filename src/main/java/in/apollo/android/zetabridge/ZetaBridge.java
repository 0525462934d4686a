package in.apollo.android.zetabridge;

import android.os.Build;
import android.webkit.WebView;

import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Serves as the JS API injected into the WebView wrapping platform functionality.
 *
 * The class also serves as a inter-queue between the Android and the JS layer, managing callbacks
 * from the native layer and making them available back to the JS layer in a consistent manner.
 */
public class ZetaBridge {

  /**
   * Results of plugin calls waiting to be sent to the JS layer, each tagged with the callbackId
   * of the JS callback it belongs to. Added to and drained under this bridge's lock, so no message
   * lands between a drain's serialization and its clear.
   */
  private final Queue<CallbackMessage> javaToJsQueue;

  /**
   * Used to actually execute a plugin based on the plugin and method identifier.
   */
  private final PluginManager pluginManager;

  private final Gson gson;

  /**
   * Used to run js callbacks after a plugin returns.
   */
  protected final WebView webView;

  public ZetaBridge(WebView webView, PluginManager pluginManager) {
    javaToJsQueue = new ConcurrentLinkedQueue<>();
    gson = new Gson();
    this.webView = webView;
    this.pluginManager = pluginManager;
  }

  /**
   * Runs a plugin method for the JS layer and reports its result back through the given callback.
   *
   * @param pluginName Name of the plugin to run.
   * @param methodName Name of the plugin method to run.
   * @param args Stringified arguments to the plugin.
   * @param callbackId Helps us identity the relevant callback to be called when the native layer
   *        sends a response to the JS layer.
   */
  public void executePlugin(String pluginName, String methodName, String args, String callbackId) {
    final ListenableFuture<JsonElement> pluginOutput = pluginManager.dispatch(
        pluginName,
        methodName,
        args);
    Futures.addCallback(pluginOutput, createCallback(callbackId));
  }

  /**
   * Returns the callbacks queue and drains it. Subsequent calls return an empty array
   * till some more callbacks are registered.
   *
   * @return A stringified version of the registered callbacks from the native layer
   */
  public synchronized String drainCallbacksJson() {
    String callbackJson = gson.toJson(javaToJsQueue,
        new TypeToken<Collection<CallbackMessage>>(){}.getType());
    javaToJsQueue.clear();

    return callbackJson;
  }

  /**
   * Adds a success callback to the registered callbacks and flushes them to the JS layer.
   *
   * @param callbackId The identifier to be used while sending success messages to the JS layer
   * @param arg The argument object to be sent to the JS layer as a part of the success.
   */
  private synchronized void enqueueSuccess(String callbackId, JsonElement arg) {
    javaToJsQueue.add(new CallbackMessage(callbackId, true, arg));
    flushCallbacks();
  }

  /**
   * Adds a failure callback to the registered callbacks and flushes them to the JS layer.
   *
   * @param callbackId The identifier to be used while sending failure messages to the JS layer
   * @param error The error object to be sent to the JS layer as a part of the failure.
   */
  private synchronized void enqueueFailure(String callbackId, Throwable error) {
    JsonElement jsonError;
    if (error instanceof ZetaBridgeException) {
      jsonError = ((ZetaBridgeException) error).toJsonError();
    } else {
      jsonError = new JsonPrimitive(error.toString());
    }

    javaToJsQueue.add(new CallbackMessage(callbackId, false, jsonError));
    flushCallbacks();
  }

  /**
   * Opens the JS scripts of the bridge layer and the plugins and returns a stream of the scripts.
   *
   * @return {@link InputStream}
   */
  public InputStream openBridgeScript() throws IOException {
    List<InputStream> jsSources = new ArrayList<>();

    jsSources.add(webView.getResources().getAssets().open("bridge.js"));
    jsSources.add(pluginManager.getJsModuleStreams());
    jsSources.add(webView.getResources().getAssets().open("zetaready.js"));

    return new SequenceInputStream(Collections.enumeration(jsSources));
  }

  /**
   * Creates a {@link FutureCallback} around the id of the Js callback to be called.
   *
   * @param callbackId Identifier of the Js callback.
   * @return The future callback enveloping the callbackId.
   */
  private FutureCallback<JsonElement> createCallback(final String callbackId) {
    return new FutureCallback<JsonElement>() {
      @Override
      public void onSuccess(JsonElement element) {
        enqueueSuccess(callbackId, element);
      }

      @Override
      public void onFailure(Throwable error) {
        enqueueFailure(callbackId, error);
      }
    };
  }

  /**
   * Dispatches an event to the Js layer given an event name and relevant event data.
   *
   * @param onEvent The name of the event to be dispatched.
   * @param eventData <tt>{@code JsonElement}</tt> containing the payload to be dispatched
   */
  public void dispatchEvent(String onEvent, final JsonElement eventData) {
    // Quoted and escaped as a JS string literal
    String eventName = gson.toJson(onEvent);
    final String jsCall;

    if (null== eventData) {
      jsCall = "if (window.zetaBridge) { window.zetaBridge.dispatchEvent("
          + eventName
          +",null);} ";
    } else {
      jsCall = "if (window.zetaBridge) { window.zetaBridge.dispatchEvent("
          + eventName
          + ","
          + eventData.toString()
          +");}";
    }

    webView.post(new Runnable() {
      @Override
      public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript(jsCall, null);
        } else {
          webView.loadUrl("javascript:" + jsCall);
        }
      }
    });
  }

  /**
   * Flushes callbacks posted over to the Js layer.
   *
   */
  private void flushCallbacks() {

    final String jsCall = "window.zetaBridge.callbacksFromNative("
        + drainCallbacksJson()
        +");";


    webView.post(new Runnable() {
      @Override
      public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          webView.evaluateJavascript(jsCall, null);
        } else {
          webView.loadUrl("javascript:" + jsCall);
        }
      }
    });
  }

  /**
   * Represents an asynchronous message sent <em>to</em> the JS runtime. It will be sent as JSON.
   */
  private final class CallbackMessage {
    public final String callbackId;
    public final boolean isSuccess;
    public final JsonElement arg;

    /**
     *
     * @param callbackId The identifier to uniquely identify this callback on the Js layer.
     * @param isSuccess True for a success value and false for a failure value.
     * @param arg A JSON object representing an argument that would be given by the Js layer's callback
     */
    public CallbackMessage(String callbackId, boolean isSuccess, JsonElement arg) {
      this.callbackId = callbackId;
      this.isSuccess = isSuccess;
      this.arg = arg;
    }
  }

  /**
   * Represents a machine interpretable description of an error that is conveyed to the JS layer.
   */
  public static final class ZetaBridgeException extends Exception {
    private static final String ERROR_MSG = "ERROR_MSG";
    private static final String ERROR_CODE = "ERROR_CODE";

    /**
     * Indicates an error where the user has cancelled the action that is invoked by the caller.
     */
    public static final String ERROR_CODE_USER_CANCELLED = "USER_CANCELLED";
    /**
     * Indicates an error where the action that is invoked by the user has been denied
     * due to the permission issues.
     */
    public static final String ERROR_CODE_PERMISSION_DENIED="PERMISSION_DENIED";
    public static final String ERROR_MSG_USER_CANCELLED="User cancelled";
    public static final String ERROR_MSG_PERMISSION_DENIED="Permission denied by the user";

    private String errorCode;

    public ZetaBridgeException(String errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
    }

    /**
     * Converts this exception into a {@link JsonElement} for marshalling to JavaScript
     */
    public JsonElement toJsonError() {
      JsonObject errorObj = new JsonObject();
      errorObj.addProperty(ERROR_MSG, getMessage());
      errorObj.addProperty(ERROR_CODE, this.errorCode);
      return errorObj;
    }
  }

}
