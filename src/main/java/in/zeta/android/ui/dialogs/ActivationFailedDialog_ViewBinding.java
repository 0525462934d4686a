/*
 * Connects ActivationFailedDialog to its layout. The constructor fills the two text fields and
 * routes the two button taps to the dialog's handlers, and unbind undoes all of it.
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

@SuppressWarnings("ALL")
public class ActivationFailedDialog_ViewBinding implements Unbinder {
  private ActivationFailedDialog target;

  /**
   * Button views are kept so unbind can remove their click listeners.
   */
  private View view2131363000;

  private View view2131362095;

  @UiThread
  public ActivationFailedDialog_ViewBinding(final ActivationFailedDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id, and the message names the field or method
    // that needed it.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.try_again_btn, "method 'onTryAgainClicked'");
    view2131363000 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled, so one
    // fast double tap yields one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onContinueClicked'");
    view2131362095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivationFailedDialog target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.subtitleView = null;

    // Removing the listeners drops their references to the dialog, so the views no longer keep it
    // reachable.
    view2131363000.setOnClickListener(null);
    view2131363000 = null;
    view2131362095.setOnClickListener(null);
    view2131362095 = null;
  }
}
