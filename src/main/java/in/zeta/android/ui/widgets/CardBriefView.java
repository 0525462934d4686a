/*
 * Shows a compact card row with name, balance and logo, for either a wallet card (bindCard) or a
 * payment suggestion (bindSuggestion). The constructor inflates card_quickview_layout, binds its
 * views, sets text colors from CardViewType and injects the gatekeeper, currency and wallet
 * services, so both bind methods can run right after construction. For suggestions it may show a
 * remove option whose taps go to the RemoveSuggestionListener. Card names come from CardNameUtils,
 * and card designs load through Glide over a default drawable.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.payment.PaymentSuggestion;
import in.zeta.android.ui.widgets.cloudcard.CardNameUtils;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import in.apollo.android.currency.CurrencyManager;

import javax.inject.Inject;

public class CardBriefView extends LinearLayout {

    /**
     * Gatekeeper key; while its value comes back true the remove option stays hidden.
     */
    private static final String FORCE_DISABLE_REMOVE_OPTION = "android.cardbriefview_disable_remove";
    private static final String MEAL_VOUCHER_PROGRAM_TYPE = "MEAL_VOUCHER";

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    CurrencyManager currencyService;

    @Inject
    WalletManager walletService;

    @BindView(R.id.card_name_tv)
    TextView cardNameTv;

    @BindView(R.id.card_balance_tv)
    TextView cardBalanceTv;

    @BindView(R.id.card_logo_iv)
    ImageView cardLogoIv;

    @BindView(R.id.remove_btn)
    TextView removeOptionTv;

    @BindView(R.id.card_desc_tv)
    TextView cardDescTv;

    private RemoveSuggestionListener listener;
    /**
     * Set by the caller at construction; when true, the remove option stays hidden whatever the
     * gatekeeper says.
     */
    private boolean hideRemoveOptionBasedOnNumber = false;

    /**
     * initView has to run first because it inflates, binds and injects the fields every other
     * method uses.
     */
    public CardBriefView(Context context, CardViewType cardViewType, boolean hideRemoveOptionBasedOnNumber) {
        super(context);
        initView(cardViewType);
        this.hideRemoveOptionBasedOnNumber = hideRemoveOptionBasedOnNumber;
    }

    public void bindCard(CardProgramPair cardProgramPair) {
        CloudCardProgram cloudCardProgram = cardProgramPair.cloudCardProgram;
        // Sets the default logo first so a card without a design still shows an image; Glide then
        // replaces it, using the same drawable as its placeholder.
        cardLogoIv.setImageResource(R.drawable.cloudcard_general);

        if (null != cloudCardProgram) {
            cardNameTv.setText(CardNameUtils.getCardName(cardProgramPair.cloudCardProgram));

            CloudCardProgram.CardDesign cardDesign = cloudCardProgram.cardDesign;
            if (null != cardDesign) {
                Glide.with(getContext()).load(cardDesign.bg).placeholder(R.drawable.cloudcard_general).into(cardLogoIv);
            }
        } else {
            cardNameTv.setText(getContext().getString(R.string.card_brief_view_pay_card_name));
        }

        WalletCardProgram walletCardProgramData = cardProgramPair.walletCardProgramData;
        Money money = null;
        if (null != walletCardProgramData) {
            money = walletCardProgramData.value;
        }

        // The balance takes one of three forms. A money value with a program is formatted with its
        // currency symbol, and nothing is set if that currency has no formatter. A rewards card
        // without money shows the points string. Everything else shows the raw amount formatted in
        // the current currency.
        if (null != cloudCardProgram && null != money) {
            CurrencyFormatter currencyFormatter = currencyService.getCurrencyUtil(money.getCurrency());
            if (currencyFormatter != null) {
                cardBalanceTv.setText(currencyFormatter.formatWithSymbol(money.getAmount()));
            }
        } else if (null != cloudCardProgram && CardNameUtils.isRewardsCard(cloudCardProgram)) {
            cardBalanceTv.setText(getResources().getString(R.string.card_brief_view_reward_pts,
                    String.valueOf(walletCardProgramData.amount)));
        } else {
            cardBalanceTv.setText(
                    currencyService.getCurrentCurrencyUtil().formatDisplayAmount(walletCardProgramData.amount));
        }

    }

    /**
     * The balance always comes from the suggestion value. The logo and name depend on the product
     * type: "Cash" in any case gets the cash card look, and anything else is looked up in the
     * wallet by cardID.
     */
    public void bindSuggestion(PaymentSuggestion paymentSuggestion) {
        cardBalanceTv.setText(formatBalance(paymentSuggestion.value));
        updateRemoveOption(paymentSuggestion);

        if (null != paymentSuggestion.productType && paymentSuggestion.productType
                .equalsIgnoreCase("Cash")) {
            cardLogoIv.setImageResource(R.drawable.cashcard);
            cardNameTv.setText(getContext().getString(R.string.card_brief_view_cash_card_name));
        } else {
            cardLogoIv.setImageResource(R.drawable.cloudcard_general);
            CardProgramPair cardProgramPair = walletService.getCardWithProgram(paymentSuggestion.cardID);
            if (null != cardProgramPair && null != cardProgramPair.cloudCardProgram) {
                CloudCardProgram cloudCardProgram = cardProgramPair.cloudCardProgram;
                cardNameTv.setText(CardNameUtils.getCardName(cloudCardProgram));
                CloudCardProgram.CardDesign cardDesign = cloudCardProgram.cardDesign;
                if (null != cardDesign) {
                    Glide.with(getContext()).load(cardDesign.bg).placeholder(R.drawable.cloudcard_general).into(cardLogoIv);
                }
            } else {
                cardNameTv.setText(getContext().getString(R.string.card_brief_view_pay_card_name));
            }
        }

    }

    /**
     * Returns before touching any view when the gatekeeper value is true or the number-based hide
     * flag is set. Otherwise only optional suggestions show the remove button and declaration
     * text, and this method never hides them again.
     */
    private void updateRemoveOption(final PaymentSuggestion paymentSuggestion) {
        boolean forceDisableOption = gatekeeperService.getGkValue(FORCE_DISABLE_REMOVE_OPTION, true);

        if (forceDisableOption || hideRemoveOptionBasedOnNumber) {
            return;
        }

        if (paymentSuggestion.isOptional) {
            removeOptionTv.setVisibility(VISIBLE);
            removeOptionTv.setOnClickListener(createRemoveClickListener(paymentSuggestion));
            cardDescTv.setText(paymentSuggestion.declaration);
            cardDescTv.setVisibility(VISIBLE);
        }
    }

    private View.OnClickListener createRemoveClickListener(final PaymentSuggestion paymentSuggestion) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRemoveClick(paymentSuggestion);
            }
        };
    }

    /**
     * Taps made before a listener is registered are dropped.
     */
    private void notifyRemoveClick(PaymentSuggestion paymentSuggestion) {
        if (null == listener) {
            return;
        }

        listener.onRemoveSuggestion(paymentSuggestion);
    }

    /**
     * Falls back to the bare amount as a string when the currency has no formatter.
     */
    private String formatBalance(Money money) {
        CurrencyFormatter currencyFormatter = currencyService.getCurrencyUtil(money.getCurrency());
        return currencyFormatter != null ? currencyFormatter.formatWithSymbol(money.getAmount())
                : String.valueOf(money.getAmount());
    }

    private void initView(CardViewType cardViewType) {
        final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.card_quickview_layout, this);
        ButterKnife.bind(this, rootView);

        // The white card type gets black text; the transparent type gets white.
        cardNameTv.setTextColor(cardViewType == CardViewType.CARD_VIEW_TYPE_WHITE ? Color.BLACK : Color.WHITE);
        cardBalanceTv.setTextColor(cardViewType == CardViewType.CARD_VIEW_TYPE_WHITE ? Color.BLACK : Color.WHITE);
        // Injection runs inside the constructor after binding, so the injected services are ready
        // before any bind call.
        ZetaApplication.getComponent(getContext()).inject(this);
    }

    public void setRemoveSuggestionClickListener(RemoveSuggestionListener listener) {
        this.listener = listener;
    }

    public interface RemoveSuggestionListener {
        void onRemoveSuggestion(PaymentSuggestion paymentSuggestion);
    }

    public enum CardViewType {
        CARD_VIEW_TYPE_WHITE, CARD_VIEW_TYPE_TRANSPARENT
    }
}
