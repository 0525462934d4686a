/*
 * Shows a web page for managing super tags for one wallet, inside a screen with a toolbar.
 * onCreate rejects a missing or blank wallet id, then injects, binds views and sets up the toolbar
 * and a non-cancelable progress dialog, which in turn sets up the web view. The web view client
 * shows the dialog while pages load and updates the toolbar title when they finish. The page URL
 * is built only after a session token arrives asynchronously, and a failed token fetch closes the
 * screen.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.ManageSupertagsBinding;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import javax.inject.Inject;
import javax.inject.Named;

public class ManageSuperTagsWebViewActivity extends BindingActivity<ManageSupertagsBinding> {

    /**
     * Intent extra key that must hold a non-blank wallet id, or onCreate finishes at once.
     */
    private static final String ARG_WALLET_ID = "ARG_WALLET_ID";

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @BindView(R.id.webViewLayout)
    ZetaWebViewLayout zetaWebViewLayout;

    @BindView(R.id.manage_supertags_webview_toolbar)
    Toolbar toolbar;

    @BindView(R.id.manage_supertags_toolbar_title)
    TextView pageTitleView;

    private ZetaWebView webView;
    private ProgressDialog progressDialog;
    /**
     * Query parameter names that loadSupertagsUrl appends to the base URL.
     */
    private final String PARAM_AUTH_TOKEN = "authToken";
    private final String PARAM_WALLET_ID = "walletId";
    /**
     * The token callback reads this when it builds the URL, so it must be set before setupWebView
     * runs.
     */
    String walletId;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Returns before injection and binding, so none of the later fields are set on this path.
        if (extras == null || StringHelper.isBlank(extras.getString(ARG_WALLET_ID))) {
            timber.log.Timber.e("Valid arguments not passed, finishing the activity");
            UiUtils.showShortToast(this, "Something went wrong");
            finish();
            return;
        }
        ZetaApplication.getComponent(this).inject(this);
        readWalletId(extras);
        bindLayout(R.layout.activity_manage_supertags);
        ButterKnife.bind(this);
        setupToolbar();
        // Also starts the web view setup, so the dialog already exists before any page callback
        // can show it.
        setupProgressDialog();
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        // Not cancelable, so the user cannot dismiss it while a page loads; onPageFinished
        // dismisses it.
        progressDialog.setCancelable(false);
        setupWebView();
    }

    private void readWalletId(Bundle arguments) {
        walletId = arguments.getString(ARG_WALLET_ID);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = zetaWebViewLayout.getZetaWebView();
        zetaWebViewLayout.setDelegateClient(new AnalyticsWebViewClient(this) {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                DialogUtils.dismissSafely(ManageSuperTagsWebViewActivity.this, progressDialog);
                updatePageTitle();
            }
        });

        // The page is loaded only from this callback, so nothing appears until the token future
        // resolves.
        FutureTimeouts.addCallback(userAuthManager.getSessionTokenAsync(), new FutureCallback() {
            @Override
            public void onSuccess(final Object result) {
                loadSupertagsUrl((String) result);
            }

            public void loadSupertagsUrl(String authToken) {
                // The base comes from the system property zeta.http.base, with a built-in default.
                // With base B, token T and wallet W the result is B?authToken=T&walletId=W, and
                // appendQueryParameter encodes each value.
                Uri uri = Uri
                        .parse(System.getProperty("zeta.http.base", "https://tags-portal.example"))
                        .buildUpon()
                        .appendQueryParameter(PARAM_AUTH_TOKEN, authToken)
                        .appendQueryParameter(PARAM_WALLET_ID, walletId)
                        .build();
                // The query carries the auth token, so it is left out of the log.
                timber.log.Timber.i("url to be loaded %s", uri.buildUpon().clearQuery().build());
                webView.loadUrl(uri.toString());
            }

            @Override
            public void onFailure(final Throwable t) {
                timber.log.Timber.w(t, "door session token fetch failed");
                UiUtils.showLongToast(ManageSuperTagsWebViewActivity.this, R.string.something_went_wrong);
                // Without a token the page cannot be loaded, so the screen closes after the toast.
                finish();
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    private void updatePageTitle() {
        String webpageTitle = webView.getTitle();
        // A blank title, a title that is only a URL, or the web view's default error title leaves
        // the previous toolbar title in place.
        if (!StringHelper.isBlank(webpageTitle)
                && !StringHelper.isUrl(webpageTitle)
                && !StringHelper.isWebviewDefaultErrorTitle(webpageTitle)) {

            pageTitleView.setText(webpageTitle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume; while more than one display is reported, the alert is
        // shown again.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
