/*
 * Assigns the fragment's list field from the inflated view, failing if the id is missing or is not
 * a RecyclerView; unbind sets the field back to null.
 */
package in.zeta.android.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HelpCenterContactFragment_ViewBinding implements Unbinder {
  private HelpCenterContactFragment target;

  public HelpCenterContactFragment_ViewBinding(HelpCenterContactFragment target, View source) {
    this.target = target;

    target.helpListContainer = Utils.findRequiredViewAsType(source, R.id.help_list_container, "field 'helpListContainer'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpCenterContactFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpListContainer = null;
  }
}
