/*
 * Presents a payment confirmation overlay for an ACS transaction and reports the user's decision
 * to the caller through the activity result. Callers build the launch Intent with createIntent or
 * putPaymentExtras. onCreate binds views, injects services, reads those extras in bindArguments to
 * fill in the amount, merchant, network logo and card line, then logs a presentation event.
 * Completing the slide, or an OK result for the OTP request code, ends with SWIPE_SUCCESS, while
 * the cancel click or a cancelled OTP result ends with SWIPE_FAILURE. A 30-second timer closes the
 * screen regardless, and analyticsAttributes carries the transaction id into both logged events.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.acs.AcsRequestHandler;
import in.zeta.android.acs.AcsRequestOtp;
import in.zeta.android.databinding.PayWithZetaBinding;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows the transaction information with a 'Swipe to Pay' button.
 *
 * Once the user slides the button to the right, the activity finishes
 * with SWIPE_SUCCESS; cancelling finishes it with SWIPE_FAILURE.
 */
public class SwipeToPayActivity extends BaseBindingActivity<PayWithZetaBinding> {

    /**
     * Sentinel stored in ARG_AMOUNT_IN_PS when the request carries no value; bindArguments then
     * hides the amount view instead of formatting it.
     */
    public static final int NO_AMOUNT = -1;
    public static final String ARG_MASKED_PAN = "ARG_MASKED_PAN";
    public static final String ARG_NETWORK = "ARG_NETWORK";
    public static final String ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME";
    public static final String ARG_TXN_ID = "ARG_TXN_ID";
    public static final String ARG_AMOUNT_IN_PS = "ARG_AMOUNT_IN_PS";

    /**
     * Request code matched in onActivityResult: an OK result with it finishes with success, and a
     * cancelled one finishes with failure.
     */
    protected static final int SUBMIT_OTP_REQUEST_CODE = 1;

    // Timer in milli seconds upon which this activity would finish itself.
    protected static final long FINISH_ACTIVITY_TIMER_MILLIS = 30 * 1000;
    protected static final String ANALYTICS_NAME = "SwipeToPayActivity";
    /**
     * Custom result codes for the caller, distinct from Android's RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static final int SWIPE_SUCCESS = 1202;
    public static final int SWIPE_FAILURE = 1203;
    protected String transactionId;
    protected String superCardName;
    /**
     * Filled once in onCreate with the transaction id plus shop hook parameters, then reused
     * unchanged by finishWithCancel, so both events carry the same attributes.
     */
    protected Bundle analyticsAttributes = new Bundle();
    protected String maskedPan;
    protected String network;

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
    @BindView(R.id.provider_logo)
    ImageView providerLogoIv;
    @BindView(R.id.tv_card_details)
    TextView cardDetailsTv;
    @BindView(R.id.separator_view)
    View separatorView;
    @Inject
    ShopHookRepository shopHooksService;
    @Inject
    WalletManager walletService;
    @Inject
    AcsRequestHandler acsService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    CurrencyManager currencyService;
    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    WalletAuth walletAuthService;
    @Inject
    @Named("serverStateManager")
    ServerTimeStore serverStateManager;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_swipe_to_pay);
        // Views must be bound and services injected before bindArguments, because it writes into
        // the bound views and calls ifiService and currencyService.
        ButterKnife.bind(this);
        ZetaApplication.getComponent(this).inject(this);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(ContextCompat.getColor(this, R.color.black_50)));
        bindArguments(getIntent().getExtras());
        // The timer starts even when the bundle was null, so a screen with no data still closes
        // itself.
        scheduleAutoFinish();

        // Runs after bindArguments so transactionId is set; with a null bundle it stays null.
        analyticsAttributes.putString("transactionID", transactionId);
        shopHooksService.addAnalyticsParams(analyticsAttributes);
        zetaAnalyticsManager.logEvent("Swipe2Pay_Presented", analyticsAttributes);
    }

    /**
     * Posts finish after 30 * 1000 = 30000 ms on this thread's looper. Because setResult is never
     * called on this path, the caller receives Android's default RESULT_CANCELED rather than
     * SWIPE_FAILURE.
     */
    private void scheduleAutoFinish() {
        Handler handler = new Handler();
        handler.postDelayed(this::finish, FINISH_ACTIVITY_TIMER_MILLIS);
    }

    private void bindArguments(final Bundle bundle) {
        // With no extras, the views keep their layout defaults and no slide listener is attached,
        // so completing the slide does nothing and only the timer or a cancel click ends the
        // screen.
        if (bundle == null) {
            timber.log.Timber.w(new IllegalArgumentException("SwipeToPayActivity launched with null bundle. Something is wrong."),
                    "SwipeToPayActivity launched with null bundle. Something is wrong.");
            UiUtils.showLongToast(this, R.string.oops_something_went_wrong);
            return;
        }
        transactionId = bundle.getString(ARG_TXN_ID);
        network = bundle.getString(ARG_NETWORK);
        maskedPan = bundle.getString(ARG_MASKED_PAN);
        superCardName = ifiService.getCurrentSuperCardBrandName();
        // getLong returns 0 when the key is absent, so a missing key shows a formatted zero; only
        // an explicit NO_AMOUNT hides the amount.
        long amountInPaise = bundle.getLong(ARG_AMOUNT_IN_PS);
        // Hidden as soon as arguments are bound, and nothing in this class shows it again.
        cancelButton.setVisibility(View.GONE);

        // Set Amount to pay
        if (amountInPaise != NO_AMOUNT) {
            // The value is in paise, and its display format comes from whatever currency util is
            // current.
            amountToPayView.setText(currencyService.getCurrentCurrencyUtil().formatAmount(amountInPaise));
        } else {
            amountToPayView.setVisibility(View.GONE);
        }

        // Set Merchant Name
        String merchantName = bundle.getString(ARG_MERCHANT_NAME);
        if (!TextUtils.isEmpty(merchantName)) {
            merchantNameView.setText(merchantName);
        } else {
            merchantNameView.setVisibility(View.GONE);
        }
        providerLogoIv.setImageResource(getNetworkLogoRes(network));
        // With a masked PAN, the card line is built from a string resource that takes the super
        // card brand name and the PAN.
        boolean isMaskedPanAvailable = !StringHelper.isBlank(maskedPan);
        if (isMaskedPanAvailable) {
            cardDetailsTv.setText(getString(R.string.acs_super_card_being_used, superCardName, maskedPan));
            cardDetailsTv.setVisibility(View.VISIBLE);
        } else {
            cardDetailsTv.setVisibility(View.GONE);
        }
        // Divider appears only when both rows above it are shown: a PAN with amount 5000 shows it,
        // while a blank PAN or NO_AMOUNT hides it.
        if (isMaskedPanAvailable && amountInPaise != NO_AMOUNT) {
            separatorView.setVisibility(View.VISIBLE);
        } else {
            separatorView.setVisibility(View.GONE);
        }
        slideButton.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {
                // Hides the slide label and cancel button, then returns SWIPE_SUCCESS.
                slideButtonTextView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                finishWithSuccess();
            }

            @Override
            public void onProgressChanged(final int progress) {

            }
        });
    }

    /**
     * Case-insensitive match, so "rupay" or "RuPay" give the RuPay logo, while null, "VISA" or any
     * other value falls back to the Mastercard logo.
     */
    private static int getNetworkLogoRes(final String networkName) {
        if (networkName != null && networkName.equalsIgnoreCase("RUPAY")) {
            return R.drawable.rupay_acs;
        } else {
            return R.drawable.mastercard_acs;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the OTP request code is handled here. Other OK results go to the superclass, and
        // other cancelled results or any other result code are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SUBMIT_OTP_REQUEST_CODE:
                    finishWithSuccess();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == SUBMIT_OTP_REQUEST_CODE) {
                finishWithCancel();
            }
        }
    }

    /**
     * Finish Activity with SWIPE_SUCCESS result.
     */
    protected void finishWithSuccess() {
        // Empty Intent, so the caller gets only the result code and no data.
        setResult(SWIPE_SUCCESS, new Intent());
        finish();
    }

    @OnClick(R.id.cancel_btn)
    void onCancelClick(){
        finishWithCancel();
    }

    /**
     * Finish Activity with SWIPE_FAILURE result.
     */
    private void finishWithCancel() {
        // Logged before finishing, with the same attributes as the presentation event.
        zetaAnalyticsManager.logEvent("Swipe2Pay_Cancelled", analyticsAttributes);
        setResult(SWIPE_FAILURE, new Intent());
        finish();
    }

    /**
     * This method helps to create the Intent for launching the activity.
     * @param context     Any Context to construct the Intent.
     * @param acsRequest   The ACS request whose details are shown.
     * @return The launch intent.
     */
    public static Intent createIntent(final Context context,
                                      AcsRequestOtp acsRequest) {
        final Intent intent = new Intent(context, SwipeToPayActivity.class);
        // Extras are written by putPaymentExtras under the ARG_ keys that bindArguments reads
        // back.
        putPaymentExtras(acsRequest, intent);
        return intent;
    }

    public static void putPaymentExtras(
            final AcsRequestOtp acsRequestOtp, final Intent intent) {
        intent.putExtra(ARG_TXN_ID, acsRequestOtp.getTransactionId());
        // A null value stores NO_AMOUNT so the screen hides the amount row.
        intent.putExtra(ARG_AMOUNT_IN_PS,
                acsRequestOtp.getValue() != null ? acsRequestOtp.getValue().getAmount() : NO_AMOUNT);
        intent.putExtra(ARG_MERCHANT_NAME, acsRequestOtp.getMerchantName());
        intent.putExtra(ARG_NETWORK, acsRequestOtp.getCardNetwork());
        intent.putExtra(ARG_MASKED_PAN, acsRequestOtp.getMaskedPan());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation; when more than one display is reported, a
        // careful-use alert is shown.
        if (DialogUtils.getDisplays(this).length > 1){
            DialogUtils.showCarefulAlert(this);
        }
    }
}
