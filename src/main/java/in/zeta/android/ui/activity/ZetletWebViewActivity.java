/*
 * Hosts a web page in a WebView and lets its JavaScript call native features through a plugin
 * bridge. onCreate injects dependencies, finds the views, styles the toolbar, and reads two flags,
 * then setUpWebView assembles the plugins, bridge, page interceptor and window handler before
 * loading the page. The two flags decide how the session token reaches the page: through an
 * AuthorizationPlugin, appended to the URL after an async fetch, or not at all. Back and up
 * navigation step through WebView history first, and title updates from the page arrive through
 * onResult.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.StringCallback;
import in.apollo.android.w.BridgeScriptInterceptor;
import in.apollo.android.w.JsBridgeAdapter;
import in.apollo.android.w.JsBridgeApi;
import in.apollo.android.localisation.plugin.LocalisationPlugin;
import in.apollo.android.ui.activity.BindingActivity;
import in.apollo.android.zetabridge.AppConfigPlugin;
import in.apollo.android.zetabridge.ClipboardPlugin;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.TitlePlugin;
import in.apollo.android.zetabridge.UIHooksPlugin;
import in.apollo.android.zetabridge.WindowClosePlugin;
import in.apollo.android.zetabridge.ZetaBridge;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ZetaWebViewBinding;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import com.google.common.util.concurrent.Futures;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.android.plugin.CardProgramPlugin;
import in.zeta.android.plugin.FundsAdderPlugin;
import in.zeta.android.user.plugin.UserProfilePlugin;
import in.zeta.android.zetabridge.PaymentPlugin;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.migration.plugins.AuthorizationPlugin;
import in.zeta.apollo.migration.plugins.GatekeeperPlugin;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.ZetaWebView;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class ZetletWebViewActivity extends BindingActivity<ZetaWebViewBinding>
    implements StringCallback {
  private static final int ADD_FUNDS_REQUEST_CODE = 1;

  public static final String ARG_URL = "ARG_URL";
  public static final String ARG_REQUIRES_AUTH = "ARG_REQUIRES_AUTH";
  private static final String PARAM_AUTH_TOKEN = "authToken";
  /**
   * Comes from the ARG_REQUIRES_AUTH extra and defaults to false when the extra is absent.
   */
  private boolean addSessionToken;
  /**
   * Assigned only inside the token callback of loadUrlWithAuthToken.
   */
  private Uri uri;

  @Inject
  @Named("userAuthManager")
  UserAuthManager userAuthManager;

  @Inject
  WalletManager walletService;

  @Inject
  IfiConfigManager ifiService;

  @Inject
  GatekeeperManager gatekeeperService;

  /**
   * Read from the gatekeeper key below, defaulting to true; it matters only when addSessionToken
   * is true.
   */
  private boolean shouldExposeAuthTokenThroughPlugin;
  private ZetaWebView webView;
  private Toolbar toolbar;
  private ZetaWebViewLayout zetaWebViewLayout;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Inject
  DeepLinkIntentResolver deepLinkingResolver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_zetlet_webview);
    // Injection has to precede setUpWebView, which reads gatekeeperService and installs an
    // interceptor that uses deepLinkingResolver.
    ZetaApplication.getComponent(this).inject(this);
    // initViews fills the webView, toolbar and layout fields, so it must run before the toolbar
    // and web view setup that use them.
    initViews();
    setUpToolbar();
    addSessionToken = getIntent().getBooleanExtra(ARG_REQUIRES_AUTH, false);
    shouldExposeAuthTokenThroughPlugin = gatekeeperService
        .getGkValue("android_expose_auth_token_through_plugin_v2", true);
    setUpWebView();
  }

  private void setUpWebView() {
    webView.setBackground(bindingViewModel.getWebViewStyle().getBackground());
    // The list is copied into an ArrayList because the fixed-size list from Arrays.asList would
    // throw on the add below.
    List<PluginManager.Plugin> plugins = new ArrayList<>(
        Arrays.asList(
            new PaymentPlugin(this),
            new UserProfilePlugin(this),
            new UIHooksPlugin(this),
            new FundsAdderPlugin(this),
            new CardProgramPlugin(this),
            new TitlePlugin(this, this),
            new WindowClosePlugin(this),
            new ClipboardPlugin(this),
            new GatekeeperPlugin(this),
            new AppConfigPlugin(this),
            new LocalisationPlugin(this)
        )
    );

    // Auth required with the gate on gives the plugin route; auth required with the gate off gives
    // the token in the URL (see the end of this method); no auth means the plain URL and no
    // plugin.
    if (addSessionToken && shouldExposeAuthTokenThroughPlugin) {
      plugins.add(new AuthorizationPlugin(this));
    }
    PluginManager pluginManager = new PluginManager(plugins);
    ZetaBridge bridge = new ZetaBridge(webView, pluginManager);
    JsBridgeAdapter adapter = new JsBridgeAdapter(bridge);
    // The adapter is exposed to page scripts as "_zetaNative" on API 17 and above; on older
    // devices no plugin is reachable.
    addBridge(webView, adapter);

    zetaWebViewLayout.setDelegateClient(new BridgeScriptInterceptor(bridge, this) {
      @Override
      public void onPageFinished(WebView view, String url) {
        // The bridge script is injected after every finished page load, so each page navigated to
        // gets the bridge again.
        try (InputStream bridgeAsset = getResources().getAssets().open("bridge.js");
             InputStream bridgeInputStream = bridge.openBridgeScript();
             Reader bridgeScript = new InputStreamReader(bridgeInputStream, Charsets.UTF_8)) {
          String bridgeString = CharStreams.toString(bridgeScript);
          bridgeScript.close();
          evaluateBridgeScript(view, bridgeString);
        } catch (IOException e) {
          // If any stream fails to open or read, the error is logged and the page stays without a
          // bridge script; the load itself continues.
          timber.log.Timber.wtf("Unable to load bridge.js");
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result;
        // URLs the deep-link resolver recognizes are handled in-app, and returning true stops the
        // WebView from loading them.
        Intent intent = deepLinkingResolver.resolveDeepLink(ZetletWebViewActivity.this, url);
        if (intent != null) {
          // A resolved intent carrying the completed-workflow extra is consumed without starting
          // anything.
          if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) startActivity(intent);
          result = true;
        } else {
          result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
      }
    });
    // Multiple-window support must be on, or the WebView never calls onCreateWindow for
    // window.open or target=_blank links.
    webView.getSettings().setSupportMultipleWindows(true);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onCreateWindow(WebView view,
                                    boolean dialog, boolean userGesture, Message resultMsg) {
        // The hit-test extra holds the URL of the touched link; when it is null there is nothing
        // to open.
        WebView.HitTestResult result = view.getHitTestResult();
        String extraData = result.getExtra();
        if (extraData == null) {
          return false;
        }
        Context context = view.getContext();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(extraData));
        context.startActivity(browserIntent);
        // Returning false means no child WebView is created; the link opens in an external
        // ACTION_VIEW handler instead.
        return false;
      }

    });

    if (addSessionToken && !shouldExposeAuthTokenThroughPlugin) {
      loadUrlWithAuthToken();
    } else {
      loadUrlFromExtras();
    }
  }

  @SuppressLint("AddJavascriptInterface")
  private static void addBridge(WebView view, JsBridgeApi api) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      timber.log.Timber.d("Not enabling bridge since SDK level is too low");
    } else {
      view.addJavascriptInterface(api, "_zetaNative");
    }
  }

  private static void evaluateBridgeScript(WebView view, String bridgeJavaScript) {
    // evaluateJavascript exists only from API 19, so older devices run the script as a javascript:
    // URL.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      view.evaluateJavascript(bridgeJavaScript, null);
    } else {
      view.loadUrl("javascript: " + bridgeJavaScript);
    }
  }

  private void initViews() {
    zetaWebViewLayout = (ZetaWebViewLayout) findViewById(R.id.zeta_web_view_layout);

    webView = zetaWebViewLayout.getZetaWebView();
    toolbar = (Toolbar) findViewById(R.id.toolbar);
  }

  private void setUpToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(bindingViewModel.getToolbarStyle().getBackgroundColor()));
  }

  /**
   * Shows a blocking progress dialog while the token is fetched asynchronously; success loads the
   * URL with the token appended, and failure closes the activity.
   */
  private void loadUrlWithAuthToken() {
    final ProgressDialog progressDialog =
        ProgressDialog.show(ZetletWebViewActivity.this, getString(R.string.please_wait), null);

    Futures.addCallback(userAuthManager.getSessionTokenAsync(),
        new FutureCallback<String>() {
          @Override
          public void onSuccess(String result) {
            loadUrl(result);
          }

          public void loadUrl(String sessionToken) {
            DialogUtils.dismissSafely(ZetletWebViewActivity.this, progressDialog);
            // A missing ARG_URL becomes an empty string, so Uri.parse is never given null.
            uri = Uri.parse(com.google.common.base.Strings.nullToEmpty(getIntent().getStringExtra(ARG_URL)));
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_AUTH_TOKEN, sessionToken);
            // The token is added by UriHelper as the authToken query parameter.
            uri = UriHelper.appendQueryParams(uri, params);
            String url = uri.toString();
            // The session token is left out of the log
            timber.log.Timber.d("url to be loaded %s", getIntent().getStringExtra(ARG_URL));
            webView.loadUrl(url);
          }

          @Override
          public void onFailure(Throwable t) {
            // On failure the dialog is dismissed, the user sees a generic error toast, and the
            // activity finishes, since there is no page to show without a token.
            DialogUtils.dismissSafely(ZetletWebViewActivity.this, progressDialog);
            timber.log.Timber.w(
                t, "door session token fetch failed while loading zetlet web view");
            UiUtils.showLongToast(ZetletWebViewActivity.this, R.string.something_went_wrong);
            finish();
          }
        }
    );
  }

  @Override
  public void onBackPressed() {
    // Back moves through the page's own history before the activity is closed.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean dealtWith;

    // The toolbar up arrow behaves like back while the WebView has history; otherwise normal up
    // handling applies.
    if (item.getItemId() == android.R.id.home && webView.canGoBack()) {
      webView.goBack();
      dealtWith = true;
    } else {
      dealtWith = super.onOptionsItemSelected(item);
    }

    return dealtWith;
  }

  private void loadUrlFromExtras() {
    Bundle extras = getIntent().getExtras();
    // Used when no token is needed or when the AuthorizationPlugin supplies it.
    String url = extras.getString(ARG_URL);
    webView.loadUrl(url);
  }

  /**
   * requiresAuth becomes ARG_REQUIRES_AUTH, which together with the gatekeeper flag selects the
   * token route.
   */
  public static Intent createIntent(Context context, String url, boolean requiresAuth) {
    Intent intent = new Intent(context, ZetletWebViewActivity.class);
    intent.putExtra(ARG_URL, url);
    intent.putExtra(ARG_REQUIRES_AUTH, requiresAuth);
    return intent;
  }

  /**
   * TitlePlugin reports page titles here; the update is posted to the main thread so the toolbar
   * is only touched on the UI thread, whichever thread calls this.
   */
  @Override
  public void onResult(String output) {
    ExecutorProvider.getMainThreadExecutor().execute(
        () -> {
          // The null check guards against a callback that arrives before initViews has found the
          // toolbar.
          if (toolbar != null) {
            toolbar.setTitle(output);
          }
        }
    );
  }

  @Override
  protected void onResume() {
    super.onResume();
    // As in the other activities, a second display attached on resume triggers the careful-use
    // alert.
    if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }
}
