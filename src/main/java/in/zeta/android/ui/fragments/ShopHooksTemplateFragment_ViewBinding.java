/*
 * Connects the shops fragment's template container and error text to its fields, and routes taps
 * on the hamburger icon to `toggleHamburgerMenu`. The icon has no fragment field, so its view is
 * kept here only so that `unbind` can remove the listener. `unbind` nulls the fragment's fields,
 * detaches the listener and throws if called a second time.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ShopHooksTemplateFragment_ViewBinding implements
    Unbinder {
  private ShopHooksTemplateFragment target;

  private View hamburgerIconView;

  public ShopHooksTemplateFragment_ViewBinding(final ShopHooksTemplateFragment target,
                                               View source) {
    this.target = target;

    View view;
    target.shopsTemplateContainer = Utils.findRequiredViewAsType(source, R.id.shops_template_container, "field 'shopsTemplateContainer'",
        LinearLayout.class);
    target.errorTextTv = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextTv'", TextView.class);
    // Only the method name appears in the description, since this view has no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.shops_template_hamburger_icon, "method 'toggleHamburgerMenu'");
    hamburgerIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toggleHamburgerMenu();
      }
    });
  }

  @Override
  public void unbind() {
    final ShopHooksTemplateFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.shopsTemplateContainer = null;
    target.errorTextTv = null;

    hamburgerIconView.setOnClickListener(null);
    hamburgerIconView = null;
  }
}
