/*
 * Binds GettingStartedWithZetaPlusActivity's button, toolbar and terms text fields and routes
 * debounced clicks on the button to onGettingStartedBtnClick; unbind clears them and fails if
 * called twice.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class GettingStartedWithZetaPlusActivity_ViewBinding implements Unbinder {
  private GettingStartedWithZetaPlusActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131363175;

  public GettingStartedWithZetaPlusActivity_ViewBinding(final GettingStartedWithZetaPlusActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the button field and the click handler; castView then checks that the
    // view really is a Button.
    view = Utils.findRequiredView(source, R.id.zeta_plus_get_started_btn, "field 'getStartedBtn' and method 'onGettingStartedBtnClick'");
    target.getStartedBtn = Utils.castView(view, R.id.zeta_plus_get_started_btn, "field 'getStartedBtn'", Button.class);
    view2131363175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGettingStartedBtnClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.zeta_plus_intro_toolbar, "field 'toolbar'", Toolbar.class);
    target.kycTermsTv = Utils.findRequiredViewAsType(source, R.id.kyc_tnc_tv, "field 'kycTermsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GettingStartedWithZetaPlusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getStartedBtn = null;
    target.toolbar = null;
    target.kycTermsTv = null;

    // Detaching the listener stops a late tap from calling into the unbound activity.
    view2131363175.setOnClickListener(null);
    view2131363175 = null;
  }
}
