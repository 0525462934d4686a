/*
 * Formats an expiry date field as the user types and moves focus on once the date is complete and
 * valid. beforeTextChanged records the previous length and cursor position. afterTextChanged
 * reformats through CardValidationUtils when the format check fails, then validates the formatted
 * value. Unlike the card number watchers, it does not return after reformatting.
 */
package in.zeta.android.ui.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.zeta.android.CardValidationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.creditcard.CreditCardType;

public class ExpiryTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText expiryET;
    private final TextView invalidExpiryTV;
    private final View nextFocusableView;
    private final int normalTextColor;
    private final int errorTextColor;
    private int prevLen;
    private int lastCursorPos;

    public ExpiryTextWatcher(Context context, EditText expiryET, TextView invalidExpiryTV,
                             View nextFocusableView, int normalTextColor, int errorTextColor) {
        this.context = context;
        this.expiryET = expiryET;
        this.invalidExpiryTV = invalidExpiryTV;
        this.nextFocusableView = nextFocusableView;
        this.normalTextColor = normalTextColor;
        this.errorTextColor = errorTextColor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevLen = s.length();
        lastCursorPos = expiryET.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String expiry = UiUtils.getTrimmedText(expiryET);
        // Formatting happens before the blank check, so blank input is formatted too, but the
        // result is used only when the text is not blank.
        String formattedExpiry = CardValidationUtils.formatExpiryDate(expiry);
        if (StringHelper.isBlank(expiry)) {
            // do nothing
        } else {
            // setText re-enters this method with the formatted text, and that nested pass also
            // runs the validity check, so after reformatting the check below can run twice.
            if (!CardValidationUtils.isExpiryFormatValid(expiry, prevLen)) {
                // going to replace text, do not change it in next event
                final boolean mustUpdateCursor = lastCursorPos == prevLen;
                expiryET.setText(formattedExpiry);
                //updating cursor to make sure last position is set before any next edit happens
                expiryET.post(() -> {
                    if (mustUpdateCursor) {
                        expiryET.setSelection(expiryET.getText().length());
                    }
                });
            }
            // The check runs against the formatted string with an UNKNOWN card type, so it sees
            // the value the field shows after reformatting.
            final boolean expiryDateValid = CardValidationUtils.isExpiryDateValid(CreditCardType.UNKNOWN, formattedExpiry);
            if (expiryDateValid) {
                // Focus moves once the date is valid. An invalid date leaves the field as it is.
                nextFocusableView.requestFocus();
            }
        }
    }
}
