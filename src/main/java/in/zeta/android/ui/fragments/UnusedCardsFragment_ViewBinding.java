/*
 * Connects UnusedCardsFragment's five view fields to views in an inflated layout and disconnects
 * them again. The constructor looks up each field by resource id in source; unbind nulls the same
 * fields, so the fragment keeps no references to the layout's views.
 */
package in.zeta.android.ui.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;

public class UnusedCardsFragment_ViewBinding implements Unbinder {
  private UnusedCardsFragment target;

  public UnusedCardsFragment_ViewBinding(UnusedCardsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from source, and the typed
    // lookups also check the view's class.
    target.dialogbgunused = Utils.findRequiredView(source, R.id.dialogbgunused, "field 'dialogbgunused'");
    target.pausedCardsEmptyState = Utils.findRequiredViewAsType(source, R.id.paused_cards_empty_state, "field 'pausedCardsEmptyState'", ViewGroup.class);
    target.closedCardsEmptyState = Utils.findRequiredViewAsType(source, R.id.closed_cards_empty_state, "field 'closedCardsEmptyState'", ViewGroup.class);
    target.associatedItemsContainer = Utils.findRequiredViewAsType(source, R.id.unused_cards_recycler_view, "field 'associatedItemsContainer'", RecyclerViewWithEmptyViewSupport.class);
    target.expandableViewContainer = Utils.findRequiredViewAsType(source, R.id.expanded_card_container, "field 'expandableViewContainer'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UnusedCardsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogbgunused = null;
    target.pausedCardsEmptyState = null;
    target.closedCardsEmptyState = null;
    target.associatedItemsContainer = null;
    target.expandableViewContainer = null;
  }
}
