/*
 * ButterKnife binding for CardBriefView: the constructor assigns each of the five bound fields
 * from the source view by id and type, and unbind clears them.
 */
package in.zeta.android.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import in.zeta.android.R;

public class CardBriefView_ViewBinding implements Unbinder {
  private CardBriefView target;

  public CardBriefView_ViewBinding(CardBriefView target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view is not of the given class.
    target.cardLogoIv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_logo_iv, "field 'cardLogoIv'", ImageView.class);
    target.cardNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'cardNameTv'", TextView.class);
    target.cardBalanceTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_balance_tv, "field 'cardBalanceTv'", TextView.class);
    target.removeOptionTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.remove_btn, "field 'removeOptionTv'", TextView.class);
    target.cardDescTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_desc_tv, "field 'cardDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CardBriefView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLogoIv = null;
    target.cardNameTv = null;
    target.cardBalanceTv = null;
    target.removeOptionTv = null;
    target.cardDescTv = null;
  }
}
