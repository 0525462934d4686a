/*
 * Runs a slide-to-pay screen that authorizes a payment to a vending machine, which is identified
 * by a credit address passed in the launching intent. start2 packs the arguments into intent
 * extras. onCreate reads and validates them, animates the panel in, fills the labels, wires the
 * slide button and arms a two-minute timeout. Finishing the slide fetches the wallet secret on a
 * background pool, HMAC-signs an auth message, builds a PaymentAuthorization, has it signed by the
 * signing authority, and then finishTransaction submits it and shows a success or failure dialog.
 * Cancel, back, timeout and errors all go through failAuthorization into the same
 * finishTransaction, where a flag lets only the first outcome act.
 */
package in.zeta.android.ui.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.AuthMessageBuilder;
import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.crypto.util.HmacUtils;
import in.zeta.android.commons.crypto.util.KeyUtils;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.Base64Utils;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.credit.CreditAddress;
import in.zeta.android.databinding.Swipe2PayBinding;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.payment.AppToAppAuthorization;
import in.zeta.android.payment.PaymentAuthorization;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PaymentResource;
import in.zeta.android.payment.TransactionStatus;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Swipe2Pay Views
 */

public class PayToVendingMachineActivity extends BaseBindingActivity<Swipe2PayBinding> {

    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.sub_title)
    TextView subTitleTv;


    @BindView(R.id.slide_btn_zeta_logo)
    ImageView slideBtnZetaLogo;

    @BindView(R.id.slide_btn_tv)
    TextView slideBtnTv;

    @BindView(R.id.slide_btn)
    SlideButton slideButton;

    @BindView(R.id.amount)
    TextView amountTv;

    @BindView(R.id.swipe2pay_layout)
    View swipe2payLayout;

    private static final float MAX_ALPHA_VALUE = 1.0f;
    private static final float MIN_ALPHA_VALUE = 0f;
    private static final float MIN_TRANSLATION_VALUE = 0f;
    /**
     * Distance in dp that the cancel button sits above its resting place before the enter
     * animation, and returns to on exit; each use converts it to pixels with UiUtils.dpToPx.
     */
    private static final int CANCEL_BTN_TRANSLATION_Y_DP = 48;
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Downward offset in dp that the payment panel slides in from and back out to, the mirror of
     * the cancel button's upward offset.
     */
    private static final int SWIPE2PAY_VIEW_TRANSLATION_Y_DP = 300;

    /**
     * One shared interpolator, so every enter and exit translation on both views eases the same
     * way.
     */
    private final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Blends the slide button background from the theme's primary colour to its secondary colour
     * as the slide progresses.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Built with no explicit Looper on the thread that constructs the activity, so posted
     * runnables such as the timeout and the delayed close run on the UI thread.
     */
    private final Handler uiThreadHandler = new Handler();
    /**
     * 120 × 1000 = 120000 ms. If the slide is not completed within two minutes of the panel
     * appearing, cancelTransactionRunnable fails the authorization.
     */
    private static final long SWIPE2PAY_TIMEOUT_MILLIS = 120 * 1000;

    /**
     * Parsed in readArguments from the ARG_CREDIT_ADDRESS string. It supplies the text for the
     * HMAC message and the business, store and counter ids for the merchant info.
     */
    private CreditAddress creditAddress;

    private String merchantName;

    private String merchantProfilePic;

    /**
     * Amount read from the intent; a value of zero is treated as missing and fails validation.
     */
    private double amountEntered;

    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @Inject
    @Named("signingAuthority")
    Signatory signingAuthority;

    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Inject
    @Named("appVersion")
    String appVersion;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Inject
    PaymentService paymentService;

    @Inject
    CurrencyManager currencyService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    WalletAuth walletAuthService;

    @Inject
    PaymentAttributesFactory paymentAttributesProvider;

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    @Inject
    RecentTxnService recentTxnService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    PaymentBifrostClient paymentBifrostClient;

    @Inject
    @Named("pushMessageHandler")
    PushMessageHandler pushMessageHandler;

    /**
     * Built on a background thread after the slide and read later by finishTransaction when it
     * submits. It is set only on the signing path that ends in finishTransaction(true).
     */
    private PaymentAuthorization payToVendingMachineRequest;

    private CurrencyFormatter currencyUtil;

    /**
     * Set by the first finishTransaction call, so later cancels, timeouts or signing results
     * cannot animate out or submit a second time.
     */
    private boolean isTransactionResultFinalized = false;

    private String currencyCode;

    /**
     * Optional extra attributes, passed unchanged into the PaymentAuthorization; stays null when
     * the intent carries none.
     */
    private HashMap<String, String> attrsMap;

    /**
     * Request id supplied by the caller; when it is blank, startPaymentRequest uses "VM_" followed
     * by a random UUID instead.
     */
    private String paymentRequestID;

    private ConfigurableDialog paymentSuccessDialog;

    private ConfigurableDialog paymentFailureDialog;

    /**
     * Cleared once a push receipt is handled, so the later Bifrost result does not stack its own
     * success or failure dialog over the receipt screen or the reversal message.
     */
    private boolean shouldShowTransactionStatusDialog = true;

    private static final String RECEIPT_PUSH_SRC_TYPE = "receiptPush";

    /**
     * One fixed instance, posted by scheduleTimeout and removed by cancelTimeout,
     * failAuthorization and onDestroy; removeCallbacks only matches this exact object.
     */
    private final Runnable cancelTransactionRunnable = new Runnable() {
        @Override
        public void run() {
            failAuthorization();
        }
    };

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        bindLayout(R.layout.layout_offline_swipe2pay);

        getWindow().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(this, R.color.black_10)));

        // Injection must come before currencyService is used a few lines below.
        ZetaApplication
                .getComponent(this)
                .inject(this);

        // Binds the @BindView fields, which the animation and label code below depends on.
        ButterKnife.bind(this);
        // Without a currency code extra, the current currency and its formatter are used;
        // otherwise a formatter is fetched for the given code. Both values feed the displayed
        // amount and the signed message.
        currencyCode = getIntent().getStringExtra(ARG_CURRENCY_CODE);
        if (currencyCode == null) {
            currencyCode = currencyService.getCurrentCurrencyCode();
            currencyUtil = currencyService.getCurrentCurrencyUtil();
        } else {
            currencyUtil = currencyService.getCurrencyUtil(currencyCode);
        }
        // Unchecked cast; start2 writes this extra as a HashMap.
        if (getIntent().getSerializableExtra(ARG_ATTRS) != null) {
            attrsMap = (HashMap<String, String>) getIntent().getSerializableExtra(ARG_ATTRS);
        }
        paymentRequestID = getIntent().getStringExtra(ARG_PAYMENT_REQUEST_ID);

        // hasValidArguments also fills creditAddress, merchantName, merchantProfilePic and
        // amountEntered, so it must run before populateLabels.
        if (!hasValidArguments()) {
            failAuthorization();
        } else {
            animateInPaymentViews();
            populateLabels();
            setupSlideButton();
            // The timeout is armed only on the valid branch; on the invalid branch the activity is
            // already being closed.
            scheduleTimeout();
        }
    }

    private void setupSlideButton() {
        // The cast assumes the background is a GradientDrawable; the same instance is recoloured
        // on every progress change.
        final GradientDrawable slideButtonBg = (GradientDrawable) slideButton.getBackground();
        slideButtonBg.setColor(bindingViewModel.getColorTheme().getPrimaryColor());

        slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {
                // The timeout is cancelled inside startPaymentRequest before any signing begins.
                startPaymentRequest();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Progress is taken as 0–100. For example, progress 30 gives alpha 0.3 and deAlpha
                // max(0, 1 − 0.6) = 0.4. From progress 50 on, the label and logo are fully
                // transparent, while the colour keeps blending until it reaches the secondary
                // colour at 100.
                float alpha = ((float) progress) / 100;
                float deAlpha = Math.max(0f, 1 - 2 * alpha);

                UiUtils.setAlphaWithLayer(slideBtnTv, deAlpha);
                UiUtils.setAlphaWithLayer(slideBtnZetaLogo, deAlpha);

                int color = (Integer) argbEvaluator.evaluate(alpha,
                        bindingViewModel.getColorTheme().getPrimaryColor(),
                        bindingViewModel.getColorTheme().getSecondaryColor());
                slideButtonBg.setColor(color);
            }
        });
    }

    private void populateLabels() {

        // Validation has already required a non-blank merchant name, so on the valid path the
        // title is replaced.
        if (!StringHelper.isBlank(merchantName)) {
            titleTv.setText(merchantName);
        }
        subTitleTv.setText(R.string.pay_to_vending_machine);
        // The currency code is joined directly to the double's text, so a code followed by 50.0
        // reads as the code then "50.0". The currency formatter is not used here.
        amountTv.setText(currencyCode + String.valueOf(amountEntered));
    }

    private void animateInPaymentViews() {

        // Both views are moved off their resting spots before they are made visible, so they are
        // never drawn in place before sliding in.
        cancelBtn.setTranslationY(-UiUtils.dpToPx(this, CANCEL_BTN_TRANSLATION_Y_DP));
        swipe2payLayout.setTranslationY(UiUtils.dpToPx(this, SWIPE2PAY_VIEW_TRANSLATION_Y_DP));

        cancelBtn.setVisibility(View.VISIBLE);
        swipe2payLayout.setVisibility(View.VISIBLE);

        cancelBtn
                .animate()
                .translationY(MIN_TRANSLATION_VALUE)
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(accelerateDecelerateInterpolator)
                .start();

        swipe2payLayout
                .animate()
                .translationY(MIN_TRANSLATION_VALUE)
                .setDuration(ANIMATION_DURATION_MS)
                .setInterpolator(accelerateDecelerateInterpolator)
                .start();
    }

    /**
     * Returns false when readArguments left the credit address, merchant name or amount unset. In
     * that case failAuthorization may be queued more than once, but finishTransaction acts only on
     * the first call.
     */
    private boolean hasValidArguments() {

        readArguments(getIntent().getExtras());

        boolean result = true;

        if (creditAddress == null || amountEntered == 0
                || StringHelper.isBlank(merchantName)) {
            result = false;
            failAuthorization();
        }
        return result;
    }

    private void scheduleTimeout() {
        uiThreadHandler.postDelayed(cancelTransactionRunnable, SWIPE2PAY_TIMEOUT_MILLIS);
    }

    private static final String ARG_CREDIT_ADDRESS = "ARG_CREDIT_ADDRESS";

    private static final String ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME";

    private static final String ARG_MERCHANT_PICTURE = "ARG_MERCHANT_PICTURE";

    private static final String ARG_AMOUNT = "ARG_AMOUNT";

    public static final String ARG_CURRENCY_CODE = "ARG_CURRENCY_CODE";

    private static final String ARG_ATTRS = "ARG_ATTRS";

    private static final String ARG_PAYMENT_REQUEST_ID = "ARG_PAYMENT_REQUEST_ID";

    /**
     * A null bundle, a blank address or name, or a zero amount leaves the fields unset. An address
     * that fails JSON parsing also fails, and the method returns before the merchant fields are
     * read.
     */
    private void readArguments(Bundle bundle) {

        if (bundle == null
                || StringHelper.isBlank(bundle.getString(ARG_CREDIT_ADDRESS))
                || StringHelper.isBlank(bundle.getString(ARG_MERCHANT_NAME))
                || (bundle.getDouble(ARG_AMOUNT) == 0)) {
            failAuthorization();
        } else {
            try {
                creditAddress = new CreditAddress(bundle.getString(ARG_CREDIT_ADDRESS));
            } catch (JsonParseException exception) {
                timber.log.Timber.v(exception, "Invalid json received for credit address");
                failAuthorization();
                return;
            }

            merchantName = bundle.getString(ARG_MERCHANT_NAME);
            // The picture may be absent; it is only used for the recent-transaction entry after a
            // successful payment.
            merchantProfilePic = bundle.getString(ARG_MERCHANT_PICTURE);
            amountEntered = bundle.getDouble(ARG_AMOUNT);
        }
    }


    /**
     * Called once the customer completes the slide gesture: builds and signs the payment
     * authorization request.
     */
    protected void startPaymentRequest() {

        // Stops the two-minute timeout, so it cannot cancel a payment whose signing is already
        // under way.
        cancelTimeout();

        // Server time, not device time, sets both the issue time and the expiry, which is 300000
        // ms (five minutes) later.
        final long currentTimeMillis = serverStateManager.getServerTime();
        final long paymentRequestValidUntil = currentTimeMillis + PAYMENT_VALIDITY_TIME_MS;
        final String requestId = StringHelper.isBlank(paymentRequestID) ? "VM_" + UUID.randomUUID().toString() : paymentRequestID;
        // Empty result intent, handed to setResult once signing succeeds.
        final Intent intent = new Intent();

        // Secret retrieval and HMAC work run on the background pool. UI changes from the callbacks
        // go back through runOnUiThread, or through failAuthorization, which posts to the UI
        // thread itself.
        threadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                // No executor is passed, so the callbacks run on whichever thread completes the
                // secret future.
                Futures.addCallback(walletAuthService.getSecret(), new FutureCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] secret) {
                        buildAndSignRequest(secret);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        timber.log.Timber.w(throwable,
                                "Cannot get wallet secret");
                        failAuthorization();
                    }

                    public void buildAndSignRequest(byte[] secret) {

                        String authMessage;
                        String signature;
                        try {
                            // The message binds together the request id, the expiry, the credit
                            // address text and the amount as parsed by the currency formatter. Its
                            // HMAC-SHA256 under the wallet secret, Base64-encoded, becomes the
                            // request signature.
                            authMessage = AuthMessageBuilder.buildAuthMessage(requestId,
                                    paymentRequestValidUntil, creditAddress.asString(), currencyUtil.parseAmount(String.valueOf(amountEntered)));
                            signature = Base64Utils.encodeToBase64(HmacUtils.hmacSha256(
                                    authMessage, secret));

                            // The same Amount object is used for the total and for the single FOOD
                            // purpose, so that purpose covers the whole amount.
                            AppToAppAuthorization.Amount amount = new AppToAppAuthorization.Amount(currencyCode, amountEntered);
                            // Wraps the app-to-app authorization with a fixed source tag, the
                            // request id, the pass-through attributes and merchant info. The
                            // authorization holds the version, user agent, request, issue and
                            // expiry times, 16 random bytes, the HMAC signature, the instrument id
                            // and QR_CODE attributes. The merchant info uses the business id plus
                            // store and counter joined by an underscore; for example, store S1 and
                            // counter C2 give S1_C2.
                            payToVendingMachineRequest = new PaymentAuthorization(new AppToAppAuthorization(
                                    appVersion,
                                    "Android/NA/Zeta/" + appVersion,
                                    new AppToAppAuthorization.AuthorizationRequest(requestId, amount, Collections.singletonList(new AppToAppAuthorization.Purpose("FOOD", amount)), getString(R.string.pay_to_vending_machine_description)),
                                    currentTimeMillis,
                                    paymentRequestValidUntil,
                                    Base64Utils.encodeToBase64(KeyUtils.randomBytes(KEY_SIZE / Byte.SIZE)),
                                    signature,
                                    paymentInstrumentService.getPaymentInstrumentId(),
                                    paymentAttributesProvider.buildPaymentAttributes(PaymentResource.PaymentMode.QR_CODE)),
                                    "ZETA_APP_STATIC_QR", null,
                                    requestId,
                                    new PaymentAuthorization.MerchantInfo("zeta_1", creditAddress.getBusinessId(), creditAddress.getStoreId() + "_" + creditAddress.getCounterId()),
                                    attrsMap);

                            // A second signature from the signing authority covers the serialized
                            // authorization. It is attached along with the client session id
                            // before success is reported.
                            Futures.addCallback(
                                    signingAuthority.signData(payToVendingMachineRequest.getAuthorization().toBytes()),
                                    new FutureCallback<String>() {
                                        @Override
                                        public void onSuccess(String s) {
                                            onSignatureReady(s);
                                        }

                                        public void onSignatureReady(String attestation) {
                                            payToVendingMachineRequest.getAuthorization().sign(
                                                    userAuthManager.getClientSessionId(), attestation);

                                            // setResult and finishTransaction touch views, so they
                                            // are moved back onto the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setResult(Activity.RESULT_OK, intent);
                                                    finishTransaction(true);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            timber.log.Timber.w(throwable, "Cannot sign request");
                                            failAuthorization();
                                        }
                                    });
                        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                            // A failure while computing the HMAC closes the activity through the
                            // shared failure path.
                            timber.log.Timber.w(e, "Unable to sign the payload");
                            failAuthorization();
                        }
                    }
                });
            }
        });
    }

    private void cancelTimeout() {
        uiThreadHandler.removeCallbacks(cancelTransactionRunnable);
    }


    @OnClick(R.id.cancel_btn)
    void onCancelClick() {
        failAuthorization();
    }

    /**
     * Bits of randomness per request; 128 / Byte.SIZE (8) gives the 16 random bytes put into the
     * authorization.
     */
    private static final int KEY_SIZE = 128;

    private static final long PAYMENT_VALIDITY_TIME_MS = 300000;

    /**
     * Equal to the 300 ms exit animation, so the activity closes only after the views have slid
     * out.
     */
    private static final int ACTIVITY_FINISH_DELAY_MS = 300;

    /**
     * Receive the failed authorization, and prepare to close this {@link PayToVendingMachineActivity activity}.
     */
    private void failAuthorization() {
        // Can be reached from background callbacks, so all the work is posted to the UI thread.
        // Removing the timeout keeps it from firing again after a failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uiThreadHandler.removeCallbacks(cancelTransactionRunnable);
                timber.log.Timber.d("Payment authorization failed");
                finishTransaction(false);
            }
        });
    }

    /**
     * Animates the views out, then either submits the signed request or closes the activity.
     *
     * @param showProgress whether the signed request should be submitted while a progress dialog is shown
     */
    private void finishTransaction(final boolean showProgress) {
        // Guards every outcome: the first call wins, and every later call returns at once.
        if (isTransactionResultFinalized) {
            return;
        }
        isTransactionResultFinalized = true;

        try {
            cancelBtn
                    .animate()
                    .translationY(-UiUtils.dpToPx(this, CANCEL_BTN_TRANSLATION_Y_DP))
                    .setDuration(ANIMATION_DURATION_MS)
                    .setInterpolator(accelerateDecelerateInterpolator)
                    .start();
            swipe2payLayout
                    .animate()
                    .translationY(UiUtils.dpToPx(this, SWIPE2PAY_VIEW_TRANSLATION_Y_DP))
                    .setDuration(ANIMATION_DURATION_MS)
                    .setInterpolator(accelerateDecelerateInterpolator)
                    .start();

            // true only on the signed success path, which is where payToVendingMachineRequest has
            // been set.
            if (showProgress) {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                // Not cancelable, so the user cannot dismiss it while the request is in flight.
                progressDialog.setCancelable(false);
                progressDialog.setTitle(R.string.please_wait);
                progressDialog.setMessage(getString(R.string.processing_payment));
                progressDialog.show();

                threadPoolService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The Bifrost submission runs from the background pool, and its result
                        // arrives through the FutureTimeouts callback. Both the success and
                        // failure branches dismiss the progress dialog.
                        FutureTimeouts.addCallbackWithTimeout(paymentBifrostClient
                                .payVendingMachine(payToVendingMachineRequest), new FutureCallback<TransactionStatus>() {
                            @Override
                            public void onSuccess(TransactionStatus transactionStatus) {
                                handleTransactionStatus(transactionStatus);
                            }

                            public void handleTransactionStatus(TransactionStatus transactionStatus) {

                                // Only AUTHORIZED or WAITING_FOR_CAPTURE, compared ignoring case,
                                // count as success. A null status or any other state goes to
                                // onFailure and shows the failure dialog.
                                if (transactionStatus == null) {
                                    onFailure(new IllegalStateException("Unable to figure out if transaction is successful."));
                                } else if (transactionStatus.getTransactionState().equalsIgnoreCase("AUTHORIZED") || transactionStatus.getTransactionState().equalsIgnoreCase("WAITING_FOR_CAPTURE")) {

                                    // Records the merchant in recent transactions before any
                                    // dialog is shown.
                                    if (creditAddress != null) {
                                        recentTxnService.addFullTxn(merchantName, null, merchantProfilePic, creditAddress.toString(), true, true, false);
                                    }

                                    // Intent to HomeActivity with CLEAR_TOP, handed to the
                                    // blocking success dialog.
                                    final Intent intent = new Intent(PayToVendingMachineActivity.this, HomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    DialogUtils.dismissSafely(PayToVendingMachineActivity.this, progressDialog);

                                    // False once a push receipt has been handled, so the receipt
                                    // screen or reversal message is not covered.
                                    if (shouldShowTransactionStatusDialog) {
                                        paymentSuccessDialog = ConfigurableDialog.newBlockingInstance(
                                                getString(R.string.payment_successful),
                                                getString(R.string.vending_machine_payment_successful_description),
                                                getString(R.string.okay),
                                                R.drawable.green_tick,
                                                intent,
                                                true, bindingViewModel.getColorTheme().getPrimaryColor());
                                        FragmentUtils.showDialog(PayToVendingMachineActivity.this, paymentSuccessDialog);
                                    }

                                } else {
                                    onFailure(new IllegalStateException("Unable to figure out if transaction is successful."));
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                timber.log.Timber.w(throwable, "Payment to vending machine failed");
                                DialogUtils.dismissSafely(PayToVendingMachineActivity.this, progressDialog);
                                if (shouldShowTransactionStatusDialog) {
                                    // Unlike the success dialog, no follow-up intent is given to
                                    // the failure dialog.
                                    paymentFailureDialog = ConfigurableDialog.newBlockingInstance(
                                            getString(R.string.payment_failed),
                                            getString(R.string.vending_machine_payment_failed_description),
                                            getString(R.string.okay),
                                            R.drawable.error_icon,
                                            null,
                                            true, bindingViewModel.getColorTheme().getPrimaryColor());
                                    FragmentUtils.showDialog(PayToVendingMachineActivity.this, paymentFailureDialog);
                                }
                            }
                        });
                    }
                });
            } else {
                // Failure path: waits out the exit animation before finishing.
                uiThreadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeActivity();
                    }
                }, ACTIVITY_FINISH_DELAY_MS);
            }

        } catch (IllegalStateException e) {
            // Animating views that are detached can throw IllegalStateException; the activity then
            // closes immediately, without the animation delay.
            timber.log.Timber.v(e, "View detached from activity");
            closeActivity();
        }
    }

    /**
     * Finishes with no enter animation and a fade-out for this screen.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.accelerated_fade_out);
    }


    /**
     * Starts the vending machine payment screen for the given merchant and amount.
     */
    public static void start(Context context, String creditAddress, String merchantName, String merchantPicture, double amount,
                             HashMap<String, String> attrs, String paymentRequestID, String currencyCode) {
        // Delegates to start2, which takes the same arguments in the same order.
        start2(context, creditAddress, merchantName, merchantPicture, amount, attrs, paymentRequestID, currencyCode);
    }

    public static void start2(
            Context context,
            String creditAddress,
            String merchantName,
            String merchantPicture,
            double amount,
            HashMap<String, String> attrs,
            String paymentRequestID,
            String currencyCode) {
        // Every argument is stored as an extra, including null ones; onCreate and readArguments
        // read them back under the same keys.
        final Intent intent = new Intent(context, PayToVendingMachineActivity.class);
        intent.putExtra(ARG_CREDIT_ADDRESS, creditAddress);
        intent.putExtra(ARG_MERCHANT_NAME, merchantName);
        intent.putExtra(ARG_MERCHANT_PICTURE, merchantPicture);
        intent.putExtra(ARG_AMOUNT, amount);
        intent.putExtra(ARG_CURRENCY_CODE, currencyCode);
        intent.putExtra(ARG_ATTRS, attrs);
        intent.putExtra(ARG_PAYMENT_REQUEST_ID, paymentRequestID);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // On the UI thread, runOnUiThread runs at once, so the guarded finishTransaction(false)
        // starts before the default back handling finishes the activity.
        failAuthorization();
        super.onBackPressed();
    }

    //****  Receipt Received ****//
    private final PushMessageListener<PaymentReceipt> paymentReceiptListener = new PushMessageListener<PaymentReceipt>(PaymentReceipt.class) {
        @Override
        public String getKey() {
            // Key that the push handler uses to route receipt messages to this listener.
            return "Receipt";
        }

        @Override
        protected void onMessage(String src, String seqId, final PaymentReceipt receipt, JsonElement json) {
            // Receipt types are matched after upper-casing. PAYMENT and AUTHORIZATION open the
            // receipt screen unless the payment service reports that receipt as already shown.
            // REVERSAL shows a message dialog. Any other type, or a null receipt or type, is only
            // logged.
            if (receipt != null && receipt.getReceiptType() != null) {
                switch ((receipt.getReceiptType()).toUpperCase()) {
                    case "PAYMENT":
                    case "AUTHORIZATION":
                        if (!paymentService.isReceiptShown(receipt.getReceiptID())) {
                            runOnUiThread(() -> {
                                navigateHomeWithReceipt(receipt);
                                // Set on the UI thread after navigating, so a later Bifrost result
                                // skips its own dialog.
                                shouldShowTransactionStatusDialog = false;
                            });
                        }
                        break;
                    case "REVERSAL":
                        runOnUiThread(() -> {
                            showReversalDialog(receipt);
                            shouldShowTransactionStatusDialog = false;
                        });
                        break;
                    default:
                        timber.log.Timber.w(new Exception("Unidentifiable PaymentReceipt type"), "Unable to display push message");
                }
            } else {
                timber.log.Timber.w(new Exception("PaymentReceipt is null"), "Unable to display push message");
            }
        }
    };

    private void navigateHomeWithReceipt(PaymentReceipt receipt) {
        final Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // startIfNotBlocked decides whether the receipt screen opens; the pending result dialogs
        // are dismissed in either case.
        TemplatedPaymentReceiptActivity.startIfNotBlocked(this, paymentService, receipt,
                intent, RECEIPT_PUSH_SRC_TYPE);
        dismissResultDialogs();
    }

    private void showReversalDialog(PaymentReceipt paymentReceipt) {

        // The payee name is null when the payee info or its name is missing, and String.format
        // then puts the text null into the message.
        final String payeeName = paymentReceipt.getPayeeInfo() != null && !StringHelper.isBlank(paymentReceipt.getPayeeInfo().getName())
                ? paymentReceipt.getPayeeInfo().getName() : null;

        // The receipt amount goes through formatAmount and then gets the currency symbol prefixed
        // by the active formatter.
        String message = String.format(getString(R.string.payment_reversed_msg), payeeName, currencyUtil.prefixSymbol(currencyUtil.formatAmount(paymentReceipt.getAmount())));

        DialogUtil.showMessageDialog(this, getString(R.string.payment_successful), message, getString(R.string.ok), bindingViewModel.getColorTheme().getPrimaryColor());

        dismissResultDialogs();
    }

    /**
     * Either dialog may never have been created, hence the null checks.
     */
    private void dismissResultDialogs() {
        if (paymentSuccessDialog != null)
            FragmentUtils.dismissDialog(PayToVendingMachineActivity.this, paymentSuccessDialog);
        if (paymentFailureDialog != null)
            FragmentUtils.dismissDialog(PayToVendingMachineActivity.this, paymentFailureDialog);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Receipts are listened for only while the activity is started; onStop removes the same
        // listener instance.
        pushMessageHandler.addListener(paymentReceiptListener);
    }

    @Override
    protected void onStop() {
        pushMessageHandler.removeListener(paymentReceiptListener);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending timeout so it cannot fire against a destroyed activity.
        cancelTimeout();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // More than one display means the screen may be mirrored elsewhere
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            // Shown on every resume while more than one display is reported.
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
