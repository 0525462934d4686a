package in.zeta.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round count-down: a ring with a filled sector that covers the given phase (0 to 1) of the
 * circle, starting at the top. At phase 0 (no count-down running) it draws nothing.
 */
public class CountDownIndicator extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double phase;

    public CountDownIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        sectorPaint.setStyle(Paint.Style.FILL);
    }

    public CountDownIndicator(Context context) {
        this(context, null);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setSectorColor(int color) {
        sectorPaint.setColor(color);
        invalidate();
    }

    public void setPhase(double phase) {
        this.phase = Math.max(0, Math.min(1, phase));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (phase <= 0) {
            return;
        }
        float inset = borderPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 270, (float) (360 * phase), true, sectorPaint);
        canvas.drawOval(oval, borderPaint);
    }
}
