package in.apollo.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.logout.AppResources;
import in.apollo.android.logout.LogoutScope;
import in.apollo.android.m.a.LogoutBinding;

/**
 * Dispaly logout dialog
 *
 */
public class LogoutConfirmationDialog extends BaseBindingDialog<LogoutBinding> {

  /**
   * Optional. Every callback is skipped while it is null.
   */
  private LogoutConfirmationListener listener;

  @Override protected int getBindingVariable() {
    return LogoutScope.config;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = bindView(inflater, AppResources.Layouts.dialog_log_out, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * The dialog is dismissed before the listener is told, so the listener runs while the dialog is
   * already closing.
   */
  @OnClick protected void onOkayClick() {
    getDialog().dismiss();

    if (listener != null) {
      listener.onConfirmed();
    }
  }

  /**
   * As with okay, the dialog is dismissed before the listener is told; dismiss() does not route
   * through onCancel below, so the listener is told once.
   */
  @OnClick protected void onCancelClick() {
    getDialog().dismiss();
    if (listener != null) {
      listener.onCancelled();
    }
  }

  /**
   * With setCancelable(false), back and outside taps never reach this method. Only a call to the
   * dialog's cancel() enters it.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (listener != null) {
      listener.onCancelled();
    }
  }

  public void setListener(LogoutConfirmationListener listener) {
    this.listener = listener;
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    // Back and outside taps cannot close it. Only the two buttons do.
    dialog.setCancelable(false);
    return dialog;
  }

  public interface LogoutConfirmationListener {
    void onConfirmed();

    void onCancelled();
  }

}
