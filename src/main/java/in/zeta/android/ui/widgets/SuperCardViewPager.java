/*
 * ViewPager that sizes itself to its tallest page and reports drags past either end.
 * onInterceptTouchEvent records where a touch starts. On each move it tells the
 * SwipeOutOfBoundsListener when the drag heads before the first page or past the last one, and it
 * takes over the gesture once the horizontal distance passes a small threshold.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

public class SuperCardViewPager extends ZetaViewPager {
    private SwipeOutOfBoundsListener listener;
    private float startDragX;

    public SuperCardViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // Sizes the pager to the height of its tallest child.
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with unbounded height so it reports its natural height; the
            // largest becomes an exact height for the real measure pass.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }

        // With no children the height is 0.
        int finalHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, finalHeight);
    }

    public void setSwipeOutOfBoundsListener(final SwipeOutOfBoundsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final float touchX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startDragX = touchX;
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Lifting the finger is never intercepted.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // A rightward drag on page 0 or a leftward drag on the last page notifies the
                // listener on every move event, not once per gesture.
                if (startDragX < touchX && getCurrentItem() == 0 && listener != null) {
                    listener.onSwipeBeforeStart();
                } else if (startDragX > touchX && getCurrentItem() == getAdapter().getCount() - 1 && listener != null) {
                    listener.onSwipeAfterEnd();
                }
                // Only horizontal distance counts: with a start of 100, x = 106 intercepts, while
                // x = 104 falls through to the superclass.
                if (Math.abs(touchX - startDragX) > 5) {
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface SwipeOutOfBoundsListener {
        void onSwipeBeforeStart();

        void onSwipeAfterEnd();
    }
}
