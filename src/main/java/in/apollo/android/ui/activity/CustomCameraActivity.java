/*
 * Runs an in-app camera preview for photographing a bill, with flash toggle, pinch zoom, a gallery
 * fallback and a no-bill exit, and returns the processed image path to the caller. onCreate binds
 * views, reads the storage folder and processing options, builds the CameraSource and, on first
 * launch, creates the target file and checks camera permission; onResume checks again, and only a
 * granted permission or an accepted rationale starts the preview. A capture writes the picture
 * bytes to the target file on the background pool, then ImageProcessor processes it and the
 * callback finishes with the path or a cancel. Gallery picks go to PickFromGalleryActivity, and
 * any result other than cancel is passed straight back.
 */
package in.apollo.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.camera.R;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.file.FileUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.commons.util.file.ImageProcessor;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.camera.CameraSource;
import in.zeta.apollo.camera.CameraSourcePreview;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

public class CustomCameraActivity extends BaseBindingActivity {
    public static final String SELECTED_FILE_PATH = "path";
    public static final String RESPONSE_CODE = "CustomCameraActivity.response_code";
    /**
     * Sent under the ACTIVITY_RESULT_ERR_CODE extra when the user reports having no bill.
     */
    public static final String RESPONSE_CODE_NO_BILL = "NO_BILL";
    private static final String TEMP_FILE_PATH = "temp_file_path";
    public static final String IMAGE_PROCESSING_OPTIONS = "image_processing_options";
    public static final String STORAGE_FOLDER_PATH = "storage_path";
    private static final String EVENT_BILL_CAPTURE_CLICKED = "ze_OCR_bill_capture_clicked";
    private static final String EVENT_CAMERA_OPENED = "ze_OCR_camera_opened";
    private static final String EVENT_BACK_CLICKED = "ze_OCR_camera_back_clicked";
    private static final String EVENT_NO_BILL_CLICKED = "ze_OCR_no_bill_clicked";
    private static final String EVENT_GALLERY_CLICKED = "ze_OCR_gallery_clicked";
    private static final String EVENT_GALLERY_FLASH_CLICKED = "ze_OCR_flash_clicked";
    @Inject
    @Named("bgpool")
    ThreadPoolService bgThreadPool;

    /**
     * These are passed to CameraSource.Builder as the requested preview width and height and the
     * requested frame rate.
     */
    private static final int CAMERA_PREVIEW_SIZE_HEIGHT = 1024;
    private static final int CAMERA_PREVIEW_SIZE_WIDTH = 1280;

    private static final float CAMERA_REQUESTED_FPS = 2.0f;

    /**
     * Built once in onCreate and shared by the preview, capture, flash toggle and zoom detector.
     */
    private CameraSource cameraSource;

    //Input
    private String temporaryFolderPath;
    /**
     * Filled from the intent in readIntentExtras, with defaults when absent, and used both for
     * processing captures and when forwarding to the gallery picker.
     */
    private ImageProcessingOptions imageProcessingOptions;

    private ScaleGestureDetector scaleGestureDetector;

    CameraSourcePreview cameraSourcePreview;

    Toolbar toolbar;

    ImageView flashImage;

    TextView noBill;

    FrameLayout captureImage;

    ImageButton chooseFromGallery;

    /**
     * Target file for the captured picture; created on first launch and rebuilt from saved state
     * after recreation.
     */
    private File _file;

    /**
     * Flash state tracked locally; it starts off and flips on each tap.
     */
    private boolean mFlashEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zetaAnalyticsManager.logEvent(EVENT_CAMERA_OPENED);

        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectCustomCamera(this);

        //Binding layout

        bindLayout(R.layout.activity_click_from_camera);
        ButterKnife.bind(this);
        cameraSourcePreview = (CameraSourcePreview) findViewById(R.id.camera_source_preview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        flashImage = (ImageView) findViewById(R.id.ib_flash);
        noBill = (TextView) findViewById(R.id.tv_no_bill);
        captureImage = (FrameLayout) findViewById(R.id.ib_capture_image);
        chooseFromGallery = (ImageButton) findViewById(R.id.ib_choose_from_gallery);

        //Reading intent data and doing the UI part like buttons click listener

        readIntentExtras();
        setupToolbar();
        setupClickListeners();
        createCameraSource();
        // Must follow createCameraSource, because the zoom listener is given the camera source.
        setupScaleGestureDetector();

        if (savedInstanceState == null) {
            // Only a first launch creates a target file; a failure finishes with result code 3,
            // set apart from RESULT_OK and RESULT_CANCELED.
            _file = FileUtils.createImageFile(this, getIntent().getStringExtra(STORAGE_FOLDER_PATH));
            if (_file == null) {
                setResult(3);
                finish();
            } else {
                // onResume runs after onCreate and checks permission again.
                checkCameraPermission();
            }
        } else {
            _file = new File(savedInstanceState.getString(TEMP_FILE_PATH));
        }
    }

    // Reading the value from the intent
    private void readIntentExtras() {
        temporaryFolderPath = getIntent().getStringExtra(STORAGE_FOLDER_PATH);
        imageProcessingOptions = getIntent().getParcelableExtra(IMAGE_PROCESSING_OPTIONS);

        if (imageProcessingOptions == null) {
            // When the caller passes no options, the values 1280, 960, 90 and false are used.
            imageProcessingOptions = new ImageProcessingOptions(1280, 960, 90, false);
        }
    }

    // Sets up the toolbar and its back navigation
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // The toolbar arrow logs the event and calls super.onBackPressed directly, bypassing this
        // class's override, so the back event is logged once rather than twice.
        toolbar.setNavigationOnClickListener(view -> {
            zetaAnalyticsManager.logEvent(EVENT_BACK_CLICKED);
            super.onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        zetaAnalyticsManager.logEvent(EVENT_BACK_CLICKED);
        super.onBackPressed();
    }

    // On click listener on the UI button like capture, gallery flash on/off and no bill
    private void setupClickListeners() {
        noBill.setOnClickListener(this::onNoBillClicked);
        captureImage.setOnClickListener(this::onCaptureClicked);
        chooseFromGallery.setOnClickListener(this::onGalleryClicked);
        flashImage.setOnClickListener(this::onFlashClicked);
    }

    // Sending intent for no bill
    void onNoBillClicked(View v) {
        zetaAnalyticsManager.logEvent(EVENT_NO_BILL_CLICKED);
        Intent replyIntent = new Intent();
        replyIntent.putExtra("ACTIVITY_RESULT_ERR_CODE", RESPONSE_CODE_NO_BILL);
        replyIntent.putExtra("ACTIVITY_RESULT_ERR_MSG", "User clicked on no bill");
        // The no-bill exit uses RESULT_CANCELED, so the caller must read ACTIVITY_RESULT_ERR_CODE
        // to tell it apart from a plain cancel.
        setResult(Activity.RESULT_CANCELED, replyIntent);
        finish();
    }

    void onCaptureClicked(View v) {
        zetaAnalyticsManager.logEvent(EVENT_BILL_CAPTURE_CLICKED);
        // The first callback does nothing; the second receives the picture bytes and hands them to
        // saveCapturedImage.
        cameraSource.takePicture(() -> {
                }, this::saveCapturedImage
        );
    }

    void onGalleryClicked(View v){
        zetaAnalyticsManager.logEvent(EVENT_GALLERY_CLICKED);
        openGallery();
    }

    void onFlashClicked(View v) {
        zetaAnalyticsManager.logEvent(EVENT_GALLERY_FLASH_CLICKED);
        // The flag flips before the mode is set, so the first tap turns the flash on and switches
        // the icon to ic_flash.
        mFlashEnabled = (!mFlashEnabled);
        cameraSource.setFlashMode(mFlashEnabled? "on" : "off");
        flashImage.setImageResource(mFlashEnabled ? R.drawable.ic_flash : R.drawable.ic_no_flash);
        timber.log.Timber.d("@CameraCheck: Flash enabled? " + mFlashEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecking on each resume restarts the preview after onPause stopped it, and picks up a
        // permission granted while the activity was in the background.
        checkCameraPermission();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraSourcePreview != null) {
            // The preview is only stopped here; it is released in onDestroy.
            cameraSourcePreview.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCameraPreview();
    }

    private void checkCameraPermission() {
        // Each result pairs the permission scenario with its status; errors from the stream are
        // only logged.
        permissionManager.requestScenario("CAMERA", false)
                .subscribe(result -> {
                    final PermissionScenario scenario = result.getFirst();
                    final PermissionStatus status = result.getSecond();
                    switch (status) {
                        case GRANTED:
                            startCameraSource();
                            break;

                        // Accepting the rationale starts the camera; declining only logs.
                        case REQUIRES_RATIONALE:
                            //show prompt
                            PermissionDialogs.showRationale(this,
                                    scenario,
                                    this::startCameraSource, // On positive
                                    () -> timber.log.Timber.d("Permission not granted for CAMERA") // On negative
                            );
                            break;

                        // The scenario is handed to PermissionDialogs, and the camera is not
                        // started on this path.
                        case REQUIRES_EXPLANATION:
                            //launchShadow
                            PermissionDialogs.launchPermissionShadow(this, scenario);
                            break;

                        // A denial only logs, so the preview stays off until a later resume gets a
                        // grant.
                        case DENIED:
                            timber.log.Timber.d("Permission not granted for CAMERA");
                            break;
                    }
                }, timber.log.Timber::d);

    }

    private void openGallery() {
        openPickFromGallery(temporaryFolderPath, imageProcessingOptions);
    }

    private void openPickFromGallery(String temporaryFolderPath, ImageProcessingOptions imageProcessingOptions) {
        Intent intent = new Intent(this, PickFromGalleryActivity.class);
        intent.putExtra(STORAGE_FOLDER_PATH, temporaryFolderPath);
        intent.putExtra(IMAGE_PROCESSING_OPTIONS, imageProcessingOptions);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    private void releaseCameraPreview() {
        if (cameraSourcePreview != null) {
            cameraSourcePreview.release();
            // Nulling the field makes onPause and any later release skip the preview.
            cameraSourcePreview = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TEMP_FILE_PATH, _file.getPath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // A cancelled gallery pick leaves the camera open; any other result code and its
                // data are relayed to this activity's caller unchanged.
                if (resultCode != RESULT_CANCELED) {
                    setResult(resultCode, data);
                    finish();
                }
                break;
        }
    }

    // Creating cameraSource from the custom source

    @SuppressLint("InlinedApi")
    private void createCameraSource() {
        // Continuous-picture focus mode is requested; the preview size and frame rate come from
        // the constants above.
        cameraSource = new CameraSource.Builder(getApplicationContext())
                .setFacing(0)
                .setRequestedPreviewSize(CAMERA_PREVIEW_SIZE_WIDTH, CAMERA_PREVIEW_SIZE_HEIGHT)
                .setRequestedFps(CAMERA_REQUESTED_FPS)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
    }

    private void setupScaleGestureDetector() {
        scaleGestureDetector = new ScaleGestureDetector(this, new CameraSourcePreview.ScaleListener(cameraSource));
    }

    /**
     * The scale detector sees each touch first; if it consumes the event, the touch counts as
     * handled, otherwise the default activity handling decides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Accepting the touch and detecting zoom is done.
        return scaleGestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
    }

    @SuppressLint("CheckResult")
    private void startCameraSource() {
        // setCameraSourceWithOverlay attaches the source to the preview with a null overlay;
        // nothing happens if the source was never built.
        if (cameraSource != null) {
            try {
                cameraSourcePreview.setCameraSourceWithOverlay(cameraSource, null);
            } catch (IOException | SecurityException e) {
                timber.log.Timber.i(e, "Unable to start camera source.");
                // If the camera cannot start, the preview is stopped. The next resume tries again.
                cameraSourcePreview.stopPreview();
            }
        }
    }

    // Saving the byte buffer i.e file object in the path provided
    private void saveCapturedImage(byte[] imageBuffer) {

        // The file write runs on bgThreadPool, so this method returns at once and the log line
        // below runs before the save finishes.
        bgThreadPool.execute(()-> {
            try {

                if (!_file.exists()) {
                    _file.createNewFile();
                }

                // try-with-resources closes the stream before processing reads the file, so every
                // byte is written first.
                try (FileOutputStream fileOutputStream = new FileOutputStream(_file)) {
                    fileOutputStream.write(imageBuffer);
                }
                // Processing starts only after a successful write; an IOException is logged and
                // the activity stays open without setting a result.
                processSavedImage();

            } catch (IOException e) {
                timber.log.Timber.d("IOException exception in saving the image: %s", e);
            }
        });

        timber.log.Timber.d("We are here with the data ....");
    }

    private void processSavedImage() {

        // Called from the background task; ImageProcessor reads the file written above, and the
        // callback decides how the activity finishes.
        FutureTimeouts.addCallback(ImageProcessor.processImageAsync(_file.getPath(), imageProcessingOptions, bgThreadPool), createResultCallback());
    }

    private FutureCallback<String> createResultCallback() {
        return new FutureCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                finishWithPath(result);
            }

            @Override
            public void onFailure(final Throwable t) {
                // A processing failure returns RESULT_CANCELED with no data.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            // Returns the processed path under SELECTED_FILE_PATH with RESULT_OK.
            public void finishWithPath(String path) {
                Intent selectFileIntent = new Intent();
                selectFileIntent.putExtra(SELECTED_FILE_PATH, path);
                setResult(Activity.RESULT_OK, selectFileIntent);
                finish();
            }
        };
    }

}
