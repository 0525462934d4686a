package in.apollo.android.ui.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.apollo.android.w.BridgeScriptInterceptor;
import in.apollo.android.zetabridge.ZetaBridge;

/**
 * Forwards WebViewClient callbacks to the delegate when one is set. With no delegate, it falls
 * back to BridgeScriptInterceptor, which also keeps serving the bridge script either way.
 */
public class DelegatingWebViewClient extends BridgeScriptInterceptor {
  private WebViewClient delegate;

  DelegatingWebViewClient(ZetaBridge bridge, Context context) {
    super(bridge, context);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return delegate != null ? delegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (delegate != null) {
      delegate.onPageStarted(view, url, favicon);
    } else {
      super.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (delegate != null) {
      delegate.onPageFinished(view, url);
    } else {
      super.onPageFinished(view, url);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    if (delegate != null) {
      delegate.onReceivedError(view, errorCode, description, failingUrl);
    } else {
      super.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  /**
   * The delegate is read on every callback; null restores the fallback behaviour.
   */
  public void setDelegate(WebViewClient delegate) {
    this.delegate = delegate;
  }
}
