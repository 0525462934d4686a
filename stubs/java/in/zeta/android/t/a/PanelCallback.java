/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves) that the floaters and the receipt heads use: the heads' settings, which the manager hands
 * to its current panel. Written from the app's callers.
 */
package in.zeta.android.t.a;

import android.graphics.Point;

public class PanelCallback {

    /** Values for setDockSide. */
    public static final int DOCK_LEFT = 0;
    public static final int DOCK_RIGHT = 1;

    private int headWidth = 144;
    private int headHeight = 144;
    private int dockSide = DOCK_RIGHT;
    private Point initialPosition = new Point(0, 0);
    private int maxY = Integer.MAX_VALUE;
    private boolean expanded = true;
    private boolean draggable = true;

    public void setHeadWidth(int headWidth) {
        this.headWidth = headWidth;
    }

    public void setHeadHeight(int headHeight) {
        this.headHeight = headHeight;
    }

    public void setDockSide(int dockSide) {
        this.dockSide = dockSide;
    }

    public void setInitialPosition(Point initialPosition) {
        this.initialPosition = initialPosition;
    }

    /** The lowest top edge a head may take. */
    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    /** Whether a head may open its panel. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public int getHeadWidth() {
        return headWidth;
    }

    public int getHeadHeight() {
        return headHeight;
    }

    public int getDockSide() {
        return dockSide;
    }

    public Point getInitialPosition() {
        return initialPosition;
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
