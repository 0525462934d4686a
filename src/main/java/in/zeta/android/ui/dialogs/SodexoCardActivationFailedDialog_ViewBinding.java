/*
 * Sends debounced taps on the later and login-again buttons to the dialog's onLaterClicked and
 * onLoginAgainClicked. No dialog fields are filled, so both views are kept here only so unbind can
 * remove their listeners.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SodexoCardActivationFailedDialog_ViewBinding implements Unbinder {
  private SodexoCardActivationFailedDialog target;

  private View laterButtonView;

  private View loginAgainButtonView;

  public SodexoCardActivationFailedDialog_ViewBinding(
      final SodexoCardActivationFailedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.later_btn, "method 'onLaterClicked'");
    laterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_again_btn, "method 'onLoginAgainClicked'");
    loginAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target field is cleared directly, without a local copy, because there are no dialog
    // fields to reset. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    laterButtonView.setOnClickListener(null);
    laterButtonView = null;
    loginAgainButtonView.setOnClickListener(null);
    loginAgainButtonView = null;
  }
}
