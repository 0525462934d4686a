/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): the expanded panel state. The active head stays in view, kept above the configured
 * lowest position, and its panel (content view) is shown; the other heads are hidden. Written from
 * the app's callers.
 */
package in.zeta.android.floathead.core;

import android.os.Bundle;
import android.view.View;

import com.facebook.rebound.Spring;

import in.zeta.android.t.a.AnimatedPanel;
import in.zeta.android.t.a.FloatHeadEventSource;
import in.zeta.android.t.a.FloatHeadItem;
import in.zeta.android.t.a.PanelCallback;

public class ExpandedState extends AnimatedPanel {

    private FloatHeadEventSource host;
    private PanelCallback config = new PanelCallback();
    private FloatHeadItem shown;

    @Override
    public void setSize(int width, int height) {
    }

    @Override
    public void attachItem(FloatHeadItem item) {
        setItemVisible(item, item == shown);
    }

    @Override
    public void setItemVisible(FloatHeadItem item, boolean visible) {
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Heads don't move while a panel is open. */
    @Override
    public boolean dragItem(FloatHeadItem item, int dx, int dy, Spring xSpring, Spring ySpring, boolean dragEnded) {
        return false;
    }

    @Override
    public void startItemAnimation(FloatHeadItem item, boolean expand, int startX, int startY, Spring scale,
                                   Spring translate, Spring alpha, int targetSide) {
        host.moveItem(item, startX, Math.max(0, Math.min(startY, config.getMaxY())));
    }

    @Override
    public void setCallback(PanelCallback callback) {
        config = callback;
    }

    /** Opens the given head's panel in place of the one shown. */
    @Override
    public void bindHost(FloatHeadEventSource floatHeadEventSource, FloatHeadItem item) {
        host = floatHeadEventSource;
        if (item == null || item == shown) {
            return;
        }
        if (shown != null) {
            host.hidePanel(shown);
        }
        shown = item;
        for (Object other : host.getItems()) {
            setItemVisible((FloatHeadItem) other, other == item);
        }
        startItemAnimation(item, true, item.getHeadX(), item.getHeadY(), null, null, null, config.getDockSide());
        host.showPanel(item);
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }

    @Override
    public void restoreFromHost(FloatHeadEventSource floatHeadEventSource, Bundle savedState, int width, int height,
                                boolean animated) {
        host = floatHeadEventSource;
        shown = null;
        bindHost(floatHeadEventSource, host.getActiveItem());
    }

    @Override
    public void removeItem(FloatHeadItem item) {
        if (item == shown) {
            host.hidePanel(item);
            shown = null;
        }
    }

    @Override
    public void reset() {
        if (shown != null) {
            host.hidePanel(shown);
            shown = null;
        }
        for (Object item : host.getItems()) {
            setItemVisible((FloatHeadItem) item, true);
        }
    }

    @Override
    public boolean canExpandItem(FloatHeadItem item) {
        return false;
    }

    @Override
    public boolean canCollapseItem(FloatHeadItem floatHeadItem) {
        return true;
    }
}
