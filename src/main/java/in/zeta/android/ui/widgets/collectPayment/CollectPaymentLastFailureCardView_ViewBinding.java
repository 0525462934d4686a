/*
 * Binds the four TextView fields of a CollectPaymentLastFailureCardView by looking up each id in a
 * source view, and clears them again on unbind. The target stays referenced until unbind, and a
 * second unbind throws.
 */
package in.zeta.android.ui.widgets.collectPayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CollectPaymentLastFailureCardView_ViewBinding implements Unbinder {
  private CollectPaymentLastFailureCardView target;

  public CollectPaymentLastFailureCardView_ViewBinding(CollectPaymentLastFailureCardView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view is not a TextView, and names
    // the field in the message. A layout change that drops an id therefore fails here, when the
    // binding is constructed.
    target.zetaOtpView = Utils.findRequiredViewAsType(source, R.id.tv_last_failed_attempt_zeta_otp,
        "field 'zetaOtpView'", TextView.class);
    target.failedCountView = Utils.findRequiredViewAsType(source, R.id.tv_count_failed_attempt,
        "field 'failedCountView'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_last_failed_attempt_cancel,
        "field 'cancelButton'", TextView.class);
    target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.btn_last_failed_attempt_try_again,
        "field 'tryAgainButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is copied to a local and then nulled before the fields are cleared. A repeated
    // unbind therefore hits the IllegalStateException instead of clearing twice.
    CollectPaymentLastFailureCardView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.zetaOtpView = null;
    target.failedCountView = null;
    target.cancelButton = null;
    target.tryAgainButton = null;
  }
}
