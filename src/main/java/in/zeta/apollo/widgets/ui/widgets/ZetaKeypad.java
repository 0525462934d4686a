/*
 * Turns a table of ten digit keys and a backspace key into an editor for an attached EditText,
 * rewriting the field's whole text on each press. Digits go in at the cursor, backspace removes
 * the character before the cursor, and a long press on backspace removes everything before it.
 * Each press first notifies the listeners in the list and then edits the field. The edit is
 * skipped when no EditText has been attached through setAttachedEditText.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import in.zeta.apollo.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class ZetaKeypad extends TableLayout {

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
    
    private List<ZetaKeypadListener> attachedClickListeners = new ArrayList<>();
    private EditText attachedEditText;
    
    /**
     * Callbacks with empty defaults; subclasses override only the events they need.
     */
    public static class ZetaKeypadListener {
        public void onDigit() {
            // ignore
        }
        
        public void onBackspace() {
            // ignore
        }
        
        public void onBackspaceLong() {
            // ignore
        }
    }

    public ZetaKeypad(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zeta_keypad, this);

        // In a layout preview the keys stay unwired, so the inflated layout is shown without click
        // handling.
        if (isInEditMode()) return;;

        for (int keyId : keyViewIDs) {
            findViewById(keyId).setOnClickListener(getOnDigitClickListener());
        }

        // Backspace needs both handlers. The long-press one returns true after editing, which
        // stops the same touch from also firing the short click.
        findViewById(R.id.backspace).setOnLongClickListener(onBackspaceLongClickListener);
        findViewById(R.id.backspace).setOnClickListener(onBackspaceClickListener);
    }

    private OnClickListener getOnDigitClickListener(){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDigitPressed();
                if(attachedEditText != null && v instanceof TextView) {
                    insertDigit((TextView) v);
                }
            }
        };
    }

    private void notifyDigitPressed() {
        for (ZetaKeypadListener listener : attachedClickListeners) {
            listener.onDigit();
        }
    }

    private void notifyBackspacePressed() {
        for (ZetaKeypadListener listener : attachedClickListeners) {
            listener.onBackspace();
        }
    }

    private void notifyBackspaceLongPressed() {
        for (ZetaKeypadListener listener : attachedClickListeners) {
            listener.onBackspaceLong();
        }
    }

    private final View.OnLongClickListener onBackspaceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            notifyBackspaceLongPressed();
            if(attachedEditText != null) {
                String decimal = attachedEditText.getText().toString();
                // Keeps only the text from the cursor on: "1234" with the cursor at 2 becomes
                // "34", with the cursor at 0.
                decimal = decimal.substring(attachedEditText.getSelectionStart());
                attachedEditText.setText(decimal);
                attachedEditText.setSelection(0);
                return true;
            }
            // Returning false with nothing attached leaves the touch unconsumed, so the
            // short-click handler still runs.
            return false;
        }
    };

    private final View.OnClickListener onBackspaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyBackspacePressed();
            if(attachedEditText != null) {
                String value = attachedEditText.getText().toString();
                int selectionStart = attachedEditText.getSelectionStart();
                // At cursor 0 there is nothing before the cursor to delete. Otherwise "1234" with
                // cursor 2 becomes "134" with cursor 1.
                if(selectionStart > 0) {
                    value = value.substring(0, selectionStart -1) + value.substring(selectionStart);
                    attachedEditText.setText(value);
                    attachedEditText.setSelection(selectionStart - 1);
                }
            }
        }
    };

    /**
     * Only clickability changes here; the keys' look is left as it is.
     */
    public void enableKeys() {
        for (int keyId : keyViewIDs) {
            findViewById(keyId).setClickable(true);
        }
    }

    public void disableKeys() {
        for (int keyId : keyViewIDs) {
            findViewById(keyId).setClickable(false);
        }
    }

    private void insertDigit(TextView button) {
        int selectionStart = attachedEditText.getSelectionStart();
        try {
            // Only the first character of the key's label is used: "12" with cursor 1 and key "5"
            // becomes "152" with cursor 2.
            String buttonValue = button.getText().toString().substring(0, 1);
            String textValue = attachedEditText.getText().toString();

            String result = textValue.substring(0, selectionStart) + buttonValue + textValue.substring(selectionStart);
            attachedEditText.setText(result);
            attachedEditText.setSelection(selectionStart + 1);
        } catch (IndexOutOfBoundsException e) {
            attachedEditText.setSelection(attachedEditText.getSelectionStart());
        }
    }

    public void setAttachedEditText(EditText editText) {
        attachedEditText = editText;
    }
}
