/*
 * Binds the item_name TextView of a location row to a ChildViewHolder and releases it on unbind.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ServiceProviderAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ServiceProviderAdapter.ChildViewHolder target;

  public ServiceProviderAdapter$ChildViewHolder_ViewBinding(ServiceProviderAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.itemNameTV = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceProviderAdapter.ChildViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws IllegalStateException rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTV = null;
  }
}
