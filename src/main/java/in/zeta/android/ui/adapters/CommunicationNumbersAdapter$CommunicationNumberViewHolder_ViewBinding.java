/*
 * Binds a CommunicationNumberViewHolder's number and type TextViews by id, failing immediately if
 * either is missing or has another type. unbind clears the stored target first and then both
 * fields, so a second call throws IllegalStateException.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class CommunicationNumbersAdapter$CommunicationNumberViewHolder_ViewBinding implements Unbinder {
  private CommunicationNumbersAdapter.CommunicationNumberViewHolder target;

  public CommunicationNumbersAdapter$CommunicationNumberViewHolder_ViewBinding(CommunicationNumbersAdapter.CommunicationNumberViewHolder target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.communication_number_tv, "field 'number'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.communication_number_type_tv, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunicationNumbersAdapter.CommunicationNumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.type = null;
  }
}
