/*
 * Shows a full-screen confirmation of a push payment to a merchant and sends it once the user
 * completes the slide button. onCreateView reads the arguments made by newInstance into fields,
 * then fills in the merchant name, logo, amount and ID. A completed slide logs an analytics event
 * and calls startPayment. startPayment parses the stored JSON request, sends it through one of two
 * clients chosen by a gatekeeper value, and handles the result with a callback. On success it
 * records a recent transaction, opens the receipt and refreshes the wallet; on failure it shows an
 * error dialog; either way it removes the fragment and reports to the DismissListener.
 */
package in.zeta.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.PaymentService;
import in.zeta.android.ZetaApplication;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.SlideToPayBinding;
import in.zeta.android.paymentattributes.PaymentException;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.ui.activity.HomeActivity;
import in.zeta.android.ui.activity.TemplatedPaymentReceiptActivity;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zms.ZmsDoorClient;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.door.DoorServiceException;
import in.zeta.apollo.door.model.ServerError;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import java.lang.reflect.Type;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Its layout binding comes from FullScreenBindingDialog; the view fields below are set by
 * PayUsingZetaIDDialog_ViewBinding and cleared again by its unbind.
 */
public class PayUsingZetaIDDialog extends FullScreenBindingDialog<SlideToPayBinding> {

    private static final String ARG_SHOP_ID = "ARG_SHOP_ID";
    private static final String ARG_PAYMENT_REQUEST_ID = "ARG_PAYMENT_REQUEST_ID";
    private static final String ARG_AMOUNT_PAISE = "ARG_AMOUNT_PAISE";
    private static final String ARG_REQUEST_VALIDITY_TIME = "ARG_REQUEST_VALIDITY_TIME";
    private static final String ARG_CREDIT_ADDRESS = "ARG_CREDIT_ADDRESS";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_PIC_URL = "ARG_PIC_URL";
    private static final String ARG_LAUNCHED_FROM_QR_CODE = "ARG_LAUNCHED_FROM_QR_CODE";
    private static final String ARG_PAYMENT_PUSH = "ARG_PAYMENT_PUSH";
    private static final String ARG_ATTRS_JSON = "ARG_ATTRS_JSON";

    /**
     * Source type passed with every receipt this dialog opens.
     */
    private static final String RECEIPT_PUSH_SRC_TYPE = "pushPayment";
    /**
     * Time limit handed to FutureTimeouts with the payment future; a CancellationException or
     * TimeoutException reaching onFailure is shown as a network error.
     */
    private static final long PUSH_PAYMENT_TIMEOUT_SECONDS = 30L;
    private static final Type PUSH_PAYMENT_REQUEST_TYPE = new TypeToken<PushPaymentRequest>() {}.getType();
    private static final Gson gson = new Gson();


    @Inject @Named("bgpool") ThreadPoolService threadPoolService;
    @Inject WalletManager walletService;
    @Inject PaymentApi paymentDoorClient;
    @Inject RecentTxnService recentTxnService;
    @Inject ZmsDoorClient zmsDoorClient;
    @Inject GatekeeperManager gatekeeperService;
    @Inject CurrencyManager currencyService;

    @BindView(R.id.notification_amount) TextView amount;
    @BindView(R.id.iv_merchant_profile_pic) ImageView merchantLogo;
    @BindView(R.id.tv_merchant_name) TextView merchantName;
    @BindView(R.id.tv_merchant_zeta_id) TextView merchantZetaID;
    @BindView(R.id.slide_button) SlideButton slideButton;
    @Inject PaymentService paymentService;
    @Inject IfiConfigManager ifiService;
    @Inject AnalyticsTracker zetaAnalyticsManager;

    private String shopId;
    /**
     * Kept as the string from the arguments: showMerchantDetails formats it, and only the
     * analytics event parses it to a long.
     */
    private String amountInPaise;
    private String name;
    private String creditAddress;
    private String picUrl;
    private boolean launchedFromQRCode;
    /**
     * JSON form of the PushPaymentRequest, parsed with Gson only when the slide completes.
     */
    private String serializedPushPaymentRequest;
    /**
     * The value "shortcut" makes a successful payment go to addSimpleTxn instead of addTxn.
     */
    private String source;
    /**
     * Set only through setDismissListener and not stored in the arguments; each use is
     * null-checked.
     */
    private DismissListener dismissListener;
    private CurrencyFormatter currencyUtil;

    // Payment currency code
    private String currencyCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = bindView(inflater, R.layout.dialog_pay_using_zeta_id, container, false);
        // When the activity is finishing, binding, injection and argument reading are all skipped
        // and the bare view is returned.
        if (!getActivity().isFinishing()) {
            ButterKnife.bind(this, view);
            // Injection must come before currencyService is used on the next lines.
            ZetaApplication.getAppComponent(getActivity()).inject(this);
            // Literal key that newInstance also uses; the CurrencyFormatter picked for this code
            // formats the amount in showMerchantDetails.
            currencyCode = getArguments().getString("ARG_CURRENCY_CODE");
            currencyUtil = currencyService.getCurrencyUtil(currencyCode);
            // The fields must be filled before showMerchantDetails, which reads name, picUrl,
            // amountInPaise and shopId.
            onDismissed();
            showMerchantDetails();
        }
        return view;
    }

    // Reads the dialog arguments into fields
    private void onDismissed() {
        Bundle bundle = getArguments();
        shopId = bundle.getString(ARG_SHOP_ID);
        amountInPaise = bundle.getString(ARG_AMOUNT_PAISE);
        name = bundle.getString(ARG_NAME);
        creditAddress = bundle.getString(ARG_CREDIT_ADDRESS);
        picUrl = bundle.getString(ARG_PIC_URL);
        launchedFromQRCode = bundle.getBoolean(ARG_LAUNCHED_FROM_QR_CODE, false);
        serializedPushPaymentRequest = bundle.getString(ARG_PAYMENT_PUSH);
        source = bundle.getString("source");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {
                Bundle bundle = new Bundle();
                // A non-blank amount must be a plain integer string, e.g. "1500" is logged as
                // 1500; a blank amount leaves the event bundle empty.
                if (!StringHelper.isBlank(amountInPaise)) {
                    bundle.putLong("amount", Long.parseLong(amountInPaise));
                }

                // The event name tells a QR code launch apart from a shop ID entry; trackTxnStatus
                // uses the same two prefixes.
                if (launchedFromQRCode) {
                    zetaAnalyticsManager.logEvent("QRCode_Send_Amount_Initiated", bundle);
                } else {
                    zetaAnalyticsManager.logEvent("ShopID_Send_Amount_Initiated", bundle);
                }
                startPayment();
            }

            @Override
            public void onProgressChanged(int progress) {
            }
        });
    }

    private boolean isShortcut() {
        return "shortcut".equals(source);
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    private void startPayment() {
        // Not cancellable, so the user cannot leave while the request is in flight; both callback
        // paths dismiss it through DialogUtils.dismissSafely.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.please_wait);
        progressDialog.setMessage(getString(R.string.processing_payment));
        progressDialog.show();

        timber.log.Timber.d("Initiate payment request time: %s", System.currentTimeMillis());
        PushPaymentRequest pushPaymentRequest = gson.fromJson(serializedPushPaymentRequest, PushPaymentRequest.class);
        FutureCallback<PaymentReceipt> paymentResponseHandler = new FutureCallback<PaymentReceipt>() {
            @Override
            public void onSuccess(PaymentReceipt receipt) {
                trackTxnStatus(true, launchedFromQRCode);
                timber.log.Timber.d("Initiate payment response time: %s", System.currentTimeMillis());
                // A recent transaction is stored only when a shop ID or a credit address exists,
                // and before the activity check, so it is kept even if the screen is already
                // closing.
                if (!StringHelper.isBlank(shopId) || !StringHelper.isBlank(creditAddress)) {

                    if (isShortcut()) {
                        recentTxnService.addSimpleTxn(name, picUrl, creditAddress, true);
                    } else {
                        recentTxnService.addTxn(name, shopId, picUrl, creditAddress, launchedFromQRCode);
                    }
                }
                // All later steps need a live activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Given to the receipt screen together with the receipt; FLAG_ACTIVITY_CLEAR_TOP
                // clears the activities above HomeActivity when it is started.
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DialogUtils.dismissSafely(getActivity(), progressDialog);
                TemplatedPaymentReceiptActivity.startIfNotBlocked(
                        getActivity(),
                        paymentService,
                        receipt,
                        intent,
                        RECEIPT_PUSH_SRC_TYPE
                );
                FragmentUtils.removeFragment(getActivity(), PayUsingZetaIDDialog.this);
                if (null != dismissListener) {
                    // True here, since the payment went through.
                    dismissListener.onDismiss(true);
                }
                // The wallet is refetched on the "bgpool" thread pool, off the calling thread.
                threadPoolService.execute(() -> walletService.fetchWallet());
            }

            @Override
            public void onFailure(Throwable t) {
                timber.log.Timber.d("End time: %s", System.currentTimeMillis());
                timber.log.Timber.w(t, "Payment failed");
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Default messages; they are replaced below for a network failure or for error
                // code 3.
                int titleId = R.string.oops_something_went_wrong;
                int txtId = R.string.payment_failure_msg;
                if (t instanceof CancellationException || t instanceof TimeoutException) {
                    titleId = R.string.network_error;
                    txtId = R.string.network_error_msg;
                }

                boolean isBlockable = false;
                // Only a DoorServiceException whose server error carries a payment error code is
                // blockable; e.g. a TimeoutException keeps isBlockable false and the network error
                // texts.
                if (t instanceof DoorServiceException) {
                    ServerError error = ((DoorServiceException) t).getErrorResponse().error;
                    if (PaymentException.hasErrorCode(error.type, error.message, error.attributes)) {
                        isBlockable = true;
                        int errorCode = PaymentException.getErrorCode(error.type, error.message, error.attributes);
                        // Error code 3 selects the insufficient balance title and message while
                        // staying blockable.
                        if (3 == errorCode) {
                            titleId = R.string.insufficient_balance_title;
                            txtId = R.string.insufficient_balance_msg;
                        }
                    }
                }

                DialogUtils.dismissSafely(getActivity(), progressDialog);
                // Copied into an effectively final local so the lambda below can capture it.
                boolean finalIsBlockable = isBlockable;
                // The listener runs only when the user taps the okay button, not when the dialog
                // is shown.
                DialogUtil.showIconDialog(getActivity(), getString(titleId),
                        R.drawable.error_icon, getString(txtId),
                        getString(R.string.okay),
                        () -> {
                            if (null != dismissListener) {
                                dismissListener.onDismiss(finalIsBlockable);
                            }
                        }, bindingViewModel.getColorModel().getPrimaryTop());

                // The fragment is removed at once, while the error dialog stays up.
                FragmentUtils.removeFragment(getActivity(), PayUsingZetaIDDialog.this);
            }
        };

        // When the gatekeeper value for this key is true the ZMS client sends the request,
        // otherwise PaymentApi does; both return a future of PaymentReceipt.
        ListenableFuture<PaymentReceipt> responseFuture = gatekeeperService.getGkValue("app.enable_push_payment_via_zms", true) ?
                zmsDoorClient.requestPushPayment(pushPaymentRequest) : paymentDoorClient.requestPushPayment(pushPaymentRequest);
        FutureTimeouts.addCallbackWithTimeout(responseFuture, paymentResponseHandler, PUSH_PAYMENT_TIMEOUT_SECONDS);
    }

    /**
     * Logs "QRCode_TxnStatus_Displayed" or "ShopID_TxnStatus_Displayed" with status 1 for a paid
     * transaction and 0 otherwise.
     */
    private void trackTxnStatus(boolean hasSuccessfullyPaid, boolean qrCode) {
        final Bundle bundle = new Bundle();
        bundle.putInt("status", hasSuccessfullyPaid ? 1 : 0);

        final String prefix = qrCode ? "QRCode" : "ShopID";
        zetaAnalyticsManager.logEvent(prefix + "_TxnStatus_Displayed", bundle);
    }

    @OnClick(R.id.cancel_button)
    protected void onCloseClick() {
        FragmentUtils.removeFragment(getActivity(), PayUsingZetaIDDialog.this);
    }

    private void showMerchantDetails() {

        // A blank name or an empty picture URL leaves the view as the layout defines it.
        if (!StringHelper.isBlank(name)) {
            merchantName.setText(name);
        }

        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoaders.loadImage(merchantLogo, picUrl, R.drawable.default_merchant_avatar);
        }
        // Formatting takes two steps: the paise string is converted to a whole amount, then
        // grouped and given the currency symbol.
        final String formattedWholeAmount = currencyUtil.formatParsedAmount(amountInPaise);
        amount.setText(currencyUtil.formatGroupedWithSymbol(formattedWholeAmount));
        // Without a shop ID the ID line is hidden completely.
        if (!StringHelper.isBlank(shopId)) {
            merchantZetaID.setText(String.format(getString(R.string.business_zeta_id), shopId));
        } else {
            merchantZetaID.setVisibility(View.GONE);
        }
    }

    /**
     * Called when the payment is done (true), or when the user closes the failure dialog: true
     * when the server error carried a payment error code, so the request can not be sent again.
     */
    public interface DismissListener {
        void onDismiss(boolean isBlockable);
    }

    /**
     * All values go into the argument bundle, which onCreateView reads back under the same keys.
     */
    public static PayUsingZetaIDDialog newInstance(String amountPaise,
                                                   String creditAddress,
                                                   String name,
                                                   String picUrl,
                                                   String shopId,
                                                   boolean launchedFromQRCode,
                                                   String pushPayment,
                                                   String source,
                                                   String currencyCode) {
        PayUsingZetaIDDialog dialog = new PayUsingZetaIDDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_AMOUNT_PAISE, amountPaise);
        bundle.putString(ARG_CREDIT_ADDRESS, creditAddress);
        bundle.putString(ARG_NAME, name);
        bundle.putString(ARG_PIC_URL, picUrl);
        bundle.putString(ARG_SHOP_ID, shopId);
        bundle.putBoolean(ARG_LAUNCHED_FROM_QR_CODE, launchedFromQRCode);
        bundle.putString(ARG_PAYMENT_PUSH, pushPayment);
        bundle.putString("source", source);
        bundle.putString("ARG_CURRENCY_CODE", currencyCode);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
