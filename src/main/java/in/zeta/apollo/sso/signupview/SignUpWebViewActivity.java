/*
 * Shows a sign-up page in a web view and waits for it to navigate to a callback address. onCreate
 * lays out the screen, injects the SsoHandler, wires the web view clients, warns when offline and
 * then loads a URL built from the launching Intent's extras. When the web view tries to load a URL
 * that begins with the callback endpoint, the handler processes it. The activity then finishes
 * with OK or CANCELED, depending on the handler's boolean result. Loading progress drives the
 * progress bar, and load errors replace the page with an inline HTML message.
 */
package in.zeta.apollo.sso.signupview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.webkit.WebView;

import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.SsoResources;
import in.zeta.apollo.sso.di.SignUpSubcomponentProvider;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import timber.log.Timber;

import javax.inject.Inject;

public class SignUpWebViewActivity extends BindingActivity {
  /**
   * Appended to the callback endpoint to form the redirectUrl query value that the sign-up page is
   * given.
   */
  public static final String SIGNUP_DEEP_LINK_AUTHORITY = "loginCallback";

  private static final String SSO_URL_CALLBACK_PARAM = "redirectUrl";
  private static final String SSO_URL_PARAM_APPCODE = "appCode";
  private static final String SSO_URL_PARAM_VERSION = "version";
  private static final String SSO_URL_PARAM_RESOURCE_JID = "resourceJID";
  private static final String SSO_URL_PARAM_PUBLIC_KEY = "publicKey";

  public static final String ARG_SIGNUP_ENDPOINT = "ARG_SIGNUP_ENDPOINT";
  public static final String ARG_APP_CODE = "ARG_APP_CODE";
  public static final String ARG_APP_VERSION = "ARG_APP_VERSION";
  public static final String ARG_CLIENT_PUBLIC_KEY = "ARG_CLIENT_PUBLIC_KEY";
  public static final String ARG_CALLBACK_ENDPOINT = "ARG_CALLBACK_ENDPOINT";
  public static final String ARG_USER_SESSION_JID = "ARG_USER_SESSION_JID";

  private ZetaWebView webView;
  private ContentLoadingProgressBar progressBar;

  @Inject SsoHandler ssoService;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(SsoResources.LayoutResources.activity_sign_up_web_view);

    ((SignUpSubcomponentProvider) DependencyHolder.getDependencyComponent()).signUpComponent()
        .inject(this);

    // Runs after setContentView and injection: findViewById needs the layout, and the web view
    // client built next calls ssoService when it sees the callback URL; the dependency component
    // must implement SignUpSubcomponentProvider, or the cast above throws ClassCastException.
    bindViews();
    setupWebViews();
    // The offline check only shows a dialog; the page still loads behind it, and the dialog's
    // Close action finishes the activity.
    checkNetworkOrShowError();
    loadSignUpUrl();
  }

  private void bindViews() {
    webView = (ZetaWebView) findViewById(SsoResources.IdResources.webview);
    progressBar =
        (ContentLoadingProgressBar) findViewById(SsoResources.IdResources.content_progress_bar);
  }

  private void setupWebViews() {
    webView.setWebViewClient(new AnalyticsWebViewClient(this) {

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = false;
        if (isCallbackUrl(url)) {
          boolean result = ssoService.handleSsoResponse(url);
          int resultCode = result ? RESULT_OK : RESULT_CANCELED;

          finishWithResult(resultCode);
          handled = true;
        } else {
          handled = super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The bar is shown at page start and hidden at page finish, in addition to the
        // progress-driven show and hide in the chrome client below.
        if (progressBar != null) {
          progressBar.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Replaces whatever failed to load with a fixed connection message inside the web view.
        view.loadData("<html><h2>Please check your internet connection and try again.</h2></html>",
            "", "");
      }
    });

    webView.setWebChromeClient(new ConsoleLogChromeClient() {

      // Example: 40 sets the bar to 40 and shows it, while 100 hides it.
      @Override public void onProgressChanged(WebView view, int percentLoaded) {
        progressBar.setProgress(percentLoaded);
        if (percentLoaded < 100) {
          progressBar.show();
        } else {
          progressBar.hide();
        }
      }
    });
  }

  private void checkNetworkOrShowError() {
    if (!NetworkUtils.isNetworkConnected(this)) {
      // show dialog
      DialogUtil.showActionDialog(this, getString(SsoResources.StringResources.no_network),
          getString(SsoResources.StringResources.sso_please_check_internet_connection), "Close",
          ()->finish(), bindingViewModel.getTheme().getDialogStyle());
    }
  }

  /**
   * Matches on the ARG_CALLBACK_ENDPOINT extra as a prefix, so any path or query after it still
   * counts. That extra must be present, because startsWith with a null argument throws
   * NullPointerException.
   */
  public boolean isCallbackUrl(String url) {
    Uri u = Uri.parse(url);
    return u != null && url.startsWith(getIntent().getStringExtra(ARG_CALLBACK_ENDPOINT));
  }

  private void loadSignUpUrl() {
    Timber.d("2. This is main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
    String SIGN_UP_URL = buildSignUpUri().toString();
    // The full sign-up URL is written to Timber below, including the public key and session values.
    webView.loadUrl(SIGN_UP_URL);
    Timber.d("The sso url to open is %s", SIGN_UP_URL);
  }

  private Uri buildSignUpUri() {
    Intent intent = getIntent();
    Uri.Builder ssoUri = Uri.parse(intent.getStringExtra(ARG_SIGNUP_ENDPOINT)).buildUpon();
    ssoUri.appendQueryParameter(SSO_URL_PARAM_PUBLIC_KEY,
        intent.getStringExtra(ARG_CLIENT_PUBLIC_KEY));
    if (intent.hasExtra(ARG_USER_SESSION_JID)) {
      ssoUri.appendQueryParameter(SSO_URL_PARAM_RESOURCE_JID,
          intent.getStringExtra(ARG_USER_SESSION_JID));
    }
    ssoUri.appendQueryParameter(SSO_URL_CALLBACK_PARAM,
        intent.getStringExtra(ARG_CALLBACK_ENDPOINT) + SIGNUP_DEEP_LINK_AUTHORITY);
    ssoUri.appendQueryParameter(SSO_URL_PARAM_APPCODE, intent.getStringExtra(ARG_APP_CODE));
    ssoUri.appendQueryParameter(SSO_URL_PARAM_VERSION, intent.getStringExtra(ARG_APP_VERSION));

    return ssoUri.build();
  }

  /**
   * Back steps through the web view's history first and leaves the activity only when there is
   * none.
   */
  @Override public void onBackPressed() {
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
}
