/*
 * Lets the user enter an amount to add to a card and sends it as a payment request. Business id,
 * card program id, balance and an optional preset amount come from the launch intent, which
 * createTransferIntent builds from a deep link that isTransferDeepLink accepts. Each edit of the
 * amount field is validated in onTextChanged to enable the keypad's Next key. Next runs
 * submitTransfer, which checks the amount against the exact balance, converts it to paise and
 * calls ZsaService. A success or failure dialog is shown afterwards.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import logging.core.Logger;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.dialogs.MessageDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.AmountEntryBinding;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.math.BigDecimal;

import javax.inject.Inject;

public class RBLTransferAmountActivity extends BaseBindingActivity<AmountEntryBinding> {
    /**
     * Used both as the deep-link query parameter, which is in paise, and as the intent extra,
     * which holds whole rupees as a string.
     */
    public static final String ARG_AMOUNT_TO_ADD = "amountInPaise";
    private static final String ARG_BUSINESS_ID = "businessID";
    private static final String ARG_CARD_PROGRAM_ID = "cardProgramID";
    private static final String ARG_CARD_ID = "cardID";
    private static final String ARG_BALANCE_IN_RS = "balanceInRs";
    /**
     * The URI authority that isTransferDeepLink requires.
     */
    private static final String DEEPLINKING_AUTHORITY = "rblTransfer";

    @BindView(R.id.enter_amount_toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_amount)
    EditText enteredAmountTv;

    @BindView(R.id.keypad)
    ZetaWhiteKeyPad keypad;

    @BindView(R.id.error_msg)
    TextView errorMsgView;

    @Inject
    CurrencyManager currencyService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    ZsaService zsaService;

    @Inject
    ShadowCardManager shadowCardService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    WalletManager walletService;

    /**
     * Initial value can be set when deeplinking. Otherwise it is blank.
     */
    private String amountToAdd;

    /**
     * The balance rounded to whole rupees. It is shown in the over-balance message and is the
     * fallback for getExactBalanceInRs.
     */
    private long balanceInRs;

    @Override
    protected int getLayoutId() {
        return 1;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.activity_rbl_transfer);
        ButterKnife.bind(this);
        ZetaApplication.getComponent(this).inject(this);

        // Requires the launch intent to carry extras, since getExtras() is dereferenced directly.
        amountToAdd = getIntent().getExtras().containsKey(ARG_AMOUNT_TO_ADD) ?
                getIntent().getStringExtra(ARG_AMOUNT_TO_ADD) : "";

        // The balance is rounded to the nearest rupee, e.g. "1499.60" becomes 1500. When absent or
        // unparsable it stays 0, so every positive amount is rejected as over the balance.
        if (!StringHelper.isBlank(getIntent().getStringExtra(ARG_BALANCE_IN_RS))) {
            try {
                balanceInRs = Math.round(Double.parseDouble(getIntent().getStringExtra(ARG_BALANCE_IN_RS)));
            } catch (final NumberFormatException e) {
                Logger.warn(e, "Invalid balance sent.");
            }
        }

        // The keypad types into the amount field, and its Next key submits the transfer.
        keypad.setAttachedEditText(enteredAmountTv);
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                submitTransfer();
            }
        });

        setupToolbar();
        prefillAmount();
    }

    private void prefillAmount() {
        // Setting the text fires onTextChanged, which validates the preset amount and can enable
        // Next. The cursor is then moved to the end.
        if (!StringHelper.isBlank(amountToAdd)) {
            enteredAmountTv.setText(amountToAdd);
            enteredAmountTv.setSelection(amountToAdd.length());
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnTextChanged(R.id.et_amount)
    protected void onTextChanged() {
        // Runs on every edit. Empty text hides the error and disables Next. Non-decimal text shows
        // an error and disables the keypad. Any other text enables Next only when it parses to
        // more than zero minor units.
        final String amountText = UiUtils.getTrimmedText(enteredAmountTv);

        // Re-enabling first undoes a disable left by earlier invalid text, so typing can resume
        // once the text changes.
        keypad.setKeypadEnabled(true);

        if (Strings.isNullOrEmpty(amountText)) {
            errorMsgView.setVisibility(View.GONE);
            keypad.setKeypadEnabled(true);
            keypad.setNextEnabled(false);
        } else if (!StringHelper.isDecimal(amountText)) {
            errorMsgView.setText(getString(R.string.send_money_invalid_amount));
            errorMsgView.setVisibility(View.VISIBLE);
            keypad.setNextEnabled(false);
            keypad.setKeypadEnabled(false);
        } else {
            keypad.setNextEnabled(currencyService.getCurrentCurrencyUtil().parseMinorUnits(amountText) > 0);
            errorMsgView.setVisibility(View.GONE);
        }
    }

    protected void submitTransfer() {

        final String amountInRsStr = UiUtils.getTrimmedText(enteredAmountTv);
        // Next is enabled only for decimal text, which is what the BigDecimal constructor needs.
        // Text it cannot parse would throw NumberFormatException here.
        BigDecimal amountInRs = new BigDecimal(amountInRsStr);
        // The comparison keeps the fractions of both the amount and the balance.
        if (amountInRs.compareTo(getExactBalanceInRs()) > 0) {
            // The message shows the rounded balance. With an exact balance of "1499.60", an entry
            // of 1499.80 is rejected even though the message names 1500.
            errorMsgView.setText(String.format(getString(R.string.amount_cant_exceed_balance),
                    currencyService.getCurrentCurrencyName(), this.balanceInRs));
            errorMsgView.setVisibility(View.VISIBLE);
        } else {

            // Shifts rupees to paise and drops anything past two decimals. For example, 12.345
            // becomes 1234.5 and then 1234.
            final long amountinPaise = amountInRs.scaleByPowerOfTen(2).
                    longValue();
            // Either id is null when the extra is absent, and it is passed on as is.
            String businessID = getIntent().getStringExtra(ARG_BUSINESS_ID);
            String cardProgramID = getIntent().getStringExtra(ARG_CARD_PROGRAM_ID);
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();
            Futures.addCallback(zsaService.requestPayment(businessID, cardProgramID, amountinPaise),
                    new FutureCallback<PaymentReceipt>() {
                        @Override
                        public void onSuccess(final PaymentReceipt result) {
                            DialogUtils.dismissSafely(RBLTransferAmountActivity.this, dialog);
                            Logger.log("payment successful: " + result);
                            // The success text uses the amount exactly as typed, not the paise
                            // value sent.
                            final ConfigurableDialog configurableDialog = ConfigurableDialog.newInstanceWithIcon(
                                    String.format(
                                            currencyService.getCurrentCurrencyName() + " %s", amountInRsStr
                                    ),
                                    " added to cash card."
                                    , "OKAY",
                                    R.drawable.cashbackrupee,
                                    null,
                                    true,
                                    bindingViewModel.getColorModel().getPrimaryTop());

                            // commitAllowingStateLoss lets the dialog be added even when the
                            // callback arrives after the activity state has been saved.
                            getSupportFragmentManager().
                                    beginTransaction().
                                    add(configurableDialog, MessageDialog.class.getSimpleName()).
                                    commitAllowingStateLoss();
                        }

                        @Override
                        public void onFailure(final Throwable t) {
                            DialogUtils.dismissSafely(RBLTransferAmountActivity.this, dialog);
                            Logger.logFailure(t, "payment failed: ");
                            // a failed call is shown to the user as a transfer that did not go through
                            final ConfigurableDialog configurableDialog = ConfigurableDialog.newInstanceWithIcon(
                                    "Your transfer could not be completed.",
                                    "Please try again.",
                                    "OKAY",
                                    R.drawable.error_red_big,
                                    null,
                                    true,
                                    bindingViewModel.getColorModel().getPrimaryTop());

                            getSupportFragmentManager().
                                    beginTransaction().
                                    add(configurableDialog, MessageDialog.class.getSimpleName()).
                                    commitAllowingStateLoss();
                        }
                    });
        }
    }

    /**
     * Parses the raw balance extra with its fraction. A missing extra (NullPointerException on
     * trim) or unparsable text falls back to the rounded balanceInRs, which is 0 when the extra
     * was absent.
     */
    private BigDecimal getExactBalanceInRs() {
        try {
            return new BigDecimal(getIntent().getStringExtra(ARG_BALANCE_IN_RS).trim());
        } catch (final RuntimeException e) {
            return BigDecimal.valueOf(balanceInRs);
        }
    }

    /**
     * The URI must have an authority. All of authority, card id, business id and card program id
     * must match or be non-blank for the link to count.
     */
    public static boolean isTransferDeepLink(final Uri launchUri) {
        return launchUri.getAuthority().equals(DEEPLINKING_AUTHORITY) &&
                !StringHelper.isBlank(launchUri.getQueryParameter(ARG_CARD_ID)) &&
                !StringHelper.isBlank(launchUri.getQueryParameter(ARG_BUSINESS_ID)) &&
                !StringHelper.isBlank(launchUri.getQueryParameter(ARG_CARD_PROGRAM_ID));
    }

    /**
     * Copies the query parameters into extras, and the balance is passed as the raw string. The
     * paise amount becomes whole rupees by integer division: 15075 gives "150", dropping 75 paise.
     * A non-numeric amount is logged and left out, so the field starts blank.
     */
    public static Intent createTransferIntent(final Context context, final Uri launchUri) {
        Intent intent = new Intent(context, RBLTransferAmountActivity.class);
        intent.putExtra(ARG_CARD_ID, launchUri.getQueryParameter(ARG_CARD_ID));
        intent.putExtra(ARG_BUSINESS_ID, launchUri.getQueryParameter(ARG_BUSINESS_ID));
        intent.putExtra(ARG_CARD_PROGRAM_ID, launchUri.getQueryParameter(ARG_CARD_PROGRAM_ID));
        intent.putExtra(ARG_BALANCE_IN_RS, launchUri.getQueryParameter(ARG_BALANCE_IN_RS));
        if (!StringHelper.isBlank(launchUri.getQueryParameter(ARG_AMOUNT_TO_ADD))) {
            try {
                final long amountInPaise = Long.parseLong(launchUri.getQueryParameter(ARG_AMOUNT_TO_ADD));
                intent.putExtra(ARG_AMOUNT_TO_ADD, String.valueOf(amountInPaise / 100));
            } catch (final Exception e) {
                Logger.warn(e, "Invalid amount sent." + launchUri.getQueryParameter(ARG_AMOUNT_TO_ADD));
            }
        }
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
