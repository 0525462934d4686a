/*
 * Lets the user pick a local PDF, copies it into app storage and returns its path, display name
 * and size. Success sets RESULT_OK with those extras. A cancelled pick, a non-PDF file or a failed
 * copy sets RESULT_CANCELED with a message under "reason".
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import logging.core.Logger;

import in.zeta.android.commons.util.file.FileUtils;

import java.io.File;

public class PickPdfActivity extends BaseBindingActivity {

    public static final String SELECTED_FILE_PATH = "path";
    public static final String STORAGE_FOLDER_PATH = "storage_path";
    private static final String PDF = "pdf";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker starts on the first onCreate only; after a recreation its result still arrives.
        if (savedInstanceState == null) {
            launchPdfPicker();
        }
    }

    public void launchPdfPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        // Request code 4 is not checked on return; any result is handled as the picker's.
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final Uri uri = data.getData();

            if (!FileUtils.isPdf(this, getContentResolver(), uri)) {
                Logger.error("File selected is not a pdf. File is %s", uri.toString());
                finishWithError("File selected is not a pdf. Please choose a pdf");
                return;
            }

            File outputFile = FileUtils.createPdfFile(this, getIntent().getStringExtra(STORAGE_FOLDER_PATH));
            // Stays null when the copy throws, and the check below turns that into an error
            // result.
            File pickedFile = null;
            try {
                pickedFile = FileUtils.copyUriToFile(getContentResolver(), uri, outputFile.getPath());
            } catch (FileUtils.FileCreationException e) {
                Logger.warn(e, "Could not create file from content uri: %s", uri.toString());
            }
            if (pickedFile == null) {
                finishWithError("Could not pick file");
                return;
            }
            Intent resultIntent = new Intent();
            // The path sent back is the output file's, while the size comes from the file the copy
            // returned.
            resultIntent.putExtra(SELECTED_FILE_PATH, outputFile.getPath());
            resultIntent.putExtra("fileName", FileUtils.getFileName(getContentResolver(), uri));
            resultIntent.putExtra("fileSizeInBytes", pickedFile.length());
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            Logger.error("Picking PDF failed.");
            finishWithError("Could not pick file.");
        }
    }

    /**
     * Cancels with the given message under "reason", where callers read why nothing was picked.
     */
    private void finishWithError(String errorMessage) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("reason", errorMessage);
        setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }
}
