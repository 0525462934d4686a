/*
 * Looks up the two TextView fields of a CollectPaymentWaitingApprovalCardView in a source view on
 * construction. On unbind it nulls both fields and drops the target reference.
 */
package in.zeta.android.ui.widgets.collectPayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CollectPaymentWaitingApprovalCardView_ViewBinding implements Unbinder {
  private CollectPaymentWaitingApprovalCardView target;

  public CollectPaymentWaitingApprovalCardView_ViewBinding(
      CollectPaymentWaitingApprovalCardView target, View source) {
    this.target = target;

    target.zetaOtpView = Utils.findRequiredViewAsType(source, R.id.tv_waiting_for_approval_zeta_otp,
        "field 'zetaOtpView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_waiting_for_approval_cancel,
        "field 'cancelButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is read into a local and nulled first. A second unbind then reaches the
    // IllegalStateException rather than clearing the fields again.
    CollectPaymentWaitingApprovalCardView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.zetaOtpView = null;
    target.cancelButton = null;
  }
}
