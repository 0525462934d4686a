package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/** A one-line search field: the Enter key adds no new line. */
public class EnterDisabledEditText extends AppCompatEditText {

    public EnterDisabledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EnterDisabledEditText(Context context) {
        this(context, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER || super.onKeyDown(keyCode, event);
    }
}
