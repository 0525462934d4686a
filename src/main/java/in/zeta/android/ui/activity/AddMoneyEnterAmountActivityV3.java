/*
 * Collects an amount to add from one payment source, read from the launching intent that one of
 * the three static factory methods builds: a netbanking bank, a saved wallet card, or a raw card
 * number with CVV and expiry. onCreate injects services, binds views, loads the minimum and
 * maximum limits and a gatekeeper flag, then populatePaymentSource shows the chosen source. Each
 * edit of the amount field runs onTextChanged, which toggles the error text, the cooling-period
 * message, the keypad and the quick-amount buttons. The keypad's next action calls submitAmount,
 * which starts AddCashWebViewActivity for a result, and onActivityResult then finishes this screen
 * and passes success back.
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.CoolingPeriodEnterAmountBinding;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.shadowcard.CardAttributes;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Card;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class AddMoneyEnterAmountActivityV3 extends BaseBindingActivity<CoolingPeriodEnterAmountBinding> {

    /**
     * Filled by the view binding class when ButterKnife.bind runs in onCreate, not by bindViews;
     * populatePaymentSource and updateErrorAndCoolingVisibility show or hide it.
     */
    @BindView(R.id.cooling_period_msg)
    TextView coolingPeriodTv;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    CurrencyManager currencyService;
    @Inject
    UserProfileManager userProfileService;
    @Inject
    WalletManager walletService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    ShadowCardManager shadowCardService;
    private ZetaWhiteKeyPad keypad;
    private EditText enteredAmountTv;
    private Toolbar toolbar;
    private TextView errorMsgView;
    private static final String ANALYTICS_SCREEN_NAME = "AddMoney_AmountSubmit_Screen";
    private TextView toolbarTitleView;
    private TextView cardNumberTv;
    private RelativeLayout cardViewLayout;
    private LinearLayout netbankingViewLayout;
    private ImageView bankLogoIv;
    private TextView bankNameTv;
    private ImageView cardLogoIv;
    private TextView cardNameTv;
    private TextView cardTypeTv;
    private BankPayee bank;
    private Button amount200;
    private Button amount500;
    private Button amount1000;
    /**
     * The three quick-amount buttons, which setAmountButtonsEnabled enables or dims together.
     */
    private List<Button> amountButtons;
    /**
     * Read from the intent with a default of true, and passed unchanged to the netbanking and
     * saved-card web view intents.
     */
    private boolean canGoHomeOnSuccess;
    /**
     * Limits are in whole currency units. The maximum is checked while typing and the minimum only
     * on submit.
     */
    private long maxAddableAmountLimit;
    private long minAddableAmountLimit;
    /**
     * Raw card details from createCardPanIntent. They are passed straight to the card web view
     * intent, and this screen only shows the last four digits of the PAN.
     */
    private String cardPan;
    private String cardExpiry;
    private String cardCvv2;
    /**
     * Looked up in the wallet by the card id extra; null when no id was passed or no card matches.
     */
    private Card card;
    /**
     * Prefill text from the intent, or empty when the extra is absent.
     */
    private String amountToAdd;
    /**
     * Gatekeeper flag, defaulting to true, that decides whether the cooling-period message may be
     * shown at all.
     */
    private boolean enableCoolingPeriod;
    private static final String ARG_CARD_ID = "ARG_CARD_ID";
    private static final String ARG_BANK_DETAILS = "ARG_BANK_DETAILS";
    private static final String ARG_CAN_GO_HOME_ON_SUCCESS = "ARG_CAN_GO_HOME_ON_SUCCESS";
    /**
     * Number of trailing digits shown for a card. The card number or PAN needs at least this many
     * characters, otherwise substring throws.
     */
    private static final int CARD_LENGTH_TO_DISPLAY = 4;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindLayout must run before ButterKnife.bind and bindViews, because both look up views in
        // the inflated layout. Injection must come before the limit and flag reads below.
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.enter_amount_screen_v3);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);
        bindViews();
        canGoHomeOnSuccess = getIntent().getBooleanExtra(ARG_CAN_GO_HOME_ON_SUCCESS, true);
        // getExtras assumes the intent carries extras. Every factory method here puts several,
        // including ARG_AMOUNT_TO_ADD, so intents they build pass this.
        amountToAdd = getIntent().getExtras().containsKey("ARG_AMOUNT_TO_ADD") ? getIntent().getStringExtra("ARG_AMOUNT_TO_ADD") :
                "";
        amountButtons = Arrays.asList(amount200, amount500, amount1000);
        // The keypad writes into the amount field, so its edits reach onTextChanged through the
        // field's TextWatcher.
        keypad.setAttachedEditText(enteredAmountTv);
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                submitAmount();
            }
        });
        // Fund limits come from the IFI config, with the given values passed as arguments, and are
        // converted to whole units so they compare directly with typed amounts such as 250 or
        // 12.50.
        maxAddableAmountLimit = currencyService.getCurrentCurrencyUtil()
                .toWholeUnits(ifiService.getMaxAddFundAmount(1000000L).longValue());
        minAddableAmountLimit = currencyService.getCurrentCurrencyUtil()
                .toWholeUnits(ifiService.getMinAddFundAmount(1000L).longValue());
        enableCoolingPeriod = gatekeeperService.getGkValue("android_enable_cooling_period_on_funds_addition", true);
        // The error text is formatted once here with the currency name, the minimum and the
        // maximum; later code only toggles its visibility.
        errorMsgView.setText(String.format(getString(R.string.please_enter_valid_amount),
                currencyService.getCurrentCurrencyName(), minAddableAmountLimit, maxAddableAmountLimit));
        setupToolbar();
        // Must run after enableCoolingPeriod is set, because it reads that flag to decide on the
        // cooling message.
        populatePaymentSource();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow is routed to onBackPressed; any other item goes to the base
                // class.
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.enter_amount_toolbar);
        enteredAmountTv = (EditText) findViewById(R.id.et_amount);
        keypad = (ZetaWhiteKeyPad) findViewById(R.id.keypad);
        errorMsgView = (TextView) findViewById(R.id.error_msg);
        toolbarTitleView = (TextView) findViewById(R.id.toolbar_title);
        netbankingViewLayout = (LinearLayout) findViewById(R.id.netbanking_view_layout);
        cardViewLayout = (RelativeLayout) findViewById(R.id.credit_card_view_layout);
        bankLogoIv = (ImageView) findViewById(R.id.bank_logo_iv);
        bankNameTv = (TextView) findViewById(R.id.bank_name_tv);
        cardLogoIv = (ImageView) findViewById(R.id.card_logo_iv);
        cardNameTv = (TextView) findViewById(R.id.card_name_tv);
        cardTypeTv = (TextView) findViewById(R.id.card_type_tv);
        cardNumberTv = (TextView) findViewById(R.id.card_number_tv);
        amount200 = (Button) findViewById(R.id.amount_200);
        amount500 = (Button) findViewById(R.id.amount_500);
        amount1000 = (Button) findViewById(R.id.amount_1000);
        amountButtons = Arrays.asList(amount200, amount500, amount1000);
    }

    /**
     * Shows or hides the cooling message, prefills the amount, then displays one source in the
     * order bank, saved card, raw PAN. With none of these, neither source layout's visibility is
     * changed.
     */
    private void populatePaymentSource() {
        String tncCopyText = ifiService.getFundsTransferCoolingPeriodText();
        if (enableCoolingPeriod && !StringHelper.isBlank(tncCopyText)) {
            coolingPeriodTv.setText(tncCopyText);
            coolingPeriodTv.setVisibility(View.VISIBLE);
        } else {
            coolingPeriodTv.setVisibility(View.GONE);
        }

        if (!StringHelper.isBlank(amountToAdd)) {
            // The TextWatcher is already attached, so setting text here runs onTextChanged and
            // validates a prefilled amount at once; the cursor then moves to the end.
            enteredAmountTv.setText(amountToAdd);
            enteredAmountTv.setSelection(amountToAdd.length());
        }
        bank = getIntent().getExtras().getParcelable(ARG_BANK_DETAILS);
        cardPan = getIntent().getStringExtra("ARG_CARD_PAN");
        cardCvv2 = getIntent().getStringExtra("ARG_CVV2");
        cardExpiry = getIntent().getStringExtra("ARG_EXPIRY_DATE");
        String cardId = getIntent().getStringExtra(ARG_CARD_ID);
        card = walletService.getCardById(cardId);
        if (bank != null) {
            cardViewLayout.setVisibility(View.GONE);
            netbankingViewLayout.setVisibility(View.VISIBLE);
            bankNameTv.setText(bank.getBankName());
            Glide.with(this).load(bank.getAvatarUri()).placeholder(R.drawable.bank_default).into(bankLogoIv);
        } else if (card != null) {
            cardViewLayout.setVisibility(View.VISIBLE);
            netbankingViewLayout.setVisibility(View.GONE);
            String cardNumber = card.getCardNumber();
            // Example: a 16-character card number gives the substring from index 12, which is its
            // last four digits.
            String lastFourDigits = cardNumber.substring(cardNumber.length() - CARD_LENGTH_TO_DISPLAY);
            cardNumberTv.setText(lastFourDigits);
            // Brand, type and issuer arrive asynchronously. Until then only the last four digits
            // are shown, and a null future or null attributes leaves the other fields unset.
            ListenableFuture<CardAttributes> cardAttributesPromise = shadowCardService.resolveCardAttributes(card,
                    false);
            if (cardAttributesPromise != null) {
                Futures.addCallback(cardAttributesPromise, new FutureCallback<CardAttributes>() {
                    @Override
                    public void onSuccess(CardAttributes cardAttributes) {
                        onAttributesFetched(cardAttributes);
                    }

                    public void onAttributesFetched(CardAttributes cardAttributes) {
                        if (cardAttributes != null) {
                            showCardDetails(cardAttributes);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failure is only logged; the card name, type and logo are left as they
                        // were.
                        timber.log.Timber.i(throwable, "Card attributes fetch failed");
                    }
                });
            }
        } else if (cardPan != null) {
            cardViewLayout.setVisibility(View.VISIBLE);
            netbankingViewLayout.setVisibility(View.GONE);
            cardNumberTv.setText(cardPan.substring(cardPan.length() - CARD_LENGTH_TO_DISPLAY));
        }
    }

    /**
     * Fills the brand and type text and maps the issuer name to a logo drawable through
     * CardValidationUtils.
     */
    public void showCardDetails(CardAttributes cardAttributes) {
        cardNameTv.setText(cardAttributes.cardBrandDesc);
        cardTypeTv.setText(cardAttributes.cardTypeDesc);
        cardLogoIv.setImageResource(CardValidationUtils.getBankLogoResId(cardAttributes.issuerName));
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Has three states. Empty input enables the keypad but not next. Non-decimal input, or input
     * above the maximum, shows the error and disables the keypad, next and the quick buttons.
     * Anything else enables all of them. Example: with a maximum of 10000, typing 10001 takes the
     * second branch while 10000 passes, because compareTo > 0 excludes equality. The minimum is
     * not checked here.
     */
    @OnTextChanged(value = R.id.et_amount, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onTextChanged() {
        String amount = UiUtils.getTrimmedText(enteredAmountTv);
        if (Strings.isNullOrEmpty(amount)) {
            updateErrorAndCoolingVisibility(false);
            keypad.setKeypadEnabled(true);
            keypad.setNextEnabled(false);
            setAmountButtonsEnabled(true);
        } else if (!StringHelper.isDecimal(amount)
                || new BigDecimal(amount).compareTo(BigDecimal.valueOf(maxAddableAmountLimit)) > 0) {
            updateErrorAndCoolingVisibility(true);
            keypad.setNextEnabled(false);
            keypad.setKeypadEnabled(false);
            setAmountButtonsEnabled(false);
        } else {
            keypad.setKeypadEnabled(true);
            setAmountButtonsEnabled(true);
            updateErrorAndCoolingVisibility(false);
            keypad.setNextEnabled(true);
        }
    }

    /**
     * Passing true shows the error text and hides the cooling message. Passing false hides the
     * error and shows the cooling message only when enableCoolingPeriod is set.
     */
    private void updateErrorAndCoolingVisibility(boolean isValid) {
        if (isValid) {
            errorMsgView.setVisibility(View.VISIBLE);
        } else {
            errorMsgView.setVisibility(View.GONE);
        }
        if (enableCoolingPeriod && !isValid) {
            coolingPeriodTv.setVisibility(View.VISIBLE);
        } else {
            coolingPeriodTv.setVisibility(View.GONE);
        }
    }

    /**
     * Disabled buttons stay visible but cannot be clicked and are drawn at 20% opacity.
     */
    private void setAmountButtonsEnabled(boolean enableAmountButtons) {
        for (Button amountButton : amountButtons) {
            amountButton.setClickable(enableAmountButtons);
            amountButton.setAlpha((float) (enableAmountButtons ? 1 : 0.2));
        }
    }

    @OnClick({R.id.amount_200, R.id.amount_500, R.id.amount_1000})
    protected void onQuickSelectButtonTouch(View _v) {
        if (_v.getTag() != null) {
            String val = (String) _v.getTag();
            BigDecimal quickAddAmount = new BigDecimal(val);
            String currentAmount = UiUtils.getTrimmedText(enteredAmountTv);
            if (StringHelper.isDecimal(currentAmount)) {
                quickAddAmount = quickAddAmount.add(new BigDecimal(currentAmount));
            }
            enteredAmountTv.setText(quickAddAmount.toPlainString());
            enteredAmountTv.setSelection(quickAddAmount.toPlainString().length());
        }
    }

    /**
     * Reached through the keypad's next action. Only the minimum is checked here, and longValue
     * truncates: with a minimum of 10, 9.99 becomes 9 and is rejected, while 10.50 passes.
     */
    protected void submitAmount() {
        String amount = UiUtils.getTrimmedText(enteredAmountTv);
        BigDecimal bigDecimalAmount = new BigDecimal(amount);
        if (bigDecimalAmount.longValue() < minAddableAmountLimit) {
            updateErrorAndCoolingVisibility(true);
            return;
        }
        // Converts whole units to hundredths and drops any further decimals: 12.345 scales to
        // 1234.5, which becomes 1234.
        long amountInPaisa = bigDecimalAmount.scaleByPowerOfTen(2).longValue();
        // The order here is bank, raw PAN, then saved card; if none is set, nothing is launched.
        if (bank != null) {
            trackAddMoneyInitiated("NB");
            Intent i = AddCashWebViewActivity.createIntent(this, null, canGoHomeOnSuccess,
                    amountInPaisa, 32, false,
                    bank.getInstrumentTypeCode(), AddCashWebViewActivity.ADD_CASH_VIA_NB_REQUEST_CODE);
            startActivityForResult(i, AddCashWebViewActivity.ADD_CASH_VIA_NB_REQUEST_CODE);
        } else if (cardPan != null) {
            trackAddMoneyInitiated("DC");
            Intent i = AddCashWebViewActivity.createIntent(this, true, cardPan, cardCvv2,
                    amountInPaisa, String.valueOf(paymentInstrumentService.getPaymentInstrumentId()),
                    userProfileService.getStoredProfile().getUserId(), cardExpiry);
            startActivityForResult(i, AddCashWebViewActivity.ADD_CASH_VIA_CARD_REQUEST_CODE);
        } else if (card != null) {
            trackAddMoneyInitiated("DC");
            Intent i = AddCashWebViewActivity.createIntent(this, card.getCardId(), canGoHomeOnSuccess,
                    amountInPaisa, 33, false,
                    AddCashWebViewActivity.ADD_CASH_VIA_CARD_REQUEST_CODE);
            startActivityForResult(i, AddCashWebViewActivity.ADD_CASH_VIA_CARD_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three add-cash request codes ends this screen. RESULT_OK forwards the
        // returned data; any other result code finishes without setting a result.
        if (requestCode == AddCashWebViewActivity.ADD_CASH_VIA_NB_REQUEST_CODE) {
            boolean success = resultCode == Activity.RESULT_OK;
            finishWithResult(success, data);
        } else if (requestCode == AddCashWebViewActivity.ADD_CASH_VIA_CARD_REQUEST_CODE) {
            boolean success = resultCode == Activity.RESULT_OK;
            finishWithResult(success, data);
        } else if (requestCode == AddCashWebViewActivity.ADD_CASH_VIA_UPI_REQUEST_CODE) {
            boolean success = resultCode == Activity.RESULT_OK;
            finishWithResult(success, data);
        }
    }

    private void trackAddMoneyInitiated(String pi) {
        // The event name embeds the instrument tag, e.g. AddMoney_NB_Amount_Initiated.
        zetaAnalyticsManager.logEvent("AddMoney_" + pi + "_Amount_Initiated", null);
    }

    /**
     * Without setResult the caller receives the activity's default result, RESULT_CANCELED, rather
     * than RESULT_OK.
     */
    private void finishWithResult(boolean success, Intent intent) {
        if (success) {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Saved-card launch; populatePaymentSource looks this id up in the wallet.
     */
    public static Intent createCardIdIntent(Context context, String cardId, boolean canGoHomeOnSuccess, String amountToAdd) {
        Intent i = new Intent(context, AddMoneyEnterAmountActivityV3.class);
        i.putExtra(ARG_CARD_ID, cardId);
        i.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
        i.putExtra("ARG_AMOUNT_TO_ADD", amountToAdd);
        return i;
    }

    /**
     * Raw card launch, carrying the number, CVV and expiry as string extras that
     * populatePaymentSource reads back.
     */
    public static Intent createCardPanIntent(Context context, boolean canGoHomeOnSuccess,
                                             String cardNo, String cvv, String expiryDate, String amountToAdd) {
        Intent i = new Intent(context, AddMoneyEnterAmountActivityV3.class);
        i.putExtra("ARG_CARD_PAN", cardNo);
        i.putExtra("ARG_CVV2", cvv);
        i.putExtra("ARG_EXPIRY_DATE", expiryDate);
        i.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
        i.putExtra("ARG_AMOUNT_TO_ADD", amountToAdd);
        return i;
    }

    /**
     * Netbanking launch; the BankPayee goes in as a parcelable extra and is read back with
     * getParcelable.
     */
    public static Intent createBankIntent(Context context, BankPayee bank, boolean canGoHomeOnSuccess, String amountToAdd) {
        Intent i = new Intent(context, AddMoneyEnterAmountActivityV3.class);
        i.putExtra(ARG_BANK_DETAILS, bank);
        i.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
        i.putExtra("ARG_AMOUNT_TO_ADD", amountToAdd);
        return i;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the alert appears each time more than one display is
        // reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
