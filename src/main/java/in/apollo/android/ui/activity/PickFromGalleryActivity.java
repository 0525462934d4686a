/*
 * Lets the user pick an image from the device, copies it into app storage and processes it, then
 * returns the processed file path as an activity result. The picker opens on first creation, and
 * the chosen URI is checked to be an image when it returns. Copying and processing run on the
 * injected background pool. A cancel, a non-image choice, a copy error or a processing failure
 * ends with RESULT_CANCELED, while success returns RESULT_OK with the path under
 * SELECTED_FILE_PATH.
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import logging.core.Logger;

import in.apollo.android.SubcomponentProvider;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.file.FileUtils;
import in.zeta.android.commons.util.file.ImageProcessingOptions;
import in.zeta.android.commons.util.file.ImageProcessor;
import in.zeta.android.commons.di.DependencyHolder;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class PickFromGalleryActivity extends BaseBindingActivity {

    public static final String SELECTED_FILE_PATH = "path";
    public static final String STORAGE_FOLDER_PATH = "storage_path";
    public static final String IMAGE_PROCESSING_OPTIONS = "image_processing_options";

    @Inject
    @Named("bgpool")
    ThreadPoolService bgThreadPool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectPickFromGallery(this);
        // Opening the picker only when there is no saved state keeps a recreated activity from
        // launching a second picker.
        if (savedInstanceState == null) {
            launchGalleryPicker();
        }
    }

    public void launchGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // onActivityResult handles every result the same way, whatever its request code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final Uri uri = data.getData();

            if(!isImageFile(getContentResolver(), uri)) {
                finishCancelled();
            } else {
                // File copying and image processing run off the main thread on the background
                // pool.
                bgThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The output file goes into the folder named by the STORAGE_FOLDER_PATH
                        // extra. Options come from the IMAGE_PROCESSING_OPTIONS extra, with fixed
                        // defaults when that extra is absent.
                        File outputFile = FileUtils.createImageFile(PickFromGalleryActivity.this, getIntent().getStringExtra(STORAGE_FOLDER_PATH));
                        ImageProcessingOptions imageProcessingOptions = getIntent().getExtras().getParcelable(IMAGE_PROCESSING_OPTIONS);
                        if (imageProcessingOptions == null) {
                            imageProcessingOptions = new ImageProcessingOptions(1280, 960, 90, false);
                        }
                        try {
                            FileUtils.copyUriToFile(getContentResolver(), uri, outputFile.getPath());
                        } catch (FileUtils.FileCreationException e) {
                            Logger.warn(e, "Could not create file from content uri: %s", uri.toString());
                            finishCancelled();
                            return;
                        }
                        // Processing uses the same pool; its callback sets the result and
                        // finishes.
                        ListenableFuture<String> future = ImageProcessor.processImageAsync(outputFile.getPath(), imageProcessingOptions, bgThreadPool);
                        Futures.addCallback(future, createProcessingCallback());
                    }
                });
            }
        } else {
            finishCancelled();
        }
    }

    private void finishCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private FutureCallback<String> createProcessingCallback() {
        return new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleProcessedPath(result);
            }

            // Returns the path produced by the processor, not the copy's path, under
            // SELECTED_FILE_PATH.
            public void handleProcessedPath(String filePath) {
                Logger.debug("Processed image");
                Intent resultIntent = new Intent();
                resultIntent.putExtra(SELECTED_FILE_PATH, filePath);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.warn(t, "Failed to process image");
                finishCancelled();
            }
        };
    }

    /**
     * The URI counts as an image if the MIME type guessed from its extension or the one reported
     * by the content resolver starts with "image". For example, a URL ending in "photo.jpg" passes
     * through the extension map as image/jpeg. A content URI without an extension depends on the
     * resolver's type.
     */
    public static boolean isImageFile(ContentResolver contentResolver, Uri uri) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeTypeFromExtension = null;
        if (extension != null) {
            mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        String mimeType = contentResolver.getType(uri);
        Logger.debug("Image mime type : from extension - %s , from content resolver - %s", mimeTypeFromExtension, mimeType);
        return (mimeTypeFromExtension != null && mimeTypeFromExtension.startsWith("image"))
                || (mimeType != null && mimeType.startsWith("image"));
    }
}
