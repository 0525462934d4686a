/*
 * ButterKnife binding that looks up seven views by id in the given root, assigns them to the
 * dialog's fields, and clears those fields again on unbind.
 */
package in.zeta.android.zsa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class RBLAccountDetailsDialog_ViewBinding implements Unbinder {
  private RBLAccountDetailsDialog target;

  public RBLAccountDetailsDialog_ViewBinding(RBLAccountDetailsDialog target, View source) {
    // The dialog is held only until unbind, which uses it to null the fields.
    this.target = target;

    // This throws if the id is absent or if its view is not of the requested class; the quoted
    // field name goes into the error message.
    target.accountNumberView = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumberView'", TextView.class);
    target.ifscCodeView = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifscCodeView'", TextView.class);
    target.loaderView = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loaderView'", ImageView.class);
    target.accountNumberLabelView = Utils.findRequiredViewAsType(source, R.id.account_number_label, "field 'accountNumberLabelView'", TextView.class);
    target.ifscCodeLabelView = Utils.findRequiredViewAsType(source, R.id.ifsc_code_label, "field 'ifscCodeLabelView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    RBLAccountDetailsDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNumberView = null;
    target.ifscCodeView = null;
    target.loaderView = null;
    target.accountNumberLabelView = null;
    target.ifscCodeLabelView = null;
    target.titleView = null;
    target.subtitleView = null;
  }
}
