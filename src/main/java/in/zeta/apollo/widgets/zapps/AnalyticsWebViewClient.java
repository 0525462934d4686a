package in.zeta.apollo.widgets.zapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/**
 * Web view client that records each page load, its finish and its errors in the log.
 */
public class AnalyticsWebViewClient extends WebViewClient {

    private final Context context;

    public AnalyticsWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Timber.d("%s: page started %s", context.getClass().getSimpleName(), url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Timber.d("%s: page finished %s", context.getClass().getSimpleName(), url);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Timber.w("%s: page error %d %s at %s", context.getClass().getSimpleName(), errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
