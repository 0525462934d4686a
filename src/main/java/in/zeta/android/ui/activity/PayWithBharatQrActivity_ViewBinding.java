/*
 * Connects the Bharat QR payment screen's fields to views in its layout and makes the merchant
 * details container call onMerchantDetailsClicked on a debounced click. Only the container gets a
 * listener, so it alone is kept in a field here. unbind may run once: it nulls the target's
 * fields, then removes that listener.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public final class PayWithBharatQrActivity_ViewBinding implements Unbinder {
  private PayWithBharatQrActivity target;

  /**
   * The target has no field for this id, only the click method, so this reference is the only way
   * unbind can reach the view.
   */
  private View merchantDetailsContainerView;

  public PayWithBharatQrActivity_ViewBinding(final PayWithBharatQrActivity target, View source) {
    this.target = target;

    target.tvShowHideDetails = Utils.findRequiredViewAsType(source, R.id.tv_view_hide_details, "field 'tvShowHideDetails'", TextView.class);
    target.merchantTitleTv = Utils.findRequiredViewAsType(source, R.id.merchant_title, "field 'merchantTitleTv'", TextView.class);
    target.showHideDetailsToggleIcon = Utils.findRequiredViewAsType(source, R.id.show_hide_details_toggle_icon, "field 'showHideDetailsToggleIcon'", ImageView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.staticFieldsView = Utils.findRequiredViewAsType(source, R.id.static_fields, "field 'staticFieldsView'", ListView.class);
    target.qrDynamicFieldsContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_fields_container, "field 'qrDynamicFieldsContainer'", ViewGroup.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.viewPopupBackground = Utils.findRequiredView(source, R.id.view_popup_back, "field 'viewPopupBackground'");
    merchantDetailsContainerView = Utils.findRequiredView(source, R.id.merchant_details_container, "method 'onMerchantDetailsClicked'");
    merchantDetailsContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMerchantDetailsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PayWithBharatQrActivity target = this.target;
    // Throws on a repeat call rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvShowHideDetails = null;
    target.merchantTitleTv = null;
    target.showHideDetailsToggleIcon = null;
    target.payBtn = null;
    target.staticFieldsView = null;
    target.qrDynamicFieldsContainer = null;
    target.viewPopupBackground = null;

    merchantDetailsContainerView.setOnClickListener(null);
    merchantDetailsContainerView = null;
  }
}
