/*
 * Fills ShopHookTile's icon and name fields from the source view by id, failing if either is
 * missing or of the wrong type, and clears them on unbind. unbind works only once, because the
 * first call nulls target.
 */
package in.zeta.android.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ShopHookTile_ViewBinding implements Unbinder {
  private ShopHookTile target;

  public ShopHookTile_ViewBinding(ShopHookTile target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHookTile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
