package in.zeta.apollo.widgets.zapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of zapps and web screens: pages run JavaScript and keep DOM storage, which the
 * bridge scripts and the pages need.
 */
public class ZetaWebView extends WebView {

    public ZetaWebView(Context context) {
        super(context);
        configure();
    }

    public ZetaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configure() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
