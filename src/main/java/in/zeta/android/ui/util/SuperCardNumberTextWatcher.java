/*
 * Formats and validates a card number for a specific card family as the user types.
 * beforeTextChanged captures the length and cursor position. afterTextChanged reformats the
 * spacing when needed, then checks the number against a list of accepted patterns and, at full
 * length, against CardValidator. The error TextView shows either a wrong-card message or an
 * invalid-number message, and focus moves to the next view once a full-length number passes.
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

import java.util.List;

public class SuperCardNumberTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText numberET;
    private final TextView invalidCardNoET;
    private final View nextFocusableView;
    private final int normalTextColor;
    private final int errorTextColor;
    /**
     * Patterns passed to CardValidationUtils.matchesCardPattern on every check.
     */
    private final List<String> superCardPatterns;
    private int prevLen;
    private int lastCursorPos;

    public SuperCardNumberTextWatcher(Context context, EditText numberET, TextView invalidCardNoET,
                                      View nextFocusableView, int normalTextColor,
                                      int errorTextColor, List<String> superCardPatterns) {
        this.context = context;
        this.numberET = numberET;
        this.invalidCardNoET = invalidCardNoET;
        this.nextFocusableView = nextFocusableView;
        this.normalTextColor = normalTextColor;
        this.errorTextColor = errorTextColor;
        this.superCardPatterns = superCardPatterns;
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
        String cardNumber = UiUtils.getTrimmedText(numberET);
        if (StringHelper.isBlank(cardNumber)) {
            // Clearing the field hides any earlier message.
            invalidCardNoET.setVisibility(View.INVISIBLE);
        } else {
            if (!CardValidationUtils.isCardNumberSpacingValid(cardNumber, prevLen)) {
                // going to replace text, do not change it in next event
                String formattedCardNumber = CardValidationUtils.formatCardNumber(
                        cardNumber);
                // True only when the cursor was at the end of the old text. For example, typing a
                // fifth digit with the cursor at 4 in "1234" moves the cursor to the end of the
                // formatted text.
                final boolean mustUpdateCursor = lastCursorPos == prevLen;
                numberET.setText(formattedCardNumber);
                //updating cursor to make sure last position is set before any next edit happens
                numberET.post(() -> {
                    if (mustUpdateCursor) {
                        // Uses the length of the formatted string instead of reading the field's
                        // text.
                        numberET.setSelection(formattedCardNumber.length());
                    }
                });
                // The pass that setText ran has checked the formatted number; this one's is stale.
                return;
            }
            // A pattern mismatch is reported at any length, so a wrong prefix shows the message
            // while the user is still typing.
            if (!CardValidationUtils.matchesCardPattern(cardNumber, superCardPatterns)) {
                invalidCardNoET.setText(
                        context.getString(R.string.super_card_details_enter_zeta_card));
                invalidCardNoET.setVisibility(View.VISIBLE);
            } else {
                invalidCardNoET.setVisibility(View.INVISIBLE);
                // CardValidator checks only a full-length number, and the whole trimmed string is
                // passed, not a prefix.
                if (cardNumber.length() >= CardValidationUtils.VALID_SUPER_CARD_NO_WITH_SPACES_LENGTH && !CardValidator.validate(cardNumber.trim())) {
                    numberET.setTextColor(errorTextColor);
                    invalidCardNoET.setVisibility(View.VISIBLE);
                    invalidCardNoET.setText(
                            context.getString(R.string.super_card_details_invalid_card_number));
                } else {
                    numberET.setTextColor(normalTextColor);
                    // GONE hides the message and frees its space, while the blank case above uses
                    // INVISIBLE.
                    invalidCardNoET.setVisibility(View.GONE);
                    if (cardNumber.length() >= CardValidationUtils.VALID_SUPER_CARD_NO_WITH_SPACES_LENGTH) {
                        nextFocusableView.requestFocus();
                    }
                }
            }
        }
    }
}
