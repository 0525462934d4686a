/*
 * Hosts a zapp web view on top of the inherited ZappWebViewActivity. onCreate injects the router,
 * auth manager and shop hook repository, starts an asynchronous session-token request and then
 * runs the inherited creation. When the token arrives, it sets userId and authToken and calls
 * fetchShopHook. After onZappReady, a WebViewClient delegate routes links through the deep-link
 * router and drives the progress bar, loader timeout and domain subtitle. The static helpers
 * recognise a zapp URI and turn it into the intent that opens this activity.
 */
package in.apollo.android.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.AndroidResourceIds.DrawableIds;
import in.apollo.android.DeeplinkRouter;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.ui.activity.ZappWebViewActivity;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ApolloZappWebViewActivity extends ZappWebViewActivity {

  @Inject ShopHookRepository shopHooksService;
  @Inject UserAuthManager userAuthManager;
  @Inject DeeplinkRouter apolloDeepLinkResolver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are already set when the
    // inherited creation logic runs.
    AppComponentProvider dependencyComponent =
        (AppComponentProvider) DependencyHolder.getDependencyComponent();

    dependencyComponent.getAppComponent().inject(this);

    // The session token arrives asynchronously and creation does not wait for it; fetchShopHook runs
    // only once userId and authToken have both been set.
    FutureTimeouts.addCallback(
        userAuthManager.getSessionTokenAsync(),
        new FutureCallback<String>() {
          public void onSuccess(String token) {
            userId = userAuthManager.getUserId();
            authToken = token;
            fetchShopHook();
          }

          // A failed token request is only logged: fetchShopHook is not called, and userId and
          // authToken keep whatever values they had.
          public void onFailure(Throwable t) {
            timber.log.Timber.w(t, "Failed to get session token");
          }
        });
    super.onCreate(savedInstanceState);
  }

  /**
   * The delegate is handed to the layout's delegating client, which the layout creates only when
   * it applies a shop hook config, so this must not run before the shop hook has loaded.
   */
  @Override
  protected void onZappReady() {
    zappWebViewLayout.setWebViewClientDelegate(
        new WebViewClient() {

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            boolean handled;
            // A non-null fallback intent means the router claims the URL, so the WebView is told
            // not to load it. The intent is started unless it carries the
            // STATE_SUCCESFULLY_COMPLETED extra; in that case the URL is dropped without opening
            // anything. A null intent falls to the base WebViewClient, which returns false and
            // lets the WebView load the URL itself.
            Intent intent = apolloDeepLinkResolver.resolveFallbackIntent(ApolloZappWebViewActivity.this, uri);
            if (intent != null) {
              if (!intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) startActivity(intent);
              handled = true;
            } else {
              handled = super.shouldOverrideUrlLoading(view, url);
            }
            return handled;
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {

            shopHooksService.setActiveShopHookUrl(url);

            progressBar.show();
            // The timeout from an earlier page is cancelled first, so only one
            // closeLoaderOnTimeoutRunnable is queued at a time; a new one is queued only when
            // shopHookId is not blank.
            cancelLoaderTimeout();
            if (!StringHelper.isBlank(shopHookId)) {
              loaderTimeoutHandler.postDelayed(closeLoaderOnTimeoutRunnable, WEB_VIEW_LOADER_TIMEOUT);
            }

            super.onPageStarted(view, url, favicon);
            if (showDomain) {
              try {
                URI currentURI = new URI(url);
                subtitleView.setText(currentURI.getHost());
                if (URLUtil.isHttpsUrl(url)) {
                  subtitleView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_https_white, 0, 0, 0);
                } else {
                  subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
              } catch (URISyntaxException ignore) {
              }
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            new Handler().postDelayed(() -> progressBar.hide(), 200);
          }

          @Override
          public void onReceivedError(
              WebView view, int errorCode, String description, String failingUrl) {
            cancelLoaderTimeout();
            super.onReceivedError(view, errorCode, description, failingUrl);
            receivedError = true;
          }
        });
  }

  public static boolean isZappUri(Uri uri) {
    return "zapp".equals(uri.getAuthority())
        && !StringHelper.isBlank(uri.getQueryParameter("zappID"));
  }

  public static Intent createIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, ApolloZappWebViewActivity.class);
    intent.putExtra("zappID", uri.getQueryParameter("zappID"));
    intent.putExtra("ARG_URI", uri.toString());
    intent.putExtra("attribution", uri.getQueryParameter("attribution"));
    if (!StringHelper.isBlank(uri.getQueryParameter("source"))) {
      intent.putExtra("source", uri.getQueryParameter("source"));
    }
    // Pass on the query parameters of the uri, without the zapp id.
    Uri.Builder builder = uri.buildUpon();
    // Only the first value of each name is kept, since getQueryParameter returns the first match,
    // and the HashMap loses the original order; ?zappID=42&a=1&a=2&b=3 is rebuilt with a=1 and b=3
    // in some order.
    Map<String, String> queryParams = new HashMap<>();
    for (String param : uri.getQueryParameterNames()) {
      queryParams.put(param, uri.getQueryParameter(param));
    }
    queryParams.remove("zappID");
    builder.clearQuery();
    for (Map.Entry<String, String> entry : queryParams.entrySet()) {
      builder.appendQueryParameter(entry.getKey(), entry.getValue());
    }
    intent.putExtra("QUERY_PARAMS", builder.build().getQuery());
    intent.putExtra("CAN_REFRESH", false);
    intent.putExtra("CAN_GO_BACK", false);
    return intent;
  }
}
