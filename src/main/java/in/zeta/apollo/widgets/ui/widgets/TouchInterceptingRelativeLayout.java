/*
 * A RelativeLayout that lets its own onTouchEvent see each event passing through interception,
 * while children still receive them.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchInterceptingRelativeLayout extends RelativeLayout {

    public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchInterceptingRelativeLayout(Context context) {
        super(context);
    }

    public TouchInterceptingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // always send event to onTouchEvent, but never intercept it
        onTouchEvent(event);
        // The result of onTouchEvent is ignored. Returning false means no gesture is ever taken
        // away from a child.
        return false;
    }
}
