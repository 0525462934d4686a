/*
 * Bottom sheet behavior whose dragging can be switched off at runtime. While allowDrag is false,
 * every overridden touch and nested-scroll hook returns false or does nothing instead of
 * delegating, so the sheet ignores both direct drags and scrolling content inside it. While it is
 * true, each hook defers to BottomSheetBehavior. from() fetches the instance attached to a view
 * through its CoordinatorLayout layout params.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

public class LockableBottomSheetBehavior<V extends View>
        extends BottomSheetBehavior<V> {

    /**
     * Starts true, so the sheet acts like a plain bottom sheet until setAllowDrag(false) is
     * called.
     */
    private boolean allowDrag = true;

    public LockableBottomSheetBehavior() {
        super();
    }

    public LockableBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowDrag(boolean allow) {
        allowDrag = allow;
    }

    public boolean isAllowDrag() {
        return allowDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent,
                                         V child,
                                         MotionEvent event) {
        // When locked, the parent is never consulted and the event is reported as not intercepted.
        if (allowDrag) {
            try {
                return super.onInterceptTouchEvent(parent, child, event);
            } catch (NullPointerException ex) {
                // The parent behavior may throw here; treat it as not intercepted
                Timber.d(ex, "Unable to intercept touch event");
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Short-circuit: when locked, the parent's touch handler is not called at all.
        return allowDrag && super.onTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Refusing the nested scroll stops the sheet from taking part in scrolling that starts
        // inside it; the later nested hooks also check allowDrag, so locking mid-gesture still
        // takes effect.
        return allowDrag &&
               super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                       nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
                                  int dy, int[] consumed) {
        // When locked, consumed is left untouched, so the scrolling child keeps the whole dy.
        if (allowDrag) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        }

    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        // When locked, the parent's end-of-scroll handling is skipped.
        if (allowDrag) {
            super.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        // Returning false lets the fling go to the scrolling child instead of the sheet.
        return allowDrag && super.onNestedPreFling(coordinatorLayout, child, target, velocityX,
                velocityY);
    }

    /**
     * Throws IllegalArgumentException unless the view's layout params are
     * CoordinatorLayout.LayoutParams and the attached behavior is this class.
     */
    public static <V extends View> LockableBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof LockableBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with " +
                                               "LockableBottomSheetBehavior");
        }
        // V is not checked at runtime; it comes from the argument's static type.
        return (LockableBottomSheetBehavior<V>) behavior;
    }
}
