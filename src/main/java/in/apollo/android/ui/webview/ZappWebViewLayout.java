/*
 * Wraps a ZetaWebView and an error panel and connects the page to native plugins for one shop
 * hook. loadShophook stores the user, token, attribution and extra plugins, builds the plugin
 * registry and fetches the shop hook config. When the config arrives, applyShophookConfig sets the
 * user agent, picks the plugins, creates the bridge, registers it with the page and installs the
 * web and chrome clients. Those clients re-inject the bridge and shop hook script on each page,
 * swap in the error panel on load errors, and open pop-up windows as child layouts in full-screen
 * dialogs. The client delegates, injectScript and dispatchEvent depend on that config step having
 * completed.
 */
package in.apollo.android.ui.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.AndroidResourceIds.LayoutIds;
import in.apollo.android.binding.R2;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.w.JsBridgeAdapter;
import in.apollo.android.w.JsBridgeApi;
import in.apollo.android.zapps.shophook.HttpsOnlyBridge;
import in.apollo.android.zapps.shophook.ShopHook;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zetabridge.PluginManager;
import in.apollo.android.zetabridge.PluginManager.Plugin;
import in.apollo.android.zetabridge.PluginRegistry;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.ObservableFuturesKt;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Connects a webview and plugins that it needs.
 */
public class ZappWebViewLayout extends RelativeLayout {

  /**
   * Query parameter names that loadZappUrl adds to the zapp URL.
   */
  private static final String PARAM_USER_ID = "userID";
  private static final String PARAM_AUTH_TOKEN = "authToken";

  @Inject Gson gson;
  @Inject @Named("appVersion") String appVersion;
  @Inject ZappScriptLoader scriptProvider;
  @Inject ShopHookRepository shopHooksService;
  @Inject GatekeeperManager gatekeeperService;
  @Inject AnalyticsTracker zetaAnalyticsManager;

  @BindView(R2.Id.webview) ZetaWebView zetaWebView;
  @BindView(R2.Id.error_layout) RelativeLayout errorLayout;
  @Inject BindingViewModel bindingViewModel;

  /**
   * Set by loadShophook before the fetch starts, and reused when a pop-up window opens a child
   * layout.
   */
  private String attribution;
  private String shophookId;

  private Map<String, Class<? extends Plugin>> extraPlugins;

  private String userId;
  private String authToken;
  private List<String> requiredPlugins;
  private boolean useBasicPlugins;
  private String pattern;
  private boolean addSessionAuthToken;
  private boolean addUserId;
  private PluginRegistry bridgePluginProvider;
  private FragmentActivity fragmentActivity;
  private String scriptUrl;
  private DelegatingWebViewClient zappWebViewClientWithDelegate;
  /**
   * Cleared on every page start and set after the script is evaluated; onPageFinished and
   * onReceivedTitle check it before injecting.
   */
  private boolean isScriptInjected = false;
  private DelegatingWebChromeClient zappWebChromeClientWithDelegate;
  private HttpsOnlyBridge bridge;
  /**
   * Read from the gatekeeper with a default of true. It decides whether the auth token reaches the
   * page through the Authorization plugin or as a URL query parameter.
   */
  private boolean shouldExposeAuthTokenThroughPlugin;
  private static final Type MAP_STRING_STRING_TYPE = new TypeToken<Map<String, String>>() {}.getType();

  public ZappWebViewLayout(Context context) {
    super(context);
    initView(context);
  }

  /**
   * Used by both constructors. Views are bound before injection, and the background is set last
   * because it needs both the bound zetaWebView and the injected view model.
   */
  private void initView(Context context) {
    ButterKnife.bind(
        this, LayoutInflater.from(context).inflate(LayoutIds.layout_zappwebviewlayout, this));
    AppComponentProvider dependencyComponent =
        (AppComponentProvider) DependencyHolder.getDependencyComponent();

    dependencyComponent.getAppComponent().inject(this);
    zetaWebView.setBackground(bindingViewModel.getDrawableModel().getBackground());
  }

  public ZappWebViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * The registry is created only when the view sits inside a FragmentActivity; without one,
   * bridgePluginProvider stays null.
   */
  private void setupPlugins() {

    fragmentActivity = UiUtils.findFragmentActivity(this);
    if (fragmentActivity != null) {
      bridgePluginProvider = new PluginRegistry(fragmentActivity, extraPlugins);
    }
    shouldExposeAuthTokenThroughPlugin =
        gatekeeperService.getGkValue("android_expose_auth_token_through_plugin_v2", true);
  }

  /**
   * Bound to the refresh icon on the error panel; it logs the tap with the repository's analytics
   * bundle before reloading.
   */
  @OnClick(R2.Id.refresh_icon_iv)
  public void refreshWebView() {
    Bundle analyticsBundle = shopHooksService.getAnalyticsBundle();
    zetaAnalyticsManager.logEvent("user_offline_reload_tapped", analyticsBundle);
    zetaWebView.reload();
  }

  public ZetaWebView getZetaWebView() {
    return zetaWebView;
  }

  public void setWebViewClientDelegate(WebViewClient webViewClient) {
    zappWebViewClientWithDelegate.setDelegate(webViewClient);
  }

  /**
   * The returned future succeeds only after the config fields are stored and applyShophookConfig
   * has run, so callers can rely on the bridge and clients existing. A failed fetch fails the
   * future with the same throwable and leaves the earlier config untouched.
   */
  public ListenableFuture<ShopHook> loadShophook(
      String shophookId,
      String attribution,
      Map<String, Class<? extends Plugin>> extraPlugins,
      String userID,
      String authToken) {
    this.userId = userID;
    this.authToken = authToken;
    this.extraPlugins = extraPlugins;
    this.shophookId = shophookId;
    this.attribution = attribution;
    setupPlugins();
    SettableFuture<ShopHook> resultFuture = SettableFuture.create();

    FutureTimeouts.addCallback(
        ObservableFuturesKt.toListenableFuture(shopHooksService.fetchShopHook(shophookId)),
        new FutureCallback<ShopHook>() {

          @Override
          public void onSuccess(ShopHook shopHook) {
            onShopHookLoaded(shopHook);
          }

          private void onShopHookLoaded(ShopHook shopHook) {
            pattern = shopHook.getUrlPattern();
            useBasicPlugins = shopHook.usesBasicPlugins();
            requiredPlugins = shopHook.getRequiredPlugins();
            scriptUrl = shopHook.getScriptBundleUrl();
            addUserId = shopHook.addsUserId();
            addSessionAuthToken = shopHook.addsSessionAuthToken();
            applyShophookConfig();
            resultFuture.set(shopHook);
          }

          @Override
          public void onFailure(Throwable t) {
            resultFuture.setException(t);
          }
        });
    return resultFuture;
  }

  /**
   * The Authorization plugin is kept only when the shop hook asks for the session token and the
   * gatekeeper allows exposing it through a plugin. For example, addsSessionAuthToken true with
   * the gate off removes it, and loadZappUrl then puts the token in the URL instead. The list
   * starts as the basic plugins or empty; each required plugin is then created by name and
   * appended, with null results skipped.
   */
  private void applyShophookConfig() {
    setCustomUserAgent(shophookId);
    List<Plugin> shopHookPlugins = new ArrayList<>();
    if (!addSessionAuthToken || !shouldExposeAuthTokenThroughPlugin) {
      bridgePluginProvider.removePlugin("Authorization");
    }

    if (useBasicPlugins) {
      shopHookPlugins = bridgePluginProvider.createBasicPlugins(shophookId);
    }
    if (requiredPlugins != null && requiredPlugins.size() > 0) {
      for (String pluginName : requiredPlugins) {
        Plugin plugin = bridgePluginProvider.createPluginByName(pluginName, shophookId);
        if (plugin != null) shopHookPlugins.add(plugin);
      }
    }
    PluginManager pluginManager = new PluginManager(shopHookPlugins);
    // The bridge gets the shop hook's URL pattern compiled as a regex, and the page interface is
    // registered before either client is installed.
    bridge = new HttpsOnlyBridge(zetaWebView, pluginManager, Pattern.compile(pattern));
    JsBridgeApi bridgeApi = new JsBridgeAdapter(bridge);
    registerNativeBridge(bridgeApi);
    createWebChromeClient(bridgeApi);
    createWebViewClient();
  }

  /**
   * Replaces the web view's client each time config is applied. A page start shows the web view
   * and hides the error panel, and an error does the reverse. A finished page triggers injection
   * unless it already happened.
   */
  private void createWebViewClient() {
    zappWebViewClientWithDelegate =
        new DelegatingWebViewClient(bridge, fragmentActivity) {

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isScriptInjected = false;
            zetaWebView.setVisibility(VISIBLE);
            errorLayout.setVisibility(GONE);
            super.onPageStarted(view, url, favicon);
          }

          @Override
          public void onReceivedError(
              WebView view, int errorCode, String description, String failingUrl) {
            zetaWebView.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isScriptInjected) injectScript();
          }
        };
    zetaWebView.setWebViewClient(zappWebViewClientWithDelegate);
  }

  private void createWebChromeClient(JsBridgeApi bridgeApi) {

    // Override onCreateWindow to instantiate a WebView, hook it up in the view hierarchy and send
    // it back in the resultMsg.

    zappWebChromeClientWithDelegate =
        new DelegatingWebChromeClient(bridgeApi) {

          @Override
          public boolean onCreateWindow(
              WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            timber.log.Timber.i("webview: onCreateWindow called with isDialog=%s", isDialog);
            // The child layout loads the same shop hook with the same extra plugins, user id and
            // token, but no attribution. onCreateWindow returns true at once, while the new
            // WebView is handed over only after that load succeeds.
            final ZappWebViewLayout zappWindowLayout = new ZappWebViewLayout(fragmentActivity);
            zappWindowLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Futures.addCallback(
                zappWindowLayout.loadShophook(
                    shophookId, null, extraPlugins, userId, authToken),
                new FutureCallback<ShopHook>() {

                  @Override
                  public void onSuccess(ShopHook shopHook) {
                    onShopHookLoaded(shopHook);
                  }

                  private void onShopHookLoaded(ShopHook shopHook) {
                    final Dialog zappDialog =
                        new Dialog(fragmentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    zappDialog.setContentView(zappWindowLayout);
                    // Consumes the back key's ACTION_UP event, which keeps the dialog's default
                    // back handling from running; other keys pass through.
                    zappDialog.setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                          @Override
                          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
                          }
                        });
                    zappDialog.show();
                    // When the page in the child closes its window, the dialog is dismissed.
                    zappWindowLayout.setWebChromeClientDelegate(
                        new WebChromeClient() {

                          @Override
                          public void onCloseWindow(WebView window) {
                            zappDialog.dismiss();
                          }
                        });
                    // Handing the child's WebView back through the transport and sending the
                    // message completes the window the page asked for.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(zappWindowLayout.getZetaWebView());
                    resultMsg.sendToTarget();
                  }

                  @Override
                  public void onFailure(Throwable t) {
                    timber.log.Timber.e("Unable to instantiate a new zapp layout window", t);
                  }
                });
            return true;
          }

          // The title can arrive before onPageFinished, so injection is attempted here as well.
          @Override
          public void onReceivedTitle(WebView view, String title) {
            if (!isScriptInjected) {
              injectScript();
            }
            super.onReceivedTitle(view, title);
          }
        };
    zetaWebView.setWebChromeClient(zappWebChromeClientWithDelegate);
  }

  public void setWebChromeClientDelegate(WebChromeClient webChromeClient) {
    zappWebChromeClientWithDelegate.setDelegate(webChromeClient);
  }

  /**
   * Whitespace is stripped from the id before it is appended. For id "my shop" the agent becomes
   * "<current agent> ZetaAndroid/<appVersion> shophook/myshop", followed by any attribution pairs.
   */
  private void setCustomUserAgent(String shophookId) {

    shophookId = shophookId.replaceAll("\\s+", "");
    String ua =
        zetaWebView.getSettings().getUserAgentString()
            + " ZetaAndroid/"
            + appVersion
            + " shophook/"
            + shophookId;
    zetaWebView.getSettings().setUserAgentString(appendAttribution(ua));
  }

  /**
   * Each attribution JSON entry becomes a trimmed key/value token, so {"src":" home "} adds "
   * src/home". Malformed JSON is logged and the agent is returned unchanged. The agent is also
   * unchanged when Gson yields null or an empty map, as for a null attribution.
   */
  private String appendAttribution(String ua) {
    Map<String, String> attributionMap;
    try {
      attributionMap = gson.fromJson(attribution, MAP_STRING_STRING_TYPE);
    } catch (JsonSyntaxException e) {
      timber.log.Timber.w("Invalid Json Syntax", e);
      return ua;
    }
    if (attributionMap != null && !attributionMap.isEmpty()) {
      for (Map.Entry<String, String> entry : attributionMap.entrySet()) {
        ua += " " + entry.getKey().trim() + "/" + entry.getValue().trim();
      }
    }
    return ua;
  }

  /**
   * Registers an Object bridge as a native bridging API that will be accessible to the HTML page.
   *
   * <p>NB we use {@link android.annotation.SuppressLint} to disable a warning about setting a
   * JavaScript interface on SDK versions < 17, as it is not enabled on those versions.
   */
  @SuppressLint({"AddJavascriptInterface", "ObsoleteSdkInt"})
  private void registerNativeBridge(JsBridgeApi bridgeApi) {
    // The interface is exposed to page scripts as _zetaNative only on API 17 and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      zetaWebView.addJavascriptInterface(bridgeApi, "_zetaNative");
    } else {
      timber.log.Timber.d("Not enabling WebView#addJavascriptInterface bridge as SDK level is too low");
    }
  }

  /**
   * Injects javascript hook code into the new page after it has loaded.
   *
   * <p>NB Injected scripts lose scope between page changes, this method should be called whenever
   * a new page is loaded.
   */
  public void injectScript() {
    // On API 19 and later, the source runs through evaluateJavascript and the flag is set. Older
    // versions load it as a javascript: URL and leave the flag unset. A failed fetch is only
    // logged.
    FutureTimeouts.addCallback(
        fetchScriptSource(scriptUrl),
        new FutureCallback<String>() {

          @SuppressLint("ObsoleteSdkInt")
          @Override
          public void onSuccess(String result) {
            onScriptLoaded(result);
          }

          @SuppressLint("ObsoleteSdkInt")
          private void onScriptLoaded(String script) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              zetaWebView.evaluateJavascript(script, null);
              isScriptInjected = true;
            } else {
              zetaWebView.loadUrl("javascript:" + script);
            }
          }

          @Override
          public void onFailure(Throwable t) {
            timber.log.Timber.i(t, "Unable to load the scripts for this shopHook.");
          }
        });
  }

  /**
   * The loader is given 60 seconds. Its stream is read after the bridge script, both as UTF-8, and
   * the result is wrapped as "if (!window.zetaBridge) { bridge script + shop hook script }", so
   * nothing runs on a page where window.zetaBridge already exists.
   */
  private ListenableFuture<String> fetchScriptSource(String url) {
    return Futures.transform(
        FutureTimeouts.withTimeout(scriptProvider.loadScript(url), 60L, TimeUnit.SECONDS),
        new Function<InputStream, String>() {

          @Override
          public String apply(InputStream inputStream) {
            return readScript(inputStream);
          }

          private String readScript(InputStream inputStream) {
            List<InputStream> scripts = new ArrayList<>();
            try {
              scripts.add(bridge.openBridgeScript());
              if (inputStream != null) {
                scripts.add(inputStream);
              }
              InputStream joinedScripts =
                  new SequenceInputStream(Collections.enumeration(scripts));
              InputStreamReader reader = new InputStreamReader(joinedScripts, Charsets.UTF_8);
              String scriptSource = "if (!window.zetaBridge) {\n" + CharStreams.toString(reader) + "\n}";
              // Closing the reader closes the SequenceInputStream, which closes each stream it
              // still holds.
              reader.close();
              return scriptSource;
            } catch (IOException e) {
              // On a read error, every opened stream is closed and the exception is rethrown
              // unchecked. That fails the transformed future, so injectScript only logs it.
              timber.log.Timber.i(e, "Unable to load scripts for shophook");
              for (InputStream script : scripts) {
                Closeables.closeQuietly(script);
              }
              Closeables.closeQuietly(inputStream);
              throw new RuntimeException(e);
            }
          }
        });
  }

  /**
   * Before the config step has created the bridge, the event is logged and dropped.
   */
  public void dispatchEvent(String eventName, JsonElement eventData) {
    if (bridge == null) {
      timber.log.Timber.i(new IllegalStateException("trying to dispatch an event when bridge is null"));
    } else {
      bridge.dispatchEvent(eventName, eventData);
    }
  }

  /**
   * With addsUserId and addsSessionAuthToken true and plugin exposure off, the URL gains userID
   * and authToken query parameters; with exposure on, only userID is added. The log line shows the
   * URL before these parameters are appended.
   */
  public void loadZappUrl(Uri uri) {
    Map<String, String> params = new HashMap<>();
    if (addUserId) {
      params.put(PARAM_USER_ID, userId);
    }
    if (addSessionAuthToken && !shouldExposeAuthTokenThroughPlugin) {
      params.put(PARAM_AUTH_TOKEN, authToken);
    }
    String encodedUrl = UriHelper.appendQueryParams(uri, params).toString();
    timber.log.Timber.i("The url to be loaded is " + uri);
    zetaWebView.loadUrl(encodedUrl);
  }
}
