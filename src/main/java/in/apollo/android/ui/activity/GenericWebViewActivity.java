/*
 * Hosts one web page in a screen with a tinted toolbar, a title and a progress bar. onCreate
 * inflates the layout, looks up the views and installs the web and chrome clients. onPostCreate
 * then builds the final URL from the launching intent's extras and loads it, so the clients are in
 * place before the first page event. While a page loads, the client swaps the web view out for the
 * progress bar and swaps them back when it finishes.
 */
package in.apollo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.core.Logger;

import in.apollo.android.binding.BR;
import in.apollo.android.binding.R2;
import in.apollo.android.binding.databinding.ZappWebViewBinding;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.util.HashMap;
import java.util.Map;

public class GenericWebViewActivity extends BindingActivity<ZappWebViewBinding>{

    /**
     * The intent argument for specifying the URL of the page to be loaded
     */
    private static final String ARG_URL = "argUrl";
    /**
     * The intent argument for specifying the title of the toolbar
     */
    private static final String ARG_TITLE = "argTitle";
    /**
     * The intent argument for optional query parameters and their values which needs to be appended to the URL of the page to be loaded
     */
    private static final String ARG_QUERY_PRAMS = "argQueryParams";

    /**
     * Intent extra holding an int color; when present, it replaces the background of the parent
     * layout.
     */
    private static final String BG_COLOR = "bgColor";

    private RelativeLayout parentView;

    private TextView toobarTitle;

    protected ZetaWebView webView;

    private ProgressBar progressBar;

    private View toolbar;

    @Override
    protected int getLayoutId() {
        return BR.config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before initViews, because every findViewById there depends on
        // it.
        bindLayout(R2.Layout.activity_generic_web_view);
        initViews();
        if (getIntent().hasExtra(BG_COLOR)) {
            parentView.setBackgroundColor(getIntent().getIntExtra(BG_COLOR, getResources().getColor(R2.Color2.white)));
        }

        webView.setWebViewClient(new AnalyticsWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The page URL is logged only in debuggable builds, checked through the
                // application flags at each page start.
                if ((GenericWebViewActivity.this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    Logger.info("Starting loading " + url);
                }
                // The swap runs only when the progress bar was found in the layout; the web view
                // is hidden with GONE so the bar stands in for it.
                if (progressBar != null) {
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    webView.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike the GONE used for the web view, keeps the bar's space
                    // reserved in its parent.
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });

        // Chrome client that shows the page's console logs in the Android log
        webView.setWebChromeClient(new ConsoleLogChromeClient());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading waits until after onCreate, so the URL is requested only once the web view has
        // its clients.
        loadUrlFromIntent();
    }

    private void loadUrlFromIntent() {
        Bundle args = getIntent().getExtras();
        String url = args.getString(GenericWebViewActivity.ARG_URL);
        String title = args.getString(GenericWebViewActivity.ARG_TITLE);

        // A blank or absent title leaves the toolbar title text untouched.
        if (!StringHelper.isBlank(title)) {
            toobarTitle.setText(title);
        }
        if (args.getSerializable(ARG_QUERY_PRAMS) != null) {
            StringBuilder queryParamStringBuilder = new StringBuilder();

            HashMap<String, String> queryParams = ((HashMap<String, String>)args.getSerializable(ARG_QUERY_PRAMS));

            if (queryParams != null) {
                for (Map.Entry<String, String> queryParam : queryParams.entrySet()) {
                    if (queryParamStringBuilder.length() > 0) {
                        queryParamStringBuilder.append("&");
                    }
                    String queryParamString = String.format("%s=%s",
                            queryParam.getKey(), Uri.encode(queryParam.getValue()));
                    queryParamStringBuilder.append(queryParamString);
                }
            }
            // The "?" is appended whenever the map extra exists, so an empty map yields the bare
            // URL followed by "?".
            url = url + "?" + queryParamStringBuilder.toString();
        }
        Logger.verbose("Loading url %s", url);
        webView.loadUrl(url);
    }

    /**
     * Sets only the URL extra, so a screen opened this way gets no custom title or query string
     * and keeps the parent background unchanged.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, GenericWebViewActivity.class);
        intent.putExtra(GenericWebViewActivity.ARG_URL, url);
        return intent;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;
        // Unlike the toolbar back arrow, the home item goes straight to onBackPressed without
        // stepping back through web history.
        switch (item.getItemId()) {
            case android.R.id.home:
                isConsumed = true;
                onBackPressed();
                break;
            default:
                isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;
    }

    private void initViews() {
        toobarTitle = (TextView) findViewById(R2.Id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R2.Id.toolbar_progress_bar);
        webView = (ZetaWebView) findViewById(R2.Id.zapp_web_view);
        parentView = (RelativeLayout) findViewById(R2.Id.parent_layout);
        toolbar = findViewById(R2.Id.toolbar);
        // The toolbar always takes the primary color from the binding view model's color model.
        toolbar.setBackgroundColor(bindingViewModel.getColorModel().getPrimaryColor());
        findViewById(R2.Id.back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // go back in web view if backstack present
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
    }
}
