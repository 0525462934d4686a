/*
 * Captures a photo with the system camera app into a fresh file, processes it in the background
 * and returns the processed file's path to the caller. onCreate creates the target file under the
 * storage folder from the intent and launches the capture intent, or finishes with result code 3
 * if the file could not be created. The file path survives recreation through saved instance
 * state, so the camera result can still find it. A successful capture is run through
 * ImageProcessor on the injected background pool, and the callback finishes with RESULT_OK and the
 * path, or with RESULT_CANCELED.
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.SubcomponentProvider;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.file.FileUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.commons.util.file.ImageProcessor;
import in.zeta.android.commons.util.FutureTimeouts;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class ClickFromCameraActivity extends BaseBindingActivity {
    /**
     * Result extra key under which the processed image path is returned.
     */
    public static final String SELECTED_FILE_PATH = "path";
    private static final String TEMP_FILE_PATH = "temp_file_path";
    public static final String IMAGE_PROCESSING_OPTIONS = "image_processing_options";
    public static final String STORAGE_FOLDER_PATH = "storage_path";

    @Inject
    @Named("bgpool")
    ThreadPoolService bgThreadPool;

    private File _file;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectClickFromCamera(this);

        // Only a first launch starts the camera; after recreation the capture was already started
        // and its result arrives through onActivityResult, so only the path is restored.
        if (savedInstanceState == null) {
            _file = FileUtils.createImageFile(this, getIntent().getStringExtra(STORAGE_FOLDER_PATH));
            if (_file == null) {
                // Result code 3 sets this failure apart from RESULT_OK and RESULT_CANCELED.
                setResult(3);
                finish();
            } else {
                startCameraIntent();
            }
        } else {
            // Reads the path written by onSaveInstanceState.
            _file = new File(savedInstanceState.getString(TEMP_FILE_PATH));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the target path across recreation, since the camera app writes to it while this
        // activity may be destroyed.
        outState.putString(TEMP_FILE_PATH, _file.getPath());
    }

    private void startCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The flag grants the receiving camera app read access to the content URI carried by the
        // intent.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // FileProvider turns the file into a content URI; the authority is the package name plus
        // ".provider", which has to match a provider declared for this app.
        Uri photoURI = FileProvider.getUriForFile(this,
                getPackageName() + ".provider",
                _file);

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 2 is the one onActivityResult matches; results for other codes are ignored.
        startActivityForResult(takePictureIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                handleCameraResult(resultCode);
                break;
        }
    }

    private void handleCameraResult(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // When the caller passes no options, the values 1280, 960, 90 and false are used.
                ImageProcessingOptions options = getIntent().getParcelableExtra(IMAGE_PROCESSING_OPTIONS);

                if (options == null) {
                    options = new ImageProcessingOptions(1280, 960, 90, false);
                }

                // Processing runs on bgThreadPool, and the callback receives the processed file's
                // path.
                FutureTimeouts.addCallback(ImageProcessor.processImageAsync(_file.getPath(), options, bgThreadPool), createProcessingCallback());
                break;
            case Activity.RESULT_CANCELED:
            // Any code other than RESULT_OK, including custom ones, is treated as a cancel.
            default:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    private FutureCallback<String> createProcessingCallback() {
        return new FutureCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                finishWithPath(result);
            }

            @Override
            public void onFailure(final Throwable t) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            // Returns the processed path under SELECTED_FILE_PATH with RESULT_OK and closes the
            // activity.
            public void finishWithPath(String path) {
                Intent selectFileIntent = new Intent();
                selectFileIntent.putExtra(SELECTED_FILE_PATH, path);
                setResult(Activity.RESULT_OK, selectFileIntent);
                finish();
            }
        };
    }
}
