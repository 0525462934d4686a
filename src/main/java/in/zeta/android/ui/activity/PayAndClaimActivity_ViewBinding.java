/*
 * Connects PayAndClaimActivity to its views. The constructor fills five view fields on the
 * activity and attaches click listeners that forward the camera, gallery and PDF buttons to the
 * activity's onClick methods. unbind undoes this: it nulls the fields, detaches the listeners and
 * drops the target, so it can run only once.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class PayAndClaimActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private PayAndClaimActivity target;

  private View cameraButton;

  private View galleryButton;

  private View pdfButton;

  public PayAndClaimActivity_ViewBinding(final PayAndClaimActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.uploadBillHeader = Utils.findRequiredViewAsType(source, R.id.uploadBillHeader, "field 'uploadBillHeader'", TextView.class);
    target.uploadBillImageOptions = Utils.findRequiredViewAsType(source, R.id.layout_image_options, "field 'uploadBillImageOptions'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.claim_pay_toolbar, "field 'toolbar'", Toolbar.class);
    target.billTipContainer = Utils.findRequiredViewAsType(source, R.id.first_tip_container, "field 'billTipContainer'", LinearLayout.class);
    target.longTipContainer = Utils.findRequiredViewAsType(source, R.id.long_tip_container, "field 'longTipContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClickOnCamera'");
    // Each button is kept so that unbind can remove its listener.
    cameraButton = view;
    // The debouncing listener filters rapid repeat taps, so one tap starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onClickOnGallery'");
    galleryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pdf, "method 'onClickOnPdf'");
    pdfButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnPdf();
      }
    });
  }

  @Override
  public void unbind() {
    PayAndClaimActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadBillHeader = null;
    target.uploadBillImageOptions = null;
    target.toolbar = null;
    target.billTipContainer = null;
    target.longTipContainer = null;

    cameraButton.setOnClickListener(null);
    cameraButton = null;
    galleryButton.setOnClickListener(null);
    galleryButton = null;
    pdfButton.setOnClickListener(null);
    pdfButton = null;
  }
}
