/*
 * Shows a web page where the user picks the medical transaction to attach a bill file to, then
 * hands the chosen transaction to BillImagesAndAmountActivity. Callers launch it through start,
 * which packs the card, user, program, file path and file details into extras. onCreate checks the
 * required ones, copies them into fields, injects services and loads the page. The page URL is
 * built only after the session token arrives asynchronously. The page signals its choice by
 * navigating to a URL under the bill upload endpoint, which the web view client intercepts instead
 * of loading, and a progress dialog is shown while each page loads.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.webkit.WebView;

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
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;

public class ChooseMedicalTransactionWebViewActivity extends BindingActivity {

    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_CARD_ID = "ARG_CARD_ID";
    private static final String ARG_CARD_PROGRAM_ID = "ARG_CARD_PROGRAM_ID";
    private static final String ARG_BILL_FILE_PATH = "ARG_BILL_FILE_PATH";
    private static final String ARG_AMOUNT = "ARG_AMOUNT";

    private static final String PARAM_CARD_ID = "cardID";
    private static final String PARAM_USER_ID = "userID";
    private static final String PARAM_CARD_PROGRAM_ID = "cardProgramID";
    private static final String PARAM_MIME_TYPE = "mimeType";
    private static final String PARAM_TRANSACTION_ID = "transactionID";
    private static final String PARAM_TOKEN = "authToken";
    private static final String PARAM_AMOUNT = "amount";

    /**
     * Prefix that marks the page's selection callback; it is derived in onCreate from the injected
     * appEndpoint plus "uploadBill/", so it is null until injection has run.
     */
    private String BILL_UPLOAD_APP_ENDPOINT;

    private ZetaWebViewLayout zetaWebViewLayout;
    private ZetaWebView webView;

    @Inject @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @Inject
    @Named("appEndpoint")
    String appEndpoint;


    private String cardID;
    private String userID;
    private String cardProgramID;
    /**
     * Path of the bill file chosen before this screen; it is passed through unchanged to the next
     * activity.
     */
    private String billFilePath;
    /**
     * Starts as the amount extra and is replaced by the amount the page reports in its callback
     * URL.
     */
    private String amount;
    /**
     * Sent to the page as a query parameter and also forwarded with the file details.
     */
    private String mimeType;
    private String selectedFileName;
    private long selectedFileSize;

    /**
     * Base page address: the zeta.http.base system property replaces the default host, then the
     * page name is appended.
     */
    private static final String CHOOSE_MEDICAL_TRANSACTION_URL =
        System.getProperty("zeta.http.base", "https://cards.walletapp.example/") + "med_trans.html";

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Logger.info("arguments passed : userID=%s cardID=%s cardProgramID=%s billFilePath=%s",
                bundle.getString(ARG_USER_ID), bundle.getString(ARG_CARD_ID),
                bundle.getString(ARG_CARD_PROGRAM_ID), bundle.getString(ARG_BILL_FILE_PATH));
        }

        // User, card, program and bill path are required. If any of them is blank, or there are no
        // extras at all, a toast is shown and the activity finishes before any layout is inflated.
        // Mime type, file name and size are not checked.
        if (bundle == null || StringHelper.isBlank(bundle.getString(ARG_USER_ID)) || StringHelper
            .isBlank(bundle.getString(ARG_CARD_ID))
            || StringHelper.isBlank(bundle.getString(ARG_CARD_PROGRAM_ID)) || StringHelper.isBlank(
            bundle.getString(ARG_BILL_FILE_PATH))) {
            Logger.warn("Valid arguments not passed, finishing the activity");
            UiUtils.showShortToast(ChooseMedicalTransactionWebViewActivity.this,
                "Something went wrong");
            finish();
            return;
        }
        readArguments(bundle);
        // Injection comes before the endpoint prefix is derived, because that prefix reads the
        // injected appEndpoint.
        ZetaApplication.getComponent(this).inject(this);
        setContentView(R.layout.activity_choose_medical_transactions_webview);
        BILL_UPLOAD_APP_ENDPOINT = appEndpoint+"uploadBill/";
        initViews();
        setupWebView();
    }

    private void initViews() {
        zetaWebViewLayout = findViewById(R.id.zeta_web_view_layout);
        webView = zetaWebViewLayout.getZetaWebView();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    private void setupWebView() {
        zetaWebViewLayout.setWebViewClient(new AnalyticsWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: if appEndpoint is E/, the prefix is E/uploadBill/, and a navigation to
                // E/uploadBill/?transactionID=T1&amount=250 opens the bill screen with transaction
                // T1 and amount 250. Any other URL goes to the default handling, and a missing
                // parameter becomes an empty string.
                if (url.startsWith(BILL_UPLOAD_APP_ENDPOINT)) {
                    UrlQuerySanitizer updateTransactionUrl = new UrlQuerySanitizer(url);
                    String transactionId = updateTransactionUrl.hasParameter(PARAM_TRANSACTION_ID) ?
                        updateTransactionUrl.getValue(PARAM_TRANSACTION_ID) :
                        "";
                    amount = updateTransactionUrl.hasParameter(PARAM_AMOUNT) ?
                        updateTransactionUrl.getValue(PARAM_AMOUNT) :
                        "";

                    BillImagesAndAmountActivity.startWithFileDetails(
                        ChooseMedicalTransactionWebViewActivity.this, cardID, transactionId, amount,
                        mimeType, billFilePath, selectedFileName, selectedFileSize);
                    // Returning true stops the web view from loading the callback URL itself.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(progressDialog!=null){
                    progressDialog.show();
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog shown in onPageStarted is dismissed when that page finishes loading.
                DialogUtils.dismissSafely(ChooseMedicalTransactionWebViewActivity.this,
                    progressDialog);
            }
        });

        webView.setWebChromeClient(new ConsoleLogChromeClient());

        // The page needs the session token in its query, so nothing is loaded until the token
        // future completes; on failure the user is told and the activity closes.
        FutureTimeouts.addCallback(userAuthManager.getSessionTokenAsync(),
            new FutureCallback<String>() {
                @Override public void onSuccess(String token) {
                    // Every value is URI-encoded before QueryStringBuilder joins the pairs, so
                    // reserved characters in ids or the token do not break the query.
                    Map<String, String> urlParams = new HashMap<>();
                    urlParams.put(PARAM_USER_ID, Uri.encode(userID));
                    urlParams.put(PARAM_CARD_ID, Uri.encode(cardID));
                    urlParams.put(PARAM_CARD_PROGRAM_ID, Uri.encode(cardProgramID));
                    urlParams.put(PARAM_MIME_TYPE, Uri.encode(mimeType));
                    urlParams.put(PARAM_TOKEN, Uri.encode(token));

                    String url = CHOOSE_MEDICAL_TRANSACTION_URL + "?" + QueryStringBuilder.toQueryString(urlParams);
                    // the query carries the auth token, so only the base url is logged
                    Logger.debug("url to be loaded %s", CHOOSE_MEDICAL_TRANSACTION_URL);
                    webView.loadUrl(url);
                }

                @Override public void onFailure(Throwable t) {
                    Logger.error(t, "door session token fetch failed while loading cloudCardPage");
                    UiUtils.showLongToast(ChooseMedicalTransactionWebViewActivity.this,
                        R.string.something_went_wrong);
                    ChooseMedicalTransactionWebViewActivity.this.finish();
                }
            });
    }

    /**
     * Copies the extras into fields. The mime type, file name and size keys are literal strings
     * that must match those written by start, and a missing size reads as 0.
     */
    private void readArguments(Bundle bundle) {
        cardID = bundle.getString(ARG_CARD_ID);
        userID = bundle.getString(ARG_USER_ID);
        cardProgramID = bundle.getString(ARG_CARD_PROGRAM_ID);
        billFilePath = bundle.getString(ARG_BILL_FILE_PATH);
        amount = bundle.getString(ARG_AMOUNT);
        mimeType = bundle.getString("ARG_MIME_TYPE");
        selectedFileName = bundle.getString("FILE_NAME");
        selectedFileSize = bundle.getLong("FILE_SIZE_IN_BYTES", 0);
    }

    /**
     * Builds and starts the intent with the same keys readArguments reads; onCreate does not check
     * the amount or the file details.
     */
    public static void start(
        Context context, String userID, String cardID, String cardProgramID,
        String billFilePath, String amount, String mimeType, String fileName,
        long fileSize) {
        Intent intent = new Intent(context, ChooseMedicalTransactionWebViewActivity.class);
        intent.putExtra(ARG_USER_ID, userID);
        intent.putExtra(ARG_CARD_ID, cardID);
        intent.putExtra(ARG_CARD_PROGRAM_ID, cardProgramID);
        intent.putExtra(ARG_BILL_FILE_PATH, billFilePath);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra("ARG_MIME_TYPE", mimeType);
        intent.putExtra("FILE_NAME", fileName);
        intent.putExtra("FILE_SIZE_IN_BYTES", fileSize);
        context.startActivity(intent);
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
