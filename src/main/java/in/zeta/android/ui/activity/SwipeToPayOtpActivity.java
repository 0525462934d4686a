/*
 * Swipe-to-pay screen variant that, when the parent signals success, generates a time-based
 * one-time password and submits it to the ACS request handler for the current transaction.
 * finishWithSuccess chains two asynchronous steps. TotpGenerator first produces the code from the
 * server time store and the wallet services, then acsService.requestOtp sends it with the
 * inherited transactionId and network. A non-cancelable progress dialog covers both steps, and
 * every outcome dismisses it, shows a toast and finishes the activity. Intents come from
 * createAcsIntent, which packs the AcsRequestOtp through the inherited putPaymentExtras.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import timber.log.Timber;

import in.zeta.android.R;
import in.zeta.android.acs.AcsRequestOtp;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.util.TotpGenerator;
import in.zeta.apollo.auth.AuthException;

public class SwipeToPayOtpActivity extends SwipeToPayActivity {
    @Override
    protected void finishWithSuccess() {
        // The dialog is non-cancelable, so the user cannot back out mid-request. Each success,
        // failure and exception path below therefore dismisses it explicitly.
        final ProgressDialog progressDialog = ProgressDialog.show(this,
                getString(R.string.please_wait), null);
        progressDialog.setCancelable(false);
        try {
            // Only an UnsupportedOperationException thrown synchronously by this call reaches the
            // catch block below. Failures delivered through the future go to onFailure instead.
            ListenableFuture<String> nextOtp = TotpGenerator.generateTotp(serverStateManager,
                    walletService, walletAuthService);
            Futures.addCallback(nextOtp, new FutureCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    submitOtp(result);
                }

                public void submitOtp(String validOtp) {
                    ListenableFuture<Void> submitOtpCall =
                            acsService.requestOtp(transactionId, network, validOtp);
                    FutureTimeouts.addCallback(submitOtpCall, new FutureCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            onOtpSubmitted(result);
                        }

                        public void onOtpSubmitted(Void result) {
                            Timber.v("submitOtp was successful");
                            DialogUtils.dismissSafely(SwipeToPayOtpActivity.this, progressDialog);
                            UiUtils.showLongToast(SwipeToPayOtpActivity.this, R.string.swipe_success);
                            // Swipe2Pay_Sent is logged only after the ACS call succeeds. Both
                            // asynchronous failure paths log Swipe2Pay_AuthFailed instead.
                            zetaAnalyticsManager.logEvent("Swipe2Pay_Sent", analyticsAttributes);
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Timber.w(t, "submitOtp call failed");
                            DialogUtils.dismissSafely(SwipeToPayOtpActivity.this, progressDialog);
                            UiUtils.showLongToast(SwipeToPayOtpActivity.this,
                                    R.string.something_went_wrong);
                            zetaAnalyticsManager.logEvent("Swipe2Pay_AuthFailed", analyticsAttributes);
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    DialogUtils.dismissSafely(SwipeToPayOtpActivity.this, progressDialog);
                    zetaAnalyticsManager.logEvent("Swipe2Pay_AuthFailed", analyticsAttributes);
                    // An AuthException gets a short re-authentication toast. Any other failure
                    // during code generation gets the generic long toast.
                    if (t instanceof AuthException) {
                        UiUtils.showShortToast(SwipeToPayOtpActivity.this, R.string.need_to_authenticate_mesage);
                    } else {
                        UiUtils.showLongToast(SwipeToPayOtpActivity.this, R.string.something_went_wrong);
                    }
                    finish();
                }
            });
        } catch (UnsupportedOperationException e){
            // Handles a synchronous failure of generateTotp. Unlike the two asynchronous failure
            // paths, this one logs no analytics event before finishing.
            DialogUtils.dismissSafely(SwipeToPayOtpActivity.this, progressDialog);
            UiUtils.showLongToast(this, R.string.swipe_failed);
            finish();
        }
    }

    public static Intent createAcsIntent(Context context, AcsRequestOtp acsRequestOtp) {
        // Thin alias kept as the public entry point. It returns exactly what createIntent2 builds.
        return createIntent2(context, acsRequestOtp);
    }

    public static Intent createIntent2(Context context,
                                       AcsRequestOtp acsRequestOtp) {
        Intent intent = new Intent(context, SwipeToPayOtpActivity.class);
        putPaymentExtras(acsRequestOtp, intent);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity. Combined with FLAG_ACTIVITY_MULTIPLE_TASK, each launch opens a separate task
        // instead of reusing an existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever DialogUtils reports more than one display, the warning dialog is shown again on
        // every resume, including returns from the background.
        if(in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
