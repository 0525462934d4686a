/*
 * Drives a swipe-to-pay screen that another app opens with a JSON payment request in the "data"
 * intent extra (see createIntent). onCreate parses and checks the request, and only if it passes
 * does it animate the panel in, fill in the merchant text and amount, wire the slide button and
 * start a two-minute timeout. Completing the slide runs authorizePayment. On a pool thread it
 * HMACs an auth message with the wallet secret, then builds, signs and returns a success response
 * as RESULT_OK. Every failure path goes through finishWithError, which returns DeclineDetails JSON
 * as RESULT_CANCELED. Both paths end in showResult, whose flag lets only the first outcome be
 * drawn, then finish() animates out, optionally logs the request envelope to a collection, and
 * closes.
 */
package in.zeta.android.ui.activity;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.Swipe2PayBinding;
import in.zeta.android.AuthMessageBuilder;
import in.zeta.android.apptoapp.RequestEnvelope;
import in.zeta.android.commons.crypto.util.HmacUtils;
import in.zeta.android.commons.crypto.util.KeyUtils;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.Base64Utils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.payment.AppToAppPaymentRequest;
import in.zeta.android.payment.AppToAppPaymentSuccessResponse;
import in.zeta.android.payment.DeclineDetails;
import in.zeta.android.payment.PaymentResource;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.model.Certificate;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Named;

public class AppToAppPaymentActivity extends BaseBindingActivity<Swipe2PayBinding>  {
    /**
     * Extra key for the incoming request JSON, the deep-link query parameter of the same name, and
     * the JSON result placed in the returned intent.
     */
    public static final String KEY_INTENT_EXTRA = "data";
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final String DEEPLINKING_AUTHORITY = "payAuth";
    /**
     * 2 * 60 * 1000 = 120000 ms; if the slide isn't completed by then, cancelTransactionRunnable
     * declines with TIMEOUT.
     */
    private static final long SWIPE2PAY_TIMEOUT_MILLIS = 2 * 60 * 1000;
    /**
     * 300000 ms, five minutes: validTill is server time plus this, and it goes into both the HMAC
     * message and the response.
     */
    private static final long PAYMENT_VALIDITY_TIME_MS = 5 * 60 * 1000;
    /**
     * In bits; divided by Byte.SIZE (8) this gives 16 random bytes, base64-encoded into the
     * response.
     */
    private static final int KEY_SIZE = 128;
    /**
     * The session id, or "0" when logged out, is appended to this in finish() to name the
     * collection.
     */
    public static final String COLLECTION_ID_PREFIX = "apptoapp_payments_";
    private static final int ACTIVITY_FINISH_DELAY_MS = 1500;
    private static final int ANIMATION_DURATION_MS = 300;

    private static final float MIN_TRANSLATION_VALUE = 0.0f;
    private static final float MAX_SCALE_VALUE = 1.0f;
    private static final float MIN_ALPHA_VALUE = 0.0f;
    private static final float MAX_ALPHA_VALUE = 1.0f;
    private static final float AUTH_SUCCESS_FAILURE_IMG_SCALE_FACTOR = 0.8f;
    private static final int AUTH_SUCCESS_FAILURE_IV_START_DELAY_MS = 200;
    private static final int AUTH_SUCCESS_FAILURE_TV_START_DELAY_MS = 300;
    /**
     * The dp offsets are turned into pixels with UiUtils.dpToPx. The cancel button starts 48 dp
     * above its resting place and the swipe panel 300 dp below it, and both animate back to 0.
     */
    private static final int AUTH_SUCCESS_FAILURE_VIEW_TRANSLATION_DP = 12;
    private static final int CANCEL_BTN_TRANSLATION_Y_DP = 48;
    private static final int SWIPE2PAY_VIEW_TRANSLATION_Y_DP = 300;

    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.sub_title) TextView subTitleTv;
    @BindView(R.id.amount) TextView amountTv;
    @BindView(R.id.slide_btn) SlideButton slideButton;
    @BindView(R.id.cancel_btn) ImageView cancelBtn;
    @BindView(R.id.swipe2pay_layout) View swipe2payLayout;
    @BindView(R.id.auth_status_layout) LinearLayout authStatusLayout;
    @BindView(R.id.auth_status_tv) TextView authStatusTv;
    @BindView(R.id.auth_status_iv) ImageView authStatusIv;
    @BindView(R.id.slide_btn_tv) TextView slideBtnTv;
    @BindView(R.id.slide_btn_zeta_logo) ImageView slideBtnZetaLogo;

    @Inject @Named("serverStateManager") ServerTimeStore serverStateManager;
    @Inject @Named("signingAuthority") Signatory signingAuthority;
    @Inject WalletAuth walletAuthService;
    @Inject @Named("userAuthManager")
    UserAuthManager userAuthManager;
    @Inject @Named("collectionsService") CollectionManager collectionsService;
    @Inject PaymentInstrumentService paymentInstrumentService;
    @Inject AuthFlowHost authenticationPreferenceManager;
    @Inject IfiConfigManager ifiService;
    @Inject CurrencyManager currencyService;
    @Inject @Named("appVersion") String appVersion;
    @Inject GatekeeperManager gatekeeperService;
    @Inject PaymentAttributesFactory paymentAttributesProvider;
    @Inject AnalyticsTracker zetaAnalyticsManager;
    @Inject @Named("bgpool") ThreadPoolService threadPoolService;

    /**
     * Stays null until parseRequest succeeds, which is why finishWithError null-checks it; the
     * setup and authorize paths rely on validateRequest having passed.
     */
    private AppToAppPaymentRequest paymentRequest;
    /**
     * Uppercase prefix of up to three characters for analytics event names; it stays "Unknown"
     * when the certificate or its merchant name is missing.
     */
    private String merchantIdentifier = "Unknown";
    /**
     * Collects the request and then the success or error response; finish() builds it into the
     * envelope that may be submitted.
     */
    private RequestEnvelope.RequestBuilder appToAppCollectionItemBuilder = new RequestEnvelope.RequestBuilder();
    /**
     * Set by the first showResult call, and later calls are ignored, so for example a decline
     * arriving after a success does not redraw the status.
     */
    private boolean isTransactionResultFinalized = false;
    private final Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Created with the activity on the main thread, so the timeout and delayed-finish runnables
     * posted here run on the main thread.
     */
    private final Handler uiThreadHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout and the window background
        bindLayout(R.layout.layout_offline_swipe2pay);
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(AppToAppPaymentActivity.this, R.color.black_10)));

        // Injection must come before validateRequest, which uses the gatekeeper, currency, time
        // and analytics services.
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);

        // On an invalid request validateRequest has already called finishWithError, so none of the
        // setup below runs.
        if (validateRequest()) {
            zetaAnalyticsManager.logEvent(merchantIdentifier + "_A2A_Req_Valid", null);
            animateButtonsIn();
            setupViews();
            setupSlideButton();
            // The timer starts only after setup; authorizePayment and finishWithError remove it.
            startTimeout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every start replaces the auth flow host's saved state with a new bundle in which both
        // flags are true.
        Bundle savedState = new Bundle();
        savedState.putBoolean("ARG_SHOW_ZETA_LOGO", true);
        savedState.putBoolean("ARG_FINISH_AFTER_MIN_INCORRECT_ATTEMPTS", true);
        authenticationPreferenceManager.setSavedState(savedState);
    }

    /**
     * Colors the slide button from the binding's color model and turns drag progress into fading
     * and color blending; onSlideComplete is where authorizePayment gets called.
     */
    private void setupSlideButton() {
        if (bindingViewModel.getColorModel() == null) {
            timber.log.Timber.d("Themes: Setting up slide button. colorModel: " + "NULL");
        } else {
            timber.log.Timber.d("Themes: Setting up slide button. colorModel: " + gson.toJson(bindingViewModel.getColorModel()));
        }
        // The listener captures this drawable, so each progress update recolors the same
        // background.
        final GradientDrawable slideButtonBg = (GradientDrawable) slideButton.getBackground();
        slideButtonBg.setColor(bindingViewModel.getColorModel().getPrimaryTop());
        slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {
                authorizePayment();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Progress is read on a 0–100 scale, so 50 becomes 0.5.
                float animationProgress = (float) progress / 100;
                // This is to hide the slide button text and Zeta logo image as it's dragged towards right
                float alphaValue = Math.max(MIN_ALPHA_VALUE, MAX_ALPHA_VALUE - (2 * animationProgress));

                // Hide the text and image button of slide button as it's dragged towards right
                UiUtils.setAlphaWithLayer(slideBtnTv, alphaValue);
                UiUtils.setAlphaWithLayer(slideBtnZetaLogo, alphaValue);

                // Change the slide button's background color as it's dragged towards right
                int newColor = (int) argbEvaluator.evaluate(animationProgress, bindingViewModel.getColorModel().getPrimaryTop(), bindingViewModel.getColorModel().getPrimaryBottom());
                slideButtonBg.setColor(newColor);
            }
        });
    }

    /**
     * A blank merchant name or description leaves the layout's own text in place. The amount is
     * the currency code joined directly to the raw value string, e.g. "INR" and "10.00" give
     * "INR10.00".
     */
    private void setupViews(){
        // show merchant name, description and amount
        if (!StringHelper.isBlank(paymentRequest.certificate.getMerchantName())) {
            titleTv.setText(paymentRequest.certificate.getMerchantName());
        }
        if (!StringHelper.isBlank(paymentRequest.request.description)) {
            subTitleTv.setText(paymentRequest.request.description);
        }
        amountTv.setText(currencyService.getCurrentCurrencyCode() + paymentRequest.request.amount.value);
    }

    /**
     * Offsets the cancel button upward and the panel downward before making them visible, then
     * animates both to 0 over 300 ms so they slide in from the edges.
     */
    private void animateButtonsIn() {
        cancelBtn.setTranslationY(-UiUtils.dpToPx(this, CANCEL_BTN_TRANSLATION_Y_DP));
        swipe2payLayout.setTranslationY(UiUtils.dpToPx(this, SWIPE2PAY_VIEW_TRANSLATION_Y_DP));

        cancelBtn.setVisibility(View.VISIBLE);
        swipe2payLayout.setVisibility(View.VISIBLE);

        cancelBtn.animate().translationY(0).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
        swipe2payLayout.animate().translationY(0).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
    }

    /**
     * Parses the extras and derives merchantIdentifier, then runs the checks in order. The first
     * check that fails calls finishWithError with its own code, and the method returns false. The
     * order is: feature flag, certificate present and unexpired, environment against
     * createAppConfig(), currency, non-blank amount, then the amount check.
     */
    private boolean validateRequest() {
        parseRequest(this.getIntent().getExtras());
        boolean isValid = false;
        if (paymentRequest != null && paymentRequest.request != null) {
            Certificate certificate = paymentRequest.certificate;
            if (certificate != null && certificate.getMerchantName() != null) {
                // The first three characters at most, uppercased: "coffee" becomes "COF" and "ab"
                // becomes "AB".
                merchantIdentifier = certificate.getMerchantName().substring(0, Math.min(3, certificate.getMerchantName().length())).toUpperCase();
            }

            zetaAnalyticsManager.logEvent(merchantIdentifier + "_A2A_Request", null);
            // The gatekeeper value defaults to false, so unless the flag is on, every request is
            // refused as UNSUPPORTED_VERSION.
            if (!gatekeeperService.getGkValue("android_enable_app_to_app_payments_v3", false)) {
                finishWithError(DeclineDetails.ErrorCode.UNSUPPORTED_VERSION);
            } else if (certificate == null || certificate.getValidTill() < serverStateManager.getServerTime()) {
                finishWithError(DeclineDetails.ErrorCode.INVALID_CERT);
            } else if ("production".equalsIgnoreCase(certificate.getEnvironment()) && !ZetaApplication.createAppConfig()) {
                finishWithError(DeclineDetails.ErrorCode.UNSUPPORTED_VERSION);
            } else if ("staging".equalsIgnoreCase(certificate.getEnvironment()) && ZetaApplication.createAppConfig()) {
                finishWithError(DeclineDetails.ErrorCode.UNSUPPORTED_VERSION);
            } else if (paymentRequest.request.amount == null || !currencyService.getCurrentCurrencyCode().equalsIgnoreCase(paymentRequest.request.amount.currency)) {
                finishWithError(DeclineDetails.ErrorCode.UNSUPPORTED_CURRENCY);
            } else if (StringHelper.isBlank(paymentRequest.request.amount.value)) {
                finishWithError(DeclineDetails.ErrorCode.MISSING_PARAMS);
            } else if(currencyService.getCurrentCurrencyUtil().isValidAmount(paymentRequest.request.amount.value)) {
                finishWithError(DeclineDetails.ErrorCode.INVALID_DATA_TYPE);
            } else {
                isValid = true;
            }
        } else {
            finishWithError(DeclineDetails.ErrorCode.MISSING_PARAMS);
        }
        return isValid;
    }

    /**
     * The event is the merchant prefix plus "_A2A_ReqInvalid", with "_" and the event name added
     * when the error code supplies one.
     */
    private void logInvalidRequest(String merchantId, String eventName) {
        if (StringHelper.isBlank(eventName)) {
            zetaAnalyticsManager.logEvent(merchantId + "_A2A_ReqInvalid", null);
        } else {
            zetaAnalyticsManager.logEvent(merchantId + "_A2A_ReqInvalid_" + eventName, null);
        }
    }

    private void startTimeout() {
        // Posted to the main-thread handler; cancelTimeout and finishWithError remove this same
        // runnable instance.
        uiThreadHandler.postDelayed(cancelTransactionRunnable, SWIPE2PAY_TIMEOUT_MILLIS);
    }

    /**
     * Held in a field so that postDelayed and removeCallbacks refer to one object.
     */
    private final Runnable cancelTransactionRunnable = () -> finishWithError(DeclineDetails.ErrorCode.TIMEOUT);

    /**
     * A missing extra declines at once with MISSING_PARAMS. Malformed JSON is only logged, which
     * leaves paymentRequest null, so validateRequest then declines.
     */
    private void parseRequest(final Bundle bundle) {
        if (bundle != null && bundle.get(KEY_INTENT_EXTRA) != null) {
            try {
                paymentRequest = gson.fromJson(bundle.getString(KEY_INTENT_EXTRA), AppToAppPaymentRequest.class);
                // Records the request in the collection builder, so the envelope built in finish()
                // includes it even if the payment later fails.
                this.appToAppCollectionItemBuilder.withRequest(paymentRequest);
            } catch (JsonParseException jpe) {
                timber.log.Timber.v(jpe, "Invalid Json");
            }
        } else {
            finishWithError(DeclineDetails.ErrorCode.MISSING_PARAMS);
        }
    }

    /**
     * Stops the timeout, then, if the request id and payee are present, fixes the timestamps on
     * the calling thread and runs the secret-HMAC-sign chain on the background pool.
     */
    protected void authorizePayment() {
        zetaAnalyticsManager.logEvent(merchantIdentifier + "_A2A_UserAuthorized", null);
        cancelTimeout();
        if (!StringHelper.isBlank(paymentRequest.request.requestId) && !StringHelper.isBlank(paymentRequest.certificate.getPaymentTo())) {
            // Server time is read once, so the HMAC message and the response carry the same
            // timestamp and validTill.
            final long timeStamp = serverStateManager.getServerTime();
            final long validTill = timeStamp + PAYMENT_VALIDITY_TIME_MS;
            // Created here and captured by the callbacks; it is filled in and set as the result
            // only after signing succeeds.
            Intent intent = new Intent();

            threadPoolService.execute(() -> {
                // Step one fetches the wallet's HMAC secret asynchronously; if that fails, the
                // payment is declined as DECLINED_BY_USER.
                Futures.addCallback(walletAuthService.getSecret(), new FutureCallback<byte[]>() {
                    @Override public void onSuccess(final byte[] hmacSecret) {
                        try {
                            // The message ties together request id, expiry, payee and the parsed
                            // amount; its HMAC-SHA256 under the secret, base64-encoded, is the
                            // auth token.
                            String authMessage = AuthMessageBuilder.buildAuthMessage(paymentRequest.request.requestId,
                                    validTill, paymentRequest.certificate.getPaymentTo(), currencyService.getCurrentCurrencyUtil()
                                            .parseAmount(paymentRequest.request.amount.value));

                            byte[] authHmac = HmacUtils.hmacSha256(authMessage, hmacSecret);
                            String authToken = Base64Utils.encodeToBase64(authHmac);

                            // The client string is "Android/NA/Zeta/" plus appVersion; 16 random
                            // base64 bytes go in beside the timestamps, token, instrument id and
                            // APP_TO_APP payment attributes.
                            final AppToAppPaymentSuccessResponse response = new AppToAppPaymentSuccessResponse("Android" + "/" + "NA" + "/" + "Zeta" + "/" + appVersion, "1.0",
                                    paymentRequest.request, paymentRequest.certificate, timeStamp, validTill,
                                    Base64Utils.encodeToBase64((KeyUtils.randomBytes(KEY_SIZE / Byte.SIZE))), authToken,
                                    paymentInstrumentService.getPaymentInstrumentId(), paymentAttributesProvider.buildPaymentAttributes(PaymentResource.PaymentMode.APP_TO_APP));
                            // Step two signs the serialized response; the signature and signer id
                            // are then attached to that same object before it is written into the
                            // intent.
                            Futures.addCallback(signingAuthority.signData(response.toBytes()), new FutureCallback<String>() {
                                @Override
                                public void onSuccess(String responseSignature) {
                                    response.sign(userAuthManager.getSignerId(), responseSignature);
                                    appToAppCollectionItemBuilder.withSuccessResponse(response);
                                    // Setting the result and drawing the status are posted to the
                                    // main thread, since this callback may run on another thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            zetaAnalyticsManager.logEvent(merchantIdentifier + "_A2A_Response", null);
                                            intent.putExtra(KEY_INTENT_EXTRA, gson.toJson(response));
                                            setResult(RESULT_OK, intent);
                                            showResult(true);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    timber.log.Timber.w(t, "Cannot sign request");
                                     finishWithError(DeclineDetails.ErrorCode.DECLINED_BY_USER);
                                }
                            });
                        } catch (NoSuchAlgorithmException | InvalidKeyException ae) {
                            timber.log.Timber.w(ae);
                            finishWithError(DeclineDetails.ErrorCode.MISSING_PARAMS);
                            zetaAnalyticsManager.logEvent(merchantIdentifier + "_A2A_AuthFail_" + DeclineDetails.ErrorCode.MISSING_PARAMS.getErrorCode(), null);
                        }
                    }

                    @Override public void onFailure(Throwable t) {
                        timber.log.Timber.w(t, "Cannot get wallet secret");
                        finishWithError(DeclineDetails.ErrorCode.DECLINED_BY_USER);
                    }
                });
            });
        } else {
            // A blank request id or payee declines without contacting the wallet.
            finishWithError(DeclineDetails.ErrorCode.MISSING_PARAMS);
        }
    }

    private void cancelTimeout() {
        uiThreadHandler.removeCallbacks(cancelTransactionRunnable);
    }

    @OnClick(R.id.cancel_btn) void onCancelClick() {
        finishWithError(DeclineDetails.ErrorCode.DECLINED_BY_USER);
    }

    /**
     * Runs on the main thread because it is reached from pool and future callbacks. It removes the
     * timeout so it cannot fire a second decline. It then builds version "1.0" DeclineDetails with
     * the request id and certificate id when present, or null otherwise. It returns them as
     * RESULT_CANCELED, records them in the collection builder, logs, and shows the failure state.
     */
    private void finishWithError(final DeclineDetails.ErrorCode errorCode) {
        runOnUiThread(() -> {
            uiThreadHandler.removeCallbacks(cancelTransactionRunnable);
            final Intent intent = new Intent();

            DeclineDetails declineDetails = new DeclineDetails("1.0",
                    paymentRequest == null ? null : paymentRequest.request == null ? null : paymentRequest.request.requestId,
                    paymentRequest == null || paymentRequest.certificate ==  null ? null : paymentRequest.certificate.getCertID(),
                    String.valueOf(errorCode.getErrorCode()), errorCode.getErrorDescription());
            intent.putExtra(KEY_INTENT_EXTRA, gson.toJson(declineDetails));
            appToAppCollectionItemBuilder.withErrorResponse(declineDetails);

            setResult(RESULT_CANCELED, intent);
            timber.log.Timber.d("Payment authorization failed for requestID: %s",
                    paymentRequest == null || paymentRequest.request == null ? "NA" : paymentRequest.request.requestId);
            logInvalidRequest(merchantIdentifier, errorCode.getFirebaseEventName());
            showResult(false);
        });
    }

    /**
     * Paints the layout green or red, then places the image and text 12 dp low, the image at 0.8
     * scale, both transparent. It reveals the layout, slides the cancel button away, and eases the
     * image in after 200 ms and the text after 300 ms. Finish is scheduled 1500 ms later.
     */
    private void showResult(boolean success) {
        if (!isTransactionResultFinalized) {
            isTransactionResultFinalized = true;
            if (success) {
                authStatusLayout.setBackgroundResource(R.drawable.green_layout_background);
                authStatusTv.setText(R.string.swipe_success);
                authStatusIv.setImageResource(R.drawable.success_tick);
            } else {
                authStatusLayout.setBackgroundResource(R.drawable.red_layout_background);
                authStatusTv.setText(R.string.swipe_failed);
                authStatusIv.setImageResource(R.drawable.failure_cross);
            }
            authStatusIv.setTranslationY(UiUtils.dpToPx(this, AUTH_SUCCESS_FAILURE_VIEW_TRANSLATION_DP));
            authStatusTv.setTranslationY(UiUtils.dpToPx(this, AUTH_SUCCESS_FAILURE_VIEW_TRANSLATION_DP));
            authStatusIv.setScaleX(AUTH_SUCCESS_FAILURE_IMG_SCALE_FACTOR);
            authStatusIv.setScaleY(AUTH_SUCCESS_FAILURE_IMG_SCALE_FACTOR);
            UiUtils.setAlphaWithLayer(authStatusIv, MIN_ALPHA_VALUE);
            UiUtils.setAlphaWithLayer(authStatusTv, MIN_ALPHA_VALUE);
            try {
                revealAuthStatusLayout();
                cancelBtn.animate().translationY(-UiUtils.dpToPx(this, CANCEL_BTN_TRANSLATION_Y_DP)).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
                authStatusIv.animate().translationY(MIN_TRANSLATION_VALUE).alpha(MAX_ALPHA_VALUE).scaleX(MAX_SCALE_VALUE).scaleY(MAX_SCALE_VALUE).setStartDelay(AUTH_SUCCESS_FAILURE_IV_START_DELAY_MS).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
                authStatusTv.animate().translationY(MIN_TRANSLATION_VALUE).alpha(MAX_ALPHA_VALUE).setStartDelay(AUTH_SUCCESS_FAILURE_TV_START_DELAY_MS).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
                uiThreadHandler.postDelayed(() -> AppToAppPaymentActivity.this.finish(), ACTIVITY_FINISH_DELAY_MS);
            } catch (IllegalStateException e) {
                // The view is detached from the activity, so animations cannot run
                timber.log.Timber.v(e, "View detached from activity");
                // Closing at once here skips the 1500 ms delay used when the animations run.
                finish();
            }
        }
    }

    /**
     * On Lollipop and later the layout grows as a circle from its bottom-left corner, e.g. a
     * 300×400 layout gives a radius of 500. The radius is the diagonal so the circle reaches the
     * top-right corner. Older versions simply show it.
     */
    private void revealAuthStatusLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int finalRadius = (int) Math.hypot(authStatusLayout.getWidth(), authStatusLayout.getHeight());
            int x = 0; // Revealing it from bottom left corner
            int y = authStatusLayout.getHeight(); // Revealing it from bottom left corner
            // The start radius is MIN_TRANSLATION_VALUE, which is 0.
            Animator rippleAnimator = ViewAnimationUtils.createCircularReveal(authStatusLayout, x, y, MIN_TRANSLATION_VALUE, finalRadius);
            authStatusLayout.setVisibility(View.VISIBLE);
            rippleAnimator.setDuration(ANIMATION_DURATION_MS);
            rippleAnimator.setInterpolator(accelerateDecelerateInterpolator);
            rippleAnimator.start();
        } else {
            authStatusLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the panel down. If the logging gatekeeper flag is on, it also submits the built
     * envelope, keyed by its request id, to the prefix plus session id collection. The real finish
     * runs 300 ms later so the slide can play.
     */
    @Override public void finish() {
        swipe2payLayout.animate().translationY(UiUtils.dpToPx(this, SWIPE2PAY_VIEW_TRANSLATION_Y_DP)).setDuration(ANIMATION_DURATION_MS).setInterpolator(accelerateDecelerateInterpolator).start();
        if (gatekeeperService.getGkValue("android_enable_external_request_payment_logs", false)) {
            RequestEnvelope requestEnvelope = appToAppCollectionItemBuilder.build();
            String sessionId = userAuthManager.isLoggedIn() ? userAuthManager.getSessionId() : "0";
            collectionsService.submitItem(COLLECTION_ID_PREFIX + sessionId, requestEnvelope.getRequestId(), gson.toJsonTree(requestEnvelope).getAsJsonObject());
        }
        uiThreadHandler.postDelayed(() -> AppToAppPaymentActivity.super.finish(), ANIMATION_DURATION_MS);
    }

    public static boolean isPaymentDeepLink(String url, Uri uri) {
        return url.startsWith("zetapay://") && uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
    }

    public static boolean isAppToAppUri(String url, Uri uri) {
        return isPaymentDeepLink(url, uri);
    }

    public static Intent createIntent(Context context, Uri uri) {
        // Copies the "data" query parameter into the same-named extra that parseRequest reads; a
        // URI without it gives a null extra and a MISSING_PARAMS decline.
        return new Intent(context, AppToAppPaymentActivity.class).putExtra(KEY_INTENT_EXTRA, uri.getQueryParameter(KEY_INTENT_EXTRA));
    }

    /**
     * Back counts as a user decline rather than a plain close, so the calling app still receives
     * DeclineDetails.
     */
    @Override public void onBackPressed() {
        finishWithError(DeclineDetails.ErrorCode.DECLINED_BY_USER);
    }

    @Override protected void onResume() {
        super.onResume();
        // Warn the user when more than one display is connected
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
