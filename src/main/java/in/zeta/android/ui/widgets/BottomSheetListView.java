/*
 * A ListView for use inside a scrolling parent such as a bottom sheet: it takes every touch event
 * itself and, once the list is scrolled off its top, asks the parent not to intercept.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the whole gesture, child touches included, to this view's
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isAtListEdge(this)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * True when the first visible row is not position 0 or is partly scrolled; reachedEnd also
     * needs that, so the result equals scrolledFromTop. A null or empty list gives false.
     */
    public boolean isAtListEdge(AbsListView listView) {
        boolean scrolledFromTop;
        boolean reachedEnd;
        boolean result = false;
        if (listView != null && listView.getChildCount() > 0) {
            scrolledFromTop = listView.getFirstVisiblePosition() != 0 || listView.getChildAt(0)
                .getTop() != 0;
            reachedEnd = scrolledFromTop && listView.getLastVisiblePosition() == listView.getChildCount();
            if (scrolledFromTop || reachedEnd) {
                result = true;
            }
        }
        return result;
    }

}
