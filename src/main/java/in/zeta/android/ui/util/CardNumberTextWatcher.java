/*
 * Formats and validates a card number in an EditText as the user types. beforeTextChanged records
 * the text length and cursor end before the edit, and afterTextChanged uses them to decide whether
 * to reformat the spacing and whether to move the cursor to the end. After that it either shows an
 * invalid-number message in a separate TextView and sets the error color, or clears the message
 * and moves focus to the next view once the number reaches full length. Reformatting calls
 * setText, which fires this watcher again.
 */
package in.zeta.android.ui.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.zeta.android.CardValidationUtils;
import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.card.CardValidator;
import in.zeta.android.creditcard.CreditCardType;

public class CardNumberTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText numberET;
    private final TextView invalidCardNoET;
    private final View nextFocusableView;
    private final int normalTextColor;
    private final int errorTextColor;
    /**
     * Text length before the edit, passed to the spacing check and compared with lastCursorPos.
     */
    private int prevLen;
    /**
     * Cursor end before the edit, which equals prevLen when the user was typing at the end.
     */
    private int lastCursorPos;

    public CardNumberTextWatcher(Context context, EditText numberET, TextView invalidCardNoET,
                                 View nextFocusableView, int normalTextColor, int errorTextColor) {
        this.context = context;
        this.numberET = numberET;
        this.invalidCardNoET = invalidCardNoET;
        this.nextFocusableView = nextFocusableView;
        this.normalTextColor = normalTextColor;
        this.errorTextColor = errorTextColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevLen = s.length();
        lastCursorPos = numberET.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the trimmed text from the EditText instead of the Editable argument.
        String cardNumber = UiUtils.getTrimmedText(numberET);
        if (StringHelper.isBlank(cardNumber)) {
            // do nothing
        } else {
            // When the spacing is off, setText re-enters afterTextChanged synchronously with the
            // formatted text, and that nested pass runs the checks below.
            if (!CardValidationUtils.isCardNumberSpacingValid(cardNumber, prevLen)) {
                // going to replace text, do not change it in next event
                String formattedCardNumber = CardValidationUtils.formatCardNumber(cardNumber);
                // Only a cursor that was at the end of the old text is moved. For example, an edit
                // with the cursor at 7 in a 19-character number leaves the cursor alone.
                final boolean mustUpdateCursor = lastCursorPos == prevLen;
                numberET.setText(formattedCardNumber);
                //updating cursor to make sure last position is set before any next edit happens
                numberET.post(() -> {
                    if (mustUpdateCursor) {
                        numberET.setSelection(numberET.getText().length());
                    }
                });
                // Returning keeps this outer pass from checking the unformatted text it read
                // before setText.
                return;
            }
            // INVISIBLE hides the message but keeps its layout space. The branches below then
            // switch it to VISIBLE or GONE.
            invalidCardNoET.setVisibility(View.INVISIBLE);
            // Reached only when the text was not replaced above; otherwise the nested pass applies
            // the view updates below.
            if (cardNumber.length() > 3 && CreditCardType.isAKnown16DigitCardNo(cardNumber)) {
                // For a known 16-digit card type, only the prefix of spaced full length goes to
                // CardValidator once the text reaches that length, so characters past it are not
                // checked.
                if (cardNumber.length() >= CardValidationUtils.VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH && !CardValidator.validate(cardNumber.substring(0, CardValidationUtils.VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH))) {
                    numberET.setTextColor(errorTextColor);
                    invalidCardNoET.setVisibility(View.VISIBLE);
                    invalidCardNoET.setText(context.getResources().getString(R.string.credit_card_incorrect_card_no));
                } else {
                    numberET.setTextColor(normalTextColor);
                    invalidCardNoET.setVisibility(View.GONE);
                    if (cardNumber.length() >= CardValidationUtils.VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH) {
                        // Focus moves on only when the full length is reached and the number
                        // passes validation.
                        nextFocusableView.requestFocus();
                    }
                }
            } else {
                // Other numbers use the longer maximum spaced length as the cutoff. Shorter input
                // counts as valid and is shown in the normal color.
                if (cardNumber.length() >= CardValidationUtils.VALID_CARD_NO_WITH_SPACES_MAX_LENGTH && !CardValidator.validate(cardNumber.substring(0, CardValidationUtils.VALID_CARD_NO_WITH_SPACES_MAX_LENGTH))) {
                    numberET.setTextColor(errorTextColor);
                    invalidCardNoET.setVisibility(View.VISIBLE);
                    invalidCardNoET.setText(context.getResources().getString(R.string.credit_card_incorrect_card_no));
                } else {
                    numberET.setTextColor(normalTextColor);
                    invalidCardNoET.setVisibility(View.GONE);
                    if (cardNumber.length() >= CardValidationUtils.VALID_CARD_NO_WITH_SPACES_MAX_LENGTH) {
                        nextFocusableView.requestFocus();
                    }
                }
            }
        }
    }
}
