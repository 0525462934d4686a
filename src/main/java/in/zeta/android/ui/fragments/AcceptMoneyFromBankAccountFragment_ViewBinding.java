/*
 * Assigns the fragment's annotated TextView fields from the inflated layout and routes clicks on
 * the share button to onClick; unbind undoes both exactly once. A layout missing any of these ids
 * makes the constructor throw rather than leave a field null.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AcceptMoneyFromBankAccountFragment_ViewBinding implements Unbinder {
  private AcceptMoneyFromBankAccountFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View view2131362787;

  public AcceptMoneyFromBankAccountFragment_ViewBinding(
      final AcceptMoneyFromBankAccountFragment target, View source) {
    this.target = target;

    View view;
    target.ifscCodeView = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifscCodeView'", TextView.class);
    target.accountNoView = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNoView'", TextView.class);
    target.coolingPeriodTv = Utils.findRequiredViewAsType(source, R.id.cooling_period_msg_accept_money, "field 'coolingPeriodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_button, "method 'onClick'");
    view2131362787 = view;
    // The debouncing listener swallows a second tap arriving right after the first, so a double
    // tap opens the chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AcceptMoneyFromBankAccountFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifscCodeView = null;
    target.accountNoView = null;
    target.coolingPeriodTv = null;

    view2131362787.setOnClickListener(null);
    view2131362787 = null;
  }
}
