/*
 * Lists the ways to add money to the wallet (saved cards, a new card, net banking, IMPS, UPI and a
 * credit row) and launches the flow for whichever one the user taps. onCreateView injects
 * dependencies and reads the arguments. It then binds the views, reorders the mode rows from a
 * JSON config, applies the source-type filter, sets row visibility from gatekeeper and config
 * flags, and builds the saved-card strip. Taps start activities for result, and onActivityResult
 * either chains to the next activity or hands the result to finishWithResult. finishWithResult
 * closes the host activity or passes the data to a parent SelectCashInstrumentDialogV3. Between
 * onStart and onDestroy the fragment also listens for new cards, refreshing the strip and possibly
 * going straight to top-up.
 */
package in.zeta.android.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.CreditAddressHolder;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.PaymentOptionsBinding;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.shadowcard.CardAttributes;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.token.TokenCache;
import in.zeta.android.ui.activity.AddMoneyEnterAmountActivityV3;
import in.zeta.android.ui.activity.ImpsAccountInfoActivity;
import in.zeta.android.ui.activity.NetBankingSelectBankActivityV3;
import in.zeta.android.ui.activity.UpiSelectIDAndAddMoneyActivity;
import in.zeta.android.ui.dialogs.AddCreditCardDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.ui.widgets.shadowCard.ConsizedShadowCardView;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Card;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * This fragment is used both - in an activity and in the SelectCashInstrumentDialogV3 dialog.
 */

public class SelectOrAddCashInstrumentFragment extends BaseBindingFragment<PaymentOptionsBinding> implements AddCreditCardDialog.AddCreditCardListener, WalletManager.NewShadowCardListener {
  /**
   * Argument key whose value is one of the SOURCE_TYPE_* constants; it is read once in
   * onCreateView and limits whether cards, net banking or both are offered.
   */
  public static final String ARG_SOURCE_TYPE = "ARG_SOURCE_TYPE";
  public static final String SOURCE_TYPE_CARD = "card";
  public static final String SOURCE_TYPE_NET_BANKING = "netBanking";
  public static final String SOURCE_TYPE_BOTH = "";
  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult; each must stay
   * distinct or a result would be routed to the wrong branch.
   */
  private static final int ADD_CARD_REQUEST_CODE = 1;
  private static final int PAY_USING_CARD_REQUEST_CODE = 2;
  private static final int PAY_USING_NET_BANKING_REQUEST_CODE = 3;
  public static final int ADD_CASH_REQUEST_CODE = 4;
  private static final int PAY_USING_UPI_REQUEST_CODE = 5;

  /**
   * List of card type descriptions compared case-insensitively with a card's cached cardTypeDesc
   * in proceedWithCard; when absent or empty, any card may proceed.
   */
  public static final String ARG_CARD_INSTRUMENT_TYPES = "ARG_CARD_INSTRUMENT_TYPES";
  /**
   * When true, finishWithResult reports to the parent dialog instead of finishing the activity,
   * and canGoHomeOnFinishing becomes false.
   */
  public static final String ARG_IS_THROUGH_PLUGIN = "ARG_IS_THROUGH_PLUGIN";
  /**
   * When true, a non-OK activity result finishes the host activity, unless the fragment runs
   * through a plugin.
   */
  public static final String ARG_FINISH_ACTIVITY = "finishActivity";

  @Inject
  UiConfigStore uiConfigService;
  @Inject
  DeepLinkIntentResolver deepLinkingResolver;
  @Inject
  CorpConfigManager corpConfigService;
  @Inject
  IfiConfigManager ifiService;
  @Inject
  protected GatekeeperManager gatekeeperService;
  @Inject
  protected WalletManager walletService;
  @Inject
  protected ShadowCardManager shadowCardService;
  @Inject
  TokenCache tokenService;
  @Inject
  CurrencyManager currencyService;

  @BindView(R.id.add_shadow_card_hook_layout)
  RelativeLayout addShadowCardLayout;

  @BindView(R.id.subtitle_view)
  TextView subtitleView;

  @BindView(R.id.select_card_text)
  TextView cardSelectionTv;
  @BindView(R.id.other_payment_options_tv)
  TextView paymentOptionsTv;
  @BindView(R.id.cards_layout)
  LinearLayout cardsContainer;
  @BindView(R.id.list_scroll_view)
  HorizontalScrollView cardsScrollView;
  @BindView(R.id.add_by_card_subtitle)
  TextView cardTypesView;
  @BindView(R.id.net_banking_hook_layout)
  RelativeLayout netBankingLayout;
  @BindView(R.id.upi_layout)
  RelativeLayout upiLayout;
  @BindView(R.id.zeta_credit_layout)
  RelativeLayout zetaCreditLayout;
  @BindView(R.id.imps_hook_layout)
  RelativeLayout impsHookLayout;
  @BindView(R.id.add_by_card_title)
  TextView addByCardOptionsTitle;
  @BindView(R.id.add_money_modes)
  LinearLayout addMoneyModes;
  @BindView(R.id.partial_payments_balance_view)
  RelativeLayout partialPaymentsBalanceView;
  @BindView(R.id.balance_amount_tv)
  TextView balanceAmountTv;
  @BindView(R.id.title_container)
  View titleContainer;

  private boolean newCardAdded;
  /**
   * Set by proceedWithCard just before launching amount entry, and read again when a
   * PAY_USING_CARD_REQUEST_CODE result arrives.
   */
  private String selectedCardId;
  /**
   * True only when the host activity was not started for result and the fragment is not running
   * through a plugin; passed to every top-up activity this fragment launches.
   */
  private boolean canGoHomeOnFinishing;
  /**
   * Requires the gatekeeper flag, the IFI setting and corporate funds addition all at once;
   * onResult also uses it to decide whether a failed card addition closes the parent dialog.
   */
  private boolean isNetBankingEnabled;
  private List<String> allowedCardInstrumentTypes;
  /**
   * Both set only when ARG_AMOUNT_TO_ADD is non-blank. The amount is forwarded unchanged to the
   * card, net banking and add-card flows, but not to UPI.
   */
  private boolean isPartialPayment = false;
  private String amountToAdd;
  private String sourceType = SOURCE_TYPE_BOTH;
  private boolean shouldShowCards = true;
  private boolean shouldShowNetBanking = true;
  private boolean isZSAActivationFlow;
  private boolean finishActivity = false;
  private String cardIdToAutoSelect;
  private final Gson gson = new Gson();

  /**
   * Receives the credit address from the arguments, or null when there is none, so the holder
   * reflects only this screen's arguments.
   */
  @Inject
  CreditAddressHolder addMoneyFlowManager;

  @Override
  protected String getAnalyticsName() {
    return "Add Cards Screen";
  }

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = bindView(inflater, R.layout.fragment_select_or_add_cash_instruments, container, false);

    // Injection must run first, because the very next statement reads injected managers.
    ZetaApplication.getComponent(getActivity()).inject(this);
    isNetBankingEnabled = gatekeeperService.getGkValue("android_show_net_banking_options", true) && ifiService.isAddMoneyViaNetBankingEnabled(true) && corpConfigService.isFundsAdditionEnabled();
    // getCallingActivity is non-null only when the host activity was started for result.
    canGoHomeOnFinishing = getActivity().getCallingActivity() == null && !isThroughPlugin();

    if (getArguments() != null && getArguments().containsKey(ARG_SOURCE_TYPE)) {
      sourceType = getArguments().getString(ARG_SOURCE_TYPE);
    }

    if (getArguments() != null && getArguments().containsKey("creditAddress")) {
      addMoneyFlowManager.setCreditAddress(getArguments().getString("creditAddress"));
    } else {
      addMoneyFlowManager.setCreditAddress(null);
    }

    if (getArguments() != null && getArguments().containsKey(ARG_CARD_INSTRUMENT_TYPES)) {
      allowedCardInstrumentTypes = getArguments().getStringArrayList(ARG_CARD_INSTRUMENT_TYPES);
    }

    if (getArguments() != null && getArguments().getBoolean(ARG_FINISH_ACTIVITY)) {
      this.finishActivity = true;
    }

    // Views must be bound before the helpers below, since all of them touch bound views. The
    // filter flags must be set before visibility and the card list read them.
    // updatePaymentOptionVisibility must also precede loadCardList, because it sets
    // isPartialPayment.
    ButterKnife.bind(this, contentView);

    loadAddMoneyModesOrder();
    applySourceTypeFilter();
    updatePaymentOptionVisibility();
    loadCardList();
    return contentView;
  }

  /**
   * Rebuilds the order of addMoneyModes' children from a JSON list of mode names. For example,
   * with config ["upi","shadow_card"] and children shadow_card, imps, upi, net_banking,
   * zeta_credit plus one unknown view X, the result is upi, shadow_card, X, and then the remaining
   * mapped rows in map iteration order. Unknown names are skipped, and a repeated name matches
   * nothing the second time because its entry was removed. When the config parses to null, the
   * layout is left untouched.
   */
  private void loadAddMoneyModesOrder() {
    Type orderType = new TypeToken<List<String>>() {
    }.getType();
    List<String> addMoneyOrder = gson.fromJson(uiConfigService.getJsonConfig("add_money_order"), orderType);
    if (addMoneyOrder != null) {
      Map<String, View> nameToView = new ConcurrentHashMap<>(addMoneyModes.getChildCount());
      List<View> unmatched = new ArrayList<>();
      for (int i = 0; i < addMoneyModes.getChildCount(); i++) {
        switch (addMoneyModes.getChildAt(i).getId()) {
          case R.id.add_shadow_card_hook_layout:
            nameToView.put("shadow_card", addMoneyModes.getChildAt(i));
            break;
          case R.id.imps_hook_layout:
            nameToView.put("imps", addMoneyModes.getChildAt(i));
            break;
          case R.id.upi_layout:
            nameToView.put("upi", addMoneyModes.getChildAt(i));
            break;
          case R.id.net_banking_hook_layout:
            nameToView.put("net_banking", addMoneyModes.getChildAt(i));
            break;
          case R.id.zeta_credit_layout:
            nameToView.put("zeta_credit", addMoneyModes.getChildAt(i));
            break;
          default:
            unmatched.add(addMoneyModes.getChildAt(i));
            break;
        }
      }
      // Every original child is re-added exactly once, because each one went either into the map
      // or into unmatched.
      addMoneyModes.removeAllViews();
      for (String modeName : addMoneyOrder) {
        View mode = nameToView.get(modeName);
        if (mode != null) {
          addMoneyModes.addView(mode);
          nameToView.remove(modeName);
        }
      }
      unmatched.addAll(nameToView.values());
      if(unmatched.size() != 0) {
        for (View view : unmatched) {
          addMoneyModes.addView(view);
        }
      }
    }
  }

  /**
   * Only cards and net banking are affected; UPI, IMPS and credit rows ignore this filter. "card"
   * hides net banking and "netBanking" hides cards. Any other non-blank value leaves both flags as
   * they were, which is true unless changed.
   */
  private void applySourceTypeFilter() {
    if (StringHelper.isBlank(sourceType)) {
      shouldShowCards = true;
      shouldShowNetBanking = true;
    } else {
      switch (sourceType) {
        case SOURCE_TYPE_CARD:
          shouldShowCards = true;
          shouldShowNetBanking = false;
          break;
        case SOURCE_TYPE_NET_BANKING:
          shouldShowCards = false;
          shouldShowNetBanking = true;
          break;
        default:
          //empty. Nothing else to do
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The listener stays registered until onDestroy, and during that time onNewShadowCard may
    // fire.
    walletService.addNewShadowCardListener(this);
  }

  @Override
  public void onDestroy() {
    walletService.removeNewShadowCardListener(this);
    super.onDestroy();
  }

  private void updatePaymentOptionVisibility() {
    // The net banking row needs both the combined enablement flag and the source-type filter.
    boolean isNetBankingOptionEnabled = isNetBankingEnabled && shouldShowNetBanking;
    netBankingLayout.setVisibility(isNetBankingOptionEnabled ? View.VISIBLE : View.GONE);

    boolean isImpsOptionEnabled = gatekeeperService.getGkValue("android_show_add_money_via_imps", false) && ifiService.isImpsInEnabled(true);
    impsHookLayout.setVisibility(isImpsOptionEnabled ? View.VISIBLE : View.GONE);

    upiLayout.setVisibility(isUpiAddMoneyEnabled() ? View.VISIBLE : View.GONE);
    zetaCreditLayout.setVisibility(isZetaCreditEnabled() ? View.VISIBLE : View.GONE);

    Bundle bundle = getArguments();
    String amount = null;
    // The ZSA flag is read only when its key is present; otherwise it stays false and no
    // debit-only check applies.
    if (bundle != null && bundle.containsKey("ARG_ZSA_ACTIVATION")) {
      isZSAActivationFlow = bundle.getBoolean("ARG_ZSA_ACTIVATION", false);
    }

    // A non-blank amount switches the screen into partial-payment mode: the balance view is shown
    // and the card-selection header is hidden. loadCardList later reads isPartialPayment to choose
    // which header to show.
    if (bundle != null && !StringHelper.isBlank(bundle.getString("ARG_AMOUNT_TO_ADD"))) {
      isPartialPayment = true;
      partialPaymentsBalanceView.setVisibility(View.VISIBLE);
      cardSelectionTv.setVisibility(View.GONE);
      amount = bundle.getString("ARG_AMOUNT_TO_ADD");
      amountToAdd = amount;
      balanceAmountTv.setText(amount);
    }

    // The balance is formatted first and then grouped with the currency symbol inside the
    // current_balance string.
    String balance = currencyService.getCurrentCurrencyUtil().formatAmount(walletService.getCashBalance());
    subtitleView.setText(getString(R.string.current_balance, currencyService.getCurrentCurrencyUtil().formatGroupedWithSymbol(balance)));

    boolean enableRupay = gatekeeperService.getGkValue("android_is_rupay_card_enabled_v2", true);

    // This flag only changes the subtitle text listing accepted card types.
    if (enableRupay) {
      cardTypesView.setText(R.string.add_funds_by_card_subtitle_new);
    } else {
      cardTypesView.setText(R.string.add_funds_by_card_subtitle);
    }
    boolean enableCreditCard = gatekeeperService.getGkValue("android_enable_credit_card_payment", false);
    // Chooses between wording for any card and wording for debit cards only.
    addByCardOptionsTitle.setText(enableCreditCard ? R.string.add_funds_by_card_title : R.string.add_funds_by_debit_card_title);
  }

  /**
   * All three conditions must hold, and the IFI check defaults to false.
   */
  private boolean isUpiAddMoneyEnabled() {
    return gatekeeperService.getGkValue("android_allow_add_money_via_upi_v2", false)
      && ifiService.isAddMoneyViaUpiEnabled(false) && corpConfigService.isFundsAdditionEnabled();
  }

  private boolean isZetaCreditEnabled() {
    return gatekeeperService.getGkValue("mp_credit_activate_instrument", false)
    && ifiService.isZetaCreditEnabled(false);
  }

  @SuppressLint("InflateParams")
  private void loadCardList() {
    cardsContainer.removeAllViews();
    List<Card> cards = walletService.getCards();
    for (final Card card : cards) {
      final ConsizedShadowCardView consizedShadowCardView = new ConsizedShadowCardView(getActivity());

      consizedShadowCardView.bindCard(card);

      // Issuer and type are fetched only when this gate is on. A failure clears the name with
      // nulls, while a null result leaves the view as bindCard left it.
      if (gatekeeperService.getGkValue("android_enable_card_attrs_fetch", false)) {
        ListenableFuture<CardAttributes> getCardAttributesFuture = shadowCardService.resolveCardAttributes(card, false);
        Futures.addCallback(getCardAttributesFuture, new FutureCallback<CardAttributes>() {
          @Override
          public void onSuccess(@Nullable CardAttributes result) {
            bindAttributes(result);
          }

          @Override
          public void onFailure(Throwable t) {
            //don't need to tell the user that we failed
            consizedShadowCardView.bindCardName(null, null);
          }

          public void bindAttributes(CardAttributes attrs) {
            if(attrs != null) {
              consizedShadowCardView.bindCardName(attrs.issuerName, attrs.cardTypeDesc);
            }
          }
        });
      }

      consizedShadowCardView.addListener(new ConsizedShadowCardView.CardClickListener() {
        @Override
        public void onCardClicked() {
          trackAddMoneyTap("SC");
          // Reads the card back from the view rather than from the loop variable.
          proceedWithCard(consizedShadowCardView.getCard());
        }
      });
      consizedShadowCardView.setOnCardDeleteClickListener(new ConsizedShadowCardView.CardDeleteListener() {
        @Override
        public void onDelete() {
          confirmCardDeletion(consizedShadowCardView, card.getCardId());
        }
      });
      cardsContainer.addView(consizedShadowCardView);
    }

    // In partial-payment mode, paymentOptionsTv takes the place of cardSelectionTv as the header
    // shown above saved cards. Either header appears only when cards exist and the filter allows
    // cards.
    if (isPartialPayment) {
      partialPaymentsBalanceView.setVisibility(View.VISIBLE);
      paymentOptionsTv.setVisibility(!cards.isEmpty() && shouldShowCards ? View.VISIBLE : View.GONE);
    } else {
      cardSelectionTv.setVisibility(!cards.isEmpty() && shouldShowCards ? View.VISIBLE : View.GONE);
    }

    cardsScrollView.setVisibility(!cards.isEmpty() && shouldShowCards ? View.VISIBLE : View.GONE);
    // Uses the "payment options" wording when there are no saved cards, and "other payment
    // options" when some are listed above it.
    paymentOptionsTv.setText(getString(cards.isEmpty() ? R.string.add_funds_payment_options : R.string.add_funds_other_payment_options));
    addShadowCardLayout.setVisibility(shouldShowCards ? View.VISIBLE : View.GONE);

    // Opens the add-card dialog at once when there are no saved cards, cards are allowed, and net
    // banking is not offered by the gate plus filter. For example, source type "card" sets
    // shouldShowNetBanking to false, so with no cards the dialog opens immediately.
    if (cards.isEmpty() && shouldShowCards && !(gatekeeperService.getGkValue("android_show_net_banking_options", true) && shouldShowNetBanking)) {
      onShadowCardHookClick();
    }
  }


  private void proceedWithCard(Card card) {
    // Attributes come only from the cache and are null if they were never resolved.
    CardAttributes attributes = shadowCardService.getCachedCardAttributes(card);

    // A card with null attributes never matches. For example, allowed ["DEBIT"] and cached
    // cardTypeDesc "debit" match, because the comparison ignores case.
    if (allowedCardInstrumentTypes != null && !allowedCardInstrumentTypes.isEmpty()) {
      boolean allowedCardType = false;

      for (String cardInstrumentType : allowedCardInstrumentTypes) {
        if (attributes != null && attributes.cardTypeDesc.equalsIgnoreCase(cardInstrumentType)) {
          allowedCardType = true;
          break;
        }
      }

      if (!allowedCardType) {
        if (attributes == null) {
          Logger.warn("Not allowing to proceed because we can't determine the card Type of selected card");
        } else {
          Logger.warn("Not allowing to proceed with %s card as it's not in allowed card types", attributes.cardTypeDesc);
        }

        // The error dialog lists the allowed types, and the method returns without starting any
        // flow.
        ConfigurableDialog.showDialog(getActivity(), getString(R.string.error), buildAllowedTypesMessage(allowedCardInstrumentTypes), getString(R.string.ok), 0, null, false, bindingViewModel.getColorModel().getPrimaryTop());

        return;
      }
    }

    // ZSA activation only accepts debit cards
    if (isZSAActivationFlow && attributes != null && !"DEBIT".equalsIgnoreCase(attributes.cardTypeDesc)) {
      // Cards with null attributes skip this check and proceed.
      Logger.info("Ignoring non-debit card for ZSA activation %s", attributes.cardTypeDesc);
      UiUtils.showShortToast(getActivity(), getString(R.string.zsa_add_money_using_debit_card));
    } else {
      // Stored so that a later PAY_USING_CARD_REQUEST_CODE result can reuse it.
      selectedCardId = card.getCardId();
      startActivityForResult(AddMoneyEnterAmountActivityV3.createCardIdIntent(getActivity(), card.getCardId(), canGoHomeOnFinishing, amountToAdd), ADD_CASH_REQUEST_CODE);
    }
  }

  @NonNull
  private String buildAllowedTypesMessage(List<String> allowedCardInstrumentTypes) {
    StringBuilder allowedTypesMessageBuilder = new StringBuilder();
    allowedTypesMessageBuilder.append(allowedCardInstrumentTypes.get(0));
    for(String allowedType : allowedCardInstrumentTypes.subList(1, allowedCardInstrumentTypes.size())) {
      allowedTypesMessageBuilder.append(" or ");
      allowedTypesMessageBuilder.append(allowedType);
    }
    allowedTypesMessageBuilder.append(" card");
    return getString(R.string.card_instrument_not_allowed, allowedTypesMessageBuilder.toString());
  }

  @SuppressWarnings("UnusedDeclaration")
  @OnClick
  protected void onShadowCardHookClick() {
    trackAddMoneyTap("DC");
    if (getActivity() != null) {
      AddCreditCardDialog addCreditCardDialog = new AddCreditCardDialog();
      Bundle bundle = new Bundle();
      bundle.putString("ARG_AMOUNT_TO_ADD", amountToAdd);
      addCreditCardDialog.setArguments(bundle);
      addCreditCardDialog.setListener(this);
      FragmentTransactions.addFragmentWithTag(getActivity().getSupportFragmentManager(), addCreditCardDialog, AddCreditCardDialog.class.getSimpleName());
    }
  }

  private void trackAddMoneyTap(String addMoneyType){
    // Builds event names such as "AddMoney_NB_Tapped" from the short code passed in.
    zetaAnalyticsManager.logEvent("AddMoney_"+addMoneyType+"_Tapped", null);
  }

  @OnClick
  protected void onNetBankingHookClick() {
    trackAddMoneyTap("NB");
    // Uses ADD_CASH_REQUEST_CODE, so a successful top-up goes straight to finishWithResult.
    startActivityForResult(NetBankingSelectBankActivityV3.createIntent(getActivity(), canGoHomeOnFinishing, amountToAdd), ADD_CASH_REQUEST_CODE);
  }

  @OnClick
  protected void onUPIClick() {
    trackAddMoneyTap("UPI");
    // No amount is passed here; an OK result is finished just like a cash result.
    startActivityForResult(UpiSelectIDAndAddMoneyActivity.createIntent(getActivity(), canGoHomeOnFinishing), PAY_USING_UPI_REQUEST_CODE);
  }

  @OnClick
  protected void onZetaCreditClicled() {
    trackAddMoneyTap("ZC");
    Uri uri = Uri.parse("zeta://zetletScreen?type=jsonString&value=%7B%22templateID%22%3A%22creditProjectParent_EN_UIVIEW%22%7D");
    // The fixed deep link is resolved to a fallback intent; when none is found the tap does
    // nothing. It is not started for result.
    Intent intent = deepLinkingResolver.resolveFallbackIntent(getContext(), uri);
    if (intent != null) {
      startActivity(intent);
    }
  }

  @OnClick
  protected void onImpsHookClick() {
    trackAddMoneyTap("IMPS");
    // Started without a request code, so no result comes back to this fragment.
    ImpsAccountInfoActivity.start(getContext());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // On RESULT_OK each code either chains to the next step or finishes. PAY_USING_CARD does
    // nothing when no card was selected. Any other result closes the host activity only when
    // finishActivity is set outside a plugin, and otherwise leaves the screen open.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == ADD_CARD_REQUEST_CODE) {
        AddCreditCardDialog.showCardDialog(getActivity().getSupportFragmentManager(), amountToAdd);
      } else if (requestCode == PAY_USING_CARD_REQUEST_CODE) {
        if (selectedCardId != null) {
          startActivityForResult(AddMoneyEnterAmountActivityV3.createCardIdIntent(getActivity(), selectedCardId, canGoHomeOnFinishing, amountToAdd), ADD_CASH_REQUEST_CODE);
        }
      } else if (requestCode == PAY_USING_NET_BANKING_REQUEST_CODE) {
        startActivityForResult(NetBankingSelectBankActivityV3.createIntent(getActivity(), canGoHomeOnFinishing, amountToAdd), ADD_CASH_REQUEST_CODE);
      } else if (requestCode == ADD_CASH_REQUEST_CODE) {
        finishWithResult(true, data);
      } else if (requestCode == PAY_USING_UPI_REQUEST_CODE) {
        finishWithResult(true, data);
      }
    } else if (finishActivity && !isThroughPlugin()) {
      getActivity().finish();
    }
  }

  @Override
  public void onNewShadowCard(final Card c) {
    // The work is posted to the UI thread because it rebuilds views. Only shadow cards refresh the
    // strip, and only an enabled card with cached tokens goes straight to top-up.
    if (c != null && getActivity() != null) {
      getActivity().runOnUiThread(() -> {
        if (Card.CardType.SHADOW.equals(c.getCardType2())) {
          loadCardList();
          if (PaymentInstrumentState.ENABLED.equals(c.cardState)) {
            if (tokenService.hasTokens(c.getCardId())) {
              proceedWithCard(c);
            }
          }
        }
      });
    }
  }

  @Override
  public void onResult(boolean result) {
    // The parent, when present, must be a DialogFragment, or the cast throws. The parent is
    // dismissed once the card's top-up is done, or when adding a card failed and net banking is
    // unavailable.
    if ((result || !isNetBankingEnabled) && getParentFragment() != null) {
      ((DialogFragment) getParentFragment()).dismiss();
    }
  }

  /**
   * Outside a plugin, RESULT_OK is set only when proceeding is true; otherwise the activity
   * finishes with whatever result it already had. In the plugin case, or when detached, only a
   * SelectCashInstrumentDialogV3 parent receives the data, and any other parent is ignored.
   */
  public void finishWithResult(boolean proceeding, Intent data) {
    if (!isThroughPlugin() && getActivity() != null) {
      if (proceeding) {
        getActivity().setResult(Activity.RESULT_OK, data);
      }
      getActivity().finish();
    } else if (getParentFragment() != null && getParentFragment() instanceof SelectCashInstrumentDialogV3) {
      SelectCashInstrumentDialogV3 selectCashInstrumentDialogV3 = (SelectCashInstrumentDialogV3) getParentFragment();
      selectCashInstrumentDialogV3.setData(data);
      selectCashInstrumentDialogV3.animateAndDismiss();
    }
  }

  private boolean isThroughPlugin() {
    // False when there are no arguments.
    return getArguments() != null && getArguments().getBoolean(ARG_IS_THROUGH_PLUGIN);
  }

  protected void confirmCardDeletion(final ConsizedShadowCardView consizedShadowCardView, final String cardId) {
    // Only the "yes" action removes the card; "no" and dismissal do nothing.
    DialogUtil.showTwoButtonDialog(getActivity(), getString(R.string.delete_card),
      getString(R.string.delete_card_prompt),
      getString(R.string.yes), getString(R.string.no),
      null, () -> removeCard(consizedShadowCardView, cardId), null, bindingViewModel.getColorModel().getPrimaryTop());
  }

  private void removeCard(final ConsizedShadowCardView consizedShadowCardView, final String cardId) {
    // The progress dialog cannot be cancelled, so it closes only from one of the callbacks below.
    // Success toasts and rebuilds the strip, while failure toasts and logs the error.
    final ProgressDialog progressDialog = ProgressDialog
      .show(getContext(), getString(R.string.please_wait),
        getString(R.string.removing_card));
    progressDialog.setCancelable(false);

    ListenableFuture<Void> deleteFuture = walletService.deleteCard(cardId);
    FutureCallback<Void> callback = new FutureCallback<Void>() {
      @Override
      public void onSuccess(Void result) {
        handleRemoved(result);
      }

      @Override
      public void onFailure(Throwable t) {
        progressDialog.dismiss();
        UiUtils.showLongToast(getContext(), getString(R.string.card_removal_failed));
        Logger.error("Card removal failed: " + t);
      }

      public void handleRemoved(Void result) {
        progressDialog.dismiss();
        UiUtils.showLongToast(getContext(), getString(R.string.card_removed));
        loadCardList();
      }
    };
    FutureTimeouts.addTimeoutCallback(deleteFuture, callback);
  }
}
