/*
 * Connects PayUsingZetaIDDialog to its layout: the constructor looks up the slide button, merchant
 * name, merchant ID, logo and amount views by id and stores them in the dialog's fields. It also
 * attaches a debouncing click listener to the cancel button that calls onCloseClick. unbind clears
 * those fields, removes the listener and drops the target, so a second unbind throws.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class PayUsingZetaIDDialog_ViewBinding implements Unbinder {
  private PayUsingZetaIDDialog target;

  private View view2131361988;

  public PayUsingZetaIDDialog_ViewBinding(PayUsingZetaIDDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type makes the Utils call fail.
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slide_button, "field 'slideButton'", SlideButton.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantName'", TextView.class);
    target.merchantZetaID = Utils.findRequiredViewAsType(source, R.id.tv_merchant_zeta_id, "field 'merchantZetaID'", TextView.class);
    target.merchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_profile_pic, "field 'merchantLogo'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.notification_amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCloseClick'");
    // Kept so unbind can remove the click listener.
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayUsingZetaIDDialog target = this.target;
    // The target is cleared below, so this guard stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideButton = null;
    target.merchantName = null;
    target.merchantZetaID = null;
    target.merchantLogo = null;
    target.amount = null;

    view2131361988.setOnClickListener(null);
    view2131361988 = null;
  }
}
