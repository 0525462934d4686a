/*
 * Scans a QR code with a CaptureManager from the barcode scanner library, which drives the camera
 * preview in qrCodeView. The manager is built after the view is found, set up from the launching
 * intent and any saved state, and started with decode; the activity then forwards each lifecycle
 * step to it so scanning is paused, resumed, saved and released along with the screen.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

public class CaptureQrCodeActivity extends BaseBindingActivity {

  private CompoundBarcodeView qrCodeView;
  private CaptureManager captureManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.capture_qr_code_activity);
    bindViews();
    ButterKnife.bind(this);
    ZetaApplication.getComponent(this).inject(this);
    // qrCodeView must already be set by bindViews, or the manager would get null.
    captureManager = new CaptureManager(this, qrCodeView);
    captureManager.initializeFromIntent(getIntent(), savedInstanceState);
    captureManager.decode();
  }

  @Override
  protected void onResume() {
    super.onResume();
    captureManager.onResume();
    // With more than one display, showCarefulAlert is shown on every resume.
    if (DialogUtils.getDisplays((Context) this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    captureManager.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    captureManager.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    captureManager.onSaveInstanceState(outState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      // The toolbar's up arrow behaves like the back button.
      case android.R.id.home:
        onBackPressed();
        handled = true;
        break;
      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  private void bindViews() {
    qrCodeView = (CompoundBarcodeView) findViewById(R.id.qr_code_view);
  }

}
