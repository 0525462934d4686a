/*
 * Binds a TokenAdapter.ViewHolder's merchant name and status TextViews from a row, and nulls them
 * on unbind.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class TokenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TokenAdapter.ViewHolder target;

  public TokenAdapter$ViewHolder_ViewBinding(TokenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups require TextViews with these ids, so token_field_view must define merchant_name
    // and status.
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TokenAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchantName = null;
    target.tvStatus = null;
  }
}
