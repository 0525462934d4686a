package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit text fed by the app's own keypad (ZetaKeypad): it takes focus and shows its cursor, but
 * never brings up the soft keyboard.
 */
public class KeyboardlessEditText extends AppCompatEditText {

    public KeyboardlessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }

    public KeyboardlessEditText(Context context) {
        this(context, null);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return false;
    }
}
