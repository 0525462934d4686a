/*
 * Connects PaymentTourDialog to its layout: the constructor looks up the page indicator layout,
 * pager, Next and Skip labels and tour container by id and stores them in the dialog's fields.
 * Next and Skip get debouncing click listeners that call onNextClicked and onSkipClicked. unbind
 * clears every field, removes both listeners and drops the target, so a second unbind throws.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class PaymentTourDialog_ViewBinding implements Unbinder {
  private PaymentTourDialog target;

  private View view2131362544;

  private View view2131362808;

  public PaymentTourDialog_ViewBinding(PaymentTourDialog target, View source) {
    this.target = target;

    View view;
    target.pageIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.page_indicator_layout, "field 'pageIndicatorLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ZetaViewPager.class);
    // One lookup serves both the nextTv field and its click handler; castView checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onNextClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    // Kept so unbind can remove the click listener from this view.
    view2131362544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onSkipClicked'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
    // Kept so unbind can remove the Skip listener.
    view2131362808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
    target.paymentTourContainer = Utils.findRequiredView(source, R.id.payment_tour_container, "field 'paymentTourContainer'");
  }

  @Override
  public void unbind() {
    PaymentTourDialog target = this.target;
    // After the first unbind the target is null, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageIndicatorLayout = null;
    target.viewPager = null;
    target.nextTv = null;
    target.skipTv = null;
    target.paymentTourContainer = null;

    view2131362544.setOnClickListener(null);
    view2131362544 = null;
    view2131362808.setOnClickListener(null);
    view2131362808 = null;
  }
}
