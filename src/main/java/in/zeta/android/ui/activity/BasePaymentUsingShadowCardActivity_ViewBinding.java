/*
 * Wires the power-add header, toggler and container views from the source view into
 * BasePaymentUsingShadowCardActivity. Clicks on the toggler go through a debouncing listener to
 * powerAddToggleHandler. unbind reverses the setup by clearing the three fields and detaching the
 * listener.
 */
package in.zeta.android.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.zagum.expandicon.ExpandIconView;

import in.zeta.android.R;

public class BasePaymentUsingShadowCardActivity_ViewBinding implements Unbinder {
  private BasePaymentUsingShadowCardActivity target;

  /**
   * Holds the toggler view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View powerAddTogglerView;

  public BasePaymentUsingShadowCardActivity_ViewBinding(BasePaymentUsingShadowCardActivity target,
      View source) {
    this.target = target;

    target.powerAddHeader = Utils.findRequiredViewAsType(source, R.id.power_add_header, "field 'powerAddHeader'", RelativeLayout.class);
    View view;
    // The single lookup serves both the powerAddToggler field and the click handler, so the view
    // is found once, then cast and given the listener.
    view = Utils.findRequiredView(source, R.id.power_add_toggler, "field 'powerAddToggler' and method 'powerAddToggleHandler'");
    target.powerAddToggler = Utils.castView(view, R.id.power_add_toggler, "field 'powerAddToggler'", ExpandIconView.class);
    powerAddTogglerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.powerAddToggleHandler();
      }
    });
    target.powerAddContainer = Utils.findRequiredView(source, R.id.power_add_container, "field 'powerAddContainer'");
  }

  @Override
  public void unbind() {
    BasePaymentUsingShadowCardActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerAddHeader = null;
    target.powerAddToggler = null;
    target.powerAddContainer = null;

    powerAddTogglerView.setOnClickListener(null);
    powerAddTogglerView = null;
  }
}
