/*
 * Finds the hidden-instruments screen's toolbar, list and empty-state layout in the root view by
 * id and assigns them to the activity's fields. unbind nulls those fields and throws if it is
 * called a second time.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;

public class HiddenPaymentInstrumentsActivity_ViewBinding implements Unbinder {
  private HiddenPaymentInstrumentsActivity target;

  public HiddenPaymentInstrumentsActivity_ViewBinding(HiddenPaymentInstrumentsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list must be a RecyclerViewWithEmptyViewSupport, because the activity calls setEmptyView
    // on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hidden_card_container, "field 'recyclerView'", RecyclerViewWithEmptyViewSupport.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyState'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HiddenPaymentInstrumentsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyState = null;
  }
}
