/*
 * Drives a decimal number pad laid out as a table. Digit and decimal-point keys type into an
 * attached EditText at its cursor, and a Next button reports to listeners only while Next is
 * enabled. A key click first notifies every listener in the list and then edits the field, so
 * listeners hear about a press even when no EditText is attached. Enabling or disabling the keys
 * changes both their clickability and their alpha, while Next has its own flag set through
 * setNextEnabled.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.zeta.apollo.widgets.R;

import in.zeta.android.commons.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class ZetaDecimalKeyPad extends TableLayout {

    /**
     * These are the key views that enable and disable act on. The last entry is the decimal point,
     * so it is dimmed and blocked together with the digits.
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
            R.id.text_view_decimal,
    };
    private List<ZetaDecimalKeyPadListener> attachedClickListeners = new ArrayList<>();
    private EditText attachedEditText;
    /**
     * Gate for onNextClicked. It is false until setNextEnabled(true), so taps on Next before that
     * reach no listener.
     */
    private boolean isNextEnabled;

    @BindView(R.id.next_option_iv) ImageView nextImageView;
    @BindView(R.id.anti_theft_t9_grid) TableLayout keypadLayout;
    @BindView(R.id.next_button) LinearLayout nextButtonLayout;

    /**
     * Enabled keys are fully opaque; disabled keys drop to 0.2 so they look faded but stay
     * visible.
     */
    public static final float ENABLED_STATE_ALPHA_VAL = 1.0f;
    public static final float DISABLED_STATE_ALPHA_VAL = 0.2f;

    private int keypadBgColor;
    private int keysTextColor;
    private Drawable nextIconDrawableRes;
    private int keysBgDrawableId;
    private String keysFontFaceName;

    public ZetaDecimalKeyPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callbacks with empty defaults, so a subclass overrides only the events it cares about.
     */
    public abstract static class ZetaDecimalKeyPadListener {
        public void onDigitPressed() {
            // Empty Implementation
        }

        public void onNextPressed() {
            // Empty Implementation
        }
    }

    @OnClick(R.id.next_button) protected void onNextClicked() {
        if(isNextEnabled) {
            notifyNextPressed();
        }
    }

    private View.OnClickListener getOnDigitClickListener() {
        // The notification runs before the insert, and the insert is skipped unless an EditText is
        // attached and the clicked view shows text.
        return view -> {
            notifyDigitPressed();
            if(attachedEditText != null && view instanceof TextView) {
                insertDigit((TextView) view);
            }
        };
    }

    private void notifyDigitPressed() {
        for (ZetaDecimalKeyPadListener listener : attachedClickListeners) {
            listener.onDigitPressed();
        }
    }

    private void notifyNextPressed() {
        for (ZetaDecimalKeyPadListener listener : attachedClickListeners) {
            listener.onNextPressed();
        }
    }

    public void setKeypadEnabled(boolean isEnabled) {
        for (int keyId : keyViewIDs) {
            findViewById(keyId).setClickable(isEnabled);
            findViewById(keyId).setAlpha(isEnabled ? ENABLED_STATE_ALPHA_VAL : DISABLED_STATE_ALPHA_VAL);
        }
    }

    /**
     * Adds the Next layout to setKeypadEnabled. It changes only clickability and alpha, not
     * isNextEnabled, so Next stays silent until that flag is set too.
     */
    public void setCompleteKeypadEnabled(boolean isEnabled) {
        setKeypadEnabled(isEnabled);
        nextButtonLayout.setClickable(isEnabled);
        nextButtonLayout.setAlpha(isEnabled ? ENABLED_STATE_ALPHA_VAL : DISABLED_STATE_ALPHA_VAL);
    }

    private void insertDigit(TextView button) {
        int selectionStart = attachedEditText.getSelectionStart();
        try {
            CharSequence buttonValue = button.getText();
            Editable textValue = attachedEditText.getText();

            // A decimal point typed into a blank field becomes "0.", e.g. empty text with cursor 0
            // gives "0." with cursor 2; any other key inserts one character and moves the cursor
            // by one.
            if(StringHelper.isBlank(textValue.toString()) && buttonValue.equals(".")) {
                textValue.insert(selectionStart, "0" + buttonValue, 0, 2);
                attachedEditText.setSelection(selectionStart + 2);
            } else {
                textValue.insert(selectionStart, buttonValue, 0, 1); //inserts only the first character of the key
                attachedEditText.setSelection(selectionStart + 1);
            }
        } catch (IndexOutOfBoundsException e) {
            attachedEditText.setSelection(attachedEditText.getSelectionStart());
        }
    }

    public void setNextEnabled(boolean enabled) {
        // Keeps the icon's enabled look in step with the flag that onNextClicked reads.
        this.nextImageView.setEnabled(enabled);
        this.isNextEnabled = enabled;
    }
}
