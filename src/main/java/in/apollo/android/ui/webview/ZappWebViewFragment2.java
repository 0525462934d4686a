/*
 * Shows a shop hook web app in a ZappWebViewLayout inside a fragment, loading in three
 * asynchronous steps. onCreateView injects dependencies and, unless a user id and auth token are
 * already set, fetches the session token; readArgumentsAndLoad then reads the shop hook id,
 * original link and source from the arguments. loadZappLayout asks the layout to load the shop
 * hook, and on success setupWebClients installs console, progress and deep-link handling and loads
 * the launch URL with the original query and source appended. A failure at either asynchronous
 * step is only logged, and the page stays unloaded.
 */
package in.apollo.android.ui.webview;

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

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.AndroidResourceIds;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zapps.shophook.ShopHook;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UriHelper;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ZappWebViewFragment2
  extends BaseBindingFragment
{
  /**
   * Argument keys. readArgumentsAndLoad and createFragmentFactory use the same strings as
   * literals, so a value changed here has to be changed there as well or the arguments will no
   * longer be found.
   */
  public static final String ARG_URI = "ARG_URI";
  public static final String ARG_SHOP_HOOK_ID = "zappID";
  public static final String ARG_SOURCE = "source";
  private static final int PROGRESS_BAR_ANIMATE_DURATION = 100;
  private static final String DEEPLINKING_AUTHORITY_ZAPPS = "zapp";
  @Inject
  DeeplinkRouter apolloDeepLinkResolver;
  @Inject
  UserAuthManager userAuthManager;
  @Inject
  WebviewLogsStore webviewSessionLogsManager;
  private ZappWebViewLayout zappWebViewLayout;
  private ProgressBar progressBar;
  /**
   * Protected so a subclass can set both before onCreateView; when both are non-null the
   * session-token fetch is skipped.
   */
  protected String authToken;
  protected String userId;
  private String shophookId;
  private String launchUrl;
  private String originalUri;
  /**
   * Starts empty but becomes null when arguments exist without a source key, since
   * Bundle.getString returns null for a missing key.
   */
  private String source = "";
  /**
   * Passed unchanged to loadShophook; stays null unless a subclass assigns it.
   */
  protected Map<String, Class<? extends PluginManager.Plugin>> extraPlugins;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Injection must come before the userAuthManager read below. The layout and progress bar are
    // looked up on view, which is not attached to the activity yet.
    View view = inflater.inflate(AndroidResourceIds.LayoutIds.fragment_zapps_web_view, container, false);
    ((AppComponentProvider)DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
    
    this.zappWebViewLayout = ((ZappWebViewLayout)view.findViewById(AndroidResourceIds.ViewIds.zapp_web_view_layout));
    this.progressBar = ((ProgressBar)view.findViewById(AndroidResourceIds.ViewIds.progress_bar));
    // Loading starts from this token callback. If authToken and userId are both already set,
    // this method calls readArgumentsAndLoad directly.
    if ((this.authToken == null) || (this.userId == null)) {
      FutureTimeouts.addCallback(this.userAuthManager.getSessionToken(), new FutureCallback<String>()
      {
        @Override
        public void onSuccess(String result)
        {
          // userId is read only after the token arrives, not when onCreateView runs.
          ZappWebViewFragment2.this.userId = ZappWebViewFragment2.this.userAuthManager.getUserId();
          ZappWebViewFragment2.this.authToken = result;
          ZappWebViewFragment2.this.readArgumentsAndLoad();
        }
        
        @Override
        public void onFailure(Throwable e)
        {
          // Only logged: there is no retry, and readArgumentsAndLoad is never reached, so the web
          // view stays empty.
          timber.log.Timber.w(e, "Failed to get session token", new Object[0]);
        }
      });
    } else {
      readArgumentsAndLoad();
    }
    return view;
  }
  
  protected void readArgumentsAndLoad()
  {
    // Without arguments, shophookId and originalUri stay null and the shop hook is requested with
    // a null id.
    if (getArguments() != null)
    {
      this.shophookId = getArguments().getString("zappID");
      this.originalUri = getArguments().getString("ARG_URI");
      this.source = getArguments().getString("source");
    }
    loadZappLayout();
  }
  
  private void loadZappLayout()
  {
    FutureTimeouts.addCallback(this.zappWebViewLayout.loadShophook(this.shophookId, null, this.extraPlugins, this.userId, this.authToken), new FutureCallback<ShopHook>() {
      private void onShopHookLoaded(ShopHook shopHook) {
        ZappWebViewFragment2.this.launchUrl = shopHook.getLaunchUrl();
        // launchUrl has to be stored before setupWebClients, which parses it at its end.
        setupWebClients(ZappWebViewFragment2.this.shophookId);
      }
      
      @Override
      public void onSuccess(ShopHook shopHook)
      {
        onShopHookLoaded(shopHook);
      }
      
      @Override
      public void onFailure(Throwable throwable)
      {
        timber.log.Timber.w(throwable, "Could not find shopHook", new Object[0]);
      }
    });
  }
  
  private void setupWebClients(String shopHookId)
  {
    // Both delegates are installed before the URL is loaded below, so console and progress events
    // from the first page reach them.
    this.zappWebViewLayout.setWebChromeClientDelegate(new WebChromeClient()
    {
      @Override
      public boolean onConsoleMessage(ConsoleMessage consoleMessage)
      {
        String sourceId = consoleMessage.sourceId();
        int lineNumber = consoleMessage.lineNumber();
        String message = consoleMessage.message();
        String fullMessage = "Message from page javascript: [" + sourceId + ": " + lineNumber + "]" + message;
        // Every console line is stored under this shop hook's id before it is logged, whatever its
        // level.
        ZappWebViewFragment2.this.webviewSessionLogsManager.addLog(sourceId, shopHookId, lineNumber, message);
        switch (consoleMessage.messageLevel())
        {
        case DEBUG: 
          timber.log.Timber.d(fullMessage, new Object[0]);
          break;
        case ERROR: 
          timber.log.Timber.e(fullMessage, new Object[0]);
          break;
        case LOG: 
          timber.log.Timber.i(fullMessage, new Object[0]);
          break;
        case WARNING: 
          timber.log.Timber.w(fullMessage, new Object[0]);
          break;
        default: 
          timber.log.Timber.d(fullMessage, new Object[0]);
        }
        // Returning true marks the message as handled.
        return true;
      }
      
      @Override
      public void onProgressChanged(WebView webView, int newProgress)
      {
        ZappWebViewFragment2.this.progressBar.setProgress(newProgress);
        // At 100 the bar waits 100 ms and then fades out over 100 ms. A lower value fades it back
        // in only when it is fully transparent, so an update that arrives mid-fade leaves the fade
        // running.
        if (newProgress == 100) {
          ZappWebViewFragment2.this.progressBar.postDelayed(() ->  ZappWebViewFragment2.this.progressBar.animate().alpha(0.0F).setDuration(100L), 100L);
        } else if (ZappWebViewFragment2.this.progressBar.getAlpha() == 0.0F) {
          ZappWebViewFragment2.this.progressBar.post(() -> ZappWebViewFragment2.this.progressBar.animate().alpha(1.0F).setDuration(100L));
        }
      }
    });
    this.zappWebViewLayout.setWebViewClientDelegate(new WebViewClient()
    {
      // Does nothing; the base onPageFinished is not called.
      @Override
      public void onPageFinished(WebView view, String url) {}
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
        super.onPageStarted(view, url, favicon);
      }
      
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        // Any URL the router turns into an Intent is kept out of the web view: true is returned
        // even when the Intent carries the completed-workflow extra and no activity is started.
        Intent intent = ZappWebViewFragment2.this.apolloDeepLinkResolver.resolveIntent(ZappWebViewFragment2.this.getContext(), url);
        boolean b;
        if (intent != null)
        {
          b = true;
          if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) ZappWebViewFragment2.this.startActivity(intent);
        }
        else
        {
          b = super.shouldOverrideUrlLoading(view, url);
        }
        return b;
      }
    });
    Uri uriLaunch = Uri.parse(this.launchUrl);
    if (uriLaunch == null) {
      timber.log.Timber.e("launch shopHook for shophook is null", new Object[0]);
    } else {
      Uri uri = appendSourceQuery(appendOriginalQuery(uriLaunch));
      this.zappWebViewLayout.loadZappUrl(uri);
    }
  }
  
  private Uri appendOriginalQuery(Uri uri)
  {
    if (this.originalUri != null)
    {
      Uri uriOriginal = Uri.parse(this.originalUri);
      Map<String, String> params = new HashMap<>();
      // Only the first value of a repeated key is kept, and the HashMap gives the appended
      // parameters no fixed order.
      for (String key : uriOriginal.getQueryParameterNames()) {
        params.put(key, uriOriginal.getQueryParameter(key));
      }
      params.remove("zappID");
      
      Uri.Builder builderUri = UriHelper.appendQueryParams(uri, params).buildUpon();
      // The original link's fragment replaces the launch URL's only when it is not blank;
      // otherwise the launch URL keeps its own.
      if (!StringHelper.isBlank(uriOriginal.getFragment())) {
        builderUri.encodedFragment(uriOriginal.getEncodedFragment());
      }
      uri = builderUri.build();
    }
    return uri;
  }
  
  private Uri appendSourceQuery(Uri uri)
  {
    // Skipped when the source is blank, so no empty source parameter is added.
    if (!StringHelper.isBlank(this.source))
    {
      Map<String, String> params = new HashMap<>();
      params.put("source", this.source);
      uri = UriHelper.appendQueryParams(uri, params);
    }
    return uri;
  }
  
  @Override
  protected String getAnalyticsName()
  {
    return ZappWebViewFragment2.class.getSimpleName();
  }
  
  public static boolean isZappUri(Uri uri)
  {
    String authority = uri.getAuthority();
    
    // Exact, case-sensitive match on the authority; a URI with no authority gives false.
    return "zapp".equals(authority);
  }
  
  /**
   * Returns null when zappID is missing or blank, so callers must check the result. Fragments
   * built here get zappID, source and the link itself, whose other query parameters are forwarded.
   */
  public static FragmentFactory createFragmentFactory(Uri uri)
  {
    FragmentFactory factory = null;
    if (!StringHelper.isBlank(uri.getQueryParameter("zappID"))) {
      factory = new FragmentFactory()
      {
        @Override
        public Fragment createFragment()
        {
          Bundle args = new Bundle();
          // The values are read from the captured uri each time createFragment runs, so every call
          // returns a new fragment with the same arguments.
          args.putString("zappID", uri.getQueryParameter("zappID"));
          args.putString("source", uri.getQueryParameter("source"));
          args.putString("ARG_URI", uri.toString());
          
          ZappWebViewFragment2 zappWebViewFragment = new ZappWebViewFragment2();
          zappWebViewFragment.setArguments(args);
          return zappWebViewFragment;
        }
      };
    }
    return factory;
  }
}
