/*
 * Loads a shophook by its zappID and shows its launch URL in a web view once the user's session
 * token arrives. onCreateView binds views, injects services and fetches the token asynchronously.
 * The token callback stores the credentials and calls readArgumentsAndLoad, which reads zappID,
 * the original URI and source and then loads the shophook. When the shophook resolves,
 * setupWebView installs console logging, a fading progress bar and deep-link interception, then
 * loads the launch URL with the original URI's query parameters, fragment and source added. A
 * failure in either asynchronous step is only logged, and the page stays unloaded.
 */
package in.zeta.android.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.zapps.shophook.ShopHook;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.android.zetabridge.AdditionalPluginProvider;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ZappWebViewFragment extends BaseBindingFragment {
    private static final String DEEPLINKING_AUTHORITY_ZAPPS = "zapp";
    public static final String ARG_SHOP_HOOK_ID = "zappID";
    public static final String ARG_URI = "ARG_URI";
    public static final String ARG_SOURCE = "source";
    /**
     * Both fields are set only in the token callback and must be in place before
     * loadShopHookLayout passes them on; userId holds the access token.
     */
    protected String userId;
    protected String authToken;
    @BindView(R.id.zapp_web_view_layout)
    ZappWebViewLayout zappWebViewLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @Inject DeeplinkRouter apolloDeepLinkResolver;
    @Inject @Named("userAuthManager") UserAuthManager userAuthManager;
    @Inject WebviewLogsStore webviewSessionLogsManager;
    /**
     * Taken from AdditionalPluginProvider in onCreateView and passed to the shophook load.
     */
    protected Map<String, Class<? extends PluginManager.Plugin>> extraPlugins;

    private String shophookId;
    private String originalUri;
    /**
     * Stays empty when there are no arguments; otherwise readArgumentsAndLoad overwrites it with
     * whatever ARG_SOURCE holds, possibly null.
     */
    private String source = "";
    private String launchUrl;
    /**
     * Milliseconds, used both as the wait after full progress and as the fade length.
     */
    private static final int PROGRESS_BAR_ANIMATE_DURATION = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.zapps_web_view_fragment, container, false);
        ButterKnife.bind(this, rootView);
        ZetaApplication.getComponent(getActivity()).inject(this);
        extraPlugins = AdditionalPluginProvider.getExtraPlugins();
        FutureTimeouts.addCallback(userAuthManager.getSessionTokenAsync(), new FutureCallback<String>() {
            @Override
            public void onSuccess(final String token) {
                userId = userAuthManager.getAccessToken();
                authToken = token;
                readArgumentsAndLoad();
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.w(t, "Failed to get session token");
            }
        });
        return rootView;
    }

    /**
     * Runs only from the token success callback, after userId and authToken are set, because
     * loadShopHookLayout passes both on; without arguments, shophookId and originalUri stay null.
     */
    protected void readArgumentsAndLoad() {
        if (getArguments() != null) {
            shophookId = getArguments().getString(ARG_SHOP_HOOK_ID);
            originalUri = getArguments().getString(ARG_URI);
            source = getArguments().getString(ARG_SOURCE);
        }
        loadShopHookLayout();

    }

    private void loadShopHookLayout() {
        FutureTimeouts.addCallback(zappWebViewLayout.loadShophook(shophookId, null, extraPlugins, userId, authToken),
                new FutureCallback<ShopHook>() {
            @Override
            public void onSuccess(ShopHook shopHook) {
                // The launch URL must be stored before setupWebView, which parses it.
                launchUrl = shopHook.getLaunchUrl();
                setupWebView(shophookId);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.w(t, "Could not find shopHook");
            }
        });
    }

    private void setupWebView(final String shopHookId) {
        zappWebViewLayout.setWebChromeClientDelegate(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Each console message is stored in the session log under this shophook. It is
                // also sent to Timber at a matching level: DEBUG to debug, ERROR to error, WARNING
                // to warning, LOG to info and anything else to debug.
                String sourceId = cm.sourceId();
                int lineNumber = cm.lineNumber();
                String message = cm.message();
                String msg = "Message from page javascript: [" + sourceId + ": " + lineNumber + "]" + message;
                webviewSessionLogsManager.addLog(sourceId, shopHookId, lineNumber, message);

                switch (cm.messageLevel()) {
                    case DEBUG:
                        Timber.d(msg);
                        break;
                    case ERROR:
                        Timber.e(msg);
                        break;
                    case WARNING:
                        Timber.w(msg);
                        break;
                    case LOG:
                        Timber.i(msg);
                        break;
                    default:
                        Timber.d(msg);
                        break;

                }
                // Returning true marks the message as handled, so WebView does not also print it
                // itself.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar waits 100 ms and then fades out over 100 ms. Below 100 it fades
                // back in only if it is fully transparent, so a new load after completion shows it
                // again.
                if (newProgress == 100) {
                    progressBar.postDelayed(() ->
                                    progressBar.animate()
                                            .alpha(0)
                                            .setDuration(PROGRESS_BAR_ANIMATE_DURATION)
                            , PROGRESS_BAR_ANIMATE_DURATION);
                } else if (progressBar.getAlpha() == 0) {
                    progressBar.post(() ->
                            progressBar.animate()
                                    .alpha(1)
                                    .setDuration(PROGRESS_BAR_ANIMATE_DURATION));
                }
            }
        });

        zappWebViewLayout.setWebViewClientDelegate(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {}

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnValue = false;
                // URLs that the deep-link router turns into an intent are kept out of the WebView.
                // An intent carrying the STATE_SUCCESFULLY_COMPLETED extra is consumed without
                // starting an activity, and every other URL falls through to the default handling.
                Intent intent = apolloDeepLinkResolver.resolveIntent(getContext(), url);
                if (intent != null) {
                    if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) ZappWebViewFragment.this.startActivity(intent);
                    returnValue = true;
                } else {
                    returnValue = super.shouldOverrideUrlLoading(view, url);
                }

                return returnValue;
            }
        });
        Uri uri = Uri.parse(launchUrl);
        if (uri == null) {
            Timber.e("launch shopHook for shophook is null");
        } else {
            // Original parameters are added before the source parameter.
            uri = appendSourceParam(appendOriginalParams(uri));
            zappWebViewLayout.loadZappUrl(uri);
        }
    }

    /**
     * Copies every query parameter of the original deep link except zappID onto the launch URL,
     * and its fragment when that is non-blank. For example, an original URI with zappID=a, ref=b
     * and fragment top contributes ref=b and top.
     */
    private Uri appendOriginalParams(Uri uri) {
        if (originalUri != null) {
            Uri originalUri = Uri.parse(this.originalUri);
            Map<String, String> params = new HashMap<>();
            // getQueryParameter returns only the first value of a repeated key, and the HashMap
            // keeps no order, so repeated keys collapse and parameter order may change.
            for (String key : originalUri.getQueryParameterNames()) {
                params.put(key, originalUri.getQueryParameter(key));
            }
            params.remove(ARG_SHOP_HOOK_ID);
            Uri.Builder uriBuilder = UriHelper.appendQueryParams(uri, params).buildUpon();
            if (!StringHelper.isBlank(originalUri.getFragment()) ) {
                uriBuilder.encodedFragment(originalUri.getEncodedFragment());
            }

            uri = uriBuilder.build();
        }
        return uri;
    }

    private Uri appendSourceParam(Uri uri) {
        if (!StringHelper.isBlank(this.source)) {
            Map<String, String> params = new HashMap<>();
            params.put(ARG_SOURCE, this.source);
            uri = UriHelper.appendQueryParams(uri, params);
        }
        return uri;
    }

    @Override
    protected String getAnalyticsName() {
        return ZappWebViewFragment.class.getSimpleName();
    }

    public static boolean isZappDeepLink(Uri uri) {
        return DEEPLINKING_AUTHORITY_ZAPPS.equals(uri.getAuthority());
    }

    public static FragmentFactory createFragmentFactory(final Uri uri) {
        // No factory is produced without a non-blank zappID query parameter, so callers must
        // handle null.
        if (StringHelper.isBlank(uri.getQueryParameter(ARG_SHOP_HOOK_ID))) {
            return null;
        }
        return new FragmentFactory() {
            @Override
            public Fragment createFragment() {
                Bundle bundle = new Bundle();
                bundle.putString(ARG_SHOP_HOOK_ID, uri.getQueryParameter(ARG_SHOP_HOOK_ID));
                bundle.putString(ARG_SOURCE, uri.getQueryParameter(ARG_SOURCE));
                // The whole URI is kept so appendOriginalParams can later copy its other query
                // parameters and fragment onto the launch URL.
                bundle.putString(ARG_URI, uri.toString());
                ZappWebViewFragment fragment = new ZappWebViewFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        };
    }
}
