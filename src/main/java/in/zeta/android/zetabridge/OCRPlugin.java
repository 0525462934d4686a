/*
 * Lets a script read text from a camera capture, one request at a time. ask stores the parsed
 * capture parameters in a key-value store, sets a listener on a reused fragment and adds the
 * fragment under a tag. Attaching the fragment launches the capture screen with the parameters it
 * reads back from that store. When the screen returns, the fragment calls the listener, which
 * removes the fragment and completes the future with the detected strings or an error. The tagged
 * fragment also serves as the busy flag, so removing it is what lets the next request in.
 */
package in.zeta.android.zetabridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import logging.core.Logger;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.ocr.OcrCaptureActivity;
import in.zeta.android.ocr.OcrCaptureParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class OCRPlugin extends PluginManager.Plugin {

  public static final String SERVICE_NAME = "OCR";
  private static final String ACTION_GET_TEXT_FROM_IMAGE = "getTextFromImage";
  private static final String FRAGMENT_TAG = "FRAGMENT_TAG";
  private static final String STORE_NAME = "OcrStore";
  private static final String KEY_OCR_PAYLOAD = "OcrPayload";
  private FragmentActivity activity;
  private OCRPluginFragment fragment;
  private JsonKVStore store;

  public OCRPlugin(FragmentActivity activity) {
    super(SERVICE_NAME, activity);
    this.activity = activity;
    fragment = new OCRPluginFragment();
    // Written by ask and read by the fragment under the same store name and key, which carries the
    // parameters across the fragment's attach.
    store = new JsonKVStore(activity, STORE_NAME);
  }

  @Override
  public ListenableFuture<JsonElement> ask(String action, JsonElement jsonElement) {

    ListenableFuture<JsonElement> futureResponse;
    if (!action.equalsIgnoreCase(ACTION_GET_TEXT_FROM_IMAGE)) {
      futureResponse = Futures.immediateFailedFuture(new Exception("Unknown action"));
    } else if (activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) != null) {
      futureResponse = Futures.immediateFailedFuture(new IllegalArgumentException("Can serve only one request at a time"));
    } else {
      OcrCaptureParams ocrParams;
      try {
        ocrParams = gson.fromJson(jsonElement, OcrCaptureParams.class);
      } catch (JsonSyntaxException jse) {
        Logger.warn(jse, "Unknown args");
        return Futures.immediateFailedFuture(new IllegalArgumentException("Unknown args"));
      }
      // Saved before the fragment is added, because onAttach reads the params from the store when
      // the fragment attaches.
      store.putJson(KEY_OCR_PAYLOAD, ocrParams);
      final SettableFuture<JsonElement> returnDataFuture = SettableFuture.create();
      futureResponse = returnDataFuture;
      // The listener must be set before the fragment is added, or onAttach finds none and removes
      // the fragment without capturing.
      fragment.setListener(new OCRPluginFragment.TextDetectionListener() {
        @Override
        public void onTextDetected(List<String> strings) {
          activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
          // Each detected string becomes one element, so ["ABC","123"] is returned as a two-item
          // JSON array.
          JsonArray resultArray = gson.toJsonTree(strings).getAsJsonArray();
          returnDataFuture.set(resultArray);
        }

        @Override
        public void onCancelled() {
          // The fragment is removed on cancel too, so the busy check does not block later
          // requests.
          activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
          returnDataFuture.setException(new Exception("Operation failed or cancelled. Try again."));
        }

      });
      FragmentTransactions.addFragmentWithTag(activity.getSupportFragmentManager(), fragment, FRAGMENT_TAG);
    }
    return futureResponse;
  }

  @Override
  public InputStream getJsModuleStream() throws IOException {
    return activity.getAssets().open("plugins/ocr.js");
  }

  public static class OCRPluginFragment extends BaseBindingFragment {

    private static final int REQUEST_OCR = 1;
    private TextDetectionListener listener;
    private JsonKVStore store;

    @Override
    protected String getAnalyticsName() {
      return OCRPluginFragment.class.getSimpleName();
    }

    /**
     * The capture launches from onAttach, so it runs each time the fragment is attached with a
     * listener. The params come from the shared store, not from arguments. A fragment restored
     * with a recreated activity has no listener to hand a result to: it removes itself instead.
     */
    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      ZetaApplication.getComponent(context).inject(this);
      store = new JsonKVStore(context, STORE_NAME);
      if (listener == null) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        return;
      }
      startActivityForResult(OcrCaptureActivity
              .createIntent(context, store.getJson(KEY_OCR_PAYLOAD, OcrCaptureParams.class)),
          REQUEST_OCR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Results for other request codes are ignored.
      if (requestCode == REQUEST_OCR) {
        if (resultCode == Activity.RESULT_OK) {
          // If the detectionResults extra is absent, the list is null and the request is treated
          // as cancelled.
          fireListener(data.getStringArrayListExtra("detectionResults"));
        } else {
          // Any result code other than RESULT_OK counts as a cancel.
          fireListener(null);
        }
      }
    }

    /**
     * A null list stands for a cancel or failure; with no listener, the result is dropped.
     */
    private void fireListener(List<String> strings) {
      if (listener != null) {
        if (strings == null) {
          listener.onCancelled();
        } else {
          listener.onTextDetected(strings);
        }
      }
    }

    public void setListener(TextDetectionListener listener) {
      this.listener = listener;
    }

    public interface TextDetectionListener {

      void onTextDetected(List<String> strings);

      void onCancelled();
    }
  }
}
