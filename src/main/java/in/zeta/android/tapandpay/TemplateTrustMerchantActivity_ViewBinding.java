/*
 * Binds three views from a root View into the fields of a TemplateTrustMerchantActivity on
 * construction, and clears them again in unbind(), which can succeed only once.
 */
package in.zeta.android.tapandpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public final class TemplateTrustMerchantActivity_ViewBinding implements Unbinder {
  private TemplateTrustMerchantActivity target;

  public TemplateTrustMerchantActivity_ViewBinding(TemplateTrustMerchantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.rootTemplateView = Utils.findRequiredViewAsType(source, R.id.trust_merchant_root_view, "field 'rootTemplateView'", RelativeLayout.class);
    target.blurBackground = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'blurBackground'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TemplateTrustMerchantActivity target = this.target;
    // A second unbind() throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootTemplateView = null;
    target.blurBackground = null;
    target.progressBar = null;
  }
}
