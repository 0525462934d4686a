/*
 * Shows the user's wallet cards and, when a gatekeeper flag allows it, a net banking option for
 * paying a given amount. Choosing one opens a payment screen for a result. onCreate binds views,
 * injects services, reads the intent extras and then builds the card list. Each card view fetches
 * its attributes asynchronously to show the issuer and card type. A RESULT_OK reply under
 * MONEY_ADDED_REQUEST_CODE closes this screen with RESULT_OK. The wallet listener is registered
 * only between onStart and onStop.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.AddMoneyBinding;
import in.zeta.android.shadowcard.CardAttributes;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.widgets.shadowCard.ConsizedShadowCardView;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Card;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import logging.core.Logger;

import java.util.List;

import javax.inject.Inject;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public class AddCashInstrumentsActivity extends BaseBindingActivity<AddMoneyBinding>
        implements  AddCreditCardDialog.AddCreditCardListener, WalletManager.NewShadowCardListener {

    /**
     * Request codes tell onActivityResult which child screen replied; every startActivityForResult
     * call in this class passes MONEY_ADDED_REQUEST_CODE.
     */
    private static final int ADD_CARD_REQUEST_CODE = 1;
    private static final int PAY_USING_CARD_REQUEST_CODE = 2;
    private static final int PAY_USING_NET_BANKING_REQUEST_CODE = 3;
    private static final int MONEY_ADDED_REQUEST_CODE = 4;
    /**
     * Intent extra keys. ARG_FLOW is read in loadArguments but neither factory below writes it, so
     * flowToLaunch is -1 when the screen is started through them.
     */
    private static final String ARG_AMOUNT_IN_PS = "ARG_AMOUNT_IN_PS";
    private static final String ARG_FLOW = "ARG_FLOW";
    public static final String ARG_ZSA_ACTIVATION = "ARG_ZSA_ACTIVATION";
    public static final String ARG_CAN_GO_HOME_ON_FINISHING = "ARG_CAN_GO_HOME_ON_FINISHING";

    @Inject
    protected GatekeeperManager gatekeeperService;

    @Inject
    protected ShadowCardManager shadowCardService;
    @Inject
    protected WalletManager walletService;
    @Inject
    protected CurrencyManager currencyService;

    private RelativeLayout netBankingLayout;
    private HorizontalScrollView cardsScrollView;
    private TextView cardSelectionTv;
    private TextView paymentOptionsTv;
    private TextView confirmAmountTV;
    private View netbankingOptionSeparator;

    private LinearLayout cardsContainer;

    private Toolbar toolbar;
    private String selectedCard;
    private long amountInPs;
    private int flowToLaunch;
    private boolean isZSAActivationFlow;

    private String cardIdToAutoSelect;

    private Card addedNewShadowCard = null;
    private boolean canGoHomeOnSuccess;

    /**
     * Builds an intent for the caller to start, typically for a result. The ZSA activation flag is
     * always false, and goHomeOnSuccess is stored under ARG_CAN_GO_HOME_ON_FINISHING.
     */
    public static Intent newIntent(Context context, long amountInPs, boolean goHomeOnSuccess) {
        Intent intent = new Intent(context, AddCashInstrumentsActivity.class);
        intent.putExtra(ARG_AMOUNT_IN_PS, amountInPs);
        intent.putExtra(ARG_ZSA_ACTIVATION, false);
        intent.putExtra(ARG_CAN_GO_HOME_ON_FINISHING, goHomeOnSuccess);
        return intent;
    }

    /**
     * Starts the screen with startActivity rather than for a result, so the RESULT_OK that
     * finishFlow sets goes back to no caller; the go-home flag is always true here.
     */
    public static void launch(Context context, long amountInPs, boolean zsaActivationFlow) {
        Intent intent = new Intent(context, AddCashInstrumentsActivity.class);
        intent.putExtra(ARG_AMOUNT_IN_PS, amountInPs);
        intent.putExtra(ARG_ZSA_ACTIVATION, zsaActivationFlow);
        intent.putExtra(ARG_CAN_GO_HOME_ON_FINISHING, true);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, because findViewById only finds views that
        // already exist.
        bindLayout(R.layout.activity_add_funds_select_instrument);
        bindViews();
        ButterKnife.bind(this);
        // Injection must come before loadArguments, which uses gatekeeperService and
        // currencyService.
        ZetaApplication.getComponent(this).inject(this);

        // Arguments are loaded before showCards because proceedWithCard reads the amount, flow and
        // activation flag.
        loadArguments();
        showCards();
    }

    private void loadArguments() {
        // setupToolbar runs here because the toolbar field is only set once bindViews has run.
        setupToolbar();

        // The flag defaults to true when unset, so net banking is shown by default; showCards
        // checks the same flag again before auto-opening the add-card dialog.
        if (gatekeeperService.getGkValue("android_show_net_banking_options", true)) {
            netBankingLayout.setVisibility(View.VISIBLE);
            netbankingOptionSeparator.setVisibility(View.VISIBLE);
        } else {
            netBankingLayout.setVisibility(View.GONE);
            netbankingOptionSeparator.setVisibility(View.GONE);
        }

        Intent extras = getIntent();
        // A missing amount gives -1, which is formatted and forwarded to the payment screens
        // unchanged.
        amountInPs = extras.getLongExtra(ARG_AMOUNT_IN_PS, -1);
        confirmAmountTV.setText(currencyService.getCurrentCurrencyUtil().formatAmount(amountInPs));
        flowToLaunch = extras.getIntExtra(ARG_FLOW, -1);
        isZSAActivationFlow = extras.getBooleanExtra(ARG_ZSA_ACTIVATION, false);
        // Defaults to true when absent and is passed on to both the card and net banking payment
        // screens.
        canGoHomeOnSuccess = extras.getBooleanExtra(ARG_CAN_GO_HOME_ON_FINISHING, true);
    }

    /**
     * Wired to the add_shadow_card_hook_layout view by the generated binding class.
     */
    @OnClick
    protected void onShadowCardHookClick() {
        AddCreditCardDialog addCreditCardDialog = new AddCreditCardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_AMOUNT_TO_ADD", currencyService.getCurrentCurrencyUtil().formatMajorUnits(amountInPs));
        addCreditCardDialog.setArguments(bundle);
        // With this activity as the listener, onResult learns whether the dialog added a card.
        addCreditCardDialog.setListener(this);
        addCreditCardDialog.show(getSupportFragmentManager(), AddCreditCardDialog.class.getSimpleName());
    }

    /**
     * Wired to net_banking_hook_layout; launching under MONEY_ADDED_REQUEST_CODE means a
     * successful payment closes this screen too.
     */
    @OnClick
    protected void onNetBankingHookClick() {
        Intent intent = NetBankingSelectBankActivity.createIntent(this,
                amountInPs, canGoHomeOnSuccess);
        startActivityForResult(intent, MONEY_ADDED_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as the user backing out, are ignored, so the user
        // stays on this selection screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_CARD_REQUEST_CODE) {
                AddCreditCardDialog.showCardDialog(getSupportFragmentManager(),
                        currencyService.getCurrentCurrencyUtil().formatMajorUnits(amountInPs));
            }
            else if (requestCode == PAY_USING_CARD_REQUEST_CODE) {
                // With no selected card, nothing is launched.
                if (selectedCard != null) {
                    Intent intent = AddCashWebViewActivity.createIntent(this,
                            selectedCard,
                            canGoHomeOnSuccess,
                            amountInPs,
                            flowToLaunch,
                            isZSAActivationFlow,
                            MONEY_ADDED_REQUEST_CODE);
                    startActivityForResult(intent, MONEY_ADDED_REQUEST_CODE);
                }
            }
            else if (requestCode == PAY_USING_NET_BANKING_REQUEST_CODE) {
                Intent intent = NetBankingSelectBankActivity.createIntent(this,
                        amountInPs,
                        canGoHomeOnSuccess);
                startActivityForResult(intent, MONEY_ADDED_REQUEST_CODE);
            }
            else if (requestCode == MONEY_ADDED_REQUEST_CODE) {
                // A success from either payment path closes this screen and reports RESULT_OK to
                // its caller.
                finishFlow(true);
            }
        }
    }

    /**
     * On failure no result is set, so the caller receives the default RESULT_CANCELED.
     */
    private void finishFlow(boolean isAddMoneySuccessful) {
        if (isAddMoneySuccessful) {
            setResult(RESULT_OK);
        }

        finish();
    }

    // ************* Wallet Support Methods *********************

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so wallet callbacks arrive only while the activity is
        // started.
        walletService.addNewShadowCardListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        walletService.removeNewShadowCardListener(this);
    }

    @Override
    public void onNewShadowCard(final Card card) {
        if (!isFinishing()) {
            runOnUiThread(() -> {
                if (card != null && Card.CardType.SHADOW == card.getCardType2()) {
                }
            });
        }
    }

    //*********** UI Lifecycle Methods ********************************

    private void showCards() {
        // Refresh the cards
        cardsContainer.removeAllViews();
        // The container is cleared first, so calling this method again rebuilds the list without
        // duplicate card views.
        List<Card> cards = walletService.getCards();
        for (Card card : cards) {
            final ConsizedShadowCardView consizedShadowCardView =
                    new ConsizedShadowCardView(this);
            consizedShadowCardView.bindCard(card);
            // When this flag is off, cards are shown without an issuer name or card type.
            if (gatekeeperService.getGkValue("android_enable_card_attrs_fetch", true)) {
                ListenableFuture<CardAttributes> cardAttrsFuture =
                        shadowCardService.resolveCardAttributes(card, false);

                // Runs when the attribute future completes. A failure binds null name parts, while
                // a successful null result leaves the view unchanged.
                Futures.addCallback(cardAttrsFuture, new FutureCallback<CardAttributes>() {
                    @Override
                    public void onFailure(Throwable t) {
                        consizedShadowCardView.bindCardName(null, null);
                    }

                    @Override
                    public void onSuccess(CardAttributes result) {
                        bindAttributes(result);
                    }

                    private void bindAttributes(CardAttributes result) {
                        if (result != null) {
                            consizedShadowCardView.bindCardName(result.issuerName, result.cardTypeDesc);
                        }
                    }

                });
            }
            // Tapping a card goes on to payment with the card that the view was bound to.
            consizedShadowCardView.addListener(new ConsizedShadowCardView.CardClickListener() {
                @Override
                public void onCardClicked() {
                    ConsizedShadowCardView cardView = consizedShadowCardView;
                    if (cardView == null) {
                        Logger.d(new IllegalStateException("Card view is null"), "Couldn't proceed with instrument selection");
                        return;
                    }
                    onCardViewSelected(cardView);
                }
            });

            cardsContainer.addView(consizedShadowCardView);
            // Both early returns stop the loop after the first card. The remaining cards are then
            // not added, and the visibility and label updates below are skipped.
            if (addedNewShadowCard != null) {
                proceedWithCard(addedNewShadowCard);
                addedNewShadowCard = null;
                return;
            }

            if (!StringHelper.isBlank(cardIdToAutoSelect)) {
                // Just perform page navigation
                proceedWithCard(walletService.getCardById(cardIdToAutoSelect));
                return;
            }
        }

        // With an empty wallet, the card header and scroller are hidden and the label switches to
        // the generic payment-options text.
        cardSelectionTv.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        cardsScrollView.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        paymentOptionsTv.setText(getString(cards.isEmpty() ?
                R.string.add_funds_payment_options : R.string.add_funds_other_payment_options));

        // With no cards and no net banking option, go straight to adding a card
        if (!gatekeeperService.getGkValue("android_show_net_banking_options", true) &&
                cards.isEmpty()) {
            onShadowCardHookClick();
        }
    }

    private void onCardViewSelected(ConsizedShadowCardView consizedShadowCardView) {
        proceedWithCard(consizedShadowCardView.getCard());
    }

    /**
     * In the ZSA activation flow only debit cards are accepted, judged from cached attributes and
     * compared case-insensitively: "debit" passes, while "CREDIT" shows a toast and stops. A card
     * with no cached attributes is let through.
     */
    private void proceedWithCard(final Card card) {
        if (isZSAActivationFlow) {
            CardAttributes attrs = shadowCardService.getCachedCardAttributes(card);
            if (attrs != null && !"DEBIT".equalsIgnoreCase(attrs.cardTypeDesc)) {
                Logger.log("Ignoring non-debit card for ZSA activation %s",
                        attrs.cardTypeDesc);
                UiUtils.showShortToast(this, getString(R.string.zsa_add_money_using_debit_card));
                return;
            }
        }
        // The payment screen receives the card id and the same go-home, amount, flow and ZSA
        // values, and replies under MONEY_ADDED_REQUEST_CODE.
        Intent intent = AddCashWebViewActivity.createIntent(this,
                card.getCardId(),
                canGoHomeOnSuccess,
                amountInPs,
                flowToLaunch,
                isZSAActivationFlow,
                MONEY_ADDED_REQUEST_CODE);
        startActivityForResult(intent, MONEY_ADDED_REQUEST_CODE);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so it is non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onResult(boolean isCardAdded) {
        // Closes without a result only when the dialog added no card and the wallet is empty;
        // otherwise the user stays to pick a card.
        if (!isCardAdded && walletService.getCards().size() == 0) {
            finishFlow(false);
        }
    }

    /**
     * Each id must exist in activity_add_funds_select_instrument, because findViewById returns
     * null for missing ids and later calls on these fields would fail.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.enter_amount_toolbar);
        cardsContainer = findViewById(R.id.cards_layout);
        confirmAmountTV = findViewById(R.id.tv_amount_to_add);
        netbankingOptionSeparator = findViewById(R.id.payment_option_separator_2);
        netBankingLayout = findViewById(R.id.net_banking_hook_layout);
        cardSelectionTv = findViewById(R.id.select_card_text);
        paymentOptionsTv = findViewById(R.id.other_payment_options_tv);
        cardsScrollView = findViewById(R.id.list_scroll_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The alert is shown on every resume while more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
