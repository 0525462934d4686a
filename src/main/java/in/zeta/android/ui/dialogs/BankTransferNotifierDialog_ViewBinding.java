/*
 * Connects a BankTransferNotifierDialog to its layout. The constructor assigns the amount, payee
 * name and account text views to the dialog's fields and routes clicks on ok_btn to onOkayClicked
 * through a listener that filters rapid repeated clicks. unbind clears those fields, detaches the
 * listener and throws if called a second time.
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

public class BankTransferNotifierDialog_ViewBinding implements Unbinder {
  private BankTransferNotifierDialog target;

  /**
   * Kept so unbind can remove the listener from the exact view it was set on.
   */
  private View view2131362567;

  @UiThread
  public BankTransferNotifierDialog_ViewBinding(final BankTransferNotifierDialog target,
      View source) {
    this.target = target;

    View view;
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.payeeNameTv = Utils.findRequiredViewAsType(source, R.id.payee_name_tv, "field 'payeeNameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    // Throws if the layout lacks ok_btn, so the button method is always wired when construction
    // succeeds.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkayClicked'");
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankTransferNotifierDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.amountTv = null;
    target.payeeNameTv = null;
    target.accountTv = null;

    view2131362567.setOnClickListener(null);
    view2131362567 = null;
  }
}
