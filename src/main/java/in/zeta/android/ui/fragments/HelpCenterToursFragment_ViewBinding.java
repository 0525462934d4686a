/*
 * Assigns the fragment's tour list field from the inflated view, failing if the id is missing or
 * is not a RecyclerView; unbind nulls the field again.
 */
package in.zeta.android.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HelpCenterToursFragment_ViewBinding implements Unbinder {
  private HelpCenterToursFragment target;

  public HelpCenterToursFragment_ViewBinding(HelpCenterToursFragment target, View source) {
    this.target = target;

    target.helpListContainer = Utils.findRequiredViewAsType(source, R.id.help_list_container, "field 'helpListContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterToursFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpListContainer = null;
  }
}
