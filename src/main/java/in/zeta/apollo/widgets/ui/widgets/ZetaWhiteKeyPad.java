/*
 * Builds a styled numeric keypad whose digit, backspace and Next keys edit an attached EditText
 * and report each press to listeners added through addClickListener. The constructor inflates the
 * layout, binds the views with ButterKnife, has the dependency component inject into it and wires
 * the digit keys. It then reads styling attributes, which applyStyle pushes onto the views. Digits
 * go in at the cursor, backspace always trims the last character of the text, and a long press
 * clears it. Every press notifies listeners before the field is touched, and Next notifies only
 * after setNextEnabled(true).
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.widgets.KeyPadSubcomponentProvider;
import in.zeta.apollo.widgets.R;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ZetaWhiteKeyPad extends TableLayout {

    /**
     * Text and cursor used whenever backspace empties the field.
     */
    private static final String EMPTY_EDIT_TEXT = "";
    private static final int EMPTY_EDIT_TEXT_CURSOR_POSITION = 0;

    /**
     * Digit keys only; backspace and Next are separate bound layouts handled through the annotated
     * methods below.
     */
    private final int[] keyViewIDs = {
            R.id.text_view_no_0,
            R.id.text_view_no_1,
            R.id.text_view_no_2,
            R.id.text_view_no_3,
            R.id.text_view_no_4,
            R.id.text_view_no_5,
            R.id.text_view_no_6,
            R.id.text_view_no_7,
            R.id.text_view_no_8,
            R.id.text_view_no_9,

    };

    /**
     * Listeners are called in the order they were added. The same listener may be added twice and
     * is then called twice per press.
     */
    private List<ZetaWhiteKeyPadListener> attachedClickListeners = new ArrayList<>();
    private EditText attachedEditText;
    private boolean isNextEnabled;

    @BindView(R.id.backspace_iv) ImageView backspaceImageView;
    @BindView(R.id.next_option_iv) ImageView nextImageView;
    @BindView(R.id.anti_theft_t9_grid) TableLayout keypadLayout;
    @BindView(R.id.left_backspace) LinearLayout backspaceLayout;
    @BindView(R.id.next_button) LinearLayout nextButtonLayout;

    public static final float ENABLED_STATE_ALPHA_VAL = 1.0f;
    public static final float DISABLED_STATE_ALPHA_VAL = 0.2f;

    private int keypadBgColor;
    private int keysTextColor;
    private Drawable nextIconDrawableRes;
    private Drawable backIconDrawableRes;
    private int keysBgDrawableId;
    /**
     * Styling read in the constructor. A value of -1 in keypadBgColor or keysBgDrawableId, or null
     * in the drawables and font name, means the attribute was not given.
     */
    private String keysFontFaceName;

    public abstract static class ZetaWhiteKeyPadListener {
        public void onDigit() {
            // ignore
        }

        public void onBackspace() {
            // ignore
        }

        public void onBackspaceLong() {
            // ignore
        }

        public void onNext() {
            // ignore
        }
    }

    public ZetaWhiteKeyPad(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout inflates into this view itself, so the @BindView fields are filled before the
        // code below touches them. The dependency component must implement
        // KeyPadSubcomponentProvider, or the cast that follows throws.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.white_zeta_key_pad, this));
        ((KeyPadSubcomponentProvider) DependencyHolder.getDependencyComponent())
                .keyPadSubcomponent()
                .inject(this);

        for (int keyId : keyViewIDs) {
            findViewById(keyId).setOnClickListener(getOnDigitClickListener());
        }
        // The Next icon starts disabled, matching isNextEnabled, which defaults to false.
        nextImageView.setEnabled(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZetaKeypad);
        try {
            // The text color comes from a color resource rather than from the attributes.
            keysTextColor = context.getResources().getColor(R.color.white_keypad_text_color);

            nextIconDrawableRes = a.getDrawable(R.styleable.ZetaKeypad_next_icon);
            backIconDrawableRes = a.getDrawable(R.styleable.ZetaKeypad_back_icon);

            // -1 is the default for a missing attribute. Since -1 is opaque white in ARGB, a white
            // keypad_bg_color is treated the same as no color.
            keypadBgColor = a.getColor(R.styleable.ZetaKeypad_keypad_bg_color, -1);
            keysTextColor = context.getResources().getColor(R.color.white_keypad_text_color);
            keysBgDrawableId = a.getResourceId(R.styleable.ZetaKeypad_keys_bg, -1);
            keysFontFaceName = a.getString(R.styleable.ZetaKeypad_keys_font_face);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }

        applyStyle();
    }

    private void applyStyle() {
        if(nextIconDrawableRes != null) {
            nextImageView.setImageDrawable(nextIconDrawableRes);
        }
        if(backIconDrawableRes != null) {
            // The back icon is tinted by multiplying it with the key text color.
            backIconDrawableRes.setColorFilter(new PorterDuffColorFilter(keysTextColor, PorterDuff.Mode.MULTIPLY));
            backspaceImageView.setImageDrawable(backIconDrawableRes);
        }

        if(keypadBgColor != -1) {
            keypadLayout.setBackgroundColor(keypadBgColor);
        }

        // One background resource covers the digits, Next and backspace, so all keys share a look.
        if(keysBgDrawableId != -1) {
            for (int keyId : keyViewIDs) {
                findViewById(keyId).setBackgroundResource(keysBgDrawableId);
            }
            nextButtonLayout.setBackgroundResource(keysBgDrawableId);
            backspaceLayout.setBackgroundResource(keysBgDrawableId);
        }

        // Every digit view must be an AutofitTextView, or this cast throws ClassCastException.
        if(keysTextColor != -1) {
            for (int keyId : keyViewIDs) {
                ((AutofitTextView) findViewById(keyId)).setTextColor(keysTextColor);
            }
        }

        // A blank or missing font name leaves the layout's typeface in place; otherwise UiUtils
        // resolves the typeface by name.
        if(!StringHelper.isBlank(keysFontFaceName)) {
            Typeface typeface = UiUtils.getTypefaceByName(getContext(), keysFontFaceName);
            for(int keyId : keyViewIDs) {
                ((TextView) findViewById(keyId)).setTypeface(typeface);
            }
        }
    }

    /**
     * Clears the whole field and returns true so the same touch does not also fire
     * onBackspaceClicked. With no EditText it returns false and the short click still runs.
     */
    @OnLongClick(R.id.left_backspace) protected boolean onLongPressOfBackspace() {
        notifyBackspaceLongPressed();
        if(attachedEditText != null) {
            attachedEditText.setText(EMPTY_EDIT_TEXT);
            attachedEditText.setSelection(EMPTY_EDIT_TEXT_CURSOR_POSITION);
            return true;
        }
        return false;
    }

    @OnClick(R.id.left_backspace) protected void onBackspaceClicked() {
        notifyBackspacePressed();
        if(attachedEditText != null) {
            // This value is the new length, one less than the current length, so the cursor
            // position plays no part: "1234" becomes "123" with cursor 3. Lengths 1 and 0 give 0
            // and -1, which fall to the else branch and clear the field.
            int selectionStart = attachedEditText.getText().length() - 1;
            if(selectionStart > 0 && selectionStart != -1) {
                String tempValue = attachedEditText.getText().subSequence(0, selectionStart).toString();
                attachedEditText.setText(tempValue);
                attachedEditText.setSelection(selectionStart);
            } else {
                attachedEditText.setText(EMPTY_EDIT_TEXT);
                attachedEditText.setSelection(EMPTY_EDIT_TEXT_CURSOR_POSITION);
            }
        }
    }

    @OnClick(R.id.next_button) protected void onNextClicked() {
        // Only setNextEnabled sets isNextEnabled. setCompleteKeypadEnabled changes clickability
        // and alpha but not this flag.
        if(isNextEnabled) {
            notifyNextPressed();
        }
    }

    private OnClickListener getOnDigitClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDigitPressed();
                // The insert runs only for an attached EditText and a clicked view that shows
                // text.
                if(attachedEditText != null && v instanceof TextView) {
                    insertDigit((TextView) v);
                }
            }
        };
    }

    private void notifyDigitPressed() {
        for (ZetaWhiteKeyPadListener listener : attachedClickListeners) {
            listener.onDigit();
        }
    }

    private void notifyBackspacePressed() {
        for (ZetaWhiteKeyPadListener listener : attachedClickListeners) {
            listener.onBackspace();
        }
    }

    private void notifyBackspaceLongPressed() {
        for (ZetaWhiteKeyPadListener listener : attachedClickListeners) {
            listener.onBackspaceLong();
        }
    }

    private void notifyNextPressed() {
        for (ZetaWhiteKeyPadListener listener : attachedClickListeners) {
            listener.onNext();
        }
    }

    public void removeClickListener(ZetaWhiteKeyPadListener listener) {
        // Removes only the first matching entry, so a listener added twice keeps one registration.
        attachedClickListeners.remove(listener);
    }

    public void setKeypadEnabled(boolean isEnabled) {
        for (int keyId : keyViewIDs) {
            findViewById(keyId).setClickable(isEnabled);
            findViewById(keyId).setAlpha(isEnabled ? ENABLED_STATE_ALPHA_VAL : DISABLED_STATE_ALPHA_VAL);
        }
    }

    /**
     * Applies setKeypadEnabled's clickability and alpha to backspace and Next as well.
     */
    public void setCompleteKeypadEnabled(boolean isEnabled) {
        setKeypadEnabled(isEnabled);
        backspaceLayout.setClickable(isEnabled);
        backspaceLayout.setAlpha(isEnabled ? ENABLED_STATE_ALPHA_VAL : DISABLED_STATE_ALPHA_VAL);
        nextButtonLayout.setClickable(isEnabled);
        nextButtonLayout.setAlpha(isEnabled ? ENABLED_STATE_ALPHA_VAL : DISABLED_STATE_ALPHA_VAL);
    }

    private void insertDigit(TextView button) {
        int selectionStart = attachedEditText.getSelectionStart();
        try {
            // Edits the field's Editable in place: key "7" at cursor 2 of "1234" gives "12734"
            // with cursor 3.
            attachedEditText.getText().insert(selectionStart, button.getText(), 0, 1); //inserts only the first character of the key

            attachedEditText.setSelection(selectionStart + 1);
        } catch (IndexOutOfBoundsException e) {
            // An out-of-range cursor or empty key text lands here and leaves the text unchanged.
            attachedEditText.setSelection(attachedEditText.getSelectionStart());
        }
    }

    public void setAttachedEditText(EditText editText) {
        attachedEditText = editText;
    }

    public void addClickListener(ZetaWhiteKeyPadListener listener) {
        attachedClickListeners.add(listener);
    }

    public void setNextEnabled(boolean enabled) {
        this.nextImageView.setEnabled(enabled);
        this.isNextEnabled = enabled;
    }

    public void setKeysTextColor(int keysTextColor) {
        // Recolors the digit labels only; the back icon keeps the tint it got in applyStyle.
        this.keysTextColor = keysTextColor;
        for (int keyId : keyViewIDs) {
            ((AutofitTextView) findViewById(keyId)).setTextColor(keysTextColor);
        }
    }

    public void setBackIconColor(int color) {
        // Has effect only when a back_icon attribute supplied the drawable; the new filter
        // replaces any earlier tint.
        if(backIconDrawableRes != null) {
            backIconDrawableRes.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            backspaceImageView.setImageDrawable(backIconDrawableRes);
        }
    }

    public void setNextIconColor(int color) {
        // Same rule for the Next icon, which applyStyle leaves untinted.
        if(nextIconDrawableRes != null) {
            nextIconDrawableRes.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            nextImageView.setImageDrawable(nextIconDrawableRes);
        }
    }

}
