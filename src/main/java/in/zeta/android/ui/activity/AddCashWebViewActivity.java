/*
 * Runs an add-money payment in the inherited web view and turns its outcome into dialogs,
 * analytics events and an activity result. Static factories pack the amount, flow code, card
 * details or instrument details into Intent extras, and readArguments copies them into fields in
 * onCreate. When the base class asks for a payment request, getPaymentRequest picks a UPI,
 * card-token or bank-instrument builder by flowToLaunch. Each builder produces a
 * ShadowCardPaymentRequest whose payload is signed asynchronously. The success and failure
 * callbacks then show a dialog or open the next screen, log the outcome under the caller's request
 * code, and set RESULT_OK only on success.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import in.apollo.android.VoidTrigger;
import in.apollo.android.ResetTrigger;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.CreditAddressHolder;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.RandomUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.creditcard.ShadowCardQuad;
import in.zeta.android.payment.PaymentErrors;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.ShadowCardPaymentRequest;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;
import in.apollo.android.ui.dialogs.MessageDialog;

import java.math.BigDecimal;
import java.util.Arrays;

import javax.inject.Inject;

public class AddCashWebViewActivity extends BasePaymentUsingShadowCardActivity implements VoidTrigger, ResetTrigger {
    /**
     * Request codes passed in through ARG_REQUEST_CODE; trackTxnStatus maps 1, 2 and 3 to the NB,
     * DC and UPI analytics labels, and any other value logs nothing.
     */
    public static final int ADD_CASH_VIA_NB_REQUEST_CODE = 1;
    public static final int ADD_CASH_VIA_CARD_REQUEST_CODE = 2;
    public static final int ADD_CASH_VIA_UPI_REQUEST_CODE = 3;

    /**
     * Public, unlike the other keys; readArguments reads it as a boolean that defaults to false
     * when absent.
     */
    public static final String ARG_ZSA_ACTIVATION = "ARG_ZSA_ACTIVATION";
    private static final String ARG_GO_HOME_ON_FINISHING = "GO_HOME_ON_FINISHING";
    private static final String ARG_CARD_ID = "ARG_CARD_ID";
    private static final String ARG_FLOW = "ARG_FLOW";
    private static final String ARG_NET_BANKING_INSTRUMENT_TYPE = "ARG_NET_BANKING_INSTRUMENT_TYPE";
    private static final String ARG_UPI_ID = "ARG_UPI_ID";
    private static final String ARG_UPI_INSTRUMENT_TYPE =  "ARG_UPI_INSTRUMENT_TYPE";
    private static final String ARG_REQUEST_CODE =  "ARG_REQUEST_CODE";

    /**
     * When its credit address is not blank, it replaces the user's default credit address as the
     * seller address in getPaymentRequest.
     */
    @Inject
    CreditAddressHolder addMoneyFlowManager;

    @Inject
    CurrencyManager currencyService;

    /**
     * These fields are copies of the launch extras, filled once by readArguments in onCreate; the
     * request builders and result callbacks read them instead of the Intent.
     */
    private String cardID;
    /**
     * Used unscaled: the same long goes into Money for the request, to formatAmount for the
     * dialogs and back to the caller in the result.
     */
    private long amountInPaisa;
    /**
     * Chooses both the request builder and the analytics label: 34 selects UPI, 2 or 32 select the
     * bank-instrument request, and anything else the card-token request; a value of 1 also sends a
     * successful payment on to SendMoneyEnterAmountActivity.
     */
    private int flowToLaunch;
    private boolean isZSAActivationFlow;
    /**
     * readArguments defaults this to true when the extra is missing, so the callbacks then open
     * HomeActivity.
     */
    private boolean canGoHomeOnFinishing;
    private String netBankingInstrumentType;
    private String upiID;
    private String upiInstrumentType;

    /**
     * Sets no bank instrument and no UPI details, and delegates through newIntentWithNetBanking to
     * buildIntent, so every extra is still written, some as null.
     */
    public static Intent newIntent(Context context, String cardId, boolean goHomeOnFinishing,
                                   long amountInPaisa, int flow, boolean isZSAActivationFlow, int requestCode) {

        return newIntentWithNetBanking(context, cardId, goHomeOnFinishing, amountInPaisa, flow, isZSAActivationFlow, null, requestCode);
    }

    public static Intent newIntentWithNetBanking(Context context, String cardId, boolean goHomeOnFinishing,
                                   long amountInPaisa, int flow, boolean isZSAActivationFlow, String instrument, int requestCode) {

        return buildIntent(context, cardId, goHomeOnFinishing, amountInPaisa, flow, isZSAActivationFlow, instrument, requestCode, null, null);

    }

    /**
     * Writes every extra that readArguments reads. The amount key is a literal string rather than
     * a constant, and it has to match the literal read in readArguments and buildWebPaymentUrl.
     */
    public static Intent buildIntent(Context context, String cardId, boolean goHomeOnFinishing,
                                     long amountInPaisa, int flow, boolean isZSAActivationFlow, String instrument,
                                     int requestCode, String upiInstrument, String upiID) {
        Intent intent = new Intent(context, AddCashWebViewActivity.class);
        intent.putExtra(ARG_CARD_ID, cardId);
        intent.putExtra("ARG_AMOUNT_IN_PAISA", amountInPaisa);
        intent.putExtra(ARG_FLOW, flow);
        intent.putExtra(ARG_ZSA_ACTIVATION, isZSAActivationFlow);
        intent.putExtra(ARG_NET_BANKING_INSTRUMENT_TYPE, instrument);
        intent.putExtra(ARG_GO_HOME_ON_FINISHING, goHomeOnFinishing);
        intent.putExtra(ARG_REQUEST_CODE, requestCode);
        intent.putExtra(ARG_UPI_INSTRUMENT_TYPE, upiInstrument);
        intent.putExtra(ARG_UPI_ID, upiID);
        return intent;
    }

    /**
     * Sets no card ID, flow, request code or instrument extras, so readArguments sees a flow of 0
     * and the request-code lookups fall back to -1, which trackTxnStatus ignores. Only
     * buildWebPaymentUrl reads back the card number, CVV2, expiry, IFI and user ID extras.
     */
    public static Intent newCardIntent(Context context, boolean goHomeOnFinishing, String cardPan, String cvv2, long amountInPaisa,
                                       String ifi, String userId, String exipry) {
        final Intent intent = new Intent(context, AddCashWebViewActivity.class);
        intent.putExtra(ARG_GO_HOME_ON_FINISHING, goHomeOnFinishing);
        intent.putExtra("ARG_CARD_PAN", cardPan);
        intent.putExtra("ARG_CVV2", cvv2);
        intent.putExtra("ARG_AMOUNT_IN_PAISA", amountInPaisa);
        intent.putExtra("ARG_IFI", ifi);
        intent.putExtra("ARG_USER_ID", userId);
        intent.putExtra("ARG_EXPIRY_DATE", exipry);
        return intent;
    }

    /**
     * Passes a null card ID and bank instrument and forces the activation flag to false;
     * getPaymentRequest picks the UPI builder only when the given flow is 34.
     */
    public static Intent newUpiIntent(Context context, boolean goHomeOnFinishing, long amountInPaisa, int flow, String upiInstrument,
                                      int requestCode, String upiID) {
        return buildIntent(context, null, goHomeOnFinishing, amountInPaisa, flow, false, null, requestCode, upiInstrument, upiID);
    }

    /**
     * The createIntent overloads only forward to the named factories above, and the parameter list
     * decides which one is used.
     */
    public static Intent createIntent(Context context, String cardId, boolean goHomeOnFinishing,
                                      long amountInPaisa, int flow, boolean isZSAActivationFlow, int requestCode) {
        return newIntent(context, cardId, goHomeOnFinishing, amountInPaisa, flow, isZSAActivationFlow, requestCode);
    }

    public static Intent createIntent(Context context, String cardId, boolean goHomeOnFinishing, long amountInPaisa,
                                      int flow, boolean isZSAActivationFlow, String instrument, int requestCode) {
        return newIntentWithNetBanking(context, cardId, goHomeOnFinishing, amountInPaisa, flow, isZSAActivationFlow, instrument, requestCode);
    }

    public static Intent createIntent(Context context, boolean goHomeOnFinishing, String cardPan, String cvv2,
                                      long amountInPaisa, String ifi, String userId, String expiry) {
        return newCardIntent(context, goHomeOnFinishing, cardPan, cvv2, amountInPaisa, ifi, userId, expiry);
    }

    public static Intent createIntent(Context context, boolean goHomeOnFinishing, long amountInPaisa, int flow,
                                      String upiInstrument, int requestCode, String upiID) {
        return newUpiIntent(context, goHomeOnFinishing, amountInPaisa, flow, upiInstrument, requestCode, upiID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection; it reads only the Intent, so it does not depend on the injected
        // fields.
        readArguments(getIntent());

        ZetaApplication.getComponent(this).inject(this);
    }

    /**
     * The page reports success as JSON; only the receipt ID parsed from it is passed on.
     */
    @Override
    public void onPaymentSuccess(String paymentReceipt) {
        addMoneyStore.incrementAddMoneyCompletedCount();

        // The request code comes from the Intent, or -1 when the extra is absent.
        trackTxnStatus(true, getIntent().getIntExtra(ARG_REQUEST_CODE, -1));

        // Hide web view, since we would be navigating away from add money flow.
        webView.setVisibility(View.INVISIBLE);

        // Parses the JSON with a new Gson into PaymentReceipt and forwards only getReceiptID.
        onWebPaymentSuccess(new Gson().fromJson(paymentReceipt, PaymentReceipt.class).getReceiptID());
    }

    /**
     * In the activation flow the receipt ID goes straight to OpenZSAWebViewActivity and the
     * activity finishes without setting a result. Otherwise a timed dialog shows the formatted
     * amount. When its callback runs, flow 1 opens SendMoneyEnterAmountActivity, otherwise
     * canGoHomeOnFinishing may open HomeActivity, and either way the activity finishes with
     * RESULT_OK, the receipt ID and the amount.
     */
    @Override
    public void onWebPaymentSuccess(String paymentReceiptId){
        if (isZSAActivationFlow) {
            OpenZSAWebViewActivity.start(this, paymentReceiptId);
            finish();
        } else {
            DialogUtil.showTimedDialog(this, R.drawable.green_tick,
                    String.format(getString(R.string.add_cash_received_money),
                            currencyService.getCurrentCurrencyName(), currencyService.getCurrentCurrencyUtil().formatAmount(amountInPaisa)),
                    getString(R.string.add_cash_received_money_msg), () -> {
                        if(flowToLaunch == 1) {
                            // CLEAR_TOP with SINGLE_TOP brings back an existing
                            // SendMoneyEnterAmountActivity from the back stack instead of stacking
                            // a new one.
                            startActivity(new Intent(AddCashWebViewActivity.this, SendMoneyEnterAmountActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        } else if (canGoHomeOnFinishing) {
                                startActivity(HomeActivity.createClearTopIntent(AddCashWebViewActivity.this));
                        }
                        // Runs after either navigation, so the calling activity still receives the
                        // receipt.
                        finishWithResult(true, paymentReceiptId, amountInPaisa);
                    }, bindingViewModel.getColorModel().getPrimaryTop());

        }

    }

    private void trackTxnStatus(boolean status, int requestCode) {
        if (requestCode == ADD_CASH_VIA_NB_REQUEST_CODE) {
            trackTxnStatusForMode(status, "NB");
        } else if (requestCode == ADD_CASH_VIA_CARD_REQUEST_CODE) {
            trackTxnStatusForMode(status, "DC");
        } else if (requestCode == ADD_CASH_VIA_UPI_REQUEST_CODE) {
            trackTxnStatusForMode(status, "UPI");
        }
    }

    /**
     * Stores the status as a long, 1 for success and 0 for failure; for example, a failed UPI
     * payment logs AddMoney_UPITxnStatus_Shown with status 0.
     */
    private void trackTxnStatusForMode(boolean status, final String paymentMode) {
        final Bundle properties = new Bundle();

        properties.putLong("status", status ? 1 : 0);
        zetaAnalyticsManager.logEvent("AddMoney_"+ paymentMode + "TxnStatus_Shown", properties);
    }

    /**
     * Only a success sets RESULT_OK with the receipt ID and amount; a failure just finishes and
     * leaves whatever result was already set.
     */
    private void finishWithResult(boolean withSuccess, String paymentReceiptId, long amountInPaisa) {
        if (withSuccess) {
            Intent resultData = new Intent();
            resultData.putExtra("ARG_RECEIPT_ID", paymentReceiptId);
            resultData.putExtra("ARG_AMOUNT_IN_PAISA", amountInPaisa);
            setResult(RESULT_OK, resultData);
        }
        finish();
    }

    /**
     * A parse failure is logged and becomes null, which makes handlePaymentError fall back to
     * showing the raw string.
     */
    @Override
    public void onPaymentFailure(String paymentFailureData) {
        PaymentErrors errors;
        try {
            errors = gson.fromJson(paymentFailureData, PaymentErrors.class);
        } catch (Exception e) {
            timber.log.Timber.w(e, "parsing of error failed");
            errors = null;
        }
        handlePaymentError(paymentFailureData, errors);
    }

    /**
     * Has three outcomes. Unparsed data shows as a toast. An InvalidSignatureException or
     * CardException error opens the wrong-PIN retry dialog. Any other error shows a failure dialog
     * whose OK goes home or finishes without a result. Only the two parsed branches log a failed
     * status.
     */
    private void handlePaymentError(String response, PaymentErrors errors) {
        if (errors == null) {
            // Strips every double quote, so a JSON string such as "timeout" is shown as timeout.
            UiUtils.showLongToast(AddCashWebViewActivity.this, response.replace("\"", ""));
            if (canGoHomeOnFinishing) {
                startActivity(HomeActivity.createClearTopIntent(AddCashWebViewActivity.this));
            }
        } else {
            if (errors.getError().equals("InvalidSignatureException") ||  errors.getError().equals("CardException")) {
                MessageDialog messageDialog =
                        MessageDialog.newInstance("It seems that you have entered wrong pin. Want to try again?.", DIALOG_REQUEST_WRONG_APP_PIN);

                // The dialog is tagged with its simple class name, and
                // DIALOG_REQUEST_WRONG_APP_PIN is passed so its reply can be told apart.
                FragmentTransactions.addFragmentWithTagAllowingStateLoss(getSupportFragmentManager(), messageDialog, MessageDialog.class.getSimpleName());
            } else {

                // The title combines the current currency value with the launch amount, formatted
                // the same way as the success dialog.
                DialogUtil.showActionDialog(this, String.format(getString(R.string.add_cash_failed_title), currencyService.getCurrentCurrencyValue(),
                                currencyService.getCurrentCurrencyUtil().formatAmount(amountInPaisa)),
                        getString(R.string.add_cash_failed_description), getString(R.string.ok), () -> {
                            if (canGoHomeOnFinishing) {
                                startActivity(HomeActivity.createClearTopIntent(AddCashWebViewActivity.this));
                            } else {
                                finishWithResult(false, null, 0);
                            }
                        }, bindingViewModel.getColorModel().getPrimaryTop());
            }
            // Called right after the dialog or retry prompt is shown, without waiting for the
            // user's choice.
            trackTxnStatus(false, getIntent().getIntExtra(ARG_REQUEST_CODE, -1));
        }
    }

    /**
     * This label also goes into the resume and minimize event names logged by onReset and execute.
     */
    @Override
    public String getFlowName() {
        // Flow 34 is UPI; flows 2 and 32 are net banking; everything else is card.
        return flowToLaunch == 34 ? "UPI" : (flowToLaunch != 2 &&
                flowToLaunch!= 32) ? "DC" : "NB";
    }

    /**
     * The returned future completes with a signed request. It uses the same flow split as
     * getFlowName, so the request type and the analytics label stay in step.
     */
    @Override
    public ListenableFuture<ShadowCardPaymentRequest> getPaymentRequest() {
        String creditAddress = userAuthManager.getDefaultCreditAddress();
        // Falls back to the user's default credit address unless the add-money holder has a
        // non-blank one.
        if (!StringHelper.isBlank(addMoneyFlowManager.getCreditAddress())) {
            creditAddress = addMoneyFlowManager.getCreditAddress();
        }

        return flowToLaunch == 34 ? buildUpiRequest(creditAddress) :
                (flowToLaunch != 2 &&
                        flowToLaunch!= 32) ?
                buildShadowCardRequest(creditAddress) : buildNetBankingRequest(creditAddress);

    }

    /**
     * Builds the page URL for the raw card path, reading the newCardIntent extras straight from
     * the Intent rather than from fields. The amount is the long scaled by two decimal places with
     * trailing zeros stripped: 50000 becomes 500 (toPlainString avoids 5E+2), 12345 becomes 123.45
     * and 10 becomes 0.1.
     */
    @Override
    public String buildWebPaymentUrl(String paymentBaseUrl, String customerRequestID) {
        return Uri.parse(paymentBaseUrl)
                .buildUpon()
                .appendQueryParameter("amount", BigDecimal.valueOf(getIntent().getExtras().getLong("ARG_AMOUNT_IN_PAISA"), 2).stripTrailingZeros().toPlainString())
                .appendQueryParameter("pan", getIntent().getExtras().getString("ARG_CARD_PAN"))
                .appendQueryParameter("expiryDate", getIntent().getExtras().getString("ARG_EXPIRY_DATE"))
                .appendQueryParameter("userID", getIntent().getExtras().getString("ARG_USER_ID"))
                .appendQueryParameter("cvv2", getIntent().getExtras().getString("ARG_CVV2"))
                .appendQueryParameter("ifi", getIntent().getExtras().getString("ARG_IFI"))
                .appendQueryParameter("Customer-Request-ID", customerRequestID)
                .build()
                .toString();
    }

    /**
     * Works in two async steps: fetch the token quad for cardID and build the request from it,
     * then sign the payload bytes and attach the signature with the auth ID. A failure in either
     * future is passed on to the returned one.
     */
    private ListenableFuture<ShadowCardPaymentRequest> buildShadowCardRequest(String sellerCreditAddress) {
        return Futures.transformAsync(walletService.getShadowCard(cardID), new AsyncFunction<ShadowCardQuad, ShadowCardPaymentRequest>() {
            @Override
            public ListenableFuture<ShadowCardPaymentRequest> apply(final ShadowCardQuad quad) throws Exception {
                final ShadowCardPaymentRequest.ShadowCardSignablePayload
                        signablePayload =
                        new ShadowCardPaymentRequest.ShadowCardSignablePayload("" + RandomUtils.randomLong(),
                                sellerCreditAddress,
                                new Money(currencyService.getCurrentCurrencyCode(), amountInPaisa),
                                quad.getTokenId(),
                                quad.getCipherId(),
                                "",
                                null,
                                paymentInstrumentService.getPrimaryPaymentInstrument());
                final ShadowCardPaymentRequest paymentRequest = new ShadowCardPaymentRequest(0, quad.getToken(), quad.getCipher(), signablePayload);

                timber.log.Timber.d("Shadow card request: " + paymentRequest);

                if (isZSAActivationFlow) {
                    timber.log.Timber.d("ZSA Activation flow, only debit cards should be allowed");
                    paymentRequest.setAllowedCardTypes(Arrays.asList("DEBIT"));
                }

                return Futures.transform(signingAuthority.sign(paymentRequest.getSignablePayload().toBytes()), new Function<String, ShadowCardPaymentRequest>() {
                    public ShadowCardPaymentRequest apply(String s) {
                        // Signs the same payload object in place, and the request is returned only
                        // once the signature future has completed.
                        paymentRequest.getSignablePayload().sign(userAuthManager.getAuthId(), s);
                        return paymentRequest;
                    }
                });
            }
        });
    }

    /**
     * Uses no card token or cipher; instead the payload carries the UPI instrument type and UPI
     * ID, with an ID prefixed UPI_. Signing follows the same pattern as the card builder.
     */
    private ListenableFuture<ShadowCardPaymentRequest> buildUpiRequest(String sellerCreditAddress) {
        final ShadowCardPaymentRequest.ShadowCardSignablePayload signablePayload =
                new ShadowCardPaymentRequest.ShadowCardSignablePayload("UPI_" + RandomUtils.randomLong(),
                        sellerCreditAddress,
                        new Money(currencyService.getCurrentCurrencyCode(), amountInPaisa),
                        null,
                        null,
                        null,
                        upiInstrumentType,
                        paymentInstrumentService.getPrimaryPaymentInstrument(),
                        upiID);
        // The zero and the two nulls take the places that hold the quad's token and cipher in the
        // card builder.
        final ShadowCardPaymentRequest paymentRequest = new ShadowCardPaymentRequest(0, null, null, signablePayload);

        return Futures.transform(signingAuthority.sign(paymentRequest.getSignablePayload().toBytes()), new Function<String, ShadowCardPaymentRequest>() {
            public ShadowCardPaymentRequest apply(String s) {
                paymentRequest.getSignablePayload().sign(userAuthManager.getAuthId(), s);
                return paymentRequest;
            }
        });
    }

    /**
     * When the bank instrument type is blank, it logs, shows a toast, finishes the activity and
     * returns null instead of a future. Otherwise it builds a payload with an NB_ prefixed ID and
     * the instrument type, and signs it like the other builders.
     */
    private ListenableFuture<ShadowCardPaymentRequest> buildNetBankingRequest(String sellerCreditAddress) {
        if (StringHelper.isBlank(netBankingInstrumentType)) {
            timber.log.Timber.w(new IllegalStateException("Null or empty netBankingInstrument state"), "Null or empty netBankingInstrument state");
            UiUtils.showShortToast(AddCashWebViewActivity.this, getString(R.string.oops_something_went_wrong));
            finish();
            return null;
        }

        final ShadowCardPaymentRequest.ShadowCardSignablePayload signablePayload =
                new ShadowCardPaymentRequest.ShadowCardSignablePayload("NB_" + RandomUtils.absoluteRandomLong(),
                        sellerCreditAddress,
                        new Money(currencyService.getCurrentCurrencyCode(), amountInPaisa),
                        null,
                        null,
                        null,
                        netBankingInstrumentType,
                        paymentInstrumentService.getPrimaryPaymentInstrument());
        final ShadowCardPaymentRequest paymentRequest = new ShadowCardPaymentRequest(0, null, null, signablePayload);

        return Futures.transform(signingAuthority.sign(paymentRequest.getSignablePayload().toBytes()), new Function<String, ShadowCardPaymentRequest>() {
            public ShadowCardPaymentRequest apply(String s) {
                paymentRequest.getSignablePayload().sign(userAuthManager.getAuthId(), s);
                return paymentRequest;
            }
        });
    }

    /**
     * Reads the go-home flag with a default of true; the other values take Bundle defaults: null
     * for strings, 0 for the amount and flow, and false for the activation flag.
     */
    private void readArguments(Intent intent) {
        Bundle extras = intent.getExtras();
        canGoHomeOnFinishing = intent.getBooleanExtra(ARG_GO_HOME_ON_FINISHING, true);
        cardID = extras.getString(ARG_CARD_ID);
        amountInPaisa = extras.getLong("ARG_AMOUNT_IN_PAISA");
        flowToLaunch = extras.getInt(ARG_FLOW);
        isZSAActivationFlow = extras.getBoolean(ARG_ZSA_ACTIVATION);
        netBankingInstrumentType = extras.getString(ARG_NET_BANKING_INSTRUMENT_TYPE);
        upiInstrumentType = extras.getString(ARG_UPI_INSTRUMENT_TYPE);
        upiID = extras.getString(ARG_UPI_ID);
    }

    /**
     * Logs a resume event labeled by getFlowName, for example AddMoney_UPI_App_Resume when the
     * flow is 34.
     */
    @Override
    public void onReset() {
        zetaAnalyticsManager.logEvent("AddMoney_" + getFlowName() + "_App_Resume");
    }

    /**
     * The matching minimize event, using the same flow label.
     */
    @Override
    public void execute() {
        zetaAnalyticsManager.logEvent("AddMoney_" + getFlowName() + "_App_Minimize");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows a warning alert each time the activity resumes while more than one display is
        // reported.
        if(DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
