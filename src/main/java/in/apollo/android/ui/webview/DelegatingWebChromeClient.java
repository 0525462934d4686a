/*
 * Wraps a PromptBridgeChromeClient so that a WebChromeClient set later through setDelegate can
 * take over most WebView callbacks. While delegate is null, every callback goes to the superclass.
 * Once it is set, most callbacks go to the delegate alone and the superclass is not called. A few
 * callbacks never reach the delegate: the orientation form of onShowCustomView, the two storage
 * quota callbacks, onJsTimeout and the three-argument onConsoleMessage. getVisitedHistory is the
 * one callback that reaches both.
 */
package in.apollo.android.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import in.apollo.android.w.PromptBridgeChromeClient;
import in.apollo.android.w.JsBridgeApi;

public class DelegatingWebChromeClient
  extends PromptBridgeChromeClient
{
  /**
   * Null until setDelegate is called, and can be set back to null to restore superclass handling.
   * Each callback reads the field afresh, so a delegate swapped while a page is open applies from
   * the next callback on.
   */
  private WebChromeClient delegate;
  
  /**
   * Package-private, so only code in this package can build one; jsBridgeApi goes straight to the
   * superclass.
   */
  DelegatingWebChromeClient(JsBridgeApi jsBridgeApi)
  {
    super(jsBridgeApi);
  }
  
  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
  {
    // With a delegate set, the superclass prompt handling built around jsBridgeApi is skipped,
    // even if the delegate leaves onJsPrompt at its default. The returned boolean tells WebView
    // whether the prompt was handled.
    return delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
  }
  
  @Override
  public boolean onConsoleMessage(ConsoleMessage message)
  {
    return delegate != null ? delegate.onConsoleMessage(message) : super.onConsoleMessage(message);
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    if (delegate != null) {
      delegate.onProgressChanged(view, newProgress);
    } else {
      super.onProgressChanged(view, newProgress);
    }
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    if (delegate != null) {
      delegate.onReceivedTitle(view, title);
    } else {
      super.onReceivedTitle(view, title);
    }
  }
  
  @Override
  public void onReceivedIcon(WebView view, Bitmap icon)
  {
    if (delegate != null) {
      delegate.onReceivedIcon(view, icon);
    } else {
      super.onReceivedIcon(view, icon);
    }
  }
  
  @Override
  public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed)
  {
    if (delegate != null) {
      delegate.onReceivedTouchIconUrl(view, url, precomposed);
    } else {
      super.onReceivedTouchIconUrl(view, url, precomposed);
    }
  }
  
  @Override
  public void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback callback)
  {
    if (delegate != null) {
      delegate.onShowCustomView(view, callback);
    } else {
      super.onShowCustomView(view, callback);
    }
  }
  
  @Override
  public void onShowCustomView(View view, int requestedOrientation, android.webkit.WebChromeClient.CustomViewCallback callback)
  {
    // Always goes to the superclass, even with a delegate set; a delegate only sees the
    // two-argument onShowCustomView.
    super.onShowCustomView(view, requestedOrientation, callback);
  }
  
  @Override
  public void onHideCustomView()
  {
    if (delegate != null) {
      delegate.onHideCustomView();
    } else {
      super.onHideCustomView();
    }
  }
  
  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
  {
    return delegate != null ? delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
  }
  
  @Override
  public void onRequestFocus(WebView view)
  {
    if (delegate != null) {
      delegate.onRequestFocus(view);
    } else {
      super.onRequestFocus(view);
    }
  }
  
  @Override
  public void onCloseWindow(WebView window)
  {
    if (delegate != null) {
      delegate.onCloseWindow(window);
    } else {
      super.onCloseWindow(window);
    }
  }
  
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
  }
  
  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
  {
    return delegate != null ? delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
  }
  
  @Override
  public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
  {
    return delegate != null ? delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
  }
  
  @Override
  public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, android.webkit.WebStorage.QuotaUpdater quotaUpdater)
  {
    // This quota callback and the app cache one below bypass the delegate whether or not one is
    // set.
    super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
  }
  
  @Override
  public void onReachedMaxAppCacheSize(long requiredStorage, long quota, android.webkit.WebStorage.QuotaUpdater quotaUpdater)
  {
    super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
  }
  
  @Override
  public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback)
  {
    if (delegate != null) {
      delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    } else {
      super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
  }
  
  @Override
  public void onGeolocationPermissionsHidePrompt()
  {
    if (delegate != null) {
      delegate.onGeolocationPermissionsHidePrompt();
    } else {
      super.onGeolocationPermissionsHidePrompt();
    }
  }
  
  @Override
  public void onPermissionRequest(android.webkit.PermissionRequest request)
  {
    if (delegate != null) {
      delegate.onPermissionRequest(request);
    } else {
      super.onPermissionRequest(request);
    }
  }
  
  @Override
  public void onPermissionRequestCanceled(android.webkit.PermissionRequest request)
  {
    if (delegate != null) {
      delegate.onPermissionRequestCanceled(request);
    } else {
      super.onPermissionRequestCanceled(request);
    }
  }
  
  @Override
  public boolean onJsTimeout()
  {
    // onJsTimeout and the string form of onConsoleMessage below also always use the superclass, so
    // a delegate sees console output only through the ConsoleMessage overload.
    return super.onJsTimeout();
  }
  
  @Override
  public void onConsoleMessage(String message, int lineNumber, String sourceID)
  {
    super.onConsoleMessage(message, lineNumber, sourceID);
  }
  
  @Override
  public Bitmap getDefaultVideoPoster()
  {
    return delegate != null ? delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
  }
  
  @Override
  public View getVideoLoadingProgressView()
  {
    return delegate != null ? delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
  }
  
  @Override
  public void getVisitedHistory(ValueCallback<String[]> callback)
  {
    // Unlike the other callbacks this is not either-or: the delegate is called first when present,
    // and the superclass is then called with the same callback in every case.
    if (delegate != null) {
      delegate.getVisitedHistory(callback);
    }
    super.getVisitedHistory(callback);
  }
  
  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams)
  {
    // The boolean goes back to WebView as it is; a true result from the delegate means the
    // delegate must answer filePathCallback.
    return delegate != null ? delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }
  
  public void setDelegate(WebChromeClient delegate)
  {
    // No null check; passing null switches every forwarding callback back to the superclass.
    this.delegate = delegate;
  }
}
