/*
 * Wires the views of the backup PIN prompt layout into the dialog's fields and attaches debounced
 * click handlers that call the dialog's set-now and set-later methods. The constructor looks up
 * each view as required, so a missing id fails at bind time rather than later. unbind clears the
 * fields and click listeners and may run only once.
 */
package in.apollo.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.apollo.android.pin.R;

public class BackupPinPromptDialog_ViewBinding implements Unbinder {
  private BackupPinPromptDialog target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View primaryActionView;
  private View secondaryActionView;

  public BackupPinPromptDialog_ViewBinding(BackupPinPromptDialog target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.backupPinContainer, "field 'container'", RelativeLayout.class);
    View continueClickedView;
    // One local holds each button in turn: it is found as a plain View, cast to Button for the
    // dialog's field, and stored for unbinding.
    target.primaryAction = Utils.castView(continueClickedView = Utils.findRequiredView(source, R.id.btn_backuppin_primaryAction, "field 'primaryAction' and method 'onPinSetNowClicked'"), R.id.btn_backuppin_primaryAction, "field 'primaryAction'", Button.class);
    this.primaryActionView = continueClickedView;
    // The debouncing listener collapses clicks that arrive in quick succession, so one burst of
    // taps does not notify the dialog's listener several times.
    continueClickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinSetNowClicked();
      }
    });
    target.secondaryAction = Utils.castView(continueClickedView = Utils.findRequiredView(source, R.id.btn_backuppin_secondaryAction, "field 'secondaryAction' and method 'onPinSetLaterClicked'"), R.id.btn_backuppin_secondaryAction, "field 'secondaryAction'", Button.class);
    this.secondaryActionView = continueClickedView;
    continueClickedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinSetLaterClicked();
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_backup_pin_description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    BackupPinPromptDialog target = this.target;
    // The first call nulls target, so a second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.primaryAction = null;
    target.secondaryAction = null;
    target.description = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    this.primaryActionView.setOnClickListener(null);
    this.primaryActionView = null;
    this.secondaryActionView.setOnClickListener(null);
    this.secondaryActionView = null;
  }
}
