/*
 * Connects a UserCashTxnHistoryItemViewHolder to its row. The constructor finds the five views by
 * id and stores them in the holder's fields, failing with an error naming the field if one is
 * missing or has the wrong type. No listeners are set, so unbind only clears the fields, and it
 * may run once.
 */
package in.zeta.android.ui.widgets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class UserCashTxnHistoryItemViewHolder_ViewBinding implements Unbinder {
  private UserCashTxnHistoryItemViewHolder target;

  public UserCashTxnHistoryItemViewHolder_ViewBinding(UserCashTxnHistoryItemViewHolder target,
      View source) {
    this.target = target;

    target.transactionAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'transactionAddress'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'transactionAmount'", TextView.class);
    target.transactionID = Utils.findRequiredViewAsType(source, R.id.tvTransactionID, "field 'transactionID'", TextView.class);
    target.transactionTime = Utils.findRequiredViewAsType(source, R.id.tv_txn_time, "field 'transactionTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_business_logo, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCashTxnHistoryItemViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionAddress = null;
    target.transactionAmount = null;
    target.transactionID = null;
    target.transactionTime = null;
    target.imageView = null;
  }
}
