/*
 * Binds an InsufficientFundsDialog's merchant logo, name, location and insufficient-funds views
 * from the source layout. It also puts debouncing listeners on the cancel and add-funds views that
 * call onCloseClick and onAddFundsClick. The two clickable views stay in fields so that unbind can
 * remove their listeners. unbind nulls the dialog's four view fields and its own references, and
 * it throws IllegalStateException if called after the bindings are cleared. The dialog keeps the
 * instance that ButterKnife.bind returns and calls unbind from onDestroyView.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class InsufficientFundsDialog_ViewBinding implements Unbinder {
  private InsufficientFundsDialog target;

  private View view2131361988;

  private View view2131361846;

  @UiThread
  public InsufficientFundsDialog_ViewBinding(InsufficientFundsDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a view of the wrong class throws
    // during binding.
    target.merchantLogo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_profile_pic, "field 'merchantLogo'", ImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvMerchantLocation = Utils.findRequiredViewAsType(source, R.id.tv_merchant_location, "field 'tvMerchantLocation'", TextView.class);
    target.tvInsufficientFunds = Utils.findRequiredViewAsType(source, R.id.tv_insufficient_funds, "field 'tvInsufficientFunds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCloseClick'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    // The shared local now points to the add-funds view, and its own field holds it from here on.
    view = Utils.findRequiredView(source, R.id.add_funds_btn, "method 'onAddFundsClick'");
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddFundsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the dialog's fields can still be
    // nulled.
    InsufficientFundsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.merchantLogo = null;
    target.tvMerchantName = null;
    target.tvMerchantLocation = null;
    target.tvInsufficientFunds = null;

    // Removing the listeners stops clicks from reaching the dialog after unbind.
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
    view2131361846.setOnClickListener(null);
    view2131361846 = null;
  }
}
