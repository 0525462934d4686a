/*
 * Stand-in for the unidentified showcase library (h.a.b.a.*): a rounded-rectangle highlight shape
 * with the given corner radii in pixels. Written from the app's callers.
 */
package h.a.b.a.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class c_2 {
    private final float radiusX;
    private final float radiusY;

    public c_2(int radiusX, int radiusY) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    public void addTo(Path path, Rect bounds) {
        path.addRoundRect(new RectF(bounds), radiusX, radiusY, Path.Direction.CW);
    }

    public void draw(Canvas canvas, Rect bounds, Paint paint) {
        canvas.drawRoundRect(new RectF(bounds), radiusX, radiusY, paint);
    }
}
