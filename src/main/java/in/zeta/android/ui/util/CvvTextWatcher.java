/*
 * Limits the length of the CVV field as the user types and uses the card number field to choose
 * the limit. Input longer than four characters is cut to four. Four characters are cut to three
 * when the card number resolves to a known type. beforeTextChanged records the length and cursor
 * position so the cursor can be kept at the end after a change.
 */
package in.zeta.android.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.creditcard.CardTypeResolver;
import in.zeta.android.creditcard.CreditCardType;

public class CvvTextWatcher implements TextWatcher {

    private final EditText cvvET;
    private final EditText numberET;
    private int prevLen;
    private int lastCursorPos;

    public CvvTextWatcher(EditText numberET, EditText cvvET) {
        this.numberET = numberET;
        this.cvvET = cvvET;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevLen = s.length();
        lastCursorPos = cvvET.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cvv = UiUtils.getTrimmedText(cvvET);
        String cardNo = UiUtils.getTrimmedText(numberET);
        int newLen = cvv.length();
        final boolean mustUpdateCursor = lastCursorPos == prevLen;
        // Truncating calls setText, which re-enters afterTextChanged with shorter text, so the
        // recursion ends within two steps. For example, pasting "12345" gives "1234", and the
        // nested pass then cuts that to "123" for a known card type.
        if (newLen > 4) {
            cvvET.setText(cvv.substring(0, 4)); // handle copy paste of long texts
        } else if (newLen > 3) {
            // An UNKNOWN card type still allows four digits.
            CreditCardType creditCardType = CardTypeResolver.detectCardType(cardNo);
            if (creditCardType != CreditCardType.UNKNOWN) {
                cvvET.setText(cvv.substring(0, 3));
            }
        }
        //updating cursor to make sure last position is set before any next edit happens
        cvvET.post(() -> {
            if (mustUpdateCursor) {
                cvvET.setSelection(cvvET.getText().length());
            }
        });
    }
}
