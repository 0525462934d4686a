/*
 * Hosts the sign-up page in a ZetaWebView. onCreate injects dependencies, finds the views,
 * installs the web clients, warns when there is no network, then loads a URL built from the
 * launching intent's extras. The web view client intercepts two kinds of navigation. URLs with the
 * external authority are turned into app intents. URLs starting with the callback endpoint go to
 * the SSO handler, whose result decides whether the screen finishes with RESULT_OK or
 * RESULT_CANCELED. Progress is shown while pages load, and Back walks the web history first.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;
import in.zeta.apollo.workflow.manager.WorkFlowManager;
import logging.core.Logger;

import javax.inject.Inject;
import javax.inject.Named;

public class AppSignUpWebViewActivity extends BindingActivity {

    /**
     * Intent extra keys read by buildSignUpUrl and isCallbackUrl; every value is read as a string.
     */
    public static final String ARG_CLIENT_PUBLIC_KEY = "ARG_CLIENT_PUBLIC_KEY";
    public static final String ARG_USER_SESSION_JID = "ARG_USER_SESSION_JID";
    public static final String ARG_APP_CODE = "ARG_APP_CODE";
    public static final String ARG_APP_VERSION = "ARG_APP_VERSION";
    public static final String ARG_SIGNUP_ENDPOINT = "ARG_SIGNUP_ENDPOINT";
    public static final String ARG_CALLBACK_ENDPOINT = "ARG_CALLBACK_ENDPOINT";
    public static final String SIGNUP_DEEP_LINK_AUTHORITY = "loginCallback";

    /**
     * Query parameter names that buildSignUpUrl appends to the sign-up endpoint.
     */
    private static final String SSO_URL_PARAM_PUBLIC_KEY = "publicKey";
    private static final String SSO_URL_PARAM_RESOURCE_JID = "resourceJID";
    private static final String SSO_URL_PARAM_APPCODE = "appCode";
    private static final String SSO_URL_PARAM_VERSION = "version";
    private static final String SSO_URL_CALLBACK_PARAM = "redirectUrl";

    @Inject
    DeepLinkIntentResolver deepLinkingResolver;
    @Inject
    @Named("ssoService")
    SsoHandler ssoService;

    private ContentLoadingProgressBar progressBar;

    private ZetaWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_web_view);
        // Injection must come before any page loads, because the client's overrides call
        // deepLinkingResolver and ssoService.
        ZetaApplication.getAppComponent(this).inject(this);
        initViews();
        setupWebViews();
        // The dialog does not stop the flow: the sign-up URL is still loaded, and the dialog's
        // Close action finishes the activity.
        checkNetworkConnection();
        loadSignUpUrl();
    }

    /**
     * Instantiate all views on the Screen
     */
    private void initViews() {
        webView = (ZetaWebView) findViewById(R.id.webview);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.content_progress_bar);
    }

    private void setupWebViews() {
        webView.setWebViewClient(new AnalyticsWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final Uri uri = Uri.parse(url);
                if ("external".equalsIgnoreCase(uri.getAuthority())) {
                    final Intent fallbackIntent = deepLinkingResolver.
                            resolveFallbackIntent(AppSignUpWebViewActivity.this,
                                    uri);
                    // An external link is always consumed by returning true. The fallback intent
                    // is started only when one exists and it lacks the workflow-completed extra.
                    if (fallbackIntent != null && !fallbackIntent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                        AppSignUpWebViewActivity.this.startActivity(fallbackIntent);
                    }
                    return true;
                } else if (isCallbackUrl(url)) {
                    // The whole callback URL goes to the SSO handler: true finishes with RESULT_OK
                    // and false with RESULT_CANCELED. Returning true keeps the web view from
                    // loading the callback itself.
                    final boolean success = ssoService.handleSsoResponse(url);
                    ZetaApplication.createNotificationConfig().getResultHandler().finishWithResult(AppSignUpWebViewActivity.this,
                            success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (AppSignUpWebViewActivity.this.progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (AppSignUpWebViewActivity.this.progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with a short offline message in the same web view.
                view.loadData("<html><h2>Please check your internet connection and try again.</h2></html>", "", "");
            }
        });
        webView.setWebChromeClient(new ConsoleLogChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Below 100 the bar is shown and at 100 it is hidden, alongside the visibility
                // changes made in onPageStarted and onPageFinished.
                if (newProgress < 100) {
                    progressBar.show();
                } else {
                    progressBar.hide();
                }
            }
        });
    }

    private void checkNetworkConnection() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            DialogUtil.showActionDialog(this,
                    getString(R.string.no_network),
                    getString(R.string.sso_please_check_internet_connection),
                    "Close",
                    () -> finish(), bindingViewModel.getViewState().getDialogTheme());
        }
    }

    /**
     * Checks if the specified URL is a callback URL.
     *
     * @param url the URL to check
     * @return {@code true} if the  URL is a callback URL false otherwise
     */
    public boolean isCallbackUrl(String url) {
        // Prefix match against the callback endpoint extra. With endpoint E, buildSignUpUrl sends
        // E followed by loginCallback as redirectUrl, so a redirect to that address starts with E
        // and is treated as the callback.
        return Uri.parse(url) != null
                && url.startsWith(getIntent().getStringExtra(ARG_CALLBACK_ENDPOINT));
    }

    /**
     * Loads the sign-up URL in the web view.
     */
    private void loadSignUpUrl() {
        Logger.debug("2. This is main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
        final String url = buildSignUpUrl().toString();
        webView.loadUrl(url);
        Logger.debug("The sso url to open is %s", url);
    }

    private Uri buildSignUpUrl() {
        final Intent intent = getIntent();
        // Parameters are appended in this order: publicKey, resourceJID (only when the session
        // extra is present), redirectUrl, appCode, version. Uri.Builder encodes each value.
        final Uri.Builder uriBuilder = Uri.parse(intent.getStringExtra(ARG_SIGNUP_ENDPOINT)).buildUpon();
        uriBuilder.appendQueryParameter(SSO_URL_PARAM_PUBLIC_KEY,
                intent.getStringExtra(ARG_CLIENT_PUBLIC_KEY));
        if (intent.hasExtra(ARG_USER_SESSION_JID)) {
            uriBuilder.appendQueryParameter(SSO_URL_PARAM_RESOURCE_JID,
                    intent.getStringExtra(ARG_USER_SESSION_JID));
        }
        // The redirect is the callback endpoint with loginCallback appended directly, the same
        // prefix that isCallbackUrl matches.
        uriBuilder.appendQueryParameter(SSO_URL_CALLBACK_PARAM,
                intent.getStringExtra(ARG_CALLBACK_ENDPOINT) + SIGNUP_DEEP_LINK_AUTHORITY);
        uriBuilder.appendQueryParameter(SSO_URL_PARAM_APPCODE,
                intent.getStringExtra(ARG_APP_CODE));
        uriBuilder.appendQueryParameter(SSO_URL_PARAM_VERSION,
                intent.getStringExtra(ARG_APP_VERSION));
        return uriBuilder.build();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history; the activity is left only when there is
        // no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display[] displays =
                DialogUtils.getDisplays(AppSignUpWebViewActivity.this);
        // With more than one display present, the DialogUtils alert is shown on every resume, as
        // on the tour screen.
        if (displays.length > 1) {
            DialogUtils.showCarefulAlert(AppSignUpWebViewActivity.this);
        }
    }

}
