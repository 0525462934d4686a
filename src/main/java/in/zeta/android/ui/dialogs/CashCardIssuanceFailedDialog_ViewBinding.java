/*
 * Attaches click listeners to the contact-support and retry buttons of a
 * CashCardIssuanceFailedDialog's layout, forwarding clicks through listeners that filter rapid
 * repeats. No views are stored in the dialog, so unbind only detaches the listeners, throwing if
 * it has already run.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CashCardIssuanceFailedDialog_ViewBinding implements Unbinder {
  private CashCardIssuanceFailedDialog target;

  /**
   * The contact-support button, kept so unbind can remove its listener.
   */
  private View view2131362087;

  /**
   * The retry button, kept for the same reason.
   */
  private View view2131362710;

  @UiThread
  public CashCardIssuanceFailedDialog_ViewBinding(final CashCardIssuanceFailedDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.contact_support_btn, "method 'onContactSupportClicked'");
    view2131362087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'onRetryClicked'");
    view2131362710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field here makes a second unbind fail at the check above.
    target = null;

    view2131362087.setOnClickListener(null);
    view2131362087 = null;
    view2131362710.setOnClickListener(null);
    view2131362710 = null;
  }
}
