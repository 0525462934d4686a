/*
 * Binds an IfiAdapter.ViewHolder's two image fields to views found by id in a row, and clears them
 * again on unbind.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class IfiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IfiAdapter.ViewHolder target;

  public IfiAdapter$ViewHolder_ViewBinding(IfiAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, so the row layout
    // must hold both ImageViews.
    target.ifiLogoIv = Utils.findRequiredViewAsType(source, R.id.ifi_logo_iv, "field 'ifiLogoIv'", ImageView.class);
    target.ifiSelectorIv = Utils.findRequiredViewAsType(source, R.id.ifi_selector_iv, "field 'ifiSelectorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    IfiAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ifiLogoIv = null;
    target.ifiSelectorIv = null;
  }
}
