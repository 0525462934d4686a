/*
 * Abstract card-entry form with number, expiry and CVV fields. Each constructor calls the
 * subclass's initViews, then binds the views and attaches text watchers, so initViews has to
 * create the bound ids first. Subclasses supply the number watcher, both text colors and the
 * validity check, and getValues returns the entered digits only.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.creditcard.CardValues;
import in.zeta.android.ui.util.CvvTextWatcher;
import in.zeta.android.ui.util.ExpiryTextWatcher;
import in.zeta.apollo.widgets.ui.widgets.KeyboardlessEditText;

public abstract class CardDetailsEntryView extends RelativeLayout {

    private static final float CARD_HEIGHT_TO_WIDTH_RATIO = 0.635F;

    @BindView(R.id.card_number_et)
    public KeyboardlessEditText numberET;
    @BindView(R.id.expiry_et)
    public KeyboardlessEditText expiryET;
    @BindView(R.id.cvv_et)
    public KeyboardlessEditText cvvET;

    @BindView(R.id.invalid_card_no_tv)
    public TextView invalidCardNoET;
    @BindView(R.id.invalid_expiry_date_tv)
    public TextView invalidExpiryDateET;

    public CardDetailsEntryView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindViews();
    }

    public CardDetailsEntryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
        bindViews();
    }

    public CardDetailsEntryView(final Context context) {
        super(context);
        initViews();
        bindViews();
    }

    /**
     * Called from the constructor before binding, so subclass instance fields are not yet
     * initialized when it runs.
     */
    abstract void initViews();

    private void bindViews() {
        ButterKnife.bind(this);
        setupWatchers();
    }

    /**
     * The expiry watcher gets the error label, the CVV field and both colors; the CVV watcher is
     * given the number field as well as its own.
     */
    private void setupWatchers() {
        numberET.addTextChangedListener(getCardNumberWatcher());
        ExpiryTextWatcher expiryWatcher =
                new ExpiryTextWatcher(getContext(), expiryET, invalidExpiryDateET, cvvET, getNormalTextColor(),
                        getErrorTextColor());
        expiryET.addTextChangedListener(expiryWatcher);

        CvvTextWatcher cvvWatcher = new CvvTextWatcher(numberET, cvvET);
        cvvET.addTextChangedListener(cvvWatcher);
    }

    abstract TextWatcher getCardNumberWatcher();

    abstract int getNormalTextColor();

    abstract int getErrorTextColor();

    /**
     * Height always follows width at CARD_HEIGHT_TO_WIDTH_RATIO, whatever the height spec says: a
     * width of 1000 px gives 635.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width * CARD_HEIGHT_TO_WIDTH_RATIO);
        setMeasuredDimension(width, height);
    }

    public abstract boolean isCardValid();

    /**
     * Strips every non-digit from each field, so "1234 5678" becomes "12345678"; expiry and CVV
     * are cleaned the same way.
     */
    public CardValues getValues() {
        return new CardValues(numberET.getText().toString().replaceAll("[^\\d]", ""),
                expiryET.getText().toString().replaceAll("[^\\d]", ""),
                cvvET.getText().toString().replaceAll("[^\\d]", ""));
    }

}
