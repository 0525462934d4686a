/*
 * Connects the two buttons of a LogoutConfirmationDialog layout to its onOkayClick and
 * onCancelClick methods, and undoes that wiring on unbind.
 */
package in.apollo.android.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.apollo.android.logout.AppResources;

public class LogoutConfirmationDialog_ViewBinding implements Unbinder {
  private LogoutConfirmationDialog target;

  private View logOutButton;
  private View cancelButton;

  public LogoutConfirmationDialog_ViewBinding(final LogoutConfirmationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source and names the bound method in its
    // error. The debouncing listener drops clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, AppResources.Ids.log_out_btn,
        "method 'onOkayClick'");
    logOutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkayClick();
      }
    });
    view = Utils.findRequiredView(source, AppResources.Ids.cancel_btn,
        "method 'onCancelClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. Clearing the listeners and fields lets the dialog and its views be
    // collected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    logOutButton.setOnClickListener(null);
    logOutButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
