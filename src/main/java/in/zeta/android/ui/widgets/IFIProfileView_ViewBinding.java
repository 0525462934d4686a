/*
 * Fills IFIProfileView's image and name fields from views found by id in the source tree, and
 * clears them on unbind.
 */
package in.zeta.android.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class IFIProfileView_ViewBinding implements Unbinder {
  private IFIProfileView target;

  public IFIProfileView_ViewBinding(IFIProfileView target, View source) {
    this.target = target;

    target.ifiIv = Utils.findRequiredViewAsType(source, R.id.ifi_iv, "field 'ifiIv'", ImageView.class);
    target.ifiNameTv = Utils.findRequiredViewAsType(source, R.id.ifi_name_tv, "field 'ifiNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IFIProfileView target = this.target;
    // unbind works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, because this.target was already nulled above.
    target.ifiIv = null;
    target.ifiNameTv = null;
  }
}
