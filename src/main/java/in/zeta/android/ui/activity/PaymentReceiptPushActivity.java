/*
 * Base activity that, while it is started, listens for payment notifications from the payment
 * service and for "Receipt" push messages, and turns each one into on-screen UI. Services are
 * looked up from the application component in onCreate. The listeners are registered in onStart
 * and removed in onStop, so callbacks reach this activity only between those two calls. Each push
 * receipt is routed by its type: reversals get a message dialog, payments and authorizations open
 * the receipt screen unless already shown, and anything else is logged. Dialogs raised from
 * service callbacks are posted to the UI thread, and onResume warns when more than one display is
 * attached.
 */
package in.zeta.android.ui.activity;

import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.google.gson.JsonElement;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.dialogs.InsufficientFundsDialog;
import in.zeta.android.ui.dialogs.SwipeAndPayDialog;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.payment.DefaultPaymentNotification;
import in.zeta.android.payment.PaymentNotification;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Named;

import logging.core.Logger;

public class PaymentReceiptPushActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements PaymentService.PaymentNotificationListener {

    /**
     * Source-type tag handed to the receipt screen so it can tell it was opened from a push
     * message.
     */
    private static final String RECEIPT_PUSH_SRC_TYPE = "receiptPush";

    /**
     * Set in onCreate and used by the push listener and the receipt launch, so neither may run
     * before onCreate.
     */
    private PaymentService paymentService;
    private WalletManager walletService;
    private CorpConfigManager corpConfigService;
    private CurrencyManager currencyService;

    @Named("pushMessageHandler")
    private PushMessageHandler pushMessageHandler;

    /**
     * Push listener registered under the "Receipt" key whose payloads are parsed into
     * PaymentReceipt before onMessage is called.
     */
    private PushMessageListener<PaymentReceipt> paymentReceiptListener = new PushMessageListener<PaymentReceipt>(PaymentReceipt.class) {
        @Override
        public String getKey() {
            return "Receipt";
        }

        @Override
        protected void onMessage(String key, String type, PaymentReceipt data, JsonElement raw) {
            // A missing payload or a missing receipt type cannot be routed, so both fall through
            // to the logged error at the end.
            if (null != data && null != data.getReceiptType()) {
                // Upper-casing makes the match case-insensitive, so a type of "payment" or
                // "Payment" takes the PAYMENT branch.
                switch (data.getReceiptType().toUpperCase()) {
                    case "REVERSAL":
                        showReversalDialog(data);
                        break;
                    case "PAYMENT":
                    case "AUTHORIZATION":
                        // The payment service remembers which receipt IDs were already displayed,
                        // so a repeated push for the same receipt does not open the screen a
                        // second time.
                        if (!paymentService.isReceiptShown(data.getReceiptID())) {
                            launchReceiptActivity(data);
                        }
                        break;
                    // Unknown receipt types are not shown; only an exception is logged.
                    default:
                        Logger.logException(new Exception("Unidentifiable " +
                                "PaymentReceipt type"), "Unable to display push message");
                        break;
                }
            } else {
                Logger.logException(new Exception("PaymentReceipt is null"), "Unable to display push message");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        corpConfigService = ZetaApplication.getComponent(getApplicationContext()).getUserSettings();
        paymentService = ZetaApplication.getComponent(getApplicationContext()).getPaymentFactory();
        walletService = ZetaApplication.getComponent(getApplicationContext()).getWalletRepository();
        // Unlike the other services, the currency manager is taken from the notification config
        // rather than from the application component.
        currencyService = ZetaApplication.createNotificationConfig().currencyManager();
        pushMessageHandler = ZetaApplication.getComponent(getApplicationContext()).getPushMessageHandler();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removals in onStop; registering here instead of onCreate keeps callbacks
        // from arriving while the activity is stopped.
        paymentService.addPaymentNotificationListener(this);
        pushMessageHandler.addListener(paymentReceiptListener);
    }

    @Override
    protected void onStop() {
        // Listeners are removed before super.onStop so no callback lands after this activity has
        // stopped.
        paymentService.removePaymentNotificationListener(this);
        pushMessageHandler.removeListener(paymentReceiptListener);
        super.onStop();
    }

    @Override
    public void onPaymentNotification(final PaymentNotification paymentNotification) {
        // The notification may arrive off the main thread, so the dialog is posted to the UI
        // thread before it is shown.
        runOnUiThread(() -> SwipeAndPayDialog.showPaymentDialog(this, paymentNotification));
    }

    @Override
    public void onInsufficientBalanceNotification(final DefaultPaymentNotification defaultPaymentNotification) {
        //Don't show this dialog if user doesn't have cashcard or can't add money
        if (! (walletService.hasCashCard() && corpConfigService.isFundsAdditionEnabled())) {
            // Logged and dropped: no dialog and no toast are shown in this case.
            Logger.log("No cash card present OR can't allow add money, skipping display of insufficientFundsDialog");
            return;
        }
        runOnUiThread(() -> {
            // The same two checks are evaluated again when the runnable runs on the UI thread, so
            // the toast appears only if the wallet or config state changed after the first check
            // passed.
            if (!walletService.hasCashCard() || !corpConfigService.isFundsAdditionEnabled())
                UiUtils.showShortToast(PaymentReceiptPushActivity.this, getString(R.string.insufficient_balance_title));
            else
                InsufficientFundsDialog.show(PaymentReceiptPushActivity.this, defaultPaymentNotification);
        });
    }

    protected void launchReceiptActivity(PaymentReceipt paymentReceipt) {
        // Runs on a background executor; startIfNotBlocked receives this activity, the payment
        // service, an intent back to the home screen and the push source tag, and decides there
        // whether the screen may open.
        ExecutorProvider.getExecutor().execute(() -> TemplatedPaymentReceiptActivity.startIfNotBlocked(PaymentReceiptPushActivity.this, paymentService, paymentReceipt, HomeActivity.createIntent(PaymentReceiptPushActivity.this), RECEIPT_PUSH_SRC_TYPE));
    }

    protected void showReversalDialog(PaymentReceipt paymentReceipt) {
        // The payee name is null when payee info is absent or its name is blank, and that null is
        // what gets passed into the format call.
        String payeeName = paymentReceipt.getPayeeInfo() != null && !StringHelper.isBlank(paymentReceipt.getPayeeInfo().getName())?paymentReceipt.getPayeeInfo().getName():null;
        // The amount is formatted in the current currency.
        String message = String.format(getString(R.string.payment_reversed_msg), payeeName,
                currencyService.getCurrentCurrencyUtil().formatAmount(paymentReceipt.getAmount()));
        // Shows a one-button dialog tinted with the primary top colour from the bound view model.
        DialogUtil.showMessageDialog(
                this,
                getString(R.string.payment_reversed),
                message,
                getString(R.string.ok),
                bindingViewModel.getColorModel().getPrimaryTop());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With more than one display attached, a cautionary alert is shown each time the activity
        // resumes.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
