/*
 * Stand-in for the unidentified showcase library that the education tours use under its
 * obfuscated names h.a.b.a.*: a showcase is a mask drawn over the activity that highlights a target
 * view and shows a description view (or a pager of tour pages). Written from the app's callers.
 */
package h.a.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

import h.a.b.a.b.c_2;

public class f_2 extends FrameLayout {

    private final Activity activity;
    private d_2 listener;
    private int maskColor = 0x99000000;
    private View activeTarget;
    private c_2 activeShape;
    private boolean activeTargetTouchable;
    private View borderTarget;
    private c_2 borderShape;
    private View descriptionView;
    private h.a.b.a.a.a_2 descriptionPosition = h.a.b.a.a.a_2.ABSOLUTE_CENTER;
    private boolean dismissOnTouch = true;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean shown;

    f_2(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
    }

    /** Removes the showcase; the listener hears of a dismissal that the user did not make. */
    public void b() {
        dismiss(false);
    }

    private void dismiss(boolean hardDismiss) {
        if (!shown) {
            return;
        }
        shown = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.a(this, hardDismiss);
        }
    }

    private void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shown = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    private Rect boundsOf(View target) {
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(other);
        int left = other[0] - own[0];
        int top = other[1] - own[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (descriptionView == null || descriptionView.getParent() != this) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int w = descriptionView.getMeasuredWidth();
        int h = descriptionView.getMeasuredHeight();
        int x = (width - w) / 2;
        int y;
        switch (descriptionPosition) {
            case ABSOLUTE_TOP:
                y = 0;
                break;
            case BELOW_OF_ACTIVE_TARGET:
                y = activeTarget == null ? (height - h) / 2 : Math.min(height - h, boundsOf(activeTarget).bottom);
                break;
            case CENTER_OF_ACTIVE_TARGET:
                y = activeTarget == null ? (height - h) / 2 : Math.max(0, boundsOf(activeTarget).centerY() - h / 2);
                break;
            default:
                y = (height - h) / 2;
                break;
        }
        descriptionView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (activeTarget != null && activeShape != null) {
            activeShape.addTo(mask, boundsOf(activeTarget));
        }
        Paint maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        canvas.drawPath(mask, maskPaint);
        if (borderTarget != null && borderShape != null) {
            borderShape.draw(canvas, boundsOf(borderTarget), borderPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (activeTargetTouchable && activeTarget != null
                && boundsOf(activeTarget).contains((int) event.getX(), (int) event.getY())) {
            activeTarget.performClick();
            return true;
        }
        if (dismissOnTouch) {
            dismiss(true);
        }
        return true;
    }

    /**
     * Builds and shows a showcase.
     */
    public static class a_2 {
        private final f_2 view;

        public a_2(FragmentActivity activity) {
            view = new f_2(activity);
        }

        public a_2 a(d_2 listener) {
            view.listener = listener;
            return this;
        }

        /** The target that is cut out of the mask. */
        public a_2 a(View activeTarget) {
            view.activeTarget = activeTarget;
            return this;
        }

        public a_2 a(c_2 activeShape) {
            view.activeShape = activeShape;
            return this;
        }

        /** Whether a tap on the active target reaches it. */
        public a_2 a(boolean activeTargetTouchable) {
            view.activeTargetTouchable = activeTargetTouchable;
            return this;
        }

        /** The target that gets a border. */
        public a_2 b(View borderTarget) {
            view.borderTarget = borderTarget;
            return this;
        }

        public a_2 b(c_2 borderShape) {
            view.borderShape = borderShape;
            return this;
        }

        public a_2 a(View descriptionView, h.a.b.a.a.a_2 position) {
            return b(descriptionView, position);
        }

        public a_2 b(View descriptionView, h.a.b.a.a.a_2 position) {
            view.descriptionView = descriptionView;
            view.descriptionPosition = position;
            view.addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return this;
        }

        public a_2 a(int maskColor) {
            view.maskColor = maskColor;
            return this;
        }

        /**
         * Pages of a tour, shown one after the other in a pager; the tour may be dismissed by a tap
         * outside it only when allowDismiss is set.
         */
        public a_2 a(final List<Fragment> pages, FragmentActivity activity, FragmentManager fragmentManager,
                     RelativeLayout.LayoutParams pageParams, boolean allowDismiss) {
            ViewPager pager = new ViewPager(activity);
            pager.setId(View.generateViewId());
            pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }
            });
            view.dismissOnTouch = allowDismiss;
            view.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public f_2 b() {
            view.show();
            return view;
        }
    }
}
