/*
 * Hosts one shop hook inside a web view and drives its life cycle. onCreate binds views, injects
 * services and reads intent extras. fetchShopHook loads the shop hook through zappWebViewLayout,
 * copies its flags into fields, configures header and pull-to-refresh, installs a chrome client,
 * calls onZappReady, then builds and loads the launch URI. Progress events show at most one loader
 * at a time and hide it when progress reaches 100. Page file inputs open a chooser, optionally
 * with camera capture, and onActivityResult hands the picked URI back through a stored callback.
 */
package in.apollo.android.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.AndroidResourceIds;
import in.apollo.android.LevelConstants;
import in.apollo.android.databinding.WebViewLayoutBinding;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.location.LocationServiceManager;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.ui.webview.ZappWebViewLayout;
import in.apollo.android.zapps.shophook.ShopHook;
import in.apollo.android.zapps.shophook.ShopHook.ShopHookAttributes.LoaderTemplate;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.bridge.template.TemplateDialogBridge;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.LocationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.BlockingLoaderDialog;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base screen that hosts one shop hook in a web view. Subclasses supply onZappReady; userId,
 * authToken and extraPlugins must be set before fetchShopHook, which passes them to loadShophook.
 */
public abstract class ZappWebViewActivity extends BindingActivity<WebViewLayoutBinding> implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback {
    /**
     * Intent extra holding the shop hook id. The same key is also removed from the copied query
     * parameters in buildLaunchUri, so the id is not forwarded to the launch URL.
     */
    public static final String ARG_SHOP_HOOK_ID = "zappID";
    public static final String ARG_ATTRIBUTION_VALUE = "attribution";
    public static final String ARG_CAN_GO_BACK = "CAN_GO_BACK";
    public static final String ARG_CAN_REFRESH = "CAN_REFRESH";
    public static final String ARG_SHOW_DOMAIN = "show_domain";
    public static final String ARG_URI = "ARG_URI";
    public static final String ARG_QUERY_PARAMS = "QUERY_PARAMS";
    public static final String ARG_SOURCE = "source";
    public static final String DEEPLINKING_AUTHORITY_ZAPPS = "zapp";
    /**
     * If either the intent URI or the launch URL carries paramsType=query, buildLaunchUri copies
     * the intent URI's query parameters instead of merging the query extra into the fragment.
     */
    public static final String KEY_QUERY_PARAM_TYPE = "paramsType";
    public static final String QUERY_TYPE = "query";
    protected static final int WEB_VIEW_LOADER_TIMEOUT = 10000;
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;
    /**
     * Bound to the main looper. cancelLoaderTimeout removes closeLoaderOnTimeoutRunnable from this
     * handler, and onStop calls it.
     */
    protected final Handler loaderTimeoutHandler = new Handler(Looper.getMainLooper());
    @Inject
    TemplateService templateService;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    LocationServiceManager locationServiceManager;
    @Inject
    WebviewLogsStore webviewSessionLogsManager;
    protected ZappWebViewLayout zappWebViewLayout;
    protected ZetaWebView webView;
    protected ContentLoadingProgressBar progressBar;
    protected TextView subtitleView;
    protected String shopHookId, userId, authToken;
    protected String launchUrl;
    protected Map<String, Class<? extends PluginManager.Plugin>> extraPlugins;
    @Inject
    ShopHookRepository shopHooksService;
    @Inject
    TemplateDialogBridge templateResolver;
    /**
     * Picks which loader template applies: startLoader until progress first reaches 100, and
     * transitionLoader for every load after that.
     */
    private boolean isFirstLoadFinished = false;
    /**
     * Makes updateLoaderVisibility show a loader only once until hideLoader clears this flag at
     * the end of a load.
     */
    private boolean isLoaderShowing = false;
    private boolean canGoBack, canRefresh, removeActionBar, removeBlockingLoader, requiresLocation;
    private ValueCallback<Uri> uploadCallback;
    /**
     * Set by onShopHookLoaded's chrome client in onShowFileChooser. It is used for one delivery
     * and then nulled, so the page never gets two answers to one request.
     */
    private ValueCallback<Uri[]> uploadsCallback;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeLayout;
    private LinearLayout container;
    private String query, zappTitle;
    protected boolean showDomain = false;
    private String originalUri;
    private boolean isRefreshing = false;
    /**
     * Read when progress reaches 100. When true, showSimpleLoader is called with the loader for
     * the current phase before hideLoader runs.
     */
    public boolean receivedError = false;
    /**
     * File URI that the last camera intent was told to write to. getPickedUri returns it when the
     * result intent carries no data URI.
     */
    private Uri cameraPhotoPath;
    /**
     * onCreate overwrites this default with the ARG_SOURCE extra, which may be absent.
     */
    private String source = "";
    private TextView titleView;
    private String attributionParamValue;
    private LoaderTemplate startLoader;
    private LoaderTemplate transitionLoader;
    /**
     * Non-null only while the default blocking dialog is up: showDefaultLoader sets it and
     * hideLoader dismisses and clears it.
     */
    private DialogFragment loaderDialog;
    /**
     * When it runs, it dismisses the blocking dialog if one is showing, then calls
     * showSimpleLoader for each loader template that is not null.
     */
    protected Runnable closeLoaderOnTimeoutRunnable = () -> {
        if (loaderDialog != null)
            hideLoader();

        if (startLoader != null)
            showSimpleLoader(startLoader);

        if (transitionLoader != null)
            showSimpleLoader(transitionLoader);
    };

    @Override
    protected int getLayoutId() {
        return LevelConstants.config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews looks views up by id, so it comes after bindLayout; the @Inject fields stay
        // null until the inject call below.
        super.onCreate(savedInstanceState);
        bindLayout(AndroidResourceIds.LayoutIds.activity_zapp_webview);
        bindViews();

        ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
        ButterKnife.bind(this);

        // The extras are read after injection. shopHookId and attributionParamValue read here are
        // later passed to loadShophook by fetchShopHook.
        showDomain = getIntent().getBooleanExtra(ARG_SHOW_DOMAIN, false);
        query = getIntent().getStringExtra(ARG_QUERY_PARAMS);
        originalUri = getIntent().getStringExtra(ARG_URI);
        shopHookId = getIntent().getStringExtra(ARG_SHOP_HOOK_ID);
        source = getIntent().getStringExtra(ARG_SOURCE);
        attributionParamValue = getIntent().getStringExtra(ARG_ATTRIBUTION_VALUE);
    }

    /**
     * Loads the shop hook asynchronously. On success it applies the shop hook's settings and loads
     * the page; on any failure it finishes with RESULT_CANCELED.
     */
    protected void fetchShopHook() {
        FutureCallback<ShopHook> shopHookFutureCallback = new FutureCallback<ShopHook>() {
            @Override
            public void onSuccess(ShopHook shopHook) {
                onShopHookLoaded(shopHook);
            }


            @Override
            public void onFailure(Throwable t) {
                Timber.w(t, "Could not find shopHook. Finishing.");
                finishWithResult(RESULT_CANCELED);
            }

            // Every field assigned here is read by configureViews, setupWebView and
            // requestLocationIfNeeded, so the assignments must come before those calls. For
            // example, setupWebView parses launchUrl.
            public void onShopHookLoaded(ShopHook shopHook) {
                shopHooksService.setActiveShopHook(shopHook);
                zappTitle = shopHook.getDisplayName();
                launchUrl = shopHook.getLaunchUrl();
                canGoBack = shopHook.canGoBack();
                // canRefresh is the inverse of the refresh-removed flag, so a shop hook that sets
                // no such flag keeps pull-to-refresh.
                canRefresh = !shopHook.isRefreshingRemoved();
                removeActionBar = shopHook.isActionBarRemoved();
                removeBlockingLoader = shopHook.isBlockingLoaderRemoved();
                transitionLoader = shopHook.getTransitionLoader();
                startLoader = shopHook.getStartLoader();

                requiresLocation = shopHook.requiresLocation();

                configureViews();
                setupWebView(shopHookId);
                requestLocationIfNeeded();
            }

        };

        // extraPlugins, userId and authToken must already be set here, since their current values
        // are what go to loadShophook.
        FutureTimeouts.addCallback(zappWebViewLayout.loadShophook(shopHookId, attributionParamValue, extraPlugins, userId, authToken), shopHookFutureCallback);
    }

    private void configureViews() {
        configureHeader();
        configureRefresh();
    }

    private void requestLocationIfNeeded() {
        // Prompts only when the shop hook needs location and location services are off; otherwise
        // it does nothing.
        if (requiresLocation && !LocationUtils.isLocationEnabled(this)) {
            locationServiceManager.promptLocationSettings(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        int id = item.getItemId();

        // The toolbar up/close button logs shop_closed with the shop hook analytics bundle, sets a
        // cancelled result, finishes, and returns true to consume the event.
        if (id == android.R.id.home) {
            Bundle eventProperties = shopHooksService.getAnalyticsBundle();
            zetaAnalyticsManager.logEvent("shop_closed", eventProperties);
            finishWithResult(Activity.RESULT_CANCELED);
            supportFinishAfterTransition();

            returnVal = true;
        } else {
            returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    private void setupWebView(final String shopHookId) {
        // The chrome client ties page progress to the loaders, forwards console output, and
        // handles titles, file chooser and geolocation requests.
        zappWebViewLayout.setWebChromeClientDelegate(new ConsoleLogChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: at 40 the bar shows 40 and a loader is shown if none is showing. At 100
                // any pull-to-refresh spinner stops, the first load is marked finished and the
                // loader is hidden.
                progressBar.setProgress(newProgress);
                updateLoaderVisibility();

                if (newProgress == 100) {

                    if (isRefreshing) {
                        swipeLayout.setRefreshing(false);
                        isRefreshing = false;
                    }

                    if (receivedError) {
                        showSimpleLoader(isFirstLoadFinished ? transitionLoader : startLoader);
                    }
                    if (!isFirstLoadFinished)
                        isFirstLoadFinished = true;

                    hideLoader();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every console message is stored with its source, shop hook id and line number,
                // then logged at a matching level. Unknown levels log at debug. Returning true
                // marks the message as handled.
                final String sourceId = consoleMessage.sourceId();
                final int lineNumber = consoleMessage.lineNumber();
                final String message = consoleMessage.message();
                final String logMessage = "Message from page javascript: [" + sourceId + ": " + lineNumber + "]" + message;
                webviewSessionLogsManager.addLog(sourceId, shopHookId, lineNumber, message);
                switch (consoleMessage.messageLevel()) {
                    case DEBUG:
                        Timber.d(logMessage);
                        break;
                    case ERROR:
                        Timber.e(logMessage);
                        break;
                    case WARNING:
                        Timber.w(logMessage);
                        break;
                    case LOG:
                        Timber.i(logMessage);
                        break;
                    default:
                        Timber.d(logMessage);
                }

                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when the shop hook has no display name.
                if (TextUtils.isEmpty(zappTitle)) {
                    titleView.setText(title);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is stored for onActivityResult. Only the first accepted MIME type
                // is used, and an empty accept list gives null, which openFileChooser turns into
                // any type.
                uploadsCallback = filePathCallback;
                String[] acceptedMimeTypes = fileChooserParams.getAcceptTypes();
                String mimeType = acceptedMimeTypes.length > 0 ? acceptedMimeTypes[0] : null;
                ZappWebViewActivity.this.openFileChooser(mimeType);
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted only to origins starting with "https:", and the false
                // last argument means the decision is not retained.
                callback.invoke(origin, origin.startsWith("https:"), false);
            }
        });

        // onZappReady runs after the chrome client is installed and before any URL is loaded.
        onZappReady();

        Uri uri = Uri.parse(launchUrl);
        if (uri == null) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        // buildLaunchUri is overridable, and a null result finishes the activity cancelled instead
        // of loading.
        uri = buildLaunchUri(uri);
        if (uri == null) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        zappWebViewLayout.loadZappUrl(uri);
    }

    protected void cancelLoaderTimeout() {
        loaderTimeoutHandler.removeCallbacks(closeLoaderOnTimeoutRunnable);
    }

    protected abstract void onZappReady();

    private void updateLoaderVisibility() {
        if (!isLoaderShowing) {
            // Gatekeeper flag, default true. When it is on, the template loader for the current
            // phase is tried first. If that does not show, the default blocking dialog is used
            // unless the shop hook removed it.
            boolean shouldShowCustomLoader = gatekeeperService.getGkValue("android_shophooks_show_custom_loader", true);

            if (shouldShowCustomLoader) {
                if (isFirstLoadFinished) {
                    isLoaderShowing = showTemplateLoader(transitionLoader);
                } else {
                    isLoaderShowing = showTemplateLoader(startLoader);
                }
            }

            if (!isLoaderShowing)
                isLoaderShowing = showDefaultLoader();
        }
    }

    private boolean isLoaderDataValid(LoaderTemplate loaderTemplate, boolean isTemplateRequired) {
        // Example: a loader with id "x" and null data passes when isTemplateRequired is false but
        // fails when it is true. A blank id always fails.
        return loaderTemplate != null && !StringHelper.isBlank(loaderTemplate.getTemplateId()) && (!isTemplateRequired || (loaderTemplate.getTemplateData() != null && loaderTemplate.getTemplateData().isJsonObject()));
    }

    private boolean showTemplateLoader(LoaderTemplate loaderTemplate) {
        // Also requires templateService to know the template id. Returning false makes
        // updateLoaderVisibility fall back to the default dialog.
        boolean isLoaderValid = isLoaderDataValid(loaderTemplate, true) && templateService.findTemplate(loaderTemplate.getTemplateId()) != null;
        if (isLoaderValid) {
            JsonObject templateData = loaderTemplate.getTemplateData().getAsJsonObject();
            TemplateDialogBridge.TemplateRequest templateRequest = new TemplateDialogBridge.TemplateRequest(loaderTemplate.getTemplateId(), templateData);
            return templateResolver.showTemplate(this, templateRequest);
        }

        return false;
    }

    private boolean showSimpleLoader(LoaderTemplate loaderTemplate) {
        // This check needs only a non-null loader with a non-blank template id; template data is
        // not required.
        boolean isLoaderValid = isLoaderDataValid(loaderTemplate, false);
        if (isLoaderValid) {
            TemplateDialogBridge.TemplateRequest templateRequest = new TemplateDialogBridge.TemplateRequest(loaderTemplate.getTemplateId(), null);
            return templateResolver.hideTemplate(this, templateRequest);
        }

        return false;
    }

    private boolean showDefaultLoader() {
        // The dialog is kept in loaderDialog so hideLoader can dismiss it. Returns false when the
        // shop hook removes the blocking loader, which leaves no loader showing.
        if (!removeBlockingLoader) {
            loaderDialog = BlockingLoaderDialog.newInstance();
            FragmentUtils.showDialog(this, loaderDialog);
            return true;
        }
        return false;
    }

    private void hideLoader() {
        if (loaderDialog != null) {
            FragmentUtils.dismissDialog(this, loaderDialog);
            loaderDialog = null;
        }
        // Cleared even when no dialog exists, as with a template loader, so the next load's
        // progress events can show a loader again.
        isLoaderShowing = false;
    }

    protected Uri buildLaunchUri(Uri uri) {
        // Two paths. Query mode copies the intent URI's parameters onto the launch URL. Otherwise
        // the query extra is joined into the launch URL's fragment.
        if (originalUri != null &&
                (QUERY_TYPE.equals(Uri.parse(originalUri).getQueryParameter(KEY_QUERY_PARAM_TYPE)) ||
                        QUERY_TYPE.equals(uri.getQueryParameter(KEY_QUERY_PARAM_TYPE)))) {
            Uri validUri = Uri.parse(originalUri);
            Map<String, String> queryParams = new HashMap<>();
            // getQueryParameter returns only the first value, so a repeated key keeps one value.
            // The HashMap gives no fixed order.
            for (String queryParamKey : validUri.getQueryParameterNames())
                queryParams.put(queryParamKey, validUri.getQueryParameter(queryParamKey));

            queryParams.remove(ARG_SHOP_HOOK_ID);

            uri = UriHelper.appendQueryParams(uri, queryParams);

            final Uri.Builder builder = uri.buildUpon();
            // The intent URI's fragment replaces the launch URL's fragment only when it is not
            // blank.
            if (!StringHelper.isBlank(validUri.getFragment()))
                builder.encodedFragment(validUri.getEncodedFragment());

            uri = builder.build();
        } else {
            // Example: launch fragment "home" with query "a=1" gives "#home&a=1". No fragment with
            // query "a=1" gives "#a=1". If both are blank, the URI is left unchanged.
            String fragment = "";
            if (!StringHelper.isBlank(uri.getFragment()))
                fragment = uri.getFragment();

            if (!StringHelper.isBlank(query))
                if (!StringHelper.isBlank(fragment))
                    fragment = fragment + "&" + query;
                else
                    fragment = query;

            if (!StringHelper.isBlank(fragment))
                uri = uri.buildUpon().encodedFragment(fragment).build();
        }
        return appendSourceParam(uri);
    }

    private Uri appendSourceParam(Uri uri) {
        // When source is not blank, adds source=<value> to the query on both paths of
        // buildLaunchUri.
        if (!StringHelper.isBlank(source)) {
            final Map<String, String> params = new HashMap<>();
            params.put(ARG_SOURCE, source);
            return UriHelper.appendQueryParams(uri, params);
        }
        return uri;
    }

    @Override
    protected void onDestroy() {
        // Releases the active shop hook that onShopHookLoaded registered.
        shopHooksService.clearActiveShopHook();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pending loader timeout from firing while the activity is not visible.
        cancelLoaderTimeout();
    }

    @Override
    public void onBackPressed() {
        // When canGoBack is false the press does nothing. Otherwise web history is walked back
        // first, and only at its start is shop_back_pressed logged and the default back run.
        if (canGoBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                Bundle eventProperties = shopHooksService.getAnalyticsBundle();
                zetaAnalyticsManager.logEvent("shop_back_pressed", eventProperties);
                super.onBackPressed();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty pick delivers null to the stored callback and returns early.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            Uri pickedUri = getPickedUri(resultCode, data);
            if (pickedUri != null) {
                // Below Lollipop the single-URI callback gets the result; newer versions get a
                // one-element array. Only the newer path with a callback present falls through to
                // super.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(pickedUri);
                        uploadCallback = null;
                    }
                    return;
                } else if (uploadsCallback != null) {
                    uploadsCallback.onReceiveValue(new Uri[]{pickedUri});
                    uploadsCallback = null;
                } else {
                    return;
                }
            } else {
                // The current page URL is logged with the null result.
                Timber.i(new IllegalStateException("null result received from file picker"), "null result received from file picker in webview, url : %s", webView.getUrl());
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
                if (uploadsCallback != null) {
                    uploadsCallback.onReceiveValue(null);
                    uploadsCallback = null;
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up indicator is a close icon, and the action bar title is hidden because titleView
        // shows the title. The background color comes from bindingViewModel's color model.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(AndroidResourceIds.DrawableIds.ic_close_white);
        actionBar.setBackgroundDrawable(new ColorDrawable(bindingViewModel.getColorModel().getToolbarColor()));
    }

    private void configureHeader() {
        // When the action bar is removed, the title view is hidden along with the toolbar, but its
        // text is still set below.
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

    private void configureRefresh() {
        // Without refresh, the web view layout is moved out of the swipe layout into container and
        // the swipe layout is hidden, so no pull gesture reaches it.
        if (!canRefresh) {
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
        // Lets onProgressChanged stop the spinner once the reload reaches 100.
        isRefreshing = true;
        webView.reload();
    }

    private void openFileChooser(String mimeType) {
        Intent chooserIntent;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (mimeType == null || mimeType.length() <= 0) {
            intent.setType("*/*");
            chooserIntent = Intent.createChooser(intent, getString(AndroidResourceIds.StringIds.title_file_chooser));
        } else {
            intent.setType(mimeType);
            chooserIntent = Intent.createChooser(intent, getString(AndroidResourceIds.StringIds.title_file_chooser));
        }
        Intent cameraIntent = createCameraIntent();
        // The camera intent is offered as an extra entry alongside the content pickers in the
        // chooser.
        if (cameraIntent != null)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});

        // If no app handles GET_CONTENT and a camera intent exists, it is started directly
        // instead of the chooser.
        if (intent.resolveActivity(getPackageManager()) == null && cameraIntent != null)
            startActivityForResult(cameraIntent, FILE_CHOOSER_REQUEST_CODE);
        else
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    private Uri getPickedUri(int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, yields null.
        if (resultCode != RESULT_OK)
            return null;

        // Prefers the data URI from the result. A camera capture written to EXTRA_OUTPUT may
        // return no data, so cameraPhotoPath is used instead.
        return data != null && data.getData() != null
                ? data.getData()
                : cameraPhotoPath;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When a camera app resolves, a temp file is created and EXTRA_OUTPUT points at it. If
        // creating the file fails, both the intent and cameraPhotoPath become null, so no camera
        // entry is offered.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                photoFile = null;
                Timber.w(e, "Couldn't create file for photo");
            }
            if (photoFile != null) {
                cameraPhotoPath = Uri.fromFile(photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoPath);
            } else {
                cameraIntent = null;
                cameraPhotoPath = null;
            }
        }
        return cameraIntent;
    }

    private static File createImageFile() throws IOException {
        // The name is "JPEG_" plus a local timestamp and "_", and createTempFile adds a unique
        // part and ".jpg" in the public Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private void bindViews() {
        zappWebViewLayout = (ZappWebViewLayout) findViewById(AndroidResourceIds.ViewIds.zapp_web_view_layout);
        // webView comes from zappWebViewLayout, so that lookup must come first.
        webView = zappWebViewLayout.getZetaWebView();
        toolbar = (Toolbar) findViewById(AndroidResourceIds.ViewIds.toolbar);
        swipeLayout = (SwipeRefreshLayout) findViewById(AndroidResourceIds.ViewIds.swipe_layout);
        container = (LinearLayout) findViewById(AndroidResourceIds.ViewIds.container);
        progressBar = (ContentLoadingProgressBar) findViewById(AndroidResourceIds.ViewIds.progress_bar);
        titleView = (TextView) findViewById(AndroidResourceIds.ViewIds.title);
        subtitleView = (TextView) findViewById(AndroidResourceIds.ViewIds.subtitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including the first, but only once a shop hook id is known.
        if (!StringHelper.isBlank(shopHookId)) {
            zappWebViewLayout.dispatchEvent("webViewDidAppear", null);
        }
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // A scroll offset above 0 means the page can still scroll up, which blocks the
        // pull-to-refresh gesture. Only at the top can a pull start a refresh.
        return webView.getScrollY() > 0;
    }
}
