/*
 * Binds the ID text, add-new text and arrow image of a UPI row to a UsedUPIListAdapter.ViewHolder,
 * and nulls all three on unbind.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class UsedUPIListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UsedUPIListAdapter.ViewHolder target;

  public UsedUPIListAdapter$ViewHolder_ViewBinding(UsedUPIListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the matching view type, so previously_used_upi_id_item must define
    // used_upi_id, add_new_upi and upi_click_btn.
    target.usedId = Utils.findRequiredViewAsType(source, R.id.used_upi_id, "field 'usedId'", TextView.class);
    target.addNewButton = Utils.findRequiredViewAsType(source, R.id.add_new_upi, "field 'addNewButton'", TextView.class);
    target.rightArraow = Utils.findRequiredViewAsType(source, R.id.upi_click_btn, "field 'rightArraow'", ImageView.class);
  }

  @Override
  public void unbind() {
    UsedUPIListAdapter.ViewHolder target = this.target;
    // Clearing target on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usedId = null;
    target.addNewButton = null;
    target.rightArraow = null;
  }
}
