/*
 * Fills ImpsAccountInfoActivity's four view fields from a root view by resource id and clears them
 * again in unbind. A missing id or a wrong view type makes the constructor throw, and a second
 * unbind throws IllegalStateException.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ImpsAccountInfoActivity_ViewBinding implements Unbinder {
  private ImpsAccountInfoActivity target;

  public ImpsAccountInfoActivity_ViewBinding(ImpsAccountInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.accountNumberTv = Utils.findRequiredViewAsType(source, R.id.imps_account_number, "field 'accountNumberTv'", TextView.class);
    target.ifscCodeTv = Utils.findRequiredViewAsType(source, R.id.imps_ifsc_code, "field 'ifscCodeTv'", TextView.class);
    target.coolingPeriodTv = Utils.findRequiredViewAsType(source, R.id.cooling_period_msg_imps_info, "field 'coolingPeriodTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImpsAccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so the check above catches any repeat call.
    this.target = null;

    target.toolbar = null;
    target.accountNumberTv = null;
    target.ifscCodeTv = null;
    target.coolingPeriodTv = null;
  }
}
