/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): the collapsed panel state. Heads sit docked on the configured side; a head dragged and
 * dropped at the bottom of the screen is to be dismissed, one dropped elsewhere springs back to
 * the side. Written from the app's callers.
 */
package in.zeta.android.t.a;

import android.os.Bundle;
import android.view.View;

import com.facebook.rebound.Spring;

public class FloatHeadConfig extends AnimatedPanel {

    private static final String KEY_HEAD_Y = "headY";
    /** Heads dropped with their centre in the bottom eighth of the screen are dismissed. */
    private static final int DISMISS_ZONE_FRACTION = 8;

    private FloatHeadEventSource host;
    private PanelCallback config = new PanelCallback();
    private int screenWidth;
    private int screenHeight;
    private int headY = -1;

    @Override
    public void setSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    @Override
    public void attachItem(FloatHeadItem item) {
        setItemVisible(item, true);
        startItemAnimation(item, false, dockX(), clampY(headY >= 0 ? headY : config.getInitialPosition().y),
                null, null, null, config.getDockSide());
    }

    @Override
    public void setItemVisible(FloatHeadItem item, boolean visible) {
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * While the drag goes on the springs follow the finger; at its end the head springs back to the
     * docked side, or true is returned when it was dropped in the dismiss zone.
     */
    @Override
    public boolean dragItem(FloatHeadItem item, int dx, int dy, Spring xSpring, Spring ySpring, boolean dragEnded) {
        if (!config.isDraggable()) {
            return false;
        }
        if (!dragEnded) {
            xSpring.setCurrentValue(xSpring.getCurrentValue() + dx);
            ySpring.setCurrentValue(ySpring.getCurrentValue() + dy);
            return false;
        }
        int centreY = (int) ySpring.getCurrentValue() + config.getHeadHeight() / 2;
        if (screenHeight > 0 && centreY > screenHeight - screenHeight / DISMISS_ZONE_FRACTION) {
            return true;
        }
        headY = clampY((int) ySpring.getCurrentValue());
        ySpring.setEndValue(headY);
        startItemAnimation(item, false, (int) xSpring.getCurrentValue(), headY, null, xSpring, null, config.getDockSide());
        return false;
    }

    /** Moves the head to the target side, through the translate spring when one is given. */
    @Override
    public void startItemAnimation(FloatHeadItem item, boolean expand, int startX, int startY, Spring scale,
                                   Spring translate, Spring alpha, int targetSide) {
        int endX = targetSide == PanelCallback.DOCK_LEFT ? 0 : screenWidth - config.getHeadWidth();
        if (translate == null) {
            host.moveItem(item, endX, startY);
        } else {
            translate.setCurrentValue(startX);
            translate.setEndValue(endX);
        }
    }

    @Override
    public void setCallback(PanelCallback callback) {
        config = callback;
    }

    @Override
    public void bindHost(FloatHeadEventSource floatHeadEventSource, FloatHeadItem item) {
        host = floatHeadEventSource;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        if (headY >= 0) {
            bundle.putInt(KEY_HEAD_Y, headY);
        }
        return bundle;
    }

    @Override
    public void restoreFromHost(FloatHeadEventSource floatHeadEventSource, Bundle savedState, int width, int height,
                                boolean animated) {
        host = floatHeadEventSource;
        setSize(width, height);
        if (savedState != null && savedState.containsKey(KEY_HEAD_Y)) {
            headY = savedState.getInt(KEY_HEAD_Y);
        }
        for (Object item : host.getItems()) {
            attachItem((FloatHeadItem) item);
        }
    }

    @Override
    public void removeItem(FloatHeadItem item) {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean canExpandItem(FloatHeadItem item) {
        return config.isExpanded();
    }

    @Override
    public boolean canCollapseItem(FloatHeadItem floatHeadItem) {
        return false;
    }

    private int dockX() {
        return config.getDockSide() == PanelCallback.DOCK_LEFT ? 0 : screenWidth - config.getHeadWidth();
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, config.getMaxY()));
    }
}
