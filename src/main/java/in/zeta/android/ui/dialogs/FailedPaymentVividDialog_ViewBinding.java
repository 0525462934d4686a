/*
 * Puts debouncing click listeners on the cancel and add-funds views of a
 * FailedPaymentVividDialog's layout, which call onCloseClick and onAddFundsClick. It assigns no
 * fields on the dialog and keeps only the two views. unbind removes both listeners and drops its
 * references, and it throws if the bindings were already cleared.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class FailedPaymentVividDialog_ViewBinding implements Unbinder {
  private FailedPaymentVividDialog target;

  private View view2131361988;

  private View view2131361846;

  @UiThread
  public FailedPaymentVividDialog_ViewBinding(FailedPaymentVividDialog target, View source) {
    this.target = target;

    // The local is reused for each lookup, and the fields keep each view so that unbind can reach
    // them.
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCloseClick'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_funds_btn, "method 'onAddFundsClick'");
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddFundsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
  }
}
