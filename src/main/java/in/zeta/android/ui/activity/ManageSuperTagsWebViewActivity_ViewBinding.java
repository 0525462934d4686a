/*
 * Binds the super tags web view screen's toolbar, title view and web view layout to the activity's
 * fields, and clears them again on unbind. No listeners are attached.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;

public class ManageSuperTagsWebViewActivity_ViewBinding implements Unbinder {
  private ManageSuperTagsWebViewActivity target;

  public ManageSuperTagsWebViewActivity_ViewBinding(ManageSuperTagsWebViewActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, before the activity can use
    // these fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.manage_supertags_webview_toolbar, "field 'toolbar'", Toolbar.class);
    target.pageTitleView = Utils.findRequiredViewAsType(source, R.id.manage_supertags_toolbar_title, "field 'pageTitleView'", TextView.class);
    target.zetaWebViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'zetaWebViewLayout'", ZetaWebViewLayout.class);
  }

  @Override
  public void unbind() {
    ManageSuperTagsWebViewActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pageTitleView = null;
    target.zetaWebViewLayout = null;
  }
}
