/*
 * Binds ZappWebViewLayout's views. The constructor finds the web view and error panel by id,
 * failing when one is absent or of the wrong type, and routes clicks on the refresh icon to
 * refreshWebView through a debouncing listener. unbind clears those fields and the click listener.
 */
package in.apollo.android.ui.webview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.apollo.android.AndroidResourceIds.ViewIds;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

public class ZappWebViewLayout_ViewBinding implements Unbinder {
  private ZappWebViewLayout target;

  private View refreshIconView;

  public ZappWebViewLayout_ViewBinding(final ZappWebViewLayout target, View source) {
    this.target = target;

    View view;
    target.zetaWebView = Utils.findRequiredViewAsType(source, ViewIds.webview, "field 'zetaWebView'", ZetaWebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, ViewIds.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, ViewIds.refresh_icon_iv, "method 'refreshWebView'");
    refreshIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshWebView();
      }
    });
  }

  @Override
  public void unbind() {
    ZappWebViewLayout target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zetaWebView = null;
    target.errorLayout = null;

    refreshIconView.setOnClickListener(null);
    refreshIconView = null;
  }
}
