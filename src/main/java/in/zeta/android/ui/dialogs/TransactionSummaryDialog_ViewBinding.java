/*
 * Attaches TransactionSummaryDialog's four text views and its done-button click handler to a view
 * tree. The constructor fills each field from a required id and installs a click listener that
 * calls onDoneButtonClick. unbind nulls the fields and detaches the listener once, and a second
 * call throws.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TransactionSummaryDialog_ViewBinding implements Unbinder {
  private TransactionSummaryDialog target;

  private View doneButtonViewRef;

  public TransactionSummaryDialog_ViewBinding(final TransactionSummaryDialog target, View source) {
    this.target = target;

    target.primaryDescription = Utils.findRequiredViewAsType(source, R.id.primary_description, "field 'primaryDescription'", TextView.class);
    target.secondaryDescription = Utils.findRequiredViewAsType(source, R.id.secondary_description, "field 'secondaryDescription'", TextView.class);
    target.amountTransferredTV = Utils.findRequiredViewAsType(source, R.id.amount_transferred, "field 'amountTransferredTV'", TextView.class);
    target.escrowDescriptionTV = Utils.findRequiredViewAsType(source, R.id.escrow_tv, "field 'escrowDescriptionTV'", TextView.class);
    View view;
    // The id is spelled done_botton, matching the layout resource; the view backs no field and is
    // kept only so the listener can be cleared.
    view = Utils.findRequiredView(source, R.id.done_botton, "method 'onDoneButtonClick'");
    doneButtonViewRef = view;
    // Forwards clicks to onDoneButtonClick, which opens HomeActivity and dismisses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionSummaryDialog target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryDescription = null;
    target.secondaryDescription = null;
    target.amountTransferredTV = null;
    target.escrowDescriptionTV = null;

    // Removing the listener drops its hold on the dialog.
    doneButtonViewRef.setOnClickListener(null);
    doneButtonViewRef = null;
  }
}
