/*
 * Binds the icon, title and arrow views of a provider row to a ProviderViewHolder, and nulls those
 * three fields on unbind.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ServiceProviderAdapter$ProviderViewHolder_ViewBinding implements Unbinder {
  private ServiceProviderAdapter.ProviderViewHolder target;

  public ServiceProviderAdapter$ProviderViewHolder_ViewBinding(
      ServiceProviderAdapter.ProviderViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view of the expected type, so the row layout must define icon, title
    // and arrow.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ServiceProviderAdapter.ProviderViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTV = null;
    target.arrowIV = null;
  }
}
