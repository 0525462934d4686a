/*
 * Binds CreditCardView's logo field and wires its card number field to onCardNumberChanged, on top
 * of the bindings the parent binding class sets up. The constructor needs a source view containing
 * both ids. unbind undoes this class's wiring first and then hands off to the parent, and it can
 * be called only once.
 */
package in.zeta.android.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import in.zeta.android.R;

public class CreditCardView_ViewBinding extends CardDetailsEntryView_ViewBinding {
    private CreditCardView target;

    public CreditCardView_ViewBinding(CreditCardView target, View source) {
        super(target, source);
        this.target = target;

        // Fails with an exception naming the quoted field when the id is missing or the view has a
        // different type.
        target.cardLogo = Utils.findRequiredViewAsType(source, R.id.credit_card_card_logo, "field 'cardLogo'", ImageView.class);

        cardNumberView = Utils.findRequiredView(source, R.id.card_number_et, "method 'onCardNumberChanged'");
        // Only onTextChanged forwards to the target, so it sees each text change exactly once; the
        // other two callbacks do nothing.
        cardNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onCardNumberChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        // The cast needs the number view to be a TextView or subclass, otherwise it throws
        // ClassCastException.
        TextView view = (TextView) cardNumberView;
        view.addTextChangedListener(cardNumberTextWatcher);
    }

    @Override
    public void unbind() {
        CreditCardView target = this.target;
        // The first call nulls target, so a second call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.cardLogo = null;

        ((TextView) cardNumberView).removeTextChangedListener(cardNumberTextWatcher);
        // The watcher was removed from the field just above, so the field can no longer call
        // onCardNumberChanged, which reads the now-null cardLogo.
        cardNumberTextWatcher = null;
        cardNumberView = null;

        this.target = null;
        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }

    private View cardNumberView;
    private TextWatcher cardNumberTextWatcher;
};
