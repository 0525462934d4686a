/*
 * Connects the payment activity's view fields to views found by id under a source view, and routes
 * taps on the cancel button to onCancelClick through a debouncing listener. The constructor fills
 * every field and fails if a required view is missing or has the wrong type. unbind clears the
 * fields and the click listener and may run only once.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

public class AppToAppPaymentActivity_ViewBinding implements Unbinder {
  private AppToAppPaymentActivity target;

  private View cancelBtnView;

  /**
   * Each lookup carries a field description, so a missing or wrongly typed view fails with an
   * error naming that field.
   */
  public AppToAppPaymentActivity_ViewBinding(AppToAppPaymentActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    target.slideButton = Utils.findRequiredViewAsType(source, R.id.slide_btn, "field 'slideButton'", SlideButton.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast for the field and kept for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickSrc) {
        target.onCancelClick();
      }
    });
    target.swipe2payLayout = Utils.findRequiredView(source, R.id.swipe2pay_layout, "field 'swipe2payLayout'");
    target.authStatusLayout = Utils.findRequiredViewAsType(source, R.id.auth_status_layout, "field 'authStatusLayout'", LinearLayout.class);
    target.authStatusTv = Utils.findRequiredViewAsType(source, R.id.auth_status_tv, "field 'authStatusTv'", TextView.class);
    target.authStatusIv = Utils.findRequiredViewAsType(source, R.id.auth_status_iv, "field 'authStatusIv'", ImageView.class);
    target.slideBtnTv = Utils.findRequiredViewAsType(source, R.id.slide_btn_tv, "field 'slideBtnTv'", TextView.class);
    target.slideBtnZetaLogo = Utils.findRequiredViewAsType(source, R.id.slide_btn_zeta_logo, "field 'slideBtnZetaLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppToAppPaymentActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.amountTv = null;
    target.slideButton = null;
    target.cancelBtn = null;
    target.swipe2payLayout = null;
    target.authStatusLayout = null;
    target.authStatusTv = null;
    target.authStatusIv = null;
    target.slideBtnTv = null;
    target.slideBtnZetaLogo = null;

    // Removing the listener stops the view from keeping a reference to the activity through this
    // binding.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
