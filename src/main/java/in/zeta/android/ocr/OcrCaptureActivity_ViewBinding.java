/*
 * Binds the capture screen's four views into the activity's fields by id, and clears those fields
 * again on unbind. The constructor looks up each view under the given root, requiring it to be
 * present and of the stated type. One binding can be unbound only once.
 */
package in.zeta.android.ocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ocr.camera.CameraSourcePreview;
import in.zeta.android.ocr.camera.GraphicOverlay;

public final class OcrCaptureActivity_ViewBinding implements Unbinder {
  private OcrCaptureActivity target;

  public OcrCaptureActivity_ViewBinding(OcrCaptureActivity target, View source) {
    this.target = target;

    target.helpButton = Utils.findRequiredViewAsType(source, R.id.ocr_help_button, "field 'helpButton'", ImageView.class);
    target.cameraSourcePreview = Utils.findRequiredViewAsType(source, R.id.ocr_preview, "field 'cameraSourcePreview'", CameraSourcePreview.class);
    target.graphicOverlay = Utils.findRequiredViewAsType(source, R.id.ocr_graphicOverlay, "field 'graphicOverlay'", GraphicOverlay.class);
    target.helpTextView = Utils.findRequiredViewAsType(source, R.id.ocr_help_text, "field 'helpTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OcrCaptureActivity target = this.target;
    // target is set to null just below, so a second unbind on the same binding throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpButton = null;
    target.cameraSourcePreview = null;
    target.graphicOverlay = null;
    target.helpTextView = null;
  }
}
