/*
 * Runs one file pick from start to finish. It reads the source and the temporary folder from the
 * launching intent and starts one child activity: the camera after a permission check, the
 * gallery, or the PDF picker. It then turns that child's result into its own result. Camera and
 * gallery images may first go through a confirm screen, and may also be copied in the background
 * to a permanent folder and media-scanned. Control runs from startPicker to a launch method, back
 * through onActivityResult, then to onPathSelected or launchConfirm, and finally to
 * returnImageResult or returnPdfResult.
 */
package in.apollo.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import timber.log.Timber;
import in.apollo.android.SubcomponentProvider;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.file.FileUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import javax.inject.Inject;
import javax.inject.Named;

public class FilePickerActivity extends BaseBindingActivity {

    /**
     * These are the extras keys the caller puts in the launching intent. SELECTED_FILE_PATH,
     * SELECTED_FILE_NAME and SELECTED_FILE_SIZE_IN_BYTES are instead the keys of the result this
     * activity returns.
     */
    public static final String ADD_TO_GALLERY = "add_to_gallery";
    public static final String ARG_REASON = "reason";
    public static final String ARG_USE_CUSTOM_CAMERA = "ARG_USE_CUSTOM_CAMERA";
    public static final String SELECTED_FILE_PATH = "selected_file_path";
    public static final String SELECTED_FILE_NAME = "fileName";
    public static final String SELECTED_FILE_SIZE_IN_BYTES = "fileSizeInBytes";
    public static final String IMAGE_SOURCE = "image_source";
    public static final String ZETA_TEMP_IMAGE_PATH = "ZetaTemp";
    public static final String TEMPORARY_FOLDER_PATH_KEY = "temp_folder_path";
    public static final String PERMANENT_FOLDER_PATH = "perm_folder_path";
    public static final String CONFIRM_TITLE = "confirm_title";
    public final static String DISPLAY_OPTIONS = "display_options";
    public final static String IMAGE_PROCESSING_OPTIONS = "image_processing_options";
    /**
     * These are the values of the IMAGE_SOURCE extra. A missing extra reads as 0, which
     * startPicker treats as a cancel.
     */
    public static final int IMAGE_SOURCE_CAMERA = 1;
    public static final int IMAGE_SOURCE_GALLERY = 2;
    public static final int IMAGE_SOURCE_PDF = 3;
    /**
     * These are the values of the DISPLAY_OPTIONS extra. onPathSelected defaults to
     * DISPLAY_OPTIONS_CONFIRM when the extra is absent.
     */
    public final static int DISPLAY_OPTIONS_NONE = 0;
    public final static int DISPLAY_OPTIONS_CONFIRM = 2;
    /**
     * Each child activity is started with its own request code so onActivityResult can tell which
     * step answered. REQUEST_CONFIRM is separate so the confirm screen's answer is not mistaken
     * for a second camera or gallery result.
     */
    private final static int REQUEST_CAMERA = 1;
    private final static int REQUEST_GALLERY = 2;
    private final static int REQUEST_PDF = 3;
    private final static int REQUEST_CONFIRM = 4;

    /**
     * This pool runs the background copy to the permanent folder in copyToPermanentFolder.
     */
    @Inject
    @Named("bgpool")
    ThreadPoolService bgThreadPool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectFilePicker(this);

        // Start a picker only on a fresh launch. On recreation the child activity is already
        // running and its result arrives through onActivityResult, so calling startPicker again would
        // open a second picker.
        if (null == savedInstanceState) {
            startPicker();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from any child, including the confirm screen, cancels
        // the whole pick. The child's data, which may be null, is forwarded unchanged.
        if (resultCode != RESULT_OK) {
            /*forward the result*/
            setResult(RESULT_CANCELED, data);
            finish();
        } else {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    Timber.d("request camera result");
                    // The camera and gallery children both report the file under "path", so both
                    // go through onPathSelected.
                    String path = data.getStringExtra("path");
                    onPathSelected(path);
                    break;
                case REQUEST_GALLERY:
                    Timber.d("request gallery result");
                    path = data.getStringExtra("path");
                    onPathSelected(path);
                    break;
                case REQUEST_PDF:
                    Timber.d("request pdf result");
                    path = data.getStringExtra("path");
                    // PDFs skip the confirm screen. The child's intent is passed along as well so
                    // its name and size extras can be copied into the result.
                    returnPdfResult(path, data);
                    break;
                case REQUEST_CONFIRM:
                    // The confirm screen reports under "image_path", the same key launchConfirm
                    // sent. The permanent copy only starts here and runs in the background, so the
                    // result is returned and the activity finishes without waiting for it.
                    path = data.getStringExtra("image_path");
                    if (isAddToGallery()) {
                        /* background copy to permanent folder*/
                        copyToPermanentFolder(path);
                    }
                    returnImageResult(path);
                    break;
            }
        }
    }

    private void onPathSelected(String path) {
        // For example, if the caller passes DISPLAY_OPTIONS_NONE (0), the confirm screen is
        // skipped and the path is returned at once. With no extra, the default of 2 launches the
        // confirm screen.
        Integer displayOption = getIntent().getIntExtra(DISPLAY_OPTIONS, DISPLAY_OPTIONS_CONFIRM);
        if (displayOption == DISPLAY_OPTIONS_CONFIRM) {
            // The activity stays open after this call and finishes only once the REQUEST_CONFIRM
            // result arrives.
            launchConfirm(path);
        }

        if (displayOption == DISPLAY_OPTIONS_NONE) {
            if (isAddToGallery()) {
                /* background copy to permanent folder*/
                copyToPermanentFolder(path);
            }
            returnImageResult(path);
        }
    }

    private void copyToPermanentFolder(String path) {
        String permanentStoragePath = getIntent().getStringExtra(PERMANENT_FOLDER_PATH);
        // Without a permanent folder no copy is made, but the callers still return the temporary
        // path as the result.
        if (Strings.isNullOrEmpty(permanentStoragePath)) {
            Timber.w("permanent path not specified");
            return;
        }
        // copyToCache runs on bgThreadPool. On success its result path is passed to the media
        // scan. A failure is ignored, so the pick result is unaffected either way.
        ListenableFuture task = FileUtils.copyToCache(this, path,
                permanentStoragePath, null, bgThreadPool);
        Futures.addCallback(task, new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                scanMediaFile(result);
            }

            @Override
            public void onFailure(Throwable t) {
                // NA
            }
        });
    }

    private void scanMediaFile(final String path) {
        FileUtils.scanMediaFile(this, path);
    }

    private void launchConfirm(String path) {
        Intent intent = new Intent(this, ConfirmImageActivity.class);
        // If the caller gave no CONFIRM_TITLE, the title extra passed on here is null.
        intent.putExtra("title", getIntent().getStringExtra(CONFIRM_TITLE));
        intent.putExtra("image_path", path);
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    private void returnPdfResult(String path, Intent data) {
        Timber.v("pdf selection completed : " + path);
        Intent result = new Intent();
        result.putExtra(SELECTED_FILE_PATH, path);
        result.putExtra(SELECTED_FILE_NAME, data.getStringExtra(SELECTED_FILE_NAME));
        // If the PDF child sends no size, the size in the result reads as 0.
        result.putExtra(SELECTED_FILE_SIZE_IN_BYTES, data.getLongExtra(SELECTED_FILE_SIZE_IN_BYTES, 0));
        setResult(RESULT_OK, result);
        finish();
    }

    private void returnImageResult(String path) {
        Timber.v("image selection completed : " + path);
        Intent result = new Intent();
        result.putExtra(SELECTED_FILE_PATH, path);
        setResult(RESULT_OK, result);
        finish();
    }

    private void startPicker() {
        // Every source needs a temporary folder. A missing source (0) or a missing folder ends the
        // pick at once with RESULT_CANCELED and no data.
        Integer source = getIntent().getIntExtra(IMAGE_SOURCE, 0);
        String tmpPath = getIntent().getStringExtra(TEMPORARY_FOLDER_PATH_KEY);
        if (source == 0 || tmpPath == null) {
            setResult(RESULT_CANCELED);
            Timber.e("Canceled image selection");
            finish();
        } else {
            // getExtras is non-null here because a non-zero IMAGE_SOURCE was read from it. The
            // options may still be null, and the PDF branch does not use them.
            ImageProcessingOptions options = getIntent().getExtras().getParcelable(IMAGE_PROCESSING_OPTIONS);
            Timber.d("Image processing options = " + options);

            switch (source) {
                case IMAGE_SOURCE_CAMERA:
                    // Only the camera is gated by a runtime permission scenario here; the gallery
                    // and PDF pickers launch directly.
                    permissionManager.requestScenario("CAMERA", false)
                            .subscribe(pair -> {
                                        PermissionScenario scenario = pair.getFirst();
                                        PermissionStatus status = pair.getSecond();
                                        // GRANTED launches the camera. REQUIRES_RATIONALE shows a
                                        // dialog whose accept action launches the camera and whose
                                        // decline action cancels. REQUIRES_EXPLANATION opens the
                                        // explanation screen and cancels this pick immediately.
                                        // DENIED cancels.
                                        switch (status) {
                                            case GRANTED:
                                                launchCamera(tmpPath, options);
                                                break;
                                            case REQUIRES_RATIONALE:
                                                PermissionDialogs.showRationale(this, scenario,
                                                        () -> launchCamera(tmpPath, options),
                                                        () -> {
                                                            Timber.d("Permission not granted for CAMERA");
                                                            setResult(RESULT_CANCELED);
                                                            finish();
                                                        });
                                                break;
                                            case REQUIRES_EXPLANATION:
                                                PermissionDialogs.launchPermissionShadow(this, scenario);
                                                setResult(RESULT_CANCELED);
                                                finish();
                                                break;
                                            case DENIED:
                                                Timber.d("Permission not granted for CAMERA");
                                                setResult(RESULT_CANCELED);
                                                finish();
                                                break;
                                        }
                                    },
                                    throwable -> {
                                        Timber.d(throwable);
                                        setResult(RESULT_CANCELED);
                                        finish();
                                    });
                    break;
                case IMAGE_SOURCE_PDF:
                    launchPdfPicker(tmpPath);
                    break;
                case IMAGE_SOURCE_GALLERY:
                    launchGallery(tmpPath, options);
                    break;
                default:
                    break;

            }
        }
    }

    private void launchCamera(String tmpPath, ImageProcessingOptions options) {
        // The flag only chooses the camera activity class. Both branches send the same storage
        // path, options and request code, so their results are handled identically.
        boolean useCustomCamera = getIntent().getBooleanExtra(ARG_USE_CUSTOM_CAMERA, false);
        if (useCustomCamera) {
            Intent cameraIntent = new Intent(this, CustomCameraActivity.class);
            cameraIntent.putExtra("storage_path", tmpPath);
            cameraIntent.putExtra("image_processing_options", options);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else {
            Intent cameraIntent = new Intent(this, ClickFromCameraActivity.class);
            cameraIntent.putExtra("storage_path", tmpPath);
            cameraIntent.putExtra("image_processing_options", options);
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }

    }

    private void launchGallery(String tmpPath, ImageProcessingOptions options) {
        // The gallery child gets the same storage path and options keys as the camera, and it
        // reports back under REQUEST_GALLERY.
        Intent cameraIntent = new Intent(this, PickFromGalleryActivity.class);
        cameraIntent.putExtra("storage_path", tmpPath);
        cameraIntent.putExtra("image_processing_options", options);
        startActivityForResult(cameraIntent, REQUEST_GALLERY);
    }

    private void launchPdfPicker(String path) {
        Intent intent = new Intent(this, PickPdfActivity.class);
        // The PDF child receives only the temporary folder; no image processing options are sent.
        intent.putExtra("storage_path", path);
        startActivityForResult(intent, REQUEST_PDF);
    }

    /**
     * Without the extra this returns false, so no permanent copy or media scan happens.
     */
    private boolean isAddToGallery() {
        return getIntent().getBooleanExtra(ADD_TO_GALLERY, false);
    }
}
