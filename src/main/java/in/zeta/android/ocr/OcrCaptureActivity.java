package in.zeta.android.ocr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.OcrPageBinding;
import in.zeta.android.ocr.camera.CameraSource;
import in.zeta.android.ocr.camera.CameraSourcePreview;
import in.zeta.android.ocr.camera.GraphicOverlay;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Activity that detects text matching a given pattern with the camera and returns the
 * matches to the caller. During detection overlay graphics highlight each matching TextBlock.
 */
public final class OcrCaptureActivity extends BaseBindingActivity<OcrPageBinding> implements DetectionProcessor.DetectionListener {

  /**
   * Result extra holding the list of pattern matches, sent with RESULT_OK.
   */
  public static final String PARAM_DETECTION_RESULTS = "detectionResults";
  public static final String ARG_TEXT_PATTERN = "pattern";
  public static final String ARG_TEXT_HIGHLIGHT_COLOR = "highlightColor";
  public static final String ARG_TEXT_OBJECT = "textJsonObject";
  /**
   * Result extra filled from a tapped text block, sent with result code 0.
   */
  public static final String ARG_TEXT_BLOCK_OBJECT = "textObject";


  public static final String ARG_HELP_TEXT = "helpText";
  public static final String ARG_HELP_OBJECT = "helpJsonObject";
  public static final String ARG_HELP_URL = "url";
  public static final String ARG_HELP_IMAGE_URL = "imageUrl";


  /**
   * Request code passed to the Play services error dialog.
   */
  private static final int RC_HANDLE_GMS = 9001;
  private static final Gson gson = new Gson();

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @BindView(R.id.ocr_help_button)
  ImageView helpButton;
  @BindView(R.id.ocr_preview)
  CameraSourcePreview cameraSourcePreview;
  @BindView(R.id.ocr_graphicOverlay)
  GraphicOverlay<TextBlockGraphic> graphicOverlay;
  @BindView(R.id.ocr_help_text)
  TextView helpTextView;

  private String highlightColor;
  /**
   * The denied flag stops onResume from asking again after a refusal or error. The requesting flag
   * stops a second request while one is pending.
   */
  private boolean isCameraPermissionDeniedOnce = false;
  private boolean isRequestingCameraPermission = false;

  private CameraSource cameraSource;
  private Pattern compiledTextPattern;

  private ScaleGestureDetector scaleGestureDetector;
  private GestureDetector gestureDetector;

  /**
   * Initializes the UI and creates the detector pipeline.
   */
  @Override
  public void onCreate(Bundle bundle) {

    super.onCreate(bundle);

    bindLayout(R.layout.activity_ocr_capture);
    ButterKnife.bind(this);

    // Must run before createCameraSource, which reads compiledTextPattern and highlightColor to
    // build the detection processor.
    readIntentExtras();
    // An invalid pattern or colour has closed the screen; nothing is left to build.
    if (isFinishing()) {
      return;
    }
    createCameraSource();
    initGestureDetectors();
  }

  private void readIntentExtras() {
    String helpText = getIntent().getStringExtra(ARG_HELP_TEXT);

    if (!StringHelper.isBlank(helpText)) {
      helpTextView.setText(helpText);
      helpTextView.setVisibility(View.VISIBLE);
    } else {
      helpTextView.setVisibility(View.GONE);
    }


    // createIntent always puts a JSON object here, at least "{}", which simply hides the help
    // button.
    JsonObject help = gson.fromJson(getIntent().getStringExtra(ARG_HELP_OBJECT), JsonObject.class);

    // Both URLs must be present, primitive and non-blank; otherwise the button is hidden.
    if (hasHelpLinks(help)) {

      String imageUrl = help.getAsJsonPrimitive(ARG_HELP_IMAGE_URL).getAsString();
      String url = help.getAsJsonPrimitive(ARG_HELP_URL).getAsString();

      helpButton.setVisibility(View.VISIBLE);
      Glide.with(this).load(imageUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .dontAnimate()
          .into(helpButton);
      // Tapping the help image opens the help URL with whatever app handles ACTION_VIEW.
      helpButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(url))));
    } else {
      helpButton.setVisibility(View.GONE);
    }



    String textPatternString;
    JsonObject text = gson.fromJson(getIntent().getStringExtra(ARG_TEXT_OBJECT), JsonObject.class);
    try {

      textPatternString = text.getAsJsonPrimitive(ARG_TEXT_PATTERN).getAsString();
      compiledTextPattern = Pattern.compile(textPatternString);

    } catch (PatternSyntaxException | NullPointerException e) {
      // A missing or invalid regex closes the screen with a generic error toast.
      Timber.d(e, "not a valid regex passed for ocr");
      UiUtils.showLongToast(this, R.string.something_went_wrong);
      finish();
      return;
    }


    // The string must be accepted by Color.parseColor, e.g. "#FF0000". It is parsed again when the
    // processor is built. A missing or empty colour closes the screen too.
    try {
      highlightColor = text.getAsJsonPrimitive(ARG_TEXT_HIGHLIGHT_COLOR).getAsString();
      // no return, just check
      //noinspection ResultOfMethodCallIgnored
      Color.parseColor(highlightColor);
    } catch (IllegalArgumentException | NullPointerException | StringIndexOutOfBoundsException e) {
      Timber.d(e, "not a valid color passed for ocr highlighting");
      UiUtils.showLongToast(this, R.string.something_went_wrong);
      finish();
    }
  }

  /**
   * True only when both keys hold non-blank primitives, e.g. {"imageUrl":"a.png"} alone gives
   * false.
   */
  private boolean hasHelpLinks(JsonObject help) {
    return help.has(ARG_HELP_IMAGE_URL)
        && help.get(ARG_HELP_IMAGE_URL).isJsonPrimitive()
        && !StringHelper.isBlank(help.get(ARG_HELP_IMAGE_URL).getAsJsonPrimitive().getAsString())
        && help.has(ARG_HELP_URL)
        && help.get(ARG_HELP_URL).isJsonPrimitive()
        && !StringHelper.isBlank(help.get(ARG_HELP_URL).getAsJsonPrimitive().getAsString());
  }

  private void initGestureDetectors() {
    gestureDetector = new GestureDetector(this, new TapListener());
    scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());
  }

  /**
   * Touch event to work with screen tap and scale gestures on the camera.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Both detectors are called before the results are combined. Writing "scale || tap" directly
    // would short-circuit and keep events from the second detector.
    boolean b = scaleGestureDetector.onTouchEvent(event);
    boolean c = gestureDetector.onTouchEvent(event);
    return b || c || super.onTouchEvent(event);
  }

  /**
   * Creates the text recognizer with its processor and builds the camera source.
   */
  @SuppressLint("InlinedApi")
  private void createCameraSource() {

    Context context = getApplicationContext();

    TextRecognizer textRecognizer =
        new TextRecognizer.Builder(context).build();

    // set the processor for text blocks
    DetectionProcessor detectionProcessor =
        new DetectionProcessor(graphicOverlay, compiledTextPattern, Color.parseColor(highlightColor));
    textRecognizer.setProcessor(detectionProcessor);
    detectionProcessor.setDetectionListener(this);

    if (!textRecognizer.isOperational()) {
      Timber.d("Detector dependencies are not yet available.");

      // Check for low storage.
      IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
      // Registering a null receiver returns the sticky low-storage intent only while it is
      // current, so a non-null result means storage is low.
      boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

      // With low storage the screen closes with an error. Otherwise the camera source is still
      // built below.
      if (hasLowStorage) {
        UiUtils.showLongToast(this, R.string.low_storage_error);
        finish();
      }
    }

    cameraSource =
        new CameraSource.Builder(getApplicationContext(), textRecognizer)
            .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(1280, 1024)
            .setRequestedFps(2.0f)
            .setFocusMode("continuous-picture")
            .build();
  }

  /**
   * Restarts the camera.
   */
  @Override
  protected void onResume() {
    super.onResume();
    // Permission is asked on each resume until it is granted or refused. The two flags stop repeat
    // requests.
    requestCameraPermission();
    int displays = DialogUtils.getDisplays(this).length;

    // More than one display only triggers a warning; capture is not stopped.
    if (displays > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  /**
   * Stops the camera.
   */
  @Override
  protected void onPause() {
    super.onPause();
    // The preview is null once stopCameraPreview has released it.
    if (cameraSourcePreview != null) {
      cameraSourcePreview.stop();
    }
  }

  /**
   * Releases the camera preview.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopCameraPreview();
  }

  /**
   * Requests the camera permission and starts the camera preview once it is granted.
   */
  @SuppressLint("CheckResult")
  private void requestCameraPermission() throws SecurityException {

    // Skipped while a request is pending or after a refusal. Only startCameraPreview clears the
    // refusal flag.
    if (isRequestingCameraPermission || isCameraPermissionDeniedOnce) {
      return;
    }

    int rc = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
    // A non-zero result shows a dialog, but the permission request below goes ahead regardless.
    if (rc != 0) {
      GoogleApiAvailability.getInstance().getErrorDialog(this, rc, RC_HANDLE_GMS).show();
    }

    // Without a camera source nothing is requested.
    if (cameraSource != null) {
      isRequestingCameraPermission = true;
      permissionManager.requestPermission("OCR_CAPTURE").subscribe(
          permissionResult -> {
            // Cleared first so a later resume is not blocked by a stale pending state.
            isRequestingCameraPermission = false;
            PermissionScenario scenario = permissionResult.getFirst();
            PermissionStatus status = permissionResult.getSecond();
            switch (status) {
              case GRANTED:
                startCameraPreview();
                break;
              case DENIED:
                isCameraPermissionDeniedOnce = true;
                Timber.d("Unable to start camera source.");
                stopCameraPreview();
                break;
              case REQUIRES_EXPLANATION:
                // These cases count as a refusal up front. A later start through
                // startCameraPreview clears it again.
                isCameraPermissionDeniedOnce = true;
                PermissionDialogs.launchPermissionShadow(this, scenario);
                break;
              case REQUIRES_RATIONALE:
                isCameraPermissionDeniedOnce = true;
                // Accepting the rationale starts the preview; declining it releases the preview.
                PermissionDialogs.showRationale(this, scenario, this::startCameraPreview,
                    () -> {
                      isCameraPermissionDeniedOnce = true;
                      Timber.d("Unable to start camera source.");
                      stopCameraPreview();
                    });
            }
          }, throwable -> {
            // Any error counts as a refusal, so onResume will not retry.
            isRequestingCameraPermission = false;
            isCameraPermissionDeniedOnce = true;
            Timber.d(throwable);
            stopCameraPreview();
          });
    }
  }

  private void startCameraPreview() {
    // Resets the refusal flag so later resumes may ask again.
    isCameraPermissionDeniedOnce = false;
    try {
      cameraSourcePreview.start(cameraSource, graphicOverlay);
    } catch (IOException | SecurityException e) {
      // On failure the camera is stopped rather than left half-started; the next resume starts it
      // again, so the preview is kept for it and released only when the screen is destroyed.
      Timber.i(e, "Unable to start camera source.");
      cameraSourcePreview.stop();
    }
  }

  private void stopCameraPreview() {
    if (cameraSourcePreview != null) {
      cameraSourcePreview.release();
      // Nulled after release, so onPause and later stops skip it.
      cameraSourcePreview = null;
    }
  }

  /**
   * A tapped block is a hit like a pattern match: RESULT_OK, its text under both the tap key and
   * the detection results.
   */
  private boolean handleTap(float rawX, float rawY) {
    TextBlock text = null;
    TextBlockGraphic graphic = graphicOverlay.getGraphicAtLocation(rawX, rawY);
    if (graphic != null) {
      text = graphic.getTextBlock();
      boolean useJustTextBlock = text != null && text.getValue() != null;
      if (useJustTextBlock) {
        Intent data = new Intent();
        data.putExtra(ARG_TEXT_BLOCK_OBJECT, text.getValue());
        data.putStringArrayListExtra(PARAM_DETECTION_RESULTS, new ArrayList<>(Collections.singletonList(text.getValue())));
        setResult(RESULT_OK, data);
        finish();
      }
    }
    // True whenever the hit graphic carries a block, even if nothing was returned.
    return text != null;
  }

  /**
   * Listener for a single tap; a tapped text block is returned to the caller.
   */
  private class TapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      return handleTap(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
    }
  }

  /**
   * Zooms the camera when a pinch gesture ends.
   */
  private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Returns false so the scale factor keeps accumulating until the gesture ends.
     *
     * @param detector The detector reporting the event - use this to
     *                 retrieve extended info about event state.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      return false;
    }

    /**
     * Accepts the start of a scale gesture.
     *
     * @param detector The detector reporting the event - use this to
     *                 retrieve extended info about event state.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
    }

    /**
     * Zooms the camera by the scale factor of the finished gesture.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      // Zoom is applied once per gesture with the accumulated factor, because onScale returns
      // false.
      cameraSource.doZoom(detector.getScaleFactor());
    }
  }


  /**
   * Every getter of OcrCaptureParams is non-null, so missing params arrive as "{}" or "".
   */
  public static Intent createIntent(Context context, OcrCaptureParams ocrCaptureParams) {
    Intent intent = new Intent(context, OcrCaptureActivity.class);
    intent.putExtra(OcrCaptureActivity.ARG_HELP_OBJECT, ocrCaptureParams.getHelpButton().toString());
    intent.putExtra(OcrCaptureActivity.ARG_HELP_TEXT, ocrCaptureParams.getHelpText());
    intent.putExtra(OcrCaptureActivity.ARG_TEXT_OBJECT, ocrCaptureParams.getText().toString());
    return intent;
  }

  @Override
  public void onTextDetected(ArrayList<String> detectedTexts) {
    Timber.i(Arrays.toString(detectedTexts.toArray()));
    // Without a caller there is nowhere to send results, so detection keeps running.
    if (getCallingActivity() == null && getCallingPackage() == null) {
      return;
    }
    Intent data = new Intent();
    data.putStringArrayListExtra(PARAM_DETECTION_RESULTS, detectedTexts);
    setResult(RESULT_OK, data);
    // The first non-empty detection ends the screen.
    finish();
  }
}
