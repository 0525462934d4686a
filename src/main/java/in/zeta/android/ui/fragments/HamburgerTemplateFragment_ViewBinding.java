/*
 * Fills the fragment's container and error-text fields from the inflated view, and clears them
 * again in unbind. Each lookup fails if its id is missing or holds a different view type.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HamburgerTemplateFragment_ViewBinding implements Unbinder {
  private HamburgerTemplateFragment target;

  public HamburgerTemplateFragment_ViewBinding(HamburgerTemplateFragment target, View source) {
    this.target = target;

    target.hamburgerTemplateContainer = Utils.findRequiredViewAsType(source, R.id.hamburger_template_container, "field 'hamburgerTemplateContainer'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.hamburger_error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HamburgerTemplateFragment target = this.target;
    // A second unbind throws here, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hamburgerTemplateContainer = null;
    target.errorTv = null;
  }
}
