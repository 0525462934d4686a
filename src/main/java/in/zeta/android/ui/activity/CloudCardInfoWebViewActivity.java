/*
 * Shows one of three info pages for a cloud card (vouchers, program info or merchant info), chosen
 * by a page name carried in the intent. canHandleDeepLink checks a deep link first, and
 * createIntent then turns it into an intent, normalising the page name so loadPage can map it back
 * to a CardInfoPage constant. loadPage sets the title, waits for the session token behind a
 * progress dialog, then builds the page URL and loads it in the web view. Only the vouchers page
 * receives the card id, user id and token.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import in.apollo.android.ui.activity.BindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.QueryStringBuilder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;

public class CloudCardInfoWebViewActivity extends BindingActivity {

    private static final String DEEPLINKING_AUTHORITY = "cloudCardInfo";
    private static final String PARAM_CARD_ID = "cardid";
    private static final String PARAM_PROGRAM_ID = "programid";
    private static final String PARAM_USER_ID = "userid";
    private static final String PARAM_AUTH_TOKEN = "authtoken";
    private static final String ARG_CARD_ID = "cardID";
    private static final String ARG_CARD_PROGRAM_ID = "cardProgramID";
    /**
     * Holds the exact name of a CardInfoPage constant, as written by parsePageType.
     */
    private static final String ARG_SHOW_PAGE = "cloudCardPage";

    /**
     * Base host, taken from the zeta.http.base system property or a default; each page path ends
     * in "?" so a query string can be appended directly.
     */
    private static final String PAGES = System.getProperty("zeta.http.base", "https://dyna.walletapp.example/");
    private static final String VOUCHER_DETAILS = PAGES + "vouchers?";
    private static final String CARD_PROGRAM_DETAILS = PAGES + "cardprogram?";

    private static final String MERCHANT_DETAILS = PAGES + "merchant?";

    private ZetaWebViewLayout webViewLayout;
    private ZetaWebView webView;

    @Inject @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_view_with_border);

        // bindViews runs before loadPage because the token callback loads into webView.
        bindViews();
        ButterKnife.bind(this);

        // Injection comes before loadPage, which reads userAuthManager.
        ZetaApplication.getComponent(this).inject(this);
        loadPage();
    }

    private void loadPage() {
        String cloudCardPageString = getIntent().getStringExtra(ARG_SHOW_PAGE);
        // Enum.valueOf needs the exact constant name; createIntent supplies one, and a null or
        // unknown value would throw here.
        final CardInfoPage cloudCardPage = Enum.valueOf(CardInfoPage.class, cloudCardPageString);

        // The vouchers page has its own title; the program and merchant pages share one.
        if (cloudCardPage == CardInfoPage.VOUCHERS_INFO) {
            this.setTitle(getString(R.string.vouchers_web_view_title));
        } else {
            this.setTitle(getString(R.string.program_info_web_view_title));
        }

        final ProgressDialog progressDialog =
            ProgressDialog.show(CloudCardInfoWebViewActivity.this, getString(R.string.please_wait),
                null);

        FutureTimeouts.addCallback(userAuthManager.getSessionTokenAsync(),
            new FutureCallback<String>() {
                @Override public void onSuccess(String token) {
                    DialogUtils.dismissSafely(CloudCardInfoWebViewActivity.this, progressDialog);

                    String url = buildPageUrl(cloudCardPage, token);

                    // the query may carry the auth token, so only the base url is logged
                    Logger.debug("url to be loaded %s", url.substring(0, url.indexOf('?')));
                    // Every base URL ends with '?', so indexOf finds it and the substring logged
                    // above is the base address alone.
                    webView.loadUrl(url);
                }

                @Override public void onFailure(Throwable t) {
                    DialogUtils.dismissSafely(CloudCardInfoWebViewActivity.this, progressDialog);
                    Logger.error(t, "door session token fetch failed while loading cloudCardPage");
                    UiUtils.showLongToast(CloudCardInfoWebViewActivity.this,
                        R.string.something_went_wrong);
                    CloudCardInfoWebViewActivity.this.finish();
                }
            });
    }

    /**
     * Maps the page to its base URL, then appends the query. Example: PROGRAM_INFO with program id
     * P1 gives the card program URL with only programid=P1, while VOUCHERS_INFO also adds cardid,
     * userid and authtoken. The default branch cannot be reached with the three current constants.
     */
    private String buildPageUrl(CardInfoPage page, String token) {
        Bundle bundle = getIntent().getExtras();
        String pageUrl;
        switch (page) {
            case VOUCHERS_INFO:
                pageUrl = VOUCHER_DETAILS;
                break;
            case PROGRAM_INFO:
                pageUrl = CARD_PROGRAM_DETAILS;
                break;
            case MERCHANT_INFO:
                pageUrl = MERCHANT_DETAILS;
                break;
            default:
                throw new RuntimeException(
                    "Invalid / unknown value for enum " + CardInfoPage.class.getSimpleName());
        }

        Map<String, String> urlParams = new HashMap<>();
        // Each value is URI-encoded before QueryStringBuilder joins the pairs.
        urlParams.put(PARAM_PROGRAM_ID, Uri.encode(bundle.getString(ARG_CARD_PROGRAM_ID)));

        //in case of vouchers link pass user id and cardid in the url
        if (page == CardInfoPage.VOUCHERS_INFO) {
            urlParams.put(PARAM_CARD_ID, Uri.encode(bundle.getString(ARG_CARD_ID)));
            urlParams.put(PARAM_USER_ID, Uri.encode(userAuthManager.getUserId()));
            urlParams.put(PARAM_AUTH_TOKEN, Uri.encode(token));
        }
        return pageUrl + QueryStringBuilder.toQueryString(urlParams);
    }

    private void bindViews() {
        webViewLayout = findViewById(R.id.zeta_web_view_layout);
        webView = webViewLayout.getZetaWebView();
    }

    /**
     * Accepts a link only when its authority is cloudCardInfo and the cardID, cardProgramID and
     * cloudCardPage query values are all non-blank; createIntent relies on this check having
     * passed.
     */
    public static boolean canHandleDeepLink(Uri deepLink) {
        return deepLink.getAuthority().equals(DEEPLINKING_AUTHORITY) && !StringHelper.isBlank(
            deepLink.getQueryParameter(ARG_CARD_ID)) && !StringHelper.isBlank(
            deepLink.getQueryParameter(ARG_CARD_PROGRAM_ID)) && !StringHelper.isBlank(
            deepLink.getQueryParameter(ARG_SHOW_PAGE));
    }

    public static Intent createIntent(Context context, Uri deepLink) {
        Intent intent = new Intent(context, CloudCardInfoWebViewActivity.class);
        intent.putExtra(ARG_CARD_ID, deepLink.getQueryParameter(ARG_CARD_ID));
        intent.putExtra(ARG_CARD_PROGRAM_ID, deepLink.getQueryParameter(ARG_CARD_PROGRAM_ID));
        intent.putExtra(ARG_SHOW_PAGE, parsePageType(deepLink.getQueryParameter(ARG_SHOW_PAGE)));
        return intent;
    }

    /**
     * Matching ignores case, and any unrecognised name falls back to the program page. Example:
     * "vouchers_info" becomes VOUCHERS_INFO, while "foo" becomes PROGRAM_INFO.
     */
    private static String parsePageType(String pageType) {
        switch (pageType.toUpperCase()) {
            case "VOUCHERS_INFO":
                return CardInfoPage.VOUCHERS_INFO.toString();
            case "MERCHANT_INFO":
                return CardInfoPage.MERCHANT_INFO.toString();
            default:
                return CardInfoPage.PROGRAM_INFO.toString();
        }
    }

    public enum CardInfoPage {
        VOUCHERS_INFO, PROGRAM_INFO, MERCHANT_INFO;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When more than one display is present, the caution alert is shown each time the screen
        // resumes.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
