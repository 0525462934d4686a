/*
 * Collects a card's number, expiry and CVV through a custom keypad and activates it as a super
 * card. The keypad's next action validates the form, then either activates here or hands off to
 * SuperCardPinSetActivity, depending on a gatekeeper flag. Activation here hashes the number plus
 * CVV, adds the card to the wallet and applies default security settings. It then confirms the
 * card is in the wallet, refetching the wallet once if needed. Dismissing a success dialog
 * finishes with RESULT_OK; an error dialog's continue button finishes with RESULT_CANCELED.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ActivateCardBinding;
import in.zeta.android.commons.crypto.util.HashUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.RandomUtils;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.dialogs.SuperCardActivatedDialog;
import in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.watchers.CardFieldWatcher;
import in.zeta.android.ui.widgets.SuperCardDetailsEntryView;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Wallet;
import in.zeta.android.wallet.response.CardSummary;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ActivateSuperCardsActivity extends BaseBindingActivity<ActivateCardBinding> implements SuperCardActivatedDialog.DismissListener, SuperCardActivationNotifierDialog.DismissListener {
    /**
     * Boolean extra on the result intent, set to true by finishWithResult when a success dialog is
     * dismissed.
     */
    public static final String ARG_IS_CARD_ACTIVATED = "IS_CARD_ACTIVATED";

    /**
     * Request code that onActivityResult checks before it re-runs proceedToActivation.
     */
    private static final int AUTO_PROCEED_TO_COMPLETE_ACTIVATION_FLOW = 1;

    /**
     * Authority that shouldHandleDeeplink matches while ignoring case.
     */
    public static final String DEEPLINKING_AUTHORITY = "activateSuperCard";

    private static final String ARG_IS_SIGN_UP_FLOW = "ARG_IS_SIGN_UP_FLOW";

    private int trialCount;

    @Inject
    WalletManager walletService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    SuperCardService superCardService;

    @Inject
    SuperCardConfigManager superCardConfigService;

    @Inject
    GatekeeperManager gatekeeperService;

    private List<String> superCardPatterns;

    /**
     * Brand name from IfiConfigManager, formatted into the title, the progress text and the
     * failure dialog titles.
     */
    private String superCardName;

    private boolean isPromptingForPin;

    private Toolbar toolbar;

    private TextView titleTv;

    private SuperCardDetailsEntryView cardView;

    private EditText cvvET;

    private EditText expiryDateET;

    private ZetaWhiteKeyPad keypad;


    private EditText enterNumEt;

    private TextView enterNumErrorTv;

    private LinearLayout enterCardNumberLayout;

    private LinearLayout activateCardTitleLayout;

    private boolean showNoPhysicalCardBtn;

    private Button noPhysicalCardBtn;

    private boolean showActivationFlowChooserDialog;

    private boolean isSignUpFlow = false;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before initActivationState and line 343, which read
        // superCardConfigService and ifiService.
        ZetaApplication.getComponent(this).inject(this);

        // bindLayout must come before bindViews because findViewById only sees views of the
        // inflated layout, and the later setup steps use those fields.
        bindLayout(R.layout.activity_activate_super_card);
        bindViews();

        initActivationState();
        showCardEntryView();
        setupToolbar();
        // The keypad's next key submits only while the card form is showing and valid, so on this
        // path submitCardDetails always sees a valid card; otherwise the key press is ignored.
        keypad.addClickListener(new ZetaWhiteKeyPad.ZetaWhiteKeyPadListener() {
            @Override
            public void onNext() {
                if ((cardView.getVisibility() == View.VISIBLE) && (cardView.isCardValid())) {
                    submitCardDetails();
                    super.onNext();
                }
            }
        });
        // Set before any activation can start, because the progress and error dialogs format this
        // name.
        this.superCardName = ifiService.getCurrentSuperCardBrandName();
        titleTv.setText(getString(R.string.title_activate_your_card, this.superCardName));
    }

    private void initActivationState() {
        this.trialCount = 0;
        this.superCardPatterns = superCardConfigService.getCardPatterns();
    }


    /**
     * The intent exists only to carry the ARG_IS_CARD_ACTIVATED extra back through setResult.
     */
    private void finishWithResult(boolean isActivated) {
        Intent resultIntent = new Intent(ActivateSuperCardsActivity.this, ActivateSuperCardsActivity.class);
        resultIntent.putExtra(ARG_IS_CARD_ACTIVATED, isActivated);

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * This is the error dialog's continue action, so each activation failure ends the screen with
     * RESULT_CANCELED.
     */
    private void cancelActivation() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void showCardEntryView() {

        addTextWatchers();
        setupFocusListeners();

        // Only the combined card form and its title stay visible; the separate number-entry
        // layout, its title block and the no-physical-card button are hidden.
        activateCardTitleLayout.setVisibility(View.GONE);
        enterCardNumberLayout.setVisibility(View.GONE);
        noPhysicalCardBtn.setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        // Focus listeners are installed just before this, so this focus change attaches the keypad
        // to the number field at once.
        cardView.numberET.requestFocus();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTv = (TextView) findViewById(R.id.title_tv);
        cardView = (SuperCardDetailsEntryView) findViewById(R.id.card_view);
        keypad = (ZetaWhiteKeyPad) findViewById(R.id.keypad);
        enterNumEt = (EditText) findViewById(R.id.enter_card_number_et);
        enterNumErrorTv = (TextView) findViewById(R.id.enter_card_invalid_card_num_tv);
        enterCardNumberLayout = (LinearLayout) findViewById(R.id.enter_card_number_layout);
        activateCardTitleLayout = (LinearLayout) findViewById(R.id.activate_card_title_layout);
        expiryDateET = (EditText) findViewById(R.id.expiry_et);
        cvvET = (EditText) findViewById(R.id.cvv_et);
        noPhysicalCardBtn = (Button) findViewById(R.id.no_physical_card_btn);
        noPhysicalCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    private void addTextWatchers() {
        // One watcher instance, given the keypad and the card form, is shared by every field; each
        // field is null-checked before the watcher is attached.
        CardFieldWatcher cardFieldWatcher = new CardFieldWatcher(keypad, cardView);
        if (enterNumEt != null) {
            enterNumEt.addTextChangedListener(cardFieldWatcher);
        }
        if (cardView.numberET != null) {
            cardView.numberET.addTextChangedListener(cardFieldWatcher);
        }
        if (expiryDateET != null) {
            expiryDateET.addTextChangedListener(cardFieldWatcher);
        }
        if (cvvET != null) {
            cvvET.addTextChangedListener(cardFieldWatcher);
        }
    }

    /**
     * Checks validity again itself, so a call with an incomplete form shows the invalid-details
     * toast instead of activating.
     */
    public void submitCardDetails() {
        if (!cardView.isCardValid()) {
            UiUtils.showShortToast(this, getString(R.string.super_card_details_invalid_expiry_details));
        } else {
            proceedToActivation();
        }
    }

    private void proceedToActivation() {
        // The gate defaults to true, which activates directly here. When it is off, openPinSetScreen hands
        // the details to SuperCardPinSetActivity instead.
        if (gatekeeperService.getGkValue("android_show_v4_super_card_page", true)) {
            activateCardWithPin();
        } else {
            openPinSetScreen();
        }
    }

    private void activateCardWithPin() {
        // Non-digits are stripped, so "1234 5678 9012 3456" becomes "1234567890123456" before it
        // is joined with the CVV and hashed.
        String cardNo = UiUtils.getTrimmedText(cardView.numberET).replaceAll("[^\\d]", "");
        String cvv = UiUtils.getTrimmedText(cvvET);
        // Card number and CVV are hashed together before being sent
        String pinHash = HashUtils.sha256Base64(cardNo + cvv);
        // A null hash stops here with the incorrect-details dialog, and no network call is made.
        if (pinHash == null) {
            Timber.e("Entered pin is null");
            DialogUtil.showIconDialog(ActivateSuperCardsActivity.this,
                    getString(R.string.super_card_activation_failed, this.superCardName),
                    R.drawable.error_red_big,
                    getString(R.string.super_card_incorrect_details),
                    getString(R.string.okay), null, bindingViewModel.getColorModel().getAccentColor());
            return;
        }
        long expiryDate = TimeFormatter.parseExpiryDate(UiUtils.getTrimmedText(expiryDateET));
        // A new four-digit token is made for each attempt and sent along with the hash and the
        // parsed expiry.
        String token = RandomUtils.randomFourDigits();
        activateCard(pinHash, token, expiryDate);
    }


    private void activateCard(String pinHash, String token, long expiry) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.please_wait),
                getString(R.string.super_card_pin_set_activating_card, this.superCardName));
        // The dialog can't be cancelled, so the user can't leave it while the chained requests
        // run; each completion path below dismisses it before showing a result or an error.
        progressDialog.setCancelable(false);

        // Two chained requests: addSuperCard's result is cast to CardSummary, then
        // updateSecuritySettings applies SuperCardService's default flags to that card. The
        // settings response is discarded and the future yields the card id; a failure in either
        // step fails addCardFuture.
        com.google.common.util.concurrent.ListenableFuture<String> addCardFuture = Futures.transformAsync(walletService.addSuperCard(pinHash, token, expiry, paymentInstrumentService.getPaymentInstrumentId()), new com.google.common.util.concurrent.AsyncFunction<Object, String>() {
                    @Override
                    public com.google.common.util.concurrent.ListenableFuture<String> apply(Object cardResponse_) throws Exception {
                        return addCardAndUpdateSettings((CardSummary) cardResponse_);
                    }

                    public com.google.common.util.concurrent.ListenableFuture<String> addCardAndUpdateSettings(final CardSummary response) throws Exception {
                        final Map<SecuritySetting, Boolean> securityFlags = superCardService.getDefaultSecurityFlags();
                        return Futures.transform(walletService.updateSecuritySettings(response.cardId, walletService.getWalletId(), securityFlags),
                                new com.google.common.base.Function<Object, String>() {
                                    @Override
                                    public String apply(Object input) {
                                        return extractCardId(input);
                                    }

                                    public String extractCardId(Object input) {
                                        return response.cardId;
                                    }
                                }
                        );
                    }
                }
        );

        FutureTimeouts.addCallback(addCardFuture, new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onCardAdded(result);
            }

            public void onCardAdded(final String cardId) {

                // If the new card is already in the local wallet, the result is shown at once;
                // otherwise the wallet is fetched again first so that isCardInWallet can find it.
                if (walletService.isCardInWallet(cardId)) {
                    in.zeta.android.commons.util.DialogUtils.dismissSafely(ActivateSuperCardsActivity.this, progressDialog);
                    showActivationResultDialog(cardId);
                } else {
                    com.google.common.util.concurrent.ListenableFuture<Wallet> walletFuture = walletService.fetchWallet();
                    FutureTimeouts.addCallback(walletFuture, new FutureCallback<Wallet>() {
                        @Override
                        public void onSuccess(Wallet result) {
                            onWalletFetched(result);
                        }

                        public void onWalletFetched(Wallet updatedWallet) {
                            in.zeta.android.commons.util.DialogUtils.dismissSafely(ActivateSuperCardsActivity.this, progressDialog);
                            // The fetched wallet is not used directly: showActivationResultDialog
                            // checks isCardInWallet again and shows the generic error if the card
                            // is still missing.
                            showActivationResultDialog(cardId);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            in.zeta.android.commons.util.DialogUtils.dismissSafely(ActivateSuperCardsActivity.this, progressDialog);
                            showActivationError(t);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.d(t, "Failed to add super card");
                in.zeta.android.commons.util.DialogUtils.dismissSafely(ActivateSuperCardsActivity.this, progressDialog);
                showActivationError(t);
            }
        });
    }


    /**
     * The card must be in the wallet; if not, showActivationError(null) gives the generic message.
     * The new-flow flag, default false, picks the notifier dialog over the activated dialog, and
     * both report back through onDismissed.
     */
    private void showActivationResultDialog(String cardId) {
        if (!walletService.isCardInWallet(cardId)) {
            showActivationError(null);
        } else {
            if (gatekeeperService.getGkValue("android_supercard_pin_set_new_flow", false)) {
                SuperCardActivationNotifierDialog.newInstance(getSupportFragmentManager(), cardId, false).setListener(this);

            } else {
                SuperCardActivatedDialog.newInstance(getSupportFragmentManager(), cardId, false).setListener(this);
            }
        }
    }

    private void showActivationError(Throwable e) {
        DialogUtil.showIconDialog(ActivateSuperCardsActivity.this,
                getString(R.string.super_card_activation_failed, this.superCardName),
                R.drawable.error_red_big,
                getErrorMessage(e),
                getString(R.string.continue_button),
                () -> cancelActivation(),
                bindingViewModel.getColorModel().getAccentColor());
    }

    /**
     * Server text is shown only when the error and its message are non-null and the flag, default
     * false, is on. For example, "Read Timeout" lowercases to contain "timeout" and becomes the
     * connectivity string, while any other message is shown as it is. Every other case, including
     * a null error, gives the generic oops string.
     */
    public String getErrorMessage(Throwable e) {
        if ((e != null) && (e.getMessage() != null) &&
                gatekeeperService.getGkValue("android_show_super_card_error_messages_from_server", false)) {

            String modifiedMsg;
            if (e.getMessage().toLowerCase().contains("timeout")) {
                modifiedMsg = getString(R.string.internet_connectivity_issue);
            } else {
                modifiedMsg = e.getMessage();
            }

            return modifiedMsg;
        } else {
            return getString(R.string.oops_something_went_wrong);
        }
    }

    /**
     * Uses the same digit stripping and number-plus-CVV hash as activateCardWithPin, but makes no
     * wallet call here; it passes a masked card number, the hash and the parsed expiry to
     * SuperCardPinSetActivity.
     */
    public void openPinSetScreen() {
        String cardNo = UiUtils.getTrimmedText(cardView.numberET).replaceAll("[^\\d]", "");
        String cvv = UiUtils.getTrimmedText(cvvET);
        String expiry = UiUtils.getTrimmedText(expiryDateET);
        String pinHash = HashUtils.sha256Base64(cardNo + cvv);
        long expiryDate = TimeFormatter.parseExpiryDate(expiry);

        startActivity(SuperCardPinSetActivity.createEnterPinIntent(this, CardValidationUtils.maskCardNumber(cardNo), pinHash, expiryDate));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity clears isPromptingForPin; activation is retried only for
        // RESULT_OK under request code AUTO_PROCEED_TO_COMPLETE_ACTIVATION_FLOW.
        isPromptingForPin = false;
        if ((resultCode == RESULT_OK) && (requestCode == AUTO_PROCEED_TO_COMPLETE_ACTIVATION_FLOW)) {
            proceedToActivation();
        }
    }

    private void setupFocusListeners() {
        addKeypadFocusListener(cardView.numberET);
        addKeypadFocusListener(cardView.expiryET);
        addKeypadFocusListener(cardView.cvvET);
    }

    /**
     * The card field that gains focus becomes the keypad's target, so keypad input goes to that
     * field; losing focus changes nothing.
     */
    private void addKeypadFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.hasFocus()) {
                    keypad.setAttachedEditText(editText);
                }
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar title is hidden because titleTv shows the branded title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Handles the link only when the authority matches ignoring case, for example
     * "ActivateSuperCard", and there is either no active super card or the active one is virtual.
     * A null uri returns false without reading the component.
     */
    public static boolean shouldHandleDeeplink(Context context, Uri uri) {
        boolean shouldHandle = false;
        if ((uri != null) && DEEPLINKING_AUTHORITY.equalsIgnoreCase(uri.getAuthority())) {
            SuperCard2 sc = ZetaApplication.getComponent(context).getSupercardManager().getActiveSuperCard();
            if ((sc == null) || sc.isVirtual()) {
                shouldHandle = true;
            }
        }

        return shouldHandle;

    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivateSuperCardsActivity.class);
    }


    /**
     * This one method serves both dialog listener interfaces, so closing either success dialog
     * finishes with RESULT_OK and ARG_IS_CARD_ACTIVATED set to true.
     */
    @Override
    public void onDismissed() {
        finishWithResult(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Alert the user when more than one display is attached
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
