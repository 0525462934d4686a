/*
 * Connects SuperCardActivationNotifierDialog to its layout. The constructor finds the required
 * subtitle view and attaches debounced click listeners that call onDismissButtonClicked and
 * onSetPinClicked. unbind clears the field and removes both listeners.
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

public class SuperCardActivationNotifierDialog_ViewBinding implements Unbinder {
  private SuperCardActivationNotifierDialog target;

  /**
   * The button views are kept only here, not on the dialog, so that unbind can detach their
   * listeners.
   */
  private View viewDismissBtn;

  private View viewSetPinBtn;

  @UiThread
  public SuperCardActivationNotifierDialog_ViewBinding(final SuperCardActivationNotifierDialog target,
      View source) {
    this.target = target;

    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    // Only the handler is bound here, since the dialog has no field for this button. A missing id
    // fails at once with this method name in the error.
    View view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'onDismissButtonClicked'");
    viewDismissBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pin_btn, "method 'onSetPinClicked'");
    viewSetPinBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSetPinClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCardActivationNotifierDialog target = this.target;
    // A second unbind call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleTv = null;

    viewDismissBtn.setOnClickListener(null);
    viewDismissBtn = null;
    viewSetPinBtn.setOnClickListener(null);
    viewSetPinBtn = null;
  }
}
