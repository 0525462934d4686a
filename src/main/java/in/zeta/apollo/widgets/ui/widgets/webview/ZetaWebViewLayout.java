package in.zeta.apollo.widgets.ui.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import in.zeta.apollo.widgets.zapps.ZetaWebView;

/**
 * A layout that holds one ZetaWebView filling it; the screens reach the web view through it.
 */
public class ZetaWebViewLayout extends FrameLayout {

    private final ZetaWebView zetaWebView;

    public ZetaWebViewLayout(Context context) {
        this(context, null);
    }

    public ZetaWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zetaWebView = new ZetaWebView(context);
        addView(zetaWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ZetaWebView getZetaWebView() {
        return zetaWebView;
    }

    public void setDelegateClient(WebViewClient webViewClient) {
        zetaWebView.setWebViewClient(webViewClient);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        zetaWebView.setWebViewClient(webViewClient);
    }
}
