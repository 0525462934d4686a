/*
 * Assigns the fragment's annotated view fields from the inflated layout and routes clicks on the
 * generate button to onClick; unbind nulls every field and detaches the listener exactly once.
 * Every lookup is required, so a layout missing any of these ids makes the constructor throw.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AcceptMoneyFromMobilePhoneFragment_ViewBinding implements Unbinder {
  private AcceptMoneyFromMobilePhoneFragment target;

  /**
   * Kept only so unbind can remove the click listener from the generate button.
   */
  private View view2131362294;

  public AcceptMoneyFromMobilePhoneFragment_ViewBinding(
      final AcceptMoneyFromMobilePhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mobileNumberSubtitle = Utils.findRequiredViewAsType(source, R.id.mobile_number_subtitle, "field 'mobileNumberSubtitle'", TextView.class);
    // One lookup serves both the field and the click target; castView then throws if the view is
    // not a Button, instead of failing later in the fragment.
    view = Utils.findRequiredView(source, R.id.generate_store_id_btn, "field 'generateStoreIdBtn' and method 'onClick'");
    target.generateStoreIdBtn = Utils.castView(view, R.id.generate_store_id_btn, "field 'generateStoreIdBtn'", Button.class);
    view2131362294 = view;
    // The debouncing listener swallows a second tap arriving right after the first, so a quick
    // double tap starts only one generation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.storeIdView = Utils.findRequiredViewAsType(source, R.id.store_id, "field 'storeIdView'", TextView.class);
    target.storeIdIcon = Utils.findRequiredViewAsType(source, R.id.store_id_icon, "field 'storeIdIcon'", ImageView.class);
    target.storeIdTitle = Utils.findRequiredViewAsType(source, R.id.store_id_title, "field 'storeIdTitle'", TextView.class);
    target.storeIdSubtitle = Utils.findRequiredViewAsType(source, R.id.store_id_subtitle, "field 'storeIdSubtitle'", TextView.class);
    target.separatorLayout = Utils.findRequiredViewAsType(source, R.id.separator_layout, "field 'separatorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AcceptMoneyFromMobilePhoneFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileNumberSubtitle = null;
    target.generateStoreIdBtn = null;
    target.storeIdView = null;
    target.storeIdIcon = null;
    target.storeIdTitle = null;
    target.storeIdSubtitle = null;
    target.separatorLayout = null;

    // The button is only referenced here, after the fields are cleared, so its listener no longer
    // points at the fragment.
    view2131362294.setOnClickListener(null);
    view2131362294 = null;
  }
}
