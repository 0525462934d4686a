/*
 * Four-digit PIN entry made of a custom keypad, a hidden EditText it types into, and four circle
 * images. Each text change recounts the characters, updates the circles and toggles the keypad:
 * digit keys are enabled only below four characters and next only at exactly four. At four, the
 * PIN is handed to the listener after a short delay. reset, showIncorrectState and
 * setKeyPadEnabled let the host clear, mark or lock the entry, and the next-button listener can be
 * detached and attached again.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.common.collect.Lists;

import in.apollo.android.ui.widgets.PinCirclesView;
import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

import java.util.List;

public class SuperCardPinSetView extends RelativeLayout {
    /**
     * Delay before the entered PIN is delivered, in milliseconds as Handler.postDelayed takes it.
     */
    private static final int AUTO_REDIRECTION_TIME_MS = 300;
    /**
     * Circles in entry order, so index i shows digit i+1. Exactly four are looked up, matching the
     * four-character limit used throughout.
     */
    private List<ImageView> pinEnterCircle;

    private ZetaWhiteKeyPad keypad;
    private EditText invisibleEditText;
    private Drawable pinIncorrectCircleRes;
    private Drawable pinFilledCircleRes;
    private Drawable pinEmptyCircleRes;
    private PinCirclesView.PinEnteredListener listener;
    private ZetaWhiteKeyPad.ZetaWhiteKeyPadListener nextButtonClickListener;

    public SuperCardPinSetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Reads PinCirclesView's styleable by index. The incorrect-state drawable does not come
        // from these attributes; it is loaded from resources after inflation.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinCirclesView);
        int layoutRes;
        try {
            // attribute indices: empty circle, filled circle, layout
            pinEmptyCircleRes = a.getDrawable(0);
            pinFilledCircleRes = a.getDrawable(1);
            // -1 marks a missing layout attribute, so the default pin circles layout is used
            // instead.
            layoutRes = a.getResourceId(2, -1);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }

        if (layoutRes == -1) {
            layoutRes = R.layout.pin_circles_view;
        }

        LayoutInflater.from(getContext()).inflate(layoutRes, this);

        keypad = (ZetaWhiteKeyPad) findViewById(R.id.pinEnterKeypad);
        invisibleEditText = (EditText) findViewById(R.id.et_invisible);

        pinEnterCircle = findPinCircles(Lists.newArrayList(R.id.pin_circle1, R.id.pin_circle2,
                R.id.pin_circle3, R.id.pin_circle4));
        // The keypad writes into the hidden EditText, and the watcher on that EditText drives
        // every state change here.
        keypad.setAttachedEditText(invisibleEditText);
        attachTextWatcher(invisibleEditText);
        pinIncorrectCircleRes = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.incorrect_state_pin_circle);
    }

    private List<ImageView> findPinCircles(final List<Integer> circleIds) {
        final List<ImageView> pinCircles = Lists.newArrayList();

        for (final Integer circleId : circleIds) {
            pinCircles.add((ImageView) findViewById(circleId));
        }
        return pinCircles;
    }

    protected void attachTextWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Intentionally ignored.
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                final String enteredText = UiUtils.getText(invisibleEditText);
                // Counts the whole current text instead of using the change values, so deletes and
                // pastes are handled like typed digits.
                final int enteredCharCount = enteredText.toCharArray().length;
                keypad.setKeypadEnabled(enteredCharCount != 4);
                keypad.setNextEnabled(enteredCharCount == 4);
                setCircleState(enteredCharCount);
                // Runs on every change that ends at four characters, so deleting and retyping the
                // last digit schedules another delivery.
                if (enteredCharCount == 4) {
                    notifyPinEntered(enteredText);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Intentionally ignored.
            }
        });
    }

    private void notifyPinEntered(final String enteredPin) {
        // Notifies the listener after a 300 ms delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPinEntered(enteredPin);
                }
            }
        }, AUTO_REDIRECTION_TIME_MS);
    }

    public void setListener(final PinCirclesView.PinEnteredListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the listener to the keypad at once; no earlier listener is removed here.
     */
    public void setNextButtonClickListener(ZetaWhiteKeyPad.ZetaWhiteKeyPadListener nextButtonClickListener) {
        this.nextButtonClickListener = nextButtonClickListener;
        keypad.addClickListener(this.nextButtonClickListener);
    }


    public void attachKeypadListener() {
        keypad.addClickListener(nextButtonClickListener);
    }

    /**
     * Removes whichever listener setNextButtonClickListener last stored; attachKeypadListener adds
     * that same one back.
     */
    public void detachKeypadListener() {
        keypad.removeClickListener(nextButtonClickListener);
    }


    /**
     * For count 2, index 1 is filled and index 2 emptied, which clears the circle left over after
     * a backspace from 3. Count 0 empties all four, count 4 fills index 3 and skips the reset, and
     * counts above 4 change nothing.
     */
    private void setCircleState(final int enteredCharCount) {
        if (enteredCharCount == 0) {
            setAllCircles(pinEmptyCircleRes);
        } else if (enteredCharCount <= 4) {
            pinEnterCircle.get(enteredCharCount - 1).setImageDrawable(pinFilledCircleRes);
        }

        // reset following circle.
        if (enteredCharCount < 4) {
            pinEnterCircle.get(enteredCharCount).setImageDrawable(pinEmptyCircleRes);
        }
    }

    /**
     * Clearing the text also fires the watcher, which empties the circles and re-enables the
     * keypad; the calls after it do the same again.
     */
    public void reset() {
        invisibleEditText.setText("");
        setAllCircles(pinEmptyCircleRes);
        keypad.setKeypadEnabled(true);
    }

    /**
     * Calls setCompleteKeypadEnabled, a different keypad method from the setKeypadEnabled used by
     * the watcher and reset.
     */
    public void setKeyPadEnabled(final boolean enabled) {
        keypad.setCompleteKeypadEnabled(enabled);
    }

    private void setAllCircles(final Drawable drawableRes) {
        for (int i = 0; i < 4; i++) {
            pinEnterCircle.get(i).setImageDrawable(drawableRes);
        }
    }

    /**
     * Only the images change and the entered text stays. The next keystroke redraws only the
     * circles at and after the new count, so reset is what clears the incorrect state fully.
     */
    public void showIncorrectState() {
        setAllCircles(pinIncorrectCircleRes);
    }
}
