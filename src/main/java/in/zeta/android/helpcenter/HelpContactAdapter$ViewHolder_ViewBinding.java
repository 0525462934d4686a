/*
 * Butter Knife binder for HelpContactAdapter.ViewHolder: the constructor finds the illustration,
 * description and action views in the row by id and assigns them to the holder. It fails with a
 * message naming the field if a view is missing or of the wrong type. unbind nulls those fields
 * and may run only once.
 */
package in.zeta.android.helpcenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HelpContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpContactAdapter.ViewHolder target;

  public HelpContactAdapter$ViewHolder_ViewBinding(HelpContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.illustration = Utils.findRequiredViewAsType(source, R.id.iv_illustration, "field 'illustration'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'action'", Button.class);
  }

  @Override
  public void unbind() {
    HelpContactAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.illustration = null;
    target.description = null;
    target.action = null;
  }
}
