// Stand-in for com.github.zagum's ExpandIconView (not served by any registry): a chevron that
// points down at fraction 0 and up at fraction 1, turning between them, animated on request.
package com.github.zagum.expandicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ExpandIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float fraction;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Sets the arrow's turn between pointing down (0) and up (1), clamped to that range. */
    public void setFraction(float fraction, boolean animate) {
        float target = Math.max(0f, Math.min(1f, fraction));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            this.fraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.fraction, target);
        animator.addUpdateListener(a -> {
            this.fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = size * 0.4f;
        // The tip sits below the arms at fraction 0 and above them at fraction 1.
        float tipOffset = half * 0.5f * (1f - 2f * fraction);
        paint.setStrokeWidth(Math.max(2f, size / 10f));
        path.reset();
        path.moveTo(cx - half, cy - tipOffset);
        path.lineTo(cx, cy + tipOffset);
        path.lineTo(cx + half, cy - tipOffset);
        canvas.drawPath(path, paint);
    }
}
