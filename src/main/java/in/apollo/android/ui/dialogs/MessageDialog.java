/*
 * Two-button message dialog whose text, rendered as HTML, and request code travel in its
 * arguments, so they survive the fragment being recreated. Confirm dismisses and cancel cancels
 * the dialog, and each then reports the request code to a MessageDialogListener. That listener
 * comes from setListener or, failing that, from the host activity in onAttach, with a logging
 * fallback when the host does not implement the interface.
 */
package in.apollo.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.binding.BR;
import in.apollo.android.binding.R2;
import in.apollo.android.binding.databinding.CustomDialogBinding;
import in.zeta.android.commons.di.DependencyHolder;

/**
 * Message dialog box with ok button
 *
 */

public class MessageDialog extends BaseBindingDialog<CustomDialogBinding> {

  private static final String ARG_DIALOG_MESSAGE = "dialogMessage";
  private static final String ARG_DIALOG_REQUEST_CODE = "dialogRequestCode";
  private int requestCode;
  private MessageDialogListener listener;

  private String message;

  TextView dialogMessage;


  @Override protected int getBindingVariable() {
    return BR.config;
  }

  public static MessageDialog newInstance(String message, int requestCode) {
    final MessageDialog dialog = new MessageDialog();
    final Bundle args = new Bundle();
    args.putString(ARG_DIALOG_MESSAGE, message);
    args.putInt(ARG_DIALOG_REQUEST_CODE, requestCode);
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * The listener is held in a field rather than in the arguments, so it is lost when the fragment
   * is recreated, and onAttach then falls back to the host activity.
   */
  public static MessageDialog newInstance(String message, int requestCode,
                                          MessageDialogListener listener) {
    final MessageDialog dialog = newInstance(message, requestCode);
    dialog.setListener(listener);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().injectIntoDialog(this);
    message = getArguments().getString(ARG_DIALOG_MESSAGE);
    requestCode = getArguments().getInt(ARG_DIALOG_REQUEST_CODE);
  }

  public void setListener(MessageDialogListener listener) {
    this.listener = listener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = bindView(inflater, R2.Layout.double_button_custom_dialog_layout, container, false);

    dialogMessage = (TextView) view.findViewById(R2.Id.custom_dialog_message);
    // Html.fromHtml lets the message carry simple markup such as bold text or line breaks.
    dialogMessage.setText(Html.fromHtml(message));

    Button confirmButton = (Button) view.findViewById(R2.Id.custom_dialog_confirm_button);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onConfirmClick();
      }
    });
    view.findViewById(R2.Id.custom_dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onCancelClick();
      }
    });
    return view;
  }

  /**
   * Confirm dismisses without triggering the cancel callback, then reports requestCode; for
   * example, a dialog made with request code 7 calls onConfirmed(7).
   */
  protected void onConfirmClick() {
    getDialog().dismiss();

    if (listener != null) {
      listener.onConfirmed(requestCode);
    }
  }

  protected void onCancelClick() {
    // Unlike the dismiss() used on confirm, cancel() also triggers the dialog's cancel callback
    // before dismissing.
    getDialog().cancel();

    if (listener != null) {
      listener.onCancelled(requestCode);
    }
  }


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    return dialog;
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A listener set before attachment, as by the three-argument newInstance, takes precedence
      // over the host activity.
      if (listener == null) {
        listener = (MessageDialogListener) activity;
      }
    } catch (ClassCastException e) {
      final String error =
          activity.toString() + " must implement " + MessageDialogListener.class.getSimpleName();
      // If the host does not implement the interface, this fallback is installed. Its callbacks
      // only pass the error text to timber.log.Timber.c, so clicks never hit a null listener.
      listener = new MessageDialogListener() {
        @Override
        public void onConfirmed(int requestCode) {
          timber.log.Timber.i(error);
        }

        @Override
        public void onCancelled(int requestCode) {
          timber.log.Timber.i(error);
        }
      };
      // The ClassCastException is also logged as a warning, with the same error text.
      timber.log.Timber.w(e, error);
    }
  }


  public interface MessageDialogListener {
    void onConfirmed(int requestCode);

    void onCancelled(int requestCode);
  }

}
