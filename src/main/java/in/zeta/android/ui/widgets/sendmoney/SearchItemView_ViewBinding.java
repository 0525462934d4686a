/*
 * Binds SearchItemView's four child views by id with ButterKnife, failing if any required id is
 * missing or has the wrong type. unbind nulls those fields again.
 */
package in.zeta.android.ui.widgets.sendmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;

public class SearchItemView_ViewBinding implements Unbinder {
  private SearchItemView target;

  public SearchItemView_ViewBinding(SearchItemView target, View source) {
    this.target = target;

    // The quoted field names are used only in the error message raised when a lookup fails.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
    target.secondaryText = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryText'", TextView.class);
    target.bankLogoView = Utils.findRequiredViewAsType(source, R.id.bank_logo_view, "field 'bankLogoView'", SendMoneyAvatarView.class);
  }

  @Override
  public void unbind() {
    SearchItemView target = this.target;
    // Bindings can be cleared once; a second unbind throws because target was set to null at the
    // end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarView = null;
    target.primaryText = null;
    target.secondaryText = null;
    target.bankLogoView = null;

    this.target = null;
  }
}
