/*
 * Connects ZappWebViewFragment's zappWebViewLayout and progressBar to views found by id in the
 * given root, failing if either is missing or of the wrong type, and clears both fields on unbind.
 */
package in.zeta.android.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.zeta.android.R;

public class ZappWebViewFragment_ViewBinding implements Unbinder {
  private ZappWebViewFragment target;

  public ZappWebViewFragment_ViewBinding(ZappWebViewFragment target, View source) {
    this.target = target;

    target.zappWebViewLayout = Utils.findRequiredViewAsType(source, R.id.zapp_web_view_layout, "field 'zappWebViewLayout'", ZappWebViewLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ZappWebViewFragment target = this.target;
    // unbind may run only once per binding; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zappWebViewLayout = null;
    target.progressBar = null;
  }
}
