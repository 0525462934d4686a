/*
 * Lets swiping be switched off and picks how programmatic page changes animate. While swiping is
 * disabled, both touch handlers return false, so the pager neither scrolls nor takes touches from
 * its children. setCurrentItem still works while swiping is off.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZetaViewPager extends ViewPager {

    private boolean enabled = true;
    private boolean shouldAnimateOnSwipe = true;

    public ZetaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZetaViewPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && super.onTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int index) {
        //Adjacent pages use the default transition; farther jumps follow shouldAnimateOnSwipe
        if(Math.abs(getCurrentItem() - index) == 1) {
            super.setCurrentItem(index);
        } else {
            // This branch handles jumps of two or more pages, and also an index equal to the
            // current page. From page 2, index 3 takes the default path, while index 5 uses the
            // flag.
            super.setCurrentItem(index, shouldAnimateOnSwipe);
        }
    }

    public void setSwipingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSwipeAnimation(boolean state) {
        shouldAnimateOnSwipe = state;
    }
}
