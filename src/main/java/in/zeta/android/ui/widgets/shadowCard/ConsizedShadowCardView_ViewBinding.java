/*
 * Connects a ConsizedShadowCardView to the views in its inflated layout. The constructor looks up
 * each required child by id, stores it in the target's fields and routes delete-button clicks to
 * onDeleteCardBtnClicked; unbind reverses all of this, once. The quoted strings only name the
 * field or method in the error raised when a required view is missing or has the wrong type.
 */
package in.zeta.android.ui.widgets.shadowCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ConsizedShadowCardView_ViewBinding implements Unbinder {
  private ConsizedShadowCardView target;

  /**
   * Keeps the delete button so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view2131362150;

  public ConsizedShadowCardView_ViewBinding(final ConsizedShadowCardView target, View source) {
    this.target = target;

    View view;
    target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.card_name_tv, "field 'cardNameTv'", TextView.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source, R.id.card_number_tv, "field 'cardNumberTv'", TextView.class);
    target.cardLogoIv = Utils.findRequiredViewAsType(source, R.id.card_logo_iv, "field 'cardLogoIv'", ImageView.class);
    target.cardNetworkIv = Utils.findRequiredViewAsType(source, R.id.card_network_name, "field 'cardNetworkIv'", ImageView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.shadow_card_layout, "field 'cardLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_card_btn, "field 'deleteCardBtn' and method 'onDeleteCardBtnClicked'");
    target.deleteCardBtn = Utils.castView(view, R.id.delete_card_btn, "field 'deleteCardBtn'", ImageView.class);
    view2131362150 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches the delete handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCardBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConsizedShadowCardView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNameTv = null;
    target.cardNumberTv = null;
    target.cardLogoIv = null;
    target.cardNetworkIv = null;
    target.cardLayout = null;
    target.deleteCardBtn = null;

    view2131362150.setOnClickListener(null);
    view2131362150 = null;
  }
}
