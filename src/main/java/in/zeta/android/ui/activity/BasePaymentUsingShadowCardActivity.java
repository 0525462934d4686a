/*
 * Runs a card payment inside a web view and reports the outcome to subclass callbacks. On start it
 * either posts form fields built by the subclass to the web payment endpoint, when the intent
 * carries an ARG_CARD_PAN extra, or posts a JSON request that the subclass prepares
 * asynchronously. A delegate web view client catches navigations to success and failure addresses,
 * pulls the payload out of the address and routes it to the abstract callbacks. When a gatekeeper
 * flag and the platform level allow it, a bank page script config drives an OTP helper bottom
 * sheet. Page scripts call back through a JavaScript bridge, an SMS receiver supplies OTPs, and a
 * countdown falls back to manual entry.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.zagum.expandicon.ExpandIconView;
import com.google.common.base.Charsets;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.ui.activity.BindingActivity;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.zeta.android.AddMoneyStore;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.payment.ShadowCardPaymentRequest;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.poweradd.AcsScriptConfig;
import in.zeta.android.poweradd.OtpSmsReceiver;
import in.zeta.android.ui.dialogs.OtpDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.AuthException;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import in.zeta.apollo.widgets.zapps.AnalyticsWebViewClient;
import in.zeta.apollo.widgets.zapps.ZetaWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Subclasses supply the request, either through getPaymentRequest or buildWebPaymentUrl, plus the
 * analytics flow name, and they handle success and failure. As the MessageDialog listener, the
 * activity aborts on the cancel-payment dialog and retries or leaves on the re-authentication
 * dialog.
 */
public abstract class BasePaymentUsingShadowCardActivity extends BindingActivity implements MessageDialog.MessageDialogListener {

    /**
     * Request code for the re-authentication dialog. Confirming it repeats whichever request path
     * onPostCreate picked.
     */
    protected static final int DIALOG_REQUEST_WRONG_APP_PIN = 1;
    /**
     * OTP wait in milliseconds, so 15000 is 15 seconds. It is passed as both the duration and the
     * tick interval, so only onFinish does any work.
     */
    public static final int TIMEOEUT_FOR_OTP = 15000;

    @Inject @Named("signingAuthority") protected Signatory signingAuthority;
    @Inject @Named("userAuthManager") protected UserAuthManager userAuthManager;
    @Inject protected AddMoneyStore addMoneyStore;
    @Inject protected GatekeeperManager gatekeeperService;
    @Inject protected PinSecureStore encryptedStoreService;
    @Inject protected PaymentInstrumentService paymentInstrumentService;
    @Inject protected AcsDetailsManager powerAddService;
    @Inject @Named("appEndpoint") String zetaEndpoint;
    @Inject protected WalletManager walletService;
    @Inject @Named("bgpool") protected ThreadPoolService threadPoolService;
    @Inject protected IfiConfigManager ifiService;

    protected static final Gson gson = new Gson();

    /**
     * Intent extra key. readGoHomeOnFinishing defaults it to true when the extra is absent.
     */
    private static final String ARG_GO_HOME_ON_FINISHING = "GO_HOME_ON_FINISHING";

    /**
     * Endpoint for the JSON payment request. The base comes from the zeta.http.base system
     * property, with a built-in default when the property is unset.
     */
    private static final String paymentURL = System.getProperty("zeta.http.base", "https://sc.gw.gateway.example/") + "sc/v1/pay"; // the stand-in server in a local run
    /**
     * Form-post endpoint used by the card PAN flow. It shares the same base property as
     * paymentURL.
     */
    private static final String webPaymentURL = System.getProperty("zeta.http.base", "https://sc.gw.gateway.example/") + "sc/v1/webPay";
    private static final int DIALOG_REQUEST_CODE_CANCEL_PAYMENT = 0;
    private static final boolean SAFE_TO_ADD_WEBVIEW_JS_INTERFACE = Build.VERSION.SDK_INT >= 17;
    /**
     * Below this inverse slide offset the toggler fraction snaps to exactly 0, so a nearly
     * expanded sheet shows the fully expanded icon.
     */
    private static final float MIN_DELTA_VALUE = 0.00001f;

    /**
     * Holds at most one pending OTP timeout. A new timer cancels the old one first, and an
     * arriving SMS or onDestroy cancels it as well.
     */
    private CountDownTimer countDownTimer;
    private boolean shouldAutoSelectOtp = true;
    private boolean shouldAutoEnterOtp = true;
    /**
     * Set by the choose buttons. While it is true, showOtpFallback hides the whole sheet instead
     * of offering manual OTP entry.
     */
    private boolean optedForPin = false;
    private OtpDialog enterOtpDialog;

    @BindView(R.id.power_add_header)
    RelativeLayout powerAddHeader;

    @BindView(R.id.power_add_toggler)
    ExpandIconView powerAddToggler;

    @BindView(R.id.power_add_container)
    View powerAddContainer;

    private ProgressDialog loader;
    protected ZetaWebView webView;
    private ViewGroup powerAddFrameLayout;
    private ZetaWebViewLayout webViewLayout;
    private Toolbar toolbar;
    private ContentLoadingProgressBar progressBar;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Stays null until the getAsDetails future succeeds. It gates every script call and the
     * sheet's visibility.
     */
    private AcsScriptConfig acsDetails;
    /**
     * Script page key matched from a page address. Once found it is kept for the activity's
     * lifetime.
     */
    private String acsPage;
    private boolean allowPowerAdd;
    private boolean canGoHomeOnFinishing;

    private BroadcastReceiver broadcastReceiver;

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Injection and ButterKnife binding must come before initViews, which
        // uses powerAddContainer and powerAddHeader. execute must create the loader before any
        // page event calls loader.show.
        setContentView(R.layout.activity_payment_using_shadow_card);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);
        initViews();
        execute();
        readGoHomeOnFinishing(getIntent());
        setupToolbar();

        // Prefixes of the addresses the JSON flow lands on when it ends. The web flow uses the
        // portal prefixes on the next lines.
        String successURL = zetaEndpoint + "shadowcard" + "/paymentSuccess";
        String failureURL = zetaEndpoint + "shadowcard" + "/paymentFailed";
        String webSuccessURL = "https://web.portal.example/#" + "/payment-success";
        String webFailureURL = "https://web.portal.example/#" + "/payment-failed";

        // Power add needs both the gatekeeper flag, which defaults to off, and a platform level
        // where the JS bridge is allowed.
        allowPowerAdd = gatekeeperService.getGkValue("android_allow_power_add_for_shadow_card_v1", false)
                && SAFE_TO_ADD_WEBVIEW_JS_INTERFACE;

        shouldAutoSelectOtp = gatekeeperService.getGkValue("android_power_add_auto_select_otp_v1", false);
        // When true, an OTP from SMS is submitted straight to the page. Otherwise it only goes
        // into enterOtpDialog, if one exists.
        shouldAutoEnterOtp = gatekeeperService.getGkValue("android_power_add_auto_enter_otp", true);

        webViewLayout.setDelegateClient(new AnalyticsWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only addresses under the shadowcard endpoint or the web portal are handled here.
                // All others load normally through the parent client.
                if (url.startsWith(zetaEndpoint + "shadowcard") || url.startsWith("https://web.portal.example/#")) {
                    String paymentData = decodeQueryParam(url);
                    // decodeQueryParam returns null only when URL decoding throws. In that case
                    // the address is left to the parent client.
                    if (paymentData == null) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    if (url.startsWith(successURL)) {
                        onPaymentSuccess(paymentData);
                    } else if (url.startsWith(failureURL)) {
                        onPaymentFailure(paymentData);
                    }
                    if (getIntent().getExtras().containsKey("ARG_CARD_PAN")) {
                        String[] split;
                        try {
                            split = url.split("https://")[1].split("/");
                            if (split.length > 3) {
                                paymentData = split[3];
                            }
                        } catch (Exception e) {
                            Timber.e(e.getMessage());
                        }
                    }
                    if (url.startsWith(webSuccessURL)) {
                        onWebPaymentSuccess(paymentData);
                    } else if (url.startsWith(webFailureURL)) {
                        onPaymentFailure(paymentData);
                    }
                    // Returning true keeps the web view from loading the result address after the
                    // callback has fired.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // A progress dialog shown on a finishing activity can fail to attach a window, so
                // it is shown only while the activity is alive.
                if (!isFinishing()) {
                    loader.show();
                }

                if (allowPowerAdd) {
                    // Matching repeats on each page start until one address maps to a script page.
                    if (acsPage == null) {
                        acsPage = powerAddService.matchPage(url);
                    }

                    // A fetch starts on every page start until acsDetails is set, so several
                    // fetches can be in flight at once. Failures are ignored, and the sheet then
                    // stays hidden.
                    if (acsPage != null && acsDetails == null) {
                        ListenableFuture<AcsScriptConfig> corsListenableFuture = powerAddService.getAcsDetails(acsPage);
                        Futures.addCallback(corsListenableFuture, new FutureCallback<AcsScriptConfig>() {
                            @Override
                            public void onSuccess(AcsScriptConfig result) {
                                handleAcsDetails(result);
                            }

                            public void handleAcsDetails(AcsScriptConfig result) {
                                acsDetails = result;
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                        });
                    }

                    // The sheet's visibility reflects only whether the config has arrived by the
                    // time this page starts.
                    if (acsDetails != null) {
                        powerAddContainer.setVisibility(View.VISIBLE);
                    } else {
                        powerAddContainer.setVisibility(View.GONE);
                    }
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                loader.hide();

                if (allowPowerAdd && acsDetails != null) {
                    powerAddContainer.setVisibility(View.VISIBLE);

                    // Runs the page's init script after each finished load, so the bridge
                    // callbacks below can start firing.
                    evaluateScript(acsDetails.init);
                }

                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new ConsoleLogChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. The bar is shown while loading and hidden once it
                // reaches 100.
                progressBar.setProgress(newProgress);
                if (newProgress < 100) {
                    progressBar.show();
                } else {
                    progressBar.hide();
                }
            }
        });

        if (allowPowerAdd) {
            // Exposes PowerAddJsBridge to page scripts under the global name PowerAdd.
            webView.addJavascriptInterface(new PowerAddJsBridge(), "PowerAdd");
            broadcastReceiver = new OtpSmsReceiver() {
                @Override
                public void onOtpFound(final String otp) {
                    // Cancelling the timeout stops the manual-entry fallback from replacing the
                    // screen after an OTP has already been found.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    if (acsDetails != null) {
                        if (shouldAutoEnterOtp) {
                            // The OTP is JSON-encoded so it arrives as a quoted, escaped string
                            // literal. For example, processOtp "fill" and OTP 123456 give
                            // fill("123456").
                            evaluateScript(String.format(Locale.US, "%s(%s)", acsDetails.processOtp, gson.toJson(otp)));
                            powerAddFrameLayout.removeAllViews();
                            getLayoutInflater().inflate(R.layout.poweradd_completing_payment, powerAddFrameLayout);
                        } else {
                            if (enterOtpDialog != null) {
                                enterOtpDialog.setOtpText(otp);
                            }
                        }
                    }
                }
            };
            // Listens for the incoming SMS broadcast. onDestroy unregisters it, and only this
            // branch creates it.
            registerReceiver(broadcastReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
    }

    private void execute() {

        loader = new ProgressDialog(this);
        loader.setMessage(getResources().getString(R.string.loading));
    }

    private void readGoHomeOnFinishing(Intent intent) {
        // Defaults to true, so callers must pass false explicitly to have the activity simply
        // finish.
        canGoHomeOnFinishing = intent.getBooleanExtra(ARG_GO_HOME_ON_FINISHING, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The request is sent only after onCreate has wired the web view client, so every
        // navigation it triggers is watched.
        if (getIntent().getExtras().containsKey("ARG_CARD_PAN")) {
            postPaymentRequest();
        } else {
            submitPaymentRequest();
        }
    }

    @Override
    protected void onDestroy() {
        // broadcastReceiver is non-null only when power add was enabled, which is when it was
        // registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (loader != null) {
            loader.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Takes everything after the first '?'. With no '?', indexOf returns -1, the start becomes 0,
     * and the whole address is decoded. Example: "...?a%3Db" gives "a=b". URLDecoder also turns
     * '+' into a space.
     */
    private String decodeQueryParam(String url) {
        String paramStartString = "?";
        try {
            int startIndex = url.indexOf(paramStartString) + 1;
            String base64urlEncoded = url.substring(startIndex);
            return URLDecoder.decode(base64urlEncoded, Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException use) {
            Timber.d(use, url);
        }
        return null;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the toolbar home button, asks for confirmation instead of
        // leaving. Confirming it goes through onConfirmed.
        MessageDialog dialog = MessageDialog.newInstance("Are you sure that you want to cancel this payment?", DIALOG_REQUEST_CODE_CANCEL_PAYMENT);
        FragmentTransactions.addFragmentWithTagAllowingStateLoss(getSupportFragmentManager(), dialog, MessageDialog.class.getSimpleName());
    }

    private void postPaymentRequest() {
        try {
            // A fresh request id is made for every attempt, including retries from the
            // re-authentication dialog.
            String requestId = UUID.randomUUID().toString();
            runOnUiThread(
                    () -> {
                        // The page's fields go in the form body, so card details stay out of the address.
                        Uri paymentRequest = Uri.parse(buildWebPaymentUrl(webPaymentURL, requestId));
                        // The address without its query is posted to, and the encoded query bytes
                        // become the form body. For example, endpoint?a=1&b=2 posts "a=1&b=2" to
                        // the endpoint.
                        webView.postUrl(paymentRequest.buildUpon().clearQuery().build().toString(),
                                paymentRequest.getEncodedQuery().getBytes(Charsets.UTF_8));
                    }
            );
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    private void submitPaymentRequest() {
        // The subclass future may complete off the UI thread. That is why postUrl is wrapped in
        // runOnUiThread below.
        ListenableFuture<ShadowCardPaymentRequest> paymentRequestPreparation = getPaymentRequest();
        Futures.addCallback(paymentRequestPreparation, new FutureCallback<ShadowCardPaymentRequest>() {
            @Override
            public void onSuccess(final ShadowCardPaymentRequest value) {
                handleRequest(value);
            }

            public void handleRequest(final ShadowCardPaymentRequest value) {
                // A null request only shows a toast. No failure callback runs, and the page stays
                // blank.
                if (value == null) {
                    UiUtils.showShortToast(BasePaymentUsingShadowCardActivity.this, getString(R.string.oops_something_went_wrong));
                } else {
                    final String paymentRequest = gson.toJson(value);
                    runOnUiThread(
                            () -> {
                                webView.postUrl(paymentURL, paymentRequest.getBytes(Charsets.UTF_8));
                            }
                    );
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.d(t, "Can't prepare request to add money");
                // An auth failure offers a retry through the re-authentication dialog. Any other
                // error is reported to onPaymentFailure as a string resource message.
                if (t instanceof AuthException) {
                    MessageDialog dialog = MessageDialog.newInstance(getString(R.string.need_to_authenticate_try_again), DIALOG_REQUEST_WRONG_APP_PIN);
                    FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), dialog, MessageDialog.class.getSimpleName());
                } else {
                    onPaymentFailure(getString(R.string.something_went_wrong));
                }
            }
        });
    }

    /**
     * Must return a full address whose query string carries the form fields. postPaymentRequest
     * splits it into the target and the body.
     */
    public abstract String buildWebPaymentUrl(String webPaymentURL, String requestId);

    /**
     * Receives the decoded query of the JSON flow's success address.
     */
    public abstract void onPaymentSuccess(String paymentResponse);

    /**
     * Receives the web flow's success payload. In the card PAN flow this is the path segment taken
     * from the address.
     */
    public abstract void onWebPaymentSuccess(String paymentResponse);

    /**
     * Used by both flows for failure addresses, and by request-preparation errors with a plain
     * message.
     */
    public abstract void onPaymentFailure(String paymentResponse);

    /**
     * Confirming the cancel dialog logs the abort and leaves the screen. Confirming the
     * re-authentication dialog resends with the same path choice as onPostCreate.
     */
    @Override
    public void onConfirmed(int requestCode) {
        if (requestCode == DIALOG_REQUEST_CODE_CANCEL_PAYMENT) {
            zetaAnalyticsManager.logEvent("AddMoney_" + getFlowName() + "_Txn_Aborted");
            if (canGoHomeOnFinishing) {
                // The clear-top home intent drops this activity from the stack, so finish is not
                // needed in this branch.
                startActivity(HomeActivity.createClearTopIntent(this));
            } else {
                finish();
            }
        } else if (requestCode == DIALOG_REQUEST_WRONG_APP_PIN) {
            if (getIntent().getExtras().containsKey("ARG_CARD_PAN")) {
                postPaymentRequest();
            } else {
                submitPaymentRequest();
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
        // Declining the cancel dialog keeps the payment running. Dismissing any other dialog, such
        // as re-authentication, leaves the screen.
        if (requestCode != DIALOG_REQUEST_CODE_CANCEL_PAYMENT) {
            if (canGoHomeOnFinishing) {
                startActivity(HomeActivity.createClearTopIntent(this));
            } else {
                finish();
            }
        }
    }

    /**
     * Must run after ButterKnife.bind, because powerAddContainer, powerAddHeader and
     * powerAddToggler come from bindings.
     */
    private void initViews() {

        this.toolbar = (Toolbar) findViewById(R.id.pay_using_shadow_card_activity_toolbar);
        this.webViewLayout = (ZetaWebViewLayout) findViewById(R.id.web_view_layout_payment_using_shadow_card);
        this.webView = webViewLayout.getZetaWebView();
        this.progressBar = (ContentLoadingProgressBar) findViewById(R.id.progress_bar);
        powerAddFrameLayout = (ViewGroup) findViewById(R.id.power_add_frame);
        bottomSheetBehavior = BottomSheetBehavior.from(powerAddContainer);
        // Measures the header unconstrained so its natural height becomes the peek height.
        // Collapsed, the sheet then shows only the header.
        powerAddHeader.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        bottomSheetBehavior.setPeekHeight(powerAddHeader.getMeasuredHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Fraction 1 matches the collapsed state set just above. onSlide then moves it toward 0 as
        // the sheet expands.
        powerAddToggler.setFraction(1, true);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // Offsets run from 0 when collapsed to 1 when expanded, and go negative only while
                // hiding, which is ignored. Example: 0.5 gives 0.5, and 0.999995 gives 0.000005,
                // under the threshold, so it snaps to 0.
                if (slideOffset >= 0) {
                    float inverseOffset = 1.0f - slideOffset;
                    if (inverseOffset > MIN_DELTA_VALUE) {
                        powerAddToggler.setFraction(inverseOffset, true);
                    } else {
                        powerAddToggler.setFraction(0.0f, true);
                    }
                }
            }
        });
    }

    @OnClick(R.id.power_add_toggler)
    protected void powerAddToggleHandler() {
        // Only the two resting states toggle. A tap while dragging or settling does nothing.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Replaces the sheet content with manual OTP entry, or hides the sheet if the user chose PIN.
     * params is the bridge's JSON, and resendOtp counts only as a true primitive.
     */
    private void showOtpFallback(final String params, final String message) {
        JsonObject jsonParams = gson.fromJson(params, JsonObject.class);
        JsonElement isOtpJE = jsonParams.get("otp");
        JsonElement isPinJE = jsonParams.get("pin");
        JsonElement resendOtpJE = jsonParams.get("resendOtp");
        boolean isOtpFlow = isOtpJE != null && isOtpJE.isJsonPrimitive() && isOtpJE.getAsBoolean();
        boolean isPinFlow = isPinJE != null && isPinJE.isJsonPrimitive() && isPinJE.getAsBoolean();
        boolean shouldResendOtp = resendOtpJE != null && resendOtpJE.isJsonPrimitive() && resendOtpJE.getAsBoolean();

        powerAddFrameLayout.removeAllViews();
        if (!optedForPin) {
            View couldntFetchOtp = getLayoutInflater().inflate(R.layout.poweradd_couldnt_fetch_otp, powerAddFrameLayout);
            UiUtils.showShortToast(this, message);
            final Button submitOtpBtn = (Button) couldntFetchOtp.findViewById(R.id.submit_otp);
            final EditText enterOtpField = (EditText) couldntFetchOtp.findViewById(R.id.otp_et);
            // The resend views are looked up on the whole activity rather than on the inflated
            // fallback view.
            TextView resendOtpBtn = (TextView) findViewById(R.id.resend_otp_btn);
            LinearLayout powerAddResendOtpLayout = (LinearLayout) findViewById(R.id.resend_otp_container);
            enterOtpField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The submit button is enabled only while the field holds at least one
                    // character.
                    if (charSequence.length() > 0) {
                        submitOtpBtn.setEnabled(true);
                    } else {
                        submitOtpBtn.setEnabled(false);
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            submitOtpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final String otp = enterOtpField.getText().toString();
                    // Sends the typed OTP to the page's processOtp script as a JSON string
                    // literal, then shows the completing screen.
                    evaluateScript(String.format(Locale.US, "%s(%s)", acsDetails.processOtp, gson.toJson(otp)));
                    powerAddFrameLayout.removeAllViews();
                    getLayoutInflater().inflate(R.layout.poweradd_completing_payment, powerAddFrameLayout);
                }
            });
            resendOtpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks the page to resend and waits again. If no SMS arrives before the
                    // timeout, the fallback returns with the same params plus otp true, so the
                    // resend option stays.
                    evaluateScript(acsDetails.resendOtp);
                    powerAddFrameLayout.removeAllViews();
                    getLayoutInflater().inflate(R.layout.poweradd_waiting_for_otp, powerAddFrameLayout);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(TIMEOEUT_FOR_OTP, TIMEOEUT_FOR_OTP) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            final JsonObject paramsObject = gson.fromJson(params, JsonObject.class);
                            paramsObject.addProperty("otp", true);
                            showOtpFallback(paramsObject.toString(), "Uh-oh, we couldn't fetch your OTP");
                        }
                    };
                    countDownTimer.start();
                }
            });
            // The resend row is hidden unless the page's params asked for it.
            if (!shouldResendOtp) {
                powerAddResendOtpLayout.setVisibility(View.GONE);
            }
        } else {
            powerAddContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Methods called by page scripts on a web view thread. Each one posts its UI work with
     * runOnUiThread.
     */
    private class PowerAddJsBridge {
        @JavascriptInterface
        public void reInit() {
            runOnUiThread(() ->
                evaluateScript(acsDetails.init)
            );
        }

        @JavascriptInterface
        public void enterOtp(final String params) {
            runOnUiThread(() -> {
                powerAddFrameLayout.removeAllViews();
                getLayoutInflater().inflate(R.layout.poweradd_waiting_for_otp, powerAddFrameLayout);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(TIMEOEUT_FOR_OTP, TIMEOEUT_FOR_OTP) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        final JsonObject object = gson.fromJson(params, JsonObject.class);
                        object.addProperty("otp", true);
                        showOtpFallback(object.toString(), "Uh-oh, we couldn't fetch your OTP");
                    }
                };
                countDownTimer.start();
            });
        }

        @JavascriptInterface
        public void incorrectOtp(String params) {
            runOnUiThread(() -> {
                final JsonObject object = gson.fromJson(params, JsonObject.class);
                object.addProperty("otp", true);
                showOtpFallback(object.toString(), "The OTP entered was incorrect");
            });
        }

        @JavascriptInterface
        public void enterPin() {
            runOnUiThread(() ->
                    powerAddContainer.setVisibility(View.GONE)
            );
        }

        @JavascriptInterface
        public void choose(final String params) {
            runOnUiThread(() -> {
                final JsonObject object = gson.fromJson(params, JsonObject.class);
                final JsonElement isOtpJV = object.get("otp");
                final JsonElement isPinJV = object.get("pin");
                final boolean isOtpFlow = isOtpJV != null && isOtpJV.getAsBoolean();
                final boolean isPinFlow = isPinJV != null && isPinJV.getAsBoolean();
                powerAddFrameLayout.removeAllViews();
                final View choose = getLayoutInflater().inflate(R.layout.poweradd_choose, powerAddFrameLayout);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                final View enterOtpBtn = choose.findViewById(R.id.enter_otp_btn);
                final View enterPinBtn = choose.findViewById(R.id.enter_pin_btn);

                enterOtpBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optedForPin = false;
                        evaluateScript(acsDetails.selectOtp);
                        powerAddFrameLayout.removeAllViews();
                        getLayoutInflater().inflate(R.layout.poweradd_waiting_for_otp, powerAddFrameLayout);
                    }
                });

                enterPinBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        optedForPin = true;
                        evaluateScript(acsDetails.selectPin);
                        powerAddFrameLayout.removeAllViews();
                    }
                });

                if (!isOtpFlow) {
                    enterOtpBtn.setVisibility(View.GONE);
                }
                if (!isPinFlow) {
                    enterPinBtn.setVisibility(View.GONE);
                }

                if (!isOtpFlow && !isPinFlow) {
                    powerAddContainer.setVisibility(View.GONE);
                }

                // Auto-select with OTP allowed picks OTP even when PIN is allowed. Otherwise a
                // single allowed option is clicked automatically. With both allowed and
                // auto-select off, the user chooses.
                if (shouldAutoSelectOtp && isOtpFlow) {
                    enterOtpBtn.performClick();
                } else if (isOtpFlow && !isPinFlow) {
                    enterOtpBtn.performClick();
                } else if (!isOtpFlow && isPinFlow) {
                    enterPinBtn.performClick();
                }
            });
        }

        @JavascriptInterface
        public void register() {
            runOnUiThread(() ->
                powerAddFrameLayout.removeAllViews()
            );
        }
    }

    private void evaluateScript(String script) {
        // Posts to the UI thread because callers include timers and bridge methods.
        // evaluateJavascript exists only from API 19, so older devices load a javascript: address
        // instead.
        runOnUiThread(() -> {
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.loadUrl("javascript:" + script);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a warning whenever more than one display is attached, checked each time the screen
        // resumes.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    /**
     * Inserted into the analytics event name, for example AddMoney_<flow>_Txn_Aborted.
     */
    public abstract String getFlowName();

    /**
     * Used only when the intent lacks ARG_CARD_PAN. The result is serialized with Gson as the POST
     * body.
     */
    public abstract ListenableFuture<ShadowCardPaymentRequest> getPaymentRequest();
}
