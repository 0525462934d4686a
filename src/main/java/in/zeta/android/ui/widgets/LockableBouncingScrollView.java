/*
 * ScrollView whose scrolling can be turned off through setScrollingEnabled. While it is off, it
 * never intercepts touches from its children and refuses the initial ACTION_DOWN in onTouchEvent,
 * so it does not take up new gestures; every other action still goes to ScrollView.
 */
package in.zeta.android.ui.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableBouncingScrollView extends ScrollView {

    private Context mContext;

    /**
     * Starts true, so the view scrolls like a normal ScrollView.
     */
    private boolean scrollable = true;

    public LockableBouncingScrollView(Context context) {
        super(context);
    }

    public LockableBouncingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableBouncingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LockableBouncingScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollable = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated. A view that returns false for the down event gets no further
        // events of that gesture, but a gesture already under way keeps scrolling if the flag
        // changes mid-gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return scrollable && super.onTouchEvent(ev);

            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        } else
            return super.onInterceptTouchEvent(ev);
    }
}
