/*
 * Wires an activity's views to its fields through Butter Knife: the constructor looks up each
 * required view in the given source view, assigns it to the target, and attaches the cancel click
 * handler. unbind later nulls those fields and detaches the handler, and may run only once per
 * binding.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class PayToVendingMachineActivity_ViewBinding implements Unbinder {
  private PayToVendingMachineActivity target;

  /**
   * Kept only so unbind can remove the click listener from the cancel view.
   */
  private View cancelBtnView;

  public PayToVendingMachineActivity_ViewBinding(final PayToVendingMachineActivity target,
                                                 View source) {
    this.target = target;

    View view;
    target.titleTv = Utils
        .findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils
        .findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.amountTv = Utils
        .findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    target.slideButton = Utils
        .findRequiredViewAsType(source, R.id.slide_btn, "field 'slideButton'", SlideButton.class);
    // The view is fetched once and then cast, so the same instance serves as the cancelBtn field
    // and as the click source.
    view = Utils
        .findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils
        .castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
    cancelBtnView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so onCancelClick is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.swipe2payLayout =
        Utils.findRequiredView(source, R.id.swipe2pay_layout, "field 'swipe2payLayout'");
    target.slideBtnTv = Utils
        .findRequiredViewAsType(source, R.id.slide_btn_tv, "field 'slideBtnTv'", TextView.class);
    target.slideBtnZetaLogo = Utils
        .findRequiredViewAsType(source, R.id.slide_btn_zeta_logo, "field 'slideBtnZetaLogo'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    PayToVendingMachineActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.amountTv = null;
    target.slideButton = null;
    target.cancelBtn = null;
    target.swipe2payLayout = null;
    target.slideBtnTv = null;
    target.slideBtnZetaLogo = null;

    // The anonymous listener holds a reference to target, so it is detached to release the
    // activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
