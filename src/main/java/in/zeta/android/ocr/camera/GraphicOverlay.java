package in.zeta.android.ocr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws graphics over the camera preview, mapping detector coordinates (preview frame pixels) to
 * view coordinates.
 */
@SuppressWarnings("deprecation")
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object lock = new Object();
    private final List<T> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    /**
     * Sets the size of the frames the coordinates come from, and whether they are mirrored.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    /**
     * The graphic under a point given in screen coordinates, or null.
     */
    public T getGraphicAtLocation(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];
        synchronized (lock) {
            for (T graphic : graphics) {
                if (graphic.contains(x, y)) {
                    return graphic;
                }
            }
        }
        return null;
    }

    float scaleX() {
        return previewWidth == 0 ? 1f : (float) getWidth() / previewWidth;
    }

    float scaleY() {
        return previewHeight == 0 ? 1f : (float) getHeight() / previewHeight;
    }

    boolean isMirrored() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public abstract boolean contains(float x, float y);

        public float translateX(float x) {
            float scaled = x * overlay.scaleX();
            return overlay.isMirrored() ? overlay.getWidth() - scaled : scaled;
        }

        public float translateY(float y) {
            return y * overlay.scaleY();
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }
}
