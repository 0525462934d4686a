/*
 * Binds the toolbar and terms text fields of GettingStartedWithZSAActivity and routes clicks on
 * the get-started button to onGettingStartedBtnClick; unbind clears the fields and the listener
 * and fails if called twice.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class GettingStartedWithZSAActivity_ViewBinding implements Unbinder {
  private GettingStartedWithZSAActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View view2131363181;

  public GettingStartedWithZSAActivity_ViewBinding(final GettingStartedWithZSAActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.zsa_intro_toolbar, "field 'toolbar'", Toolbar.class);
    target.zsaTermsTv = Utils.findRequiredViewAsType(source, R.id.zsa_tnc_tv, "field 'zsaTermsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zsa_get_started_btn, "method 'onGettingStartedBtnClick'");
    view2131363181 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the web view
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGettingStartedBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    GettingStartedWithZSAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.zsaTermsTv = null;

    // Removing the listener stops the button from calling back into the unbound activity.
    view2131363181.setOnClickListener(null);
    view2131363181 = null;
  }
}
