/*
 * ButterKnife binding for the activity: the constructor finds its three views by ID, which
 * ButterKnife requires to exist with the given type, and unbind clears those fields again.
 */
package in.zeta.android.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;

public class AddNewCommunicationConnectionWebViewActivity_ViewBinding implements Unbinder {
  private AddNewCommunicationConnectionWebViewActivity target;

  public AddNewCommunicationConnectionWebViewActivity_ViewBinding(AddNewCommunicationConnectionWebViewActivity target, View source) {
    this.target = target;

    target.zetaWebViewLayout = Utils.findRequiredViewAsType(source, R.id.zeta_web_view_layout, "field 'zetaWebViewLayout'", ZetaWebViewLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.configure_connection_page_toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Only the first call clears the fields; later calls throw because target is already null.
   */
  @Override
  public void unbind() {
    AddNewCommunicationConnectionWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zetaWebViewLayout = null;
    target.titleTv = null;
    target.toolbar = null;
  }
}
