/*
 * Shows a pending payment's amount and merchant from the launch extras and, once the user finishes
 * the slide gesture, pays it. The slide requests a wallet refresh; on success submitOtp generates
 * a TOTP and sends it with the stored transaction and merchant ids to PayWithZetaManager. A
 * non-cancellable progress dialog covers the payment, and every outcome of submitOtp ends with a
 * toast and finish. The transactionId and merchantId fields are filled by populateFromBundle
 * during onCreate and read later by submitOtp. A timer posted in onCreate closes the screen after
 * 30 seconds, and the cancel button leaves without paying.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import logging.core.Logger;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.PayWithZetaBinding;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.pwz.PwzPayload;
import in.zeta.android.ui.util.TotpGenerator;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import javax.inject.Inject;
import javax.inject.Named;

public class PwzSwipeToPayActivity extends BaseBindingActivity<PayWithZetaBinding> {

    private static final String ANALYTICS_NAME = "PwzSwipeToPayActivity";
    private static final String ARG_TXN_ID = "ARG_TXN_ID";
    private static final String ARG_MERCHANT_ID = "ARG_MERCHANT_ID";
    private static final String ARG_AMOUNT_IN_PS = "ARG_AMOUNT_IN_PS";
    private static final String ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME";

    /**
     * Delay for scheduleFinish: 30000 ms is 30 seconds, counted from onCreate.
     */
    private static final long FINISH_ACTIVITY_TIMER_MILLIS = 30000;

    /**
     * Matched in onActivityResult. RESULT_OK runs submitOtp again, and RESULT_CANCELED leaves
     * without paying.
     */
    private static final int SUBMIT_OTP_REQUEST_CODE = 1;

    @Inject
    CurrencyManager currencyService;
    @Inject
    WalletManager walletService;
    @Inject
    PayWithZetaManager acsService;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;
    @Inject
    WalletAuth walletAuthService;

    /**
     * Set from the launch extras in populateFromBundle and read when submitOtp sends the payment.
     * They stay null when the bundle was null.
     */
    private String transactionId;
    private String merchantId;

    @BindView(R.id.slide_button_seekbar)
    SlideButton slideButton;
    @BindView(R.id.tv_amount_to_pay)
    TextView amountToPayView;
    @BindView(R.id.tv_merchant_name)
    TextView merchantNameView;
    @BindView(R.id.slide_button_textview)
    TextView slideButtonTextView;
    @BindView(R.id.cancel_btn)
    TextView cancelButton;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be in place before ButterKnife.bind looks up the @BindView fields that
        // populateFromBundle writes to.
        bindLayout(R.layout.activity_swipe_to_pay);
        ButterKnife.bind(this);

        // Injection must come before populateFromBundle, because that method formats the amount
        // with currencyService.
        ZetaApplication.getComponent(this).inject(this);

        populateFromBundle(getIntent().getExtras());

        scheduleFinish();
    }

    private void scheduleFinish() {
        // The Handler is created on the main thread, so finish runs there. The posted callback is
        // not removed anywhere in this class, so it runs 30 seconds after onCreate whatever state
        // the payment is in.
        new Handler().postDelayed(this::finish, FINISH_ACTIVITY_TIMER_MILLIS);
    }

    private void populateFromBundle(final Bundle bundle) {
        // With no extras the screen logs and toasts, but the ids stay null and no slide listener
        // is set. After that only the cancel button or the timer closes it.
        if (bundle == null) {
            // This shouldn't happen.
            Throwable throwable = new IllegalArgumentException(
                    "SwipeToPayActivity launched with null bundle. Something is wrong."
            );
            Logger.error(throwable, "SwipeToPayActivity launched with null bundle. Something is wrong.");
            UiUtils.showLongToast(this, R.string.oops_something_went_wrong);
        } else {
            transactionId = bundle.getString(ARG_TXN_ID);
            merchantId = bundle.getString(ARG_MERCHANT_ID);
            // getLong returns 0 when the key is missing. The value is in paise, and formatting it
            // for display is left to the current currency util.
            final long amountInPaise = bundle.getLong(ARG_AMOUNT_IN_PS);
            amountToPayView.setText(currencyService.getCurrentCurrencyUtil().formatDisplayAmount(amountInPaise));
            String merchantName = bundle.getString(ARG_MERCHANT_NAME);
            merchantNameView.setText(merchantName);

            slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
                @Override
                public void onSlideComplete() {
                    // Hiding the label and the cancel button once the slide completes removes the
                    // way to cancel while the refresh and payment run.
                    slideButtonTextView.setVisibility(TextView.GONE);
                    cancelButton.setVisibility(TextView.GONE);

                    // The OTP is submitted only after the wallet refresh succeeds. On failure only
                    // a log entry is written, so the screen stays open, with cancel hidden, until
                    // the timer closes it.
                    FutureTimeouts.addTimeout(paymentInstrumentService.requestWalletRefresh(), new FutureCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            submitOtp();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Logger.error(t, "Unable to set primary ifi");
                        }
                    });
                }

                @Override
                public void onProgressChanged(int progress) {
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for the OTP request retries submitOtp, and other OK codes go to the
        // superclass. A cancelled OTP request leaves without paying, and other cancelled codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SUBMIT_OTP_REQUEST_CODE:
                    submitOtp();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case SUBMIT_OTP_REQUEST_CODE:
                    exitWithoutPayment();
                default:
            }
        }
    }

    private void submitOtp() {
        // Because the dialog is not cancellable, it blocks the screen until one of the callbacks
        // below dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(
                this, getString(R.string.please_wait), null);
        progressDialog.setCancelable(false);
        try {
            // Token generation and payment are chained. When the TOTP future succeeds,
            // transformAsync hands the token string to submitOtpWithToken.
            ListenableFuture<String> getTokenFuture = TotpGenerator.generateTotp(
                    serverStateManager, walletService, walletAuthService
            );

            Futures.transformAsync(getTokenFuture, new AsyncFunction() {
                @Override
                public ListenableFuture apply(Object input) throws Exception {
                    return submitOtpWithToken((String) input);
                }

                // Starts the payment with the stored transaction and merchant ids. Its callback
                // dismisses the dialog, shows a success or error toast, and finishes on either
                // outcome.
                public ListenableFuture<Void> submitOtpWithToken(String otp) throws Exception {
                    FutureTimeouts.addTimeout(
                            acsService.payWithZeta(transactionId, merchantId, otp),
                            new FutureCallback<Void>() {
                                @Override
                                public void onSuccess(final Void result) {
                                    Logger.info("submitOtp was successful");
                                    DialogUtils.dismissSafely(PwzSwipeToPayActivity.this, progressDialog);
                                    UiUtils.showLongToast(PwzSwipeToPayActivity.this, R.string.swipe_success);
                                    finish();
                                }

                                @Override
                                public void onFailure(final Throwable t) {
                                    Logger.error(t, "submitOtp call failed");
                                    DialogUtils.dismissSafely(PwzSwipeToPayActivity.this, progressDialog);
                                    UiUtils.showLongToast(PwzSwipeToPayActivity.this, R.string.something_went_wrong);
                                    finish();
                                }
                            });
                    return null;
                }
            });

            // A second callback on the same token future handles only TOTP failure. Success is
            // handled by the transformAsync chain above, so each outcome dismisses the dialog
            // once.
            Futures.addCallback(getTokenFuture, new FutureCallback<String>() {
                @Override
                public void onSuccess(final String result) {
                }

                @Override
                public void onFailure(final Throwable t) {
                    Logger.error(t, "TOTP generation failed");
                    DialogUtils.dismissSafely(PwzSwipeToPayActivity.this, progressDialog);
                    UiUtils.showLongToast(PwzSwipeToPayActivity.this, R.string.something_went_wrong);
                    finish();
                }
            });
        } catch (final UnsupportedOperationException uoe) {
            DialogUtils.dismissSafely(PwzSwipeToPayActivity.this, progressDialog);
            UiUtils.showLongToast(this, R.string.swipe_failed);
            finish();
        }
    }

    @OnClick(R.id.cancel_btn)
    void onCancelClick() {
        exitWithoutPayment();
    }

    private void exitWithoutPayment() {
        finish();
    }

    /**
     * Packs the payload into the extras that populateFromBundle reads back; the amount is read
     * there with getLong as paise. NEW_TASK lets a non-activity context start it, and together
     * with MULTIPLE_TASK each launch can open in its own task.
     */
    public static Intent createIntent(final Context context, final PwzPayload pzwPayload) {
        Intent intent = new Intent(context, PwzSwipeToPayActivity.class);

        intent.putExtra(ARG_TXN_ID, pzwPayload.getPaymentRequestId());
        intent.putExtra(ARG_AMOUNT_IN_PS, pzwPayload.getValue().getAmount());
        intent.putExtra(ARG_MERCHANT_NAME, pzwPayload.getMerchantName());
        intent.putExtra(ARG_MERCHANT_ID, pzwPayload.getMerchantId());
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // warn the user when more than one display is attached
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
