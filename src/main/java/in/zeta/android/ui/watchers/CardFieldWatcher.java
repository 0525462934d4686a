package in.zeta.android.ui.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import in.zeta.android.ui.widgets.CardDetailsEntryView;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

/**
 * Watches the card entry fields and enables the keypad's next key only while the entered card
 * details are valid.
 */
public class CardFieldWatcher implements TextWatcher {

    private final ZetaWhiteKeyPad keypad;
    private final CardDetailsEntryView cardView;

    public CardFieldWatcher(ZetaWhiteKeyPad keypad, CardDetailsEntryView cardView) {
        this.keypad = keypad;
        this.cardView = cardView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        keypad.setNextEnabled(cardView.isCardValid());
    }
}
