/*
 * Connects SwipeAndPayDialog's annotated view fields and click handlers to a view tree. The
 * constructor looks up each required id in the source view, casts it into the target's field, and
 * installs click listeners that call onAddFundsClick and onCloseClick. unbind reverses this once
 * by nulling the fields and detaching both listeners, and a second call throws.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SwipeAndPayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes that null the sign that bindings are already cleared.
   */
  private SwipeAndPayDialog target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View addFundsViewRef;
  private View cancelButtonViewRef;

  public SwipeAndPayDialog_ViewBinding(final SwipeAndPayDialog target, View source) {
    this.target = target;

    target.merchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantName'", TextView.class);
    target.merchantLocation = Utils.findRequiredViewAsType(source, R.id.tv_merchant_location, "field 'merchantLocation'", TextView.class);
    target.merchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_profile_pic, "field 'merchantLogo'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.notification_amount, "field 'amount'", TextView.class);
    target.swipeTriggerView = Utils.findRequiredViewAsType(source, R.id.swipe_to_pay_trigger, "field 'swipeTriggerView'", ImageView.class);
    target.swipeToPayBtn = Utils.findRequiredViewAsType(source, R.id.swipe_to_pay_btn, "field 'swipeToPayBtn'", Button.class);
    target.cardsContainer = Utils.findRequiredViewAsType(source, R.id.cards_layout, "field 'cardsContainer'", LinearLayout.class);
    target.insufficientFundsTv = Utils.findRequiredViewAsType(source, R.id.tv_insufficient_funds, "field 'insufficientFundsTv'", TextView.class);
    target.insufficientFundsIv = Utils.findRequiredViewAsType(source, R.id.iv_insufficient_funds, "field 'insufficientFundsIv'", ImageView.class);
    View view;
    // add_funds_btn is fetched once as a plain View, then cast for the field and reused for the
    // listener, because it backs both a field and a click method.
    view = Utils.findRequiredView(source, R.id.add_funds_btn, "field 'addFundsBtn' and method 'onAddFundsClick'");
    target.addFundsBtn = Utils.castView(view, R.id.add_funds_btn, "field 'addFundsBtn'", Button.class);
    addFundsViewRef = view;
    // The debouncing listener forwards clicks to doClick and filters out rapid repeats, so the
    // handler is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundsClick();
      }
    });
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'payTitle'", TextView.class);
    // cancel_button backs no field, so the view is kept only in cancelButtonViewRef.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCloseClick'");
    cancelButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SwipeAndPayDialog target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantName = null;
    target.merchantLocation = null;
    target.merchantLogo = null;
    target.amount = null;
    target.swipeTriggerView = null;
    target.swipeToPayBtn = null;
    target.cardsContainer = null;
    target.insufficientFundsTv = null;
    target.insufficientFundsIv = null;
    target.addFundsBtn = null;
    target.payTitle = null;

    // Clearing the listeners drops the anonymous classes' hold on target.
    addFundsViewRef.setOnClickListener(null);
    addFundsViewRef = null;
    cancelButtonViewRef.setOnClickListener(null);
    cancelButtonViewRef = null;
  }
}
