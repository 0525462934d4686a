/*
 * Shows a web page configured by a shop hook record, with the hook chosen by the intent's extras:
 * hook id, original URI, query string, source and attribution. A pool task waits until the server
 * public key is non-blank, then asks the web view layout to load the hook. On success it copies
 * the hook's settings into fields, sets up the toolbar, swipe-to-refresh and web view clients,
 * builds the launch URI and loads it. While pages load, progress callbacks show a template loader
 * or a blocking dialog, and a main-looper timeout closes them. Between onResume and onPause a push
 * listener turns payment receipts into receipt screens or dialogs and forwards them to the page as
 * events. File uploads go through a chooser, optionally with a camera capture, whose result
 * onActivityResult hands back to the stored web view callback.
 */
package in.zeta.android.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.zapps.shophook.ShopHook;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.WebViewBinding;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.LocationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zetabridge.AdditionalPluginProvider;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.BlockingLoaderDialog;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implements the swipe layout's refresh listener and child-scroll callback, so a pull reloads the
 * web view and a pull only starts while the page is scrolled to its top.
 */
public class AppZappWebViewActivity extends BaseBindingActivity<WebViewBinding> implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {

    public static final String ARG_SOURCE = "source";
    /**
     * Serves both as the intent extra key and as the deep-link query parameter name, so
     * createLaunchIntent and buildLaunchUri can read and strip the hook id with one constant.
     */
    public static final String ARG_SHOP_HOOK_ID = "zappID";
    /**
     * Matched exactly, with case-sensitive equals, by isZappUri against a URI's authority.
     */
    public static final String DEEPLINKING_AUTHORITY_ZAPPS = "zapp";

    private static final String ARG_SHOW_DOMAIN = "show_domain";
    /**
     * Holds a raw query string; on the fragment path of buildLaunchUri it is appended to the
     * launch URI's fragment.
     */
    private static final String ARG_QUERY_PARAMS = "QUERY_PARAMS";
    /**
     * Holds the full deep-link URI as a string; when it or the launch URL carries
     * paramsType=query, its query params are copied onto the launch URL.
     */
    private static final String ARG_URI = "ARG_URI";
    private static final String ARG_CAN_REFRESH = "CAN_REFRESH";
    private static final String ARG_CAN_GO_BACK = "CAN_GO_BACK";
    private static final String ARG_ATTRIBUTION_VALUE = "attribution";
    /**
     * The same code starts the chooser or camera and filters results in onActivityResult,
     * including the direct call made when nothing can pick a file.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;
    private static final String RECEIPT_PUSH_SRC_TYPE = "receiptPush";
    /**
     * Milliseconds (ten seconds) between onPageStarted and closeLoaderOnTimeoutRunnable unless the
     * timeout is cancelled first.
     */
    private static final int WEB_VIEW_LOADER_TIMEOUT = 10_000;
    /**
     * A paramsType value of "query", on either the original URI or the launch URL, selects the
     * query-param path in buildLaunchUri instead of the fragment path.
     */
    public static final String KEY_QUERY_PARAM_TYPE = "paramsType";
    public static final String QUERY_TYPE = "query";

    @Inject
    @Named("appEndpoint")
    String zetaEndpoint;

    /**
     * Background pool that runs the key wait and hook load from onCreate and the geo code refresh
     * after a receipt.
     */
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @Inject
    PaymentService paymentService;

    /**
     * Receives every page console message together with the hook id before it is mirrored to the
     * log.
     */
    @Inject
    WebviewLogsStore webviewSessionLogsManager;

    @Inject
    TemplateService templateService;

    @Inject
    ZappScriptLoader scriptProvider;

    @Inject
    DeepLinkIntentResolver deepLinkingResolver;

    @Inject
    LocationServiceManager locationServiceManager;

    @Inject
    ShopHookRepository shopHooksService;

    /**
     * Shows and hides loader templates by template id; its boolean results decide whether a
     * template counts as showing.
     */
    @Inject
    TemplateDialogBridge templateResolver;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    @Named("appVersion")
    String appVersion;


    @Inject
    CloudCardProgramRepository cloudCardService;

    @Inject
    CurrencyManager currencyService;

    /**
     * Cleared and rescheduled with no delay each time a payment or authorization receipt is shown.
     */
    @Inject
    GeoOtpManager codeProviderService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    WalletManager walletService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    /**
     * Supplies the server public key polled in onCreate and the access token passed to
     * loadShophook.
     */
    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    /**
     * paymentReceiptListener is registered here in onResume and removed in onPause.
     */
    @Inject
    @Named("pushMessageHandler")
    PushMessageHandler pushMessageHandler;

    private Toolbar toolbar;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout container;
    private ContentLoadingProgressBar progressBar;
    private TextView titleView;
    private TextView subtitleView;
    private ZetaWebView webView;
    private ZappWebViewLayout zappWebViewLayout;

    /**
     * Becomes true at the first progress of 100 and stays true; before that startLoader is used,
     * after it transitionLoader.
     */
    private boolean isFirstLoadFinished = false;
    /**
     * Guards showLoaderIfNeeded so repeated progress callbacks in one load show at most one
     * loader; hideLoader clears it.
     */
    private boolean isLoaderShowing = false;


    private boolean showDomain = false;

    /**
     * Pre-Lollipop single-URI callback; onActivityResult delivers to it only below API 21, then
     * nulls it so the page gets one answer.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by onShowFileChooser and nulled after onActivityResult delivers a result.
     */
    private ValueCallback<Uri[]> uploadsCallback;

    private final Gson gson = new Gson();

    /**
     * Set by onRefresh; cleared, with the swipe spinner, when progress reaches 100.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onReceivedError; while true, each completed load also passes the current loader
     * template to showTemplateWithoutData.
     */
    private boolean receivedError = false;

    /**
     * File URI given to the camera as EXTRA_OUTPUT; returned as the chooser result when the result
     * is OK and carries no data intent.
     */
    private Uri cameraPhotoPath;
    private String originalUri;
    /**
     * Overwritten by the intent extra in onCreate, so it is null when the extra is absent;
     * appendSourceParam only appends it when non-blank.
     */
    private String source = "";
    private String attributionParamValue;
    private String query;

    /**
     * These hook settings stay at their defaults (false or null) until the hook load succeeds and
     * onSuccess copies them in.
     */
    private boolean removeActionBar;
    private boolean canRefresh;
    private boolean canGoBack;
    private boolean requiresLocation;
    private boolean removeBlockingLoader;
    private String zappTitle;
    private String launchUrl;
    private String shopHookId;

    /**
     * Loader templates from the hook, shown during the first load and during later loads
     * respectively; either may be null.
     */
    private ShopHook.ShopHookAttributes.LoaderTemplate startLoader;
    private ShopHook.ShopHookAttributes.LoaderTemplate transitionLoader;

    /**
     * Bound to the main looper so the timeout runnable touches dialogs and templates on the UI
     * thread.
     */
    private final Handler loaderTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * The blocking dialog currently shown, or null; the timeout runnable and hideLoader dismiss
     * only when it is non-null.
     */
    private DialogFragment loaderDialog;
    /**
     * Posted by onPageStarted and removed by the next page start, a received error or onStop; when
     * it runs it dismisses the blocking dialog and passes both loader templates to
     * showTemplateWithoutData.
     */
    private Runnable closeLoaderOnTimeoutRunnable = () -> {
        if (loaderDialog != null) {
            hideLoader();
        }
        if (startLoader != null) {
            showTemplateWithoutData(startLoader);
        }
        if (transitionLoader != null) {
            showTemplateWithoutData(transitionLoader);
        }
    };

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before bindViews, which looks up views in it.
        bindLayout(R.layout.app_activity_zapp_webview);
        bindViews();

        // Injection has to happen before the pool task below, which uses injected services.
        ZetaApplication.getComponent(this).inject(this);

        ButterKnife.bind(this);

        // A missing extra yields false for showDomain and null for the string fields.
        showDomain = getIntent().getBooleanExtra(ARG_SHOW_DOMAIN, false);
        query = getIntent().getStringExtra(ARG_QUERY_PARAMS);
        originalUri = getIntent().getStringExtra(ARG_URI);
        shopHookId = getIntent().getStringExtra(ARG_SHOP_HOOK_ID);
        source = getIntent().getStringExtra(ARG_SOURCE);
        attributionParamValue = getIntent().getStringExtra(ARG_ATTRIBUTION_VALUE);

        //should get serverPublicKey before we load the webview with shopHookId.
        threadPoolService.submit(() -> {
            // Polls on the pool thread, with no pause between checks, until the key is non-blank,
            // because the key is passed to loadShophook below.
            while (StringHelper.isBlank(userAuthManager.getServerPublicKey())) {
            }
            FutureCallback<ShopHook> callback = new FutureCallback<ShopHook>() {
                @Override
                public void onSuccess(ShopHook shopHook) {
                    // Every field is assigned before the configure calls below because they read
                    // these fields; canRefresh is the negation of the hook's refresh-disabled
                    // flag.
                    shopHooksService.setActiveShopHook(shopHook);
                    zappTitle = shopHook.getTitle();
                    launchUrl = shopHook.getLaunchUrl();
                    canGoBack = shopHook.canGoBack();
                    canRefresh = !shopHook.isRefreshDisabled();
                    removeActionBar = shopHook.shouldRemoveActionBar();
                    removeBlockingLoader = shopHook.shouldRemoveBlockingLoader();
                    transitionLoader = shopHook.getTransitionLoader();
                    startLoader = shopHook.getStartLoader();
                    requiresLocation = shopHook.requiresLocation();
                    configureToolbarAndSwipeRefresh();
                    configureWebView(shopHookId);
                    // Prompts for location settings only when the hook needs location and device
                    // location is off.
                    requestLocationIfNeeded();
                }

                @Override
                public void onFailure(Throwable t) {
                    timber.log.Timber.w(t, "Could not find shopHook. Finishing.");
                    // If the hook cannot be loaded, the activity finishes with a cancelled result.
                    AppZappWebViewActivity.this.finishWithResult(RESULT_CANCELED);
                }
            };

            // Passes the hook id, attribution value, extra plugins, access token and server public
            // key, and attaches the callback above to the returned future.
            FutureTimeouts.addCallback(zappWebViewLayout.loadShophook(shopHookId, attributionParamValue, AdditionalPluginProvider.getExtraPlugins(), userAuthManager.getAccessToken(), userAuthManager.getServerPublicKey()), callback);

        });
    }

    /**
     * Listens under the key "Receipt" and receives pushes parsed as PaymentReceipt; it is active
     * only while the activity is resumed.
     */
    private PushMessageListener<PaymentReceipt> paymentReceiptListener = new PushMessageListener<PaymentReceipt>(PaymentReceipt.class) {
        @Override
        public String getKey() {
            return "Receipt";
        }

        @Override
        protected void onMessage(String srcType, String dstIdentifier, PaymentReceipt pushObj, JsonElement payload) {
            if (pushObj != null && pushObj.getReceiptType() != null) {
                // The type is upper-cased first, so "payment" and "Payment" also match; payment
                // and authorization receipts appear once per receipt ID, reversals always show a
                // dialog, and other types are only logged.
                switch (pushObj.getReceiptType().toUpperCase()) {
                    case "PAYMENT":
                    case "AUTHORIZATION":
                        if (!paymentService.isReceiptShown(pushObj.getReceiptID())) {
                            showPaymentReceipt(pushObj);
                            // Dispatching to the page is posted to the UI thread because it goes
                            // into the web view layout.
                            runOnUiThread(() -> sendPaymentNotification(pushObj));
                        }
                        break;
                    case "REVERSAL":
                        showReversalNotice(pushObj);
                        break;
                    default:
                        timber.log.Timber.w(new Exception("Unidentifiable PaymentReceipt type"), "Unable to display push message");
                }
            } else {
                timber.log.Timber.w(new Exception("PaymentReceipt is null"), "Unable to display push message");
            }
        }
    };
    /**
     * Converts the receipt to a Gson JSON tree and sends it as a "paymentNotification" event only
     * when a hook id is present; any exception is logged, not rethrown.
     */
    private void sendPaymentNotification(PaymentReceipt receipt) {
        JsonElement receiptObject;
        try {
            receiptObject = gson.toJsonTree(receipt);
            if (!StringHelper.isBlank(shopHookId)) {
                zappWebViewLayout.dispatchEvent("paymentNotification", receiptObject);
            }
        } catch (Exception e) {
            String message = "Failed to evaluate event";
            timber.log.Timber.e(message, e);
        }
    }

    private void showPaymentReceipt(PaymentReceipt pushObj) {
        // The geo code is cleared and a fetch scheduled with zero delay on the pool, while the
        // receipt screen is started on the UI thread.
        threadPoolService.execute(() -> {
            // Refresh the geo code now that a receipt has arrived.
            codeProviderService.clearGeoCode();
            codeProviderService.scheduleGeoOtpFetch(0);
        });

        runOnUiThread(() -> {
            TemplatedPaymentReceiptActivity.startIfNotBlocked(this, paymentService, pushObj, null, RECEIPT_PUSH_SRC_TYPE);
        });
    }

    /**
     * Builds the reversal message from the payee name when it is non-blank, else null, which
     * String.format renders as the text "null"; the amount is converted and then formatted by the
     * current currency util.
     */
    private void showReversalNotice(PaymentReceipt payment) {
        String merchantName = null;
        if (payment.getPayeeInfo() != null && !StringHelper.isBlank(payment.getPayeeInfo().getName())) {
            merchantName = payment.getPayeeInfo().getName();
        }
        String message = String.format(getString(R.string.payment_reversed_msg), merchantName, currencyService.getCurrentCurrencyUtil().formatAmount(currencyService.getCurrentCurrencyUtil().convertAmount(payment.getAmount())));
        // Shows the dialog with the theme's accent color and a single OK button.
        DialogUtil.showMessageDialog(this, getString(R.string.payment_successful), message, getString(R.string.ok), bindingViewModel.getColorScheme().getAccentColor());
    }

    private void configureToolbarAndSwipeRefresh() {
        configureToolbar();
        configureSwipeRefresh();
    }

    private void requestLocationIfNeeded() {
        if (requiresLocation && !LocationUtils.isLocationEnabled(this)) {
            locationServiceManager.promptLocationSettings(this);
        }
    }

    /**
     * The home (close) button logs "shop_closed" with the hook's analytics bundle, sets a
     * cancelled result, finishes with the transition and returns true to consume the event; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == android.R.id.home) {
            Bundle bundle = shopHooksService.getAnalyticsBundle();
            zetaAnalyticsManager.logEvent("shop_closed", bundle);
            finishWithResult(RESULT_CANCELED);
            supportFinishAfterTransition();

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Both client delegates are installed before loadZappUrl so the first load is observed by
     * them.
     */
    private void configureWebView(final String shopHookId) {
        zappWebViewLayout.setWebChromeClientDelegate(new ConsoleLogChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress update moves the bar and calls showLoaderIfNeeded, which does
                // nothing while a loader is showing.
                progressBar.setProgress(newProgress);

                showLoaderIfNeeded();

                if (newProgress == 100) {
                    if (isRefreshing) {
                        swipeLayout.setRefreshing(false);
                        isRefreshing = false;
                    }

                    if (receivedError) {
                        // Runs before isFirstLoadFinished flips, so an error on the first load
                        // picks startLoader; for example, with receivedError true, the first 100
                        // passes startLoader and every later 100 passes transitionLoader.
                        showTemplateWithoutData(isFirstLoadFinished ? transitionLoader : startLoader);
                    }

                    if (!isFirstLoadFinished) {
                        isFirstLoadFinished = true;
                    }
                    // Hiding at 100 lets the next load show a loader again, because hideLoader
                    // clears isLoaderShowing.
                    hideLoader();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                final String url = consoleMessage.sourceId();
                final int line = consoleMessage.lineNumber();
                final String message = consoleMessage.message();
                final String logMessage = "Message from page javascript: [" + url + ": " + line + "]" + message;

                // Every message is stored with its source URL, line and the hook id, then logged
                // at a level matching its console level; TIP and unknown levels log as debug.
                webviewSessionLogsManager.addLog(url, shopHookId, line, message);

                switch (consoleMessage.messageLevel()) {
                    case DEBUG:
                        timber.log.Timber.d(logMessage);
                        break;
                    case ERROR:
                        timber.log.Timber.e(logMessage);
                        break;
                    case WARNING:
                        timber.log.Timber.w(logMessage);
                        break;
                    case LOG:
                        timber.log.Timber.i(logMessage);
                        break;
                    case TIP:
                    default:
                        timber.log.Timber.d(logMessage);
                        break;
                }

                // Returning true marks the message as handled by this client.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title fills the toolbar title only when the hook supplied no title.
                if (TextUtils.isEmpty(zappTitle)) {
                    titleView.setText(title);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadsCallback = filePathCallback;
                String mimeType = fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : null;
                startFileChooser(mimeType);
                return true; // return true to indicate you handled it
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation only to origins starting with "https:", and the final false
                // means the grant is not retained.
                callback.invoke(origin, origin.startsWith("https:"), false);
            }
        });

        zappWebViewLayout.setWebViewClientDelegate(new WebViewClient() {

            // The two flow-callback authorities report -1 to the flow result handler and return
            // true, so the web view does not load them; other URLs are tried against the deep-link
            // resolver first.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;

                Uri uri = Uri.parse(url);
                if (uri != null && "signupFlowCallback".equalsIgnoreCase(uri.getAuthority())) {
                    ZetaApplication.createNotificationConfig().getFlowResultHandler().onResult(AppZappWebViewActivity.this, -1);//login flow callback
                } else if (uri != null && "cookieConsentFlowCallback".equalsIgnoreCase(uri.getAuthority())) {
                    ZetaApplication.createNotificationConfig().getFlowResultHandler().onResult(AppZappWebViewActivity.this, -1);//cookie callback
                } else {
                    Intent intent = deepLinkingResolver.resolveFallbackIntent(AppZappWebViewActivity.this, uri);

                    if (intent != null) {
                        // A resolved intent is started unless it carries the workflow-completed
                        // extra; the URL is reported as handled in both cases.
                        if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) startActivity(intent);
                    } else {
                        // With no resolved intent the base client decides; the base WebViewClient
                        // returns false, which lets the web view load the URL itself.
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }

                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records the current URL on the repository, then cancels any pending timeout
                // before arming a new one, so at most one timeout is pending; none is armed
                // without a hook id.
                shopHooksService.setActiveShopHookUrl(url);
                progressBar.show();
                cancelLoaderTimeout();
                if (!StringHelper.isBlank(shopHookId)) {
                    loaderTimeoutHandler.postDelayed(closeLoaderOnTimeoutRunnable, WEB_VIEW_LOADER_TIMEOUT);
                }

                super.onPageStarted(view, url, favicon);
                // When showDomain is on, the subtitle shows the URL's host with a lock icon for
                // https URLs and no icon otherwise; a malformed URL is logged and the subtitle is
                // left unchanged.
                if (showDomain) {
                    try {
                        URI uri = new URI(url);
                        String domain = uri.getHost();
                        subtitleView.setText(domain);
                        if (URLUtil.isHttpsUrl(url)) {
                            subtitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_https_white, 0, 0, 0);
                        } else {
                            subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    } catch (URISyntaxException e) {
                        timber.log.Timber.w(e);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The progress bar is hidden 200 ms after the page finishes, using a handler on
                // the calling thread's looper.
                new Handler().postDelayed(() -> progressBar.hide(), 200);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Cancels the timeout for this load; the flag set below is acted on when progress
                // reaches 100.
                cancelLoaderTimeout();
                super.onReceivedError(view, errorCode, description, failingUrl);
                receivedError = true;
            }
        });

        // Builds the final URI from the hook's launch URL and finishes with a cancelled result if
        // parsing or building yields null.
        Uri uri = Uri.parse(launchUrl);
        if (uri == null) {
            finishWithResult(RESULT_CANCELED);
        } else {

            uri = buildLaunchUri(uri);

            if (uri == null) {
                finishWithResult(RESULT_CANCELED);
            } else {
                zappWebViewLayout.loadZappUrl(uri);
            }
        }

    }

    private void cancelLoaderTimeout() {
        loaderTimeoutHandler.removeCallbacks(closeLoaderOnTimeoutRunnable);
    }

    /**
     * Prefers the hook's template loader while the gatekeeper flag
     * "android_shophooks_show_custom_loader" is on (default true), and falls back to the blocking
     * dialog when no template shows; the result is stored so later calls in the same load skip.
     */
    private void showLoaderIfNeeded() {
        if (!isLoaderShowing) {
            if (gatekeeperService.getGkValue("android_shophooks_show_custom_loader", true)) {
                if (isFirstLoadFinished) {
                    isLoaderShowing = showTemplateLoader(transitionLoader);
                } else {
                    isLoaderShowing = showTemplateLoader(startLoader);
                }
            }
            if (!isLoaderShowing) {
                isLoaderShowing = showBlockingLoader();
            }
        }
    }

    /**
     * A loader is usable when it is non-null and its template id, with "INBOX" replaced by
     * "UIVIEW", is non-blank; when data is required, the template data must also be a JSON object.
     */
    private boolean isTemplateUsable(ShopHook.ShopHookAttributes.LoaderTemplate loader, boolean requireData) {
        return (loader != null) && !StringHelper.isBlank(loader.getTemplateId().replace("INBOX", "UIVIEW")) && (!requireData || (loader.getTemplateData() != null && loader.getTemplateData().isJsonObject()));
    }

    private boolean showTemplateLoader(ShopHook.ShopHookAttributes.LoaderTemplate loader) {
        boolean result = false;
        // Also requires templateService to find the template under the rewritten id; the result is
        // whatever the resolver reports for showing it.
        if (isTemplateUsable(loader, true) && templateService.findTemplate(loader.getTemplateId().replace("INBOX", "UIVIEW")) != null) {
            TemplateDialogBridge.TemplateRequest templateRequest = new TemplateDialogBridge.TemplateRequest(loader.getTemplateId().replace("INBOX", "UIVIEW"), loader.getTemplateData().getAsJsonObject());
            result = templateResolver.showTemplate(this, templateRequest);
        }
        return result;
    }

    /**
     * Builds a request for the rewritten template id with null data and returns what hideTemplate
     * reports.
     */
    private boolean showTemplateWithoutData(ShopHook.ShopHookAttributes.LoaderTemplate loader) {
        boolean didShow = false;
        if (isTemplateUsable(loader, false)) {
            TemplateDialogBridge.TemplateRequest templateRequest = new TemplateDialogBridge.TemplateRequest(loader.getTemplateId().replace("INBOX", "UIVIEW"), null);
            didShow = templateResolver.hideTemplate(this, templateRequest);
        }
        return didShow;
    }

    /**
     * Creates a new dialog each time and keeps it in loaderDialog so hideLoader and the timeout
     * can dismiss it; with removeBlockingLoader set nothing is shown and false is returned.
     */
    private boolean showBlockingLoader() {
        boolean didShow = false;
        if (!removeBlockingLoader) {
            loaderDialog = BlockingLoaderDialog.newInstance();
            FragmentUtils.showDialog(this, loaderDialog);
            didShow = true;
        }
        return didShow;
    }

    /**
     * Only the blocking dialog is dismissed here; isLoaderShowing is cleared either way so the
     * next load can show a loader.
     */
    private void hideLoader() {
        if (loaderDialog != null) {
            FragmentUtils.dismissDialog(this, loaderDialog);
            loaderDialog = null;
        }
        isLoaderShowing = false;
    }

    /**
     * Chooses between two ways of carrying launch parameters: query params copied from the
     * original URI, or a fragment built from the query extra; hook-specific params and the source
     * are then appended in both cases.
     */
    private Uri buildLaunchUri(Uri uri) {
        if ((originalUri != null) && ((QUERY_TYPE.equals(Uri.parse(originalUri).getQueryParameter(KEY_QUERY_PARAM_TYPE)) || QUERY_TYPE.equals(uri.getQueryParameter(KEY_QUERY_PARAM_TYPE))))) {
            // Zapps flagged with the query params type get the original query params instead of a fragment
            Uri parsedOriginal = Uri.parse(originalUri);
            // Copies every original query param except the hook id into a HashMap, so repeated
            // names keep only their first value and map order is not preserved.
            Map<String, String> queryParams = new HashMap<>();

            for (String param : parsedOriginal.getQueryParameterNames()) {
                queryParams.put(param, parsedOriginal.getQueryParameter(param));
            }
            queryParams.remove(ARG_SHOP_HOOK_ID);

            uri = UriHelper.appendQueryParams(uri, queryParams).buildUpon().build();
            // A non-blank fragment on the original URI replaces the launch URL's fragment in
            // encoded form.
            if (!StringHelper.isBlank(parsedOriginal.getFragment())) {
                uri = uri.buildUpon().encodedFragment(parsedOriginal.getEncodedFragment()).build();
            }
        } else {

            String fragment = "";
            if (!StringHelper.isBlank(uri.getFragment())) {
                fragment = uri.getFragment();
            }

            if (!StringHelper.isBlank(query)) {
                if (!StringHelper.isBlank(fragment)) {
                    fragment += "&" + query;
                } else {
                    fragment = query;
                }
            }

            if (!StringHelper.isBlank(fragment)) {
                uri = uri.buildUpon().encodedFragment(fragment).build();
            }
        }

        Map<String, String> queryParams = new HashMap<>();

        // Appending CRN and Cloudcard program ID to the pay2bank url
        if (shopHookId.equals("ppi_p2b") && paymentInstrumentService != null) {
            queryParams.put("crn", paymentInstrumentService.getSelectedCard().getCrn());
            queryParams.put("cardProgramID", HomeFragmentV4.card_program_id);
            queryParams.put("ifi", String.valueOf(paymentInstrumentService.getSelectedCard().getIfi()));
            queryParams.put("espID", "36");
            uri = UriHelper.appendQueryParams(uri, queryParams);
        }
        //Append source param to URL of any Zapp
        uri = appendSourceParam(uri);
        return uri;
    }

    private Uri appendSourceParam(Uri uri) {
        if (!StringHelper.isBlank(source)) {
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("source", source);
            uri = UriHelper.appendQueryParams(uri, queryParams);
        }
        return uri;
    }


    @Override
    protected void onDestroy() {
        // Clears the active hook that onSuccess set on the repository.
        shopHooksService.clearActiveShopHook();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a pending timeout from firing while the activity is not visible.
        cancelLoaderTimeout();
    }

    /**
     * Sets no ARG_URI, so buildLaunchUri takes the fragment path unless the launch URL itself
     * carries paramsType=query; launchParams becomes the query extra only when non-blank.
     */
    public static void start(Context context, boolean showDomain, String shopHookId, String launchParams) {
        Intent intent = new Intent(context, AppZappWebViewActivity.class);
        intent.putExtra(ARG_SHOP_HOOK_ID, shopHookId);
        intent.putExtra(ARG_SHOW_DOMAIN, showDomain);
        if (!StringHelper.isBlank(launchParams)) {
            intent.putExtra(ARG_QUERY_PARAMS, launchParams);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the hook allows back, back goes through web history first and then logs
        // "shop_back_pressed" and closes; when it does not, the press is ignored and the screen
        // stays open.
        if (canGoBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Bundle bundle = shopHooksService.getAnalyticsBundle();
                zetaAnalyticsManager.logEvent("shop_back_pressed", bundle);
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result is logged with the page URL but still delivered, and on Lollipop and above
        // null is passed instead of an array, so the web view treats the upload as cancelled.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            Uri result = resolveChooserResult(resultCode, data);

            if (result == null) {
                timber.log.Timber.i(new IllegalStateException("null result received from file picker"), "null result received from file picker in webview, url : %s", webView.getUrl());
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }
            } else if (uploadsCallback != null) {
                uploadsCallback.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadsCallback = null;
            }
        }

        // The superclass is called for every request code, including the file chooser's.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The app title is hidden because titleView shows the title; the up icon is a close icon and
     * the bar takes the toolbar color from the binding's color scheme.
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
        Drawable colorDrawable = new ColorDrawable(bindingViewModel.getColorScheme().getToolbarColor());
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    private void configureToolbar() {
        // With removeActionBar the toolbar and title view are hidden and setupActionBar is
        // skipped.
        if (removeActionBar) {
            toolbar.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            setupActionBar();
        }

        if (!TextUtils.isEmpty(zappTitle)) {
            titleView.setText(zappTitle);
        }
        if (!showDomain) {
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void configureSwipeRefresh() {
        if (!canRefresh) {
            // When refresh is off, the layout is removed from the swipe layout before being added
            // to the container, since a view can only have one parent; the swipe layout is then
            // hidden so no pull gesture applies.
            swipeLayout.removeView(zappWebViewLayout);
            container.addView(zappWebViewLayout);
            swipeLayout.setVisibility(View.GONE);
        } else {
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setOnChildScrollUpCallback(this);
        }
    }

    @Override
    public void onRefresh() {
        // The flag makes onProgressChanged stop the spinner when the reload reaches 100.
        isRefreshing = true;
        webView.reload();
    }


    private void startFileChooser(String mimeType) {
        Intent getContentIntent;
        getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        if (mimeType != null && mimeType.length() > 0) {
            getContentIntent.setType(mimeType);
        } else {
            getContentIntent.setType("*/*");
        }
        Intent chooserIntent = Intent.createChooser(getContentIntent, getString(R.string.title_file_chooser));
        Intent intentCamera = createCameraIntent();
        // The camera, when available, is offered as an extra choice next to the content pickers.
        if (intentCamera != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intentCamera});
        }
        // For when Open File Chooser related activites are not available.
        if (getContentIntent.resolveActivity(getPackageManager()) == null) {
            // Without a content picker, the camera is launched alone; without a camera too,
            // onActivityResult is called directly with a cancelled result so the pending web view
            // callback receives null.
            if (intentCamera != null) {
                startActivityForResult(intentCamera, FILE_CHOOSER_REQUEST_CODE);
            } else {
                onActivityResult(FILE_CHOOSER_REQUEST_CODE, RESULT_CANCELED, null);
            }
        } else {
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
        }
    }

    private Uri resolveChooserResult(int resultCode, Intent intent) {
        Uri result = null;

        // Only RESULT_OK yields a URI; a null data intent is read as a camera capture that wrote
        // to cameraPhotoPath.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                result = cameraPhotoPath;
            } else {
                result = intent.getData();
            }
        }
        return result;
    }

    /**
     * Returns null when the photo file cannot be created; when no activity resolves the capture
     * action, the intent is returned without an output file and cameraPhotoPath keeps its previous
     * value.
     */
    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                timber.log.Timber.w(ex, "Couldn't create file for photo");
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                cameraPhotoPath = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoPath);
            } else {
                cameraPhotoPath = null;
                takePictureIntent = null;
            }
        }
        return takePictureIntent;
    }

    private static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Must run after bindLayout; the web view is taken from the layout's own getter rather than
     * looked up by id.
     */
    private void bindViews() {
        zappWebViewLayout = findViewById(R.id.zapp_web_view_layout);
        webView = zappWebViewLayout.getZetaWebView();
        toolbar = findViewById(R.id.toolbar);
        swipeLayout = findViewById(R.id.swipe_layout);
        container = findViewById(R.id.container);
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
    }

    public static boolean isZappUri(Uri uri) {
        // True only when the authority is exactly "zapp" and the zappID query parameter is
        // non-blank.
        return uri.getAuthority().equals(DEEPLINKING_AUTHORITY_ZAPPS) && !StringHelper.isBlank(uri.getQueryParameter(ARG_SHOP_HOOK_ID));
    }

    /**
     * Copies the hook id, the full URI and the attribution value (null when absent) into extras,
     * plus source when non-blank, then rebuilds the query without the hook id as ARG_QUERY_PARAMS.
     */
    public static Intent createLaunchIntent(Context context, Uri uri) {

        Intent intent = new Intent(context, AppZappWebViewActivity.class);
        intent.putExtra(ARG_SHOP_HOOK_ID, uri.getQueryParameter(ARG_SHOP_HOOK_ID));
        intent.putExtra(ARG_URI, uri.toString());
        intent.putExtra(ARG_ATTRIBUTION_VALUE, uri.getQueryParameter(ARG_ATTRIBUTION_VALUE));

        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_SOURCE))) {
            intent.putExtra(ARG_SOURCE, uri.getQueryParameter(ARG_SOURCE));
        }

        Uri.Builder uriBuilder = uri.buildUpon();
        Map<String, String> queryParams = new HashMap<>();

        for (String param : uri.getQueryParameterNames()) {
            queryParams.put(param, uri.getQueryParameter(param));
        }
        queryParams.remove(ARG_SHOP_HOOK_ID);

        uriBuilder.clearQuery();
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        intent.putExtra(ARG_QUERY_PARAMS, uriBuilder.build().getQuery());

        intent.putExtra(ARG_CAN_REFRESH, false);
        intent.putExtra(ARG_CAN_GO_BACK, false);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringHelper.isBlank(shopHookId)) {
            // Tells the page it has appeared each time the activity resumes, when a hook id is
            // present.
            zappWebViewLayout.dispatchEvent("webViewDidAppear", null);
        }
        pushMessageHandler.addListener(paymentReceiptListener);

        // Shows an alert whenever more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the listener here means receipts are handled only while the activity is in the
        // foreground.
        pushMessageHandler.removeListener(paymentReceiptListener);
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
        // Any vertical scroll above zero lets the web view scroll up instead of the swipe layout
        // starting a refresh.
        return (webView.getScrollY() > 0);
    }


}
