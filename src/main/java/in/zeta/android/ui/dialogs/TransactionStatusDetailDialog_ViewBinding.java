/*
 * Attaches TransactionStatusDetailDialog's two text views and its close-button click handler to a
 * view tree, and unbind detaches them exactly once.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TransactionStatusDetailDialog_ViewBinding implements Unbinder {
  private TransactionStatusDetailDialog target;

  private View closeButtonViewRef;

  public TransactionStatusDetailDialog_ViewBinding(final TransactionStatusDetailDialog target,
                                                   View source) {
    this.target = target;

    target.transactionTitle = Utils.findRequiredViewAsType(source, R.id.transaction_status_message_title, "field 'transactionTitle'", TextView.class);
    target.transactionMessage = Utils.findRequiredViewAsType(source, R.id.transaction_status_message_body, "field 'transactionMessage'", TextView.class);
    View view;
    // The close button is bound only for its click, so its reference is kept solely for unbind to
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.transaction_dialog_close_button, "method 'onClose'");
    closeButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionStatusDetailDialog target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionTitle = null;
    target.transactionMessage = null;

    // Removing the listener drops its hold on the dialog.
    closeButtonViewRef.setOnClickListener(null);
    closeButtonViewRef = null;
  }
}
