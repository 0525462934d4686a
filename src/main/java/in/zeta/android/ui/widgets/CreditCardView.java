/*
 * Credit card entry widget that inflates its own layout into the shared card-details base view,
 * switches a card network logo as the number changes, and decides validity from the number, expiry
 * and CVV. Text changes in the number field reach onCardNumberChanged through the binding class,
 * which looks up a logo for the trimmed digits. isCardValid detects the card type once and reuses
 * it for both the expiry and the CVV checks. Normal and error colours come from resources and are
 * handed to the number watcher so it can recolour fields.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import in.zeta.android.CardValidationUtils;
import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.card.CardValidator;
import in.zeta.android.creditcard.CardTypeResolver;
import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.ui.util.CardNumberTextWatcher;

public class CreditCardView extends CardDetailsEntryView {

    /**
     * Assigned by the binding class, so it is null until binding runs and again after unbind.
     */
    @BindView(R.id.credit_card_card_logo)
    public ImageView cardLogo;

    public CreditCardView(Context context) {
        super(context);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates with this view as root, so the layout's children attach directly here; the base
     * class decides when this runs.
     */
    @Override
    public void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.credit_card_view, this);
    }

    @Override
    protected int getNormalTextColor() {
        return getResources().getColor(R.color.card_details_entry_normal_state);
    }

    @Override
    protected int getErrorTextColor() {
        return getResources().getColor(R.color.card_details_entry_incorrect_state);
    }

    /**
     * Builds a new watcher on each call, reading both colours from resources at that moment and
     * giving it the number, invalid-number and expiry fields.
     */
    @Override
    protected TextWatcher getCardNumberWatcher() {
        return new CardNumberTextWatcher(getContext(), numberET, invalidCardNoET, expiryET,
                getNormalTextColor(), getErrorTextColor());
    }

    @OnTextChanged(in.zeta.android.R.id.card_number_et)
    public void onCardNumberChanged() {
        int resId = CardValidationUtils.getCardLogoResId(UiUtils.getTrimmedText(numberET));
        // A result of -1 means no logo matches the current digits, so the icon is hidden rather
        // than left showing a previous network.
        if (resId == -1) {
            cardLogo.setVisibility(GONE);
        } else {
            cardLogo.setVisibility(VISIBLE);
            cardLogo.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    @Override
    public boolean isCardValid() {
        String cardNumber = UiUtils.getTrimmedText(numberET);
        CreditCardType cardType = CardTypeResolver.detectCardType(cardNumber);
        // All four checks must pass; because of short-circuit evaluation, the expiry and CVV
        // checks run only after the number is valid and its type is known.
        boolean cardIsValid = CardValidator.isValid(cardNumber)
                              && CardValidationUtils.isCardTypeKnown(cardNumber);
        return cardIsValid
               && CardValidationUtils.isExpiryDateValid(cardType, UiUtils.getTrimmedText(expiryET))
               && CardValidationUtils.isCvvLengthValid(cardType, UiUtils.getTrimmedText(cvvET));
    }
}
