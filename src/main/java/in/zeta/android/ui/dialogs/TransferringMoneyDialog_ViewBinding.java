/*
 * Binds TransferringMoneyDialog's views by ID into its fields and routes notify-button clicks to
 * onNotifyMeClicked. unbind clears those fields and the click listener.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TransferringMoneyDialog_ViewBinding implements Unbinder {
  private TransferringMoneyDialog target;

  private View notifyMeView;

  public TransferringMoneyDialog_ViewBinding(TransferringMoneyDialog target, View source) {
    this.target = target;

    View view;
    // Each "required" lookup throws if the layout lacks the ID; the string names the field in that
    // error.
    target.waitingIv = Utils.findRequiredViewAsType(source, R.id.waiting_iv, "field 'waitingIv'", ImageView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_me_btn, "field 'notifyBtn' and method 'onNotifyMeClicked'");
    target.notifyBtn = Utils.castView(view, R.id.notify_me_btn, "field 'notifyBtn'", Button.class);
    notifyMeView = view;
    // The debouncing listener drops rapid repeat taps, so the inbox is not opened several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotifyMeClicked();
      }
    });
    target.transferMsgTv = Utils.findRequiredViewAsType(source, R.id.transfer_msg_tv, "field 'transferMsgTv'", TextView.class);
    target.transferMoneyContainer = Utils.findRequiredView(source, R.id.transfer_money_container, "field 'transferMoneyContainer'");
  }

  @Override
  public void unbind() {
    TransferringMoneyDialog target = this.target;
    // A second unbind is rejected, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitingIv = null;
    target.amountTv = null;
    target.accountTv = null;
    target.notifyBtn = null;
    target.transferMsgTv = null;
    target.transferMoneyContainer = null;

    notifyMeView.setOnClickListener(null);
    notifyMeView = null;
  }
}
