/*
 * Wires the okay button of a CashbackDialog's layout to onOkayClick through a listener that
 * filters rapid repeated clicks, and removes it in unbind, which throws if it has already run.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CashbackDialog_ViewBinding implements Unbinder {
  private CashbackDialog target;

  /**
   * Kept so unbind can remove the listener from this same button.
   */
  private View view2131362569;

  @UiThread
  public CashbackDialog_ViewBinding(final CashbackDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no okay_btn, so a successful construction always leaves the button
    // wired.
    view = Utils.findRequiredView(source, R.id.okay_btn, "method 'onOkayClick'");
    view2131362569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field here makes a second unbind fail at the check above.
    target = null;

    view2131362569.setOnClickListener(null);
    view2131362569 = null;
  }
}
