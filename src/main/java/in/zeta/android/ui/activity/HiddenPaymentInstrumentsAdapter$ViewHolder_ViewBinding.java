/*
 * Fills a hidden-card row holder's logo, name, number, unhide button, container and arrow fields
 * from the row view by id, and throws when an id is missing or its view has the wrong type. The
 * quoted text names the field in that error. unbind nulls the six fields and throws if it is
 * called again after they are cleared.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HiddenPaymentInstrumentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HiddenPaymentInstrumentsAdapter.ViewHolder target;

  public HiddenPaymentInstrumentsAdapter$ViewHolder_ViewBinding(
      HiddenPaymentInstrumentsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogo'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    // Bound as a TextView, which is the type getUnhideButton returns to the activity.
    target.unhideBtn = Utils.findRequiredViewAsType(source, R.id.unhide_click, "field 'unhideBtn'", TextView.class);
    // This container receives the row's expand and collapse click listener in bindCard.
    target.container = Utils.findRequiredViewAsType(source, R.id.hidden_card_item_container, "field 'container'", RelativeLayout.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_view, "field 'arrowIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HiddenPaymentInstrumentsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLogo = null;
    target.cardName = null;
    target.cardNumber = null;
    target.unhideBtn = null;
    target.container = null;
    target.arrowIcon = null;
  }
}
