/*
 * Hosts a web page for adding a communication connection for one card and wallet, opened either by
 * launch or from a deep link through createIntentFromUri. onCreate checks the card and wallet IDs
 * from the Intent extras, builds the layout, then setupWebView wires a JavaScript bridge with
 * window-close and signatory plugins into the web view. No URL loads until the user's session
 * token arrives asynchronously; the token, IDs and submit-bill flag then go into the page URL's
 * query. On every page load, a progress dialog covers the page and the bridge script is injected.
 * Page titles update the toolbar, and the up arrow walks back through the web view history.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.w.JsBridgeAdapter;
import in.apollo.android.w.JsBridgeApi;
import in.apollo.android.w.PromptBridgeChromeClient;
import in.apollo.android.ui.activity.BindingActivity;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.WindowClosePlugin;
import in.apollo.android.zetabridge.ZetaBridge;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.QueryStringBuilder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.ConfigureConnectionBinding;
import in.zeta.android.zetabridge.SignatoryPlugin;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

/**
 * Activity that loads the add new communication connection page in a web view.
 */

public class AddNewCommunicationConnectionWebViewActivity extends BindingActivity<ConfigureConnectionBinding> {

  /**
   * Authority a deep-link Uri must have for isConfigureConnectionUri to accept it.
   */
  private static final String DEEPLINKING_AUTHORITY = "configureCommunicationConnection";

  /**
   * Base comes from the "zeta.http.base" system property, or the default when unset. The path ends
   * in "#/", so the query appended in loadUrlWithToken sits inside the URL fragment, where the
   * page's script reads it and the HTTP request does not carry it.
   */
  private static final String ADD_COMMUNICATION_CONNECTION_ENDPOINT = System.getProperty("zeta.http.base", "https://cards.app.example/") + "communication/dist/#/";

  /**
   * ARG_* names are Intent extra keys; PARAM_* names are query keys, used both to read deep links
   * and to build the page URL.
   */
  private static final String ARG_CARD_ID = "cardID";

  private static final String ARG_WALLET_ID = "walletID";

  private static final String ARG_IS_SUBMIT_BILL_FLOW = "isSubmitBillFlow";

  private static final String PARAM_CARD_ID = "cardID";

  private static final String PARAM_WALLET_ID = "walletID";

  private static final String PARAM_TOKEN = "authToken";

  private static final String PARAM_SUBMIT_BILL_FLOW = "submitBillFlow";

  /**
   * Filled by the injection in onCreate and used only to fetch the session token for the page URL.
   */
  @Inject
  @Named("userAuthManager")
  UserAuthManager userAuthManager;

  @BindView(R.id.zeta_web_view_layout)
  ZetaWebViewLayout zetaWebViewLayout;

  @BindView(R.id.toolbar_title)
  TextView titleTv;

  @BindView(R.id.configure_connection_page_toolbar)
  Toolbar toolbar;

  /**
   * Set by readArguments, so it is non-blank once onCreate gets past the argument check; the same
   * holds for walletId.
   */
  private String cardId;

  private String walletId;

  /**
   * Null until initViews takes it from zetaWebViewLayout; setupWebView and onOptionsItemSelected
   * depend on it being set.
   */
  private ZetaWebView webView;

  /**
   * Not cancelable, so it blocks the screen from each page start until that page finishes.
   */
  private ProgressDialog progressDialog;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // Both IDs must be present and non-blank; the submit-bill flag is optional and not checked
    // here.
    boolean validArguments = bundle != null && !StringHelper.isBlank(bundle.getString(ARG_CARD_ID))
      && !StringHelper.isBlank(bundle.getString(ARG_WALLET_ID));
    // On failure the method returns before binding or injection, so no field besides the inherited
    // state is set and the activity just closes with a toast.
    if (!validArguments) {
      Timber.e("Valid arguments not passed, finishing the activity");
      UiUtils.showShortToast(this, R.string.something_went_wrong);
      finish();
      return;
    }
    // Order matters: the IDs are read and injection runs before setupWebView, which builds the URL
    // from cardId and fetches the token from userAuthManager; initViews must also run first because
    // it assigns webView.
    readArguments(bundle);
    bindLayout(R.layout.activity_configure_new_communication_connection_webview);
    ButterKnife.bind(this);
    ZetaApplication.getComponent(this).inject(this);
    setupActionBar();
    initViews();
    setupWebView();
  }

  private void setupActionBar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  // Creates the progress dialog and takes the web view from its layout
  private void initViews() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(getString(R.string.please_wait));
    progressDialog.setCancelable(false);
    webView = zetaWebViewLayout.getZetaWebView();
  }

  /**
   * Builds the bridge before setting the clients that use it, and requests the token last, so the
   * page loads only once both clients are in place.
   */
  private void setupWebView() {

    // Plugins the page can reach through the bridge; PluginManager hands them to ZetaBridge for
    // dispatch.
    List<PluginManager.Plugin> pluginList = Arrays.asList(
      new WindowClosePlugin(AddNewCommunicationConnectionWebViewActivity.this),
      new SignatoryPlugin(this)
    );

    PluginManager pluginManager = new PluginManager(pluginList);

    final ZetaBridge bridge = new ZetaBridge(webView, pluginManager);

    JsBridgeAdapter jsBridgeAdapter = new JsBridgeAdapter(bridge);
    enableJsBridge(webView, jsBridgeAdapter);

    // Delegate client that AnalyticsWebViewClient extends; super calls keep its own handling for
    // each page event.
    zetaWebViewLayout.setDelegateClient(new AnalyticsWebViewClient(this) {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (progressDialog != null) {
          progressDialog.show();
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Runs after every finished load, so each new page gets the bridge script again; the
        // script is read as UTF-8 text in full before evaluation.
        try {
          InputStream is = bridge.openBridgeScript();
          Reader reader = new InputStreamReader(is, Charsets.UTF_8);
          String bridgeScript = CharStreams.toString(reader);
          reader.close();

          evaluateScript(view, bridgeScript);
        } catch (IOException e) {
          Timber.wtf("Unable to load bridge.js");
        }

        // Reached whether or not the script loaded, so the dialog never stays up after a page
        // finishes.
        DialogUtils.dismissSafely(AddNewCommunicationConnectionWebViewActivity.this, progressDialog);
      }
    });

    webView.setWebChromeClient(new PromptBridgeChromeClient(jsBridgeAdapter) {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Blank titles, titles that look like URLs and the web view's default error titles are
        // skipped, so the toolbar keeps the last meaningful title.
        if (!StringHelper.isBlank(title) && !StringHelper.isUrl(title) && !StringHelper.isWebviewDefaultErrorTitle(title)) {
          titleTv.setText(title);
        }
      }
    });

    ListenableFuture<String> sessionTokenFuture = userAuthManager.getSessionTokenAsync();
    // The page URL needs the token, so loading waits for this callback.
    FutureTimeouts.addCallback(sessionTokenFuture, new FutureCallback<String>() {
      @Override
      public void onSuccess(String authToken) {
        loadUrlWithToken(authToken);
      }

      @Override
      public void onFailure(Throwable throwable) {
        // On failure only a toast is shown; no URL is loaded and the activity stays open on an
        // empty web view.
        Timber.d(throwable, "door session token fetch failed while loading cloudCardPage");
        UiUtils.showLongToast(AddNewCommunicationConnectionWebViewActivity.this, R.string.something_went_wrong);
      }

      public void loadUrlWithToken(String authToken) {
        Map<String, String> keyValueMap = new HashMap<>();
        keyValueMap.put(PARAM_CARD_ID, Uri.encode(cardId));
        keyValueMap.put(PARAM_WALLET_ID, Uri.encode(walletId));
        keyValueMap.put(PARAM_TOKEN, Uri.encode(authToken));
        // Flag missing from the extras becomes false; String.valueOf turns it into "true" or
        // "false".
        keyValueMap.put(PARAM_SUBMIT_BILL_FLOW, String.valueOf(getIntent().getBooleanExtra(ARG_IS_SUBMIT_BILL_FLOW, false)));
        // E.g. card "c1", wallet "w1", token "t", flag false gives the endpoint, then "?", then
        // those four key=value pairs as joined by QueryStringBuilder.
        String url = ADD_COMMUNICATION_CONNECTION_ENDPOINT + "?" + QueryStringBuilder.toQueryString(keyValueMap);
        Timber.d("url to be loaded %s", ADD_COMMUNICATION_CONNECTION_ENDPOINT);
        webView.loadUrl(url);
      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // True means the press was handled here; otherwise the superclass result is returned.
    boolean returnValue = true;

    int id = item.getItemId();
    // The up arrow acts as in-page back while the web view has history; on the first page it falls
    // through to the superclass.
    if (id == android.R.id.home && webView.canGoBack()) {
      webView.goBack();
    } else {
      returnValue = super.onOptionsItemSelected(item);
    }

    return returnValue;
  }

  @SuppressLint("AddJavascriptInterface")
  private static void enableJsBridge(WebView webView, JsBridgeApi bridgeApi) {
    // Below API 17 no interface is added, so page script finds no _zetaNative object and bridge
    // calls through it are unavailable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Timber.d("Not enabling bridge since SDK level is too low");
      return;
    }

    // Exposes bridgeApi to page script as the global _zetaNative object.
    webView.addJavascriptInterface(bridgeApi, "_zetaNative");
  }

  private static void evaluateScript(WebView webView, String script) {
    // evaluateJavascript exists from API 19 and its result is ignored; older versions run the
    // script as a "javascript:" URL instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      webView.evaluateJavascript(script, null);
    } else {
      webView.loadUrl("javascript: " + script);
    }
  }

  private void readArguments(Bundle bundle) {
    this.cardId = bundle.getString(ARG_CARD_ID);
    this.walletId = bundle.getString(ARG_WALLET_ID);
  }

  /**
   * Entry point from app code; the extras set here are the ones onCreate checks.
   */
  public static void launch(Context context, String cardId, String walletId, boolean isSubmitBillFlow) {
    Intent intent = new Intent(context, AddNewCommunicationConnectionWebViewActivity.class);
    intent.putExtra(ARG_CARD_ID, cardId);
    intent.putExtra(ARG_WALLET_ID, walletId);
    intent.putExtra(ARG_IS_SUBMIT_BILL_FLOW, isSubmitBillFlow);
    context.startActivity(intent);
  }

  /**
   * E.g. a Uri with authority configureCommunicationConnection and query "cardID=c1&walletID=w1"
   * gives true; a blank or missing ID gives false. data must not be null.
   */
  public static boolean isConfigureConnectionUri(Uri data) {
    return DEEPLINKING_AUTHORITY.equals(data.getAuthority())
      && !StringHelper.isBlank(data.getQueryParameter(PARAM_CARD_ID))
      && !StringHelper.isBlank(data.getQueryParameter(PARAM_WALLET_ID));
  }

  public static Intent createIntentFromUri(Context context, Uri data) {
    Intent intent = new Intent(context, AddNewCommunicationConnectionWebViewActivity.class);
    intent.putExtra(ARG_CARD_ID, data.getQueryParameter(PARAM_CARD_ID));
    intent.putExtra(ARG_WALLET_ID, data.getQueryParameter(PARAM_WALLET_ID));
    // parseBoolean yields true only for "true" in any case, so a missing or other value gives
    // false.
    intent.putExtra(ARG_IS_SUBMIT_BILL_FLOW, Boolean.parseBoolean(data.getQueryParameter(ARG_IS_SUBMIT_BILL_FLOW)));
    return intent;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // More than one display is attached
    if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }
}
