/*
 * Shows a payment receipt page in a web view, opened through an intent whose receipt id and URL
 * createIntent copies from a deep link. onCreate binds the views, injects dependencies and
 * finishes early when either extra is blank. Otherwise loadReceipt fetches the user's session
 * token asynchronously, appends the encoded receipt id and token to the URL as a query string, and
 * loads the result. If the token fetch fails, the activity shows a toast and finishes.
 */
package in.zeta.android.ui.activity;

import static in.zeta.android.commons.util.StringHelper.isBlank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;
import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.QueryStringBuilder;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.injection.modules.AppModule;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class PaymentReceiptWebViewActivity extends BindingActivity {

  public static final String ARG_URL = "url";
  /**
   * Extra keys and query keys use the same strings, so one name serves both the intent and the
   * page URL.
   */
  public static final String ARG_RECEIPT_ID = "receiptID";
  public static final String PARAM_RECEIPT_ID = "receiptID";
  public static final String PARAM_AUTH_TOKEN = "authToken";
  private static final String DEEPLINKING_AUTHORITY = "paymentReceipt";

  private ZetaWebView    webView;
  private ZetaWebViewLayout webViewLayout;

  /**
   * Source of the session token appended to the receipt URL.
   */
  @Inject @Named("userAuthManager") UserAuthManager userAuthManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_web_view_with_border);
    // Must run after setContentView, because bindViews looks up the web view layout in it.
    bindViews();

    ZetaApplication.getComponent(this).inject(this);

    // Example: a link with receiptID=R1 but no url gives a blank ARG_URL extra, so the activity
    // closes before any token fetch.
    if(getIntent().getExtras() == null || isBlank(getIntent().getExtras().getString(ARG_URL))
        || isBlank(getIntent().getExtras().getString(ARG_RECEIPT_ID))) {
      finish();
      return;
    }
    setTitle(getString(R.string.payment_receipt));
    loadReceipt(getIntent().getExtras());
  }

  private void loadReceipt(final Bundle extras) {
    final ProgressDialog progressDialog
        = ProgressDialog.show(this, getString(R.string.please_wait), null);
    FutureTimeouts.addCallback(userAuthManager.getSessionToken(),
        new FutureCallback<String>() {
          @Override
          public void onSuccess(String sessionToken) {
            handleSessionToken(sessionToken);
          }

          public void handleSessionToken(String sessionToken) {
            DialogUtils.dismissSafely(PaymentReceiptWebViewActivity.this, progressDialog);
            final Map<String, String> map = new HashMap<>();
            // The receipt id and the token are each encoded before joining, while the base URL is
            // used as it stands.
            map.put(PARAM_RECEIPT_ID,  Uri.encode(extras.getString(ARG_RECEIPT_ID)));
            map.put(PARAM_AUTH_TOKEN, Uri.encode(sessionToken));
            final String finalUrl = extras.getString(ARG_URL) + "?" + QueryStringBuilder
                .toQueryString(map);
            Logger.debug("url to be loaded %s", finalUrl);
            // The chrome client is set before loadUrl so it is in place for the first page.
            webView.setWebChromeClient(new ConsoleLogChromeClient());
            webView.loadUrl(finalUrl);
          }

          @Override
          public void onFailure(Throwable t) {
            DialogUtils.dismissSafely(PaymentReceiptWebViewActivity.this, progressDialog);
            Logger.warn(t, "door session token fetch failed while loading cloudCardPage");
            UiUtils.showLongToast(PaymentReceiptWebViewActivity.this, R.string
                .something_went_wrong);
            finish();
          }
        });
  }

  public static boolean isReceiptDeepLink(final Uri uri) {
    // Unlike the visibility-state link, the authority match here is case-sensitive, and both query
    // values must be non-blank.
    return uri.getAuthority().equals(DEEPLINKING_AUTHORITY)
        && !isBlank(uri.getQueryParameter(PARAM_RECEIPT_ID))
        && !isBlank(uri.getQueryParameter(ARG_URL))
        // The session token is sent only to receipt pages on the app's own web server.
        && uri.getQueryParameter(ARG_URL).startsWith(AppModule.httpBase());
  }

  /**
   * Copies the values without checks; onCreate closes the activity if either one is blank.
   */
  public static Intent createIntent(Context context, Uri deeplink) {
    final Intent intent = new Intent(context, PaymentReceiptWebViewActivity.class);
    intent.putExtra(ARG_RECEIPT_ID, deeplink.getQueryParameter(PARAM_RECEIPT_ID));
    intent.putExtra(ARG_URL, deeplink.getQueryParameter(ARG_URL));
    return intent;
  }

  private void bindViews() {
    webViewLayout = findViewById(R.id.zeta_web_view_layout);
    webView = webViewLayout.getZetaWebView();
  }
  @Override
  protected void onResume() {
    super.onResume();
    if(in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length>1){
      in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
    }
  }

}
