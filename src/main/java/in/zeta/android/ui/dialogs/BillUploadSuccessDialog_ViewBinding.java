/*
 * Connects a BillUploadSuccessDialog to its layout. The upload-another-bill view is both stored as
 * a field and wired to onUploadAnotherBillClicked. The processing-time text view is stored, and
 * positive_btn is wired to onPositiveButtonClicked. Each click passes through a listener that
 * filters rapid repeats, and unbind clears both fields, removes both listeners and throws on a
 * second call.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class BillUploadSuccessDialog_ViewBinding implements Unbinder {
  private BillUploadSuccessDialog target;

  /**
   * The upload-another-bill button, kept so unbind can remove its listener.
   */
  private View view2131363116;

  /**
   * The positive button, kept for the same reason.
   */
  private View view2131362658;

  @UiThread
  public BillUploadSuccessDialog_ViewBinding(final BillUploadSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload_another_bill_btn, "field 'uploadAnotherBillBtn' and method 'onUploadAnotherBillClicked'");
    // castView checks that the view already found is a TextView and throws otherwise.
    target.uploadAnotherBillBtn = Utils.castView(view, R.id.upload_another_bill_btn, "field 'uploadAnotherBillBtn'", TextView.class);
    view2131363116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadAnotherBillClicked();
      }
    });
    target.billProcessingTimeTakenTv = Utils.findRequiredViewAsType(source, R.id.bill_processing_time_taken_text, "field 'billProcessingTimeTakenTv'", TextView.class);
    // Only the click is bound here; the dialog keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.positive_btn, "method 'onPositiveButtonClicked'");
    view2131362658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUploadSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.uploadAnotherBillBtn = null;
    target.billProcessingTimeTakenTv = null;

    view2131363116.setOnClickListener(null);
    view2131363116 = null;
    view2131362658.setOnClickListener(null);
    view2131362658 = null;
  }
}
