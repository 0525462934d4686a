/*
 * Shows a scaled preview of the image whose path arrives in the IMAGE_PATH extra and lets the user
 * cancel or confirm it. Confirming returns RESULT_OK with the same path passed back under
 * IMAGE_PATH; cancelling returns RESULT_CANCELED with no data.
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import in.apollo.android.camera.R;
import in.zeta.android.commons.util.file.BitmapLoader;

public class ConfirmImageActivity extends BaseBindingActivity {

    public static final String IMAGE_PATH = "image_path";
    public static final String TITLE = "title";
    private ImageView imageView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_image);
        // Views must be bound first, because loadImagePreview writes to imageView.
        bindViews();
        loadImagePreview();
    }

    protected void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    protected void confirmImage() {
        Intent confirmAction = new Intent();
        // The path is echoed unchanged from the incoming intent, so the caller gets back exactly
        // what it sent.
        confirmAction.putExtra(IMAGE_PATH, getIntent().getStringExtra(IMAGE_PATH));

        setResult(Activity.RESULT_OK, confirmAction);
        finish();
    }

    private void loadImagePreview() {
        // The extra is parsed as a URI string and the bitmap is loaded through BitmapLoader with
        // the sizes 1280 and 720, synchronously during onCreate.
        Uri imageUri = Uri.parse(getIntent().getStringExtra(IMAGE_PATH));
        Bitmap bitmap = BitmapLoader.loadScaledBitmap(imageUri, 1280, 720);
        imageView.setImageBitmap(bitmap);
    }

    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.confirm_image_view);

        findViewById(R.id.btn_confirm_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                cancel();
            }
        });

        findViewById(R.id.btn_upload_image).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                confirmImage();
            }
        });
    }
}
