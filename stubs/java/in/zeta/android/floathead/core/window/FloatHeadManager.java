/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): keeps the heads, each in its own overlay window, and the panel state (collapsed
 * FloatHeadConfig or ExpandedState) that places them. A tap on a head goes to the event listener
 * and, unhandled, opens or closes the panel; a head dragged into the dismiss zone goes to the
 * listener and, unhandled, is removed. Written from the app's callers, which use two versions of
 * the API (setAdapter/setViewAdapter, getHead/findHead, setConfig(Class, Bundle)/setState).
 */
package in.zeta.android.floathead.core.window;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import in.zeta.android.floathead.core.ExpandedState;
import in.zeta.android.floathead.core.FloatHeadStateListener;
import in.zeta.android.t.a.AnimatedPanel;
import in.zeta.android.t.a.FloatHeadConfig;
import in.zeta.android.t.a.FloatHeadEventSource;
import in.zeta.android.t.a.FloatHeadItem;
import in.zeta.android.t.a.FloatHeadViewAdapter;
import in.zeta.android.t.a.PanelCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FloatHeadManager<T extends Serializable> implements FloatHeadEventSource<T> {

    /** Told when the last head is gone. */
    public interface FloatHeadManagerListener {
        void onAllRemoved();
    }

    /** Where the overlay's coordinates start: below the status bar. */
    public static class LayoutInfo {
        private final int topOffset;

        LayoutInfo(int topOffset) {
            this.topOffset = topOffset;
        }

        public int getTopOffset() {
            return topOffset;
        }
    }

    private final Context context;
    private final WindowManagerContainer container;
    private final Map<T, FloatHeadItem<T>> items = new LinkedHashMap<>();
    private final FrameLayout panelContainer;
    private final Spring xSpring;
    private final Spring ySpring;
    private FloatHeadItem<T> draggedItem;
    private PanelCallback config = new PanelCallback();
    private FloatHeadViewAdapter<T> adapter;
    private AnimatedPanel state;
    private FloatHeadItem<T> activeItem;
    private FloatHeadItem<T> panelItem;
    private FloatHeadEventListener<T> eventListener;
    private FloatHeadStateListener stateListener;
    private FloatHeadManagerListener managerListener;

    public FloatHeadManager(Context context, WindowManagerContainer container) {
        this.context = context;
        this.container = container;
        this.panelContainer = new FrameLayout(context);
        SpringSystem springSystem = SpringSystem.create();
        xSpring = springSystem.createSpring();
        ySpring = springSystem.createSpring();
        SimpleSpringListener follow = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (draggedItem != null) {
                    moveItem(draggedItem, (int) xSpring.getCurrentValue(), (int) ySpring.getCurrentValue());
                }
            }
        };
        xSpring.addListener(follow);
        ySpring.addListener(follow);
    }

    public void setConfig(PanelCallback config) {
        this.config = config;
        if (state != null) {
            state.setCallback(config);
        }
    }

    public void setConfig(Class<? extends AnimatedPanel> panelClass, Bundle extras) {
        setState(panelClass, extras);
    }

    /** Leaves the current panel state (keeping what it saves unless extras are given) and enters a new one. */
    public void setState(Class<? extends AnimatedPanel> panelClass, Bundle extras) {
        AnimatedPanel oldState = state;
        Bundle savedState = extras;
        if (oldState != null) {
            if (savedState == null) {
                savedState = oldState.saveState();
            }
            oldState.reset();
        }
        try {
            state = panelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Can't create panel " + panelClass, e);
        }
        state.setCallback(config);
        Resources resources = context.getResources();
        state.restoreFromHost(this, savedState, resources.getDisplayMetrics().widthPixels,
                resources.getDisplayMetrics().heightPixels, true);
        if (stateListener != null) {
            stateListener.onPanelChanged(oldState, state);
        }
    }

    public AnimatedPanel getCurrentState() {
        return state;
    }

    public void setAdapter(FloatHeadViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setViewAdapter(FloatHeadViewAdapter<T> adapter) {
        setAdapter(adapter);
    }

    public FloatHeadViewAdapter<T> getViewAdapter() {
        return adapter;
    }

    public void setEventListener(FloatHeadEventListener<T> eventListener) {
        this.eventListener = eventListener;
    }

    public void setStateListener(FloatHeadStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setManagerListener(FloatHeadManagerListener managerListener) {
        this.managerListener = managerListener;
    }

    public LayoutInfo getLayoutInfo() {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return new LayoutInfo(id > 0 ? resources.getDimensionPixelSize(id) : 0);
    }

    /** Adds a head for the key (or returns the one it has) in a window of its own. */
    public FloatHeadItem<T> addHead(T key, boolean sticky, boolean animated) {
        FloatHeadItem<T> item = items.get(key);
        if (item != null) {
            return item;
        }
        item = new FloatHeadItem<>(context, key, sticky);
        item.addView(adapter.createHeadView(key), new FrameLayout.LayoutParams(config.getHeadWidth(), config.getHeadHeight()));
        item.setOnTouchListener(new HeadTouchListener(item));
        items.put(key, item);
        WindowManager.LayoutParams params = container.createLayoutParams();
        Point position = config.getInitialPosition();
        params.x = position.x;
        params.y = position.y;
        item.setPosition(position.x, position.y);
        container.addView(item, params);
        if (activeItem == null) {
            activeItem = item;
        }
        if (state == null) {
            setState(FloatHeadConfig.class, null);
        }
        state.attachItem(item);
        if (stateListener != null) {
            stateListener.onItemAttached(item);
            stateListener.onHeadShown(key);
        }
        return item;
    }

    public FloatHeadItem<T> findHead(T key) {
        return items.get(key);
    }

    public FloatHeadItem<T> getHead(T key) {
        return findHead(key);
    }

    public void activateHead(FloatHeadItem<T> item) {
        if (item != null && items.containsValue(item)) {
            activeItem = item;
            if (state != null) {
                state.bindHost(this, item);
            }
        }
    }

    /** Removes the key's head and its window; false when there is no such head. */
    public boolean removeHead(T key, boolean userTriggered) {
        FloatHeadItem<T> item = items.remove(key);
        if (item == null) {
            return false;
        }
        if (state != null) {
            state.removeItem(item);
        }
        hidePanel(item);
        if (adapter != null) {
            adapter.destroyPanelView(key, item, panelContainer);
        }
        container.removeView(item);
        if (draggedItem == item) {
            draggedItem = null;
        }
        if (activeItem == item) {
            activeItem = null;
            for (FloatHeadItem<T> other : items.values()) {
                activeItem = other;
            }
            activateHead(activeItem);
        }
        if (stateListener != null) {
            stateListener.onItemDetached(item);
            stateListener.onHeadDismissed(key, userTriggered);
        }
        if (items.isEmpty() && managerListener != null) {
            managerListener.onAllRemoved();
        }
        return true;
    }

    @Override
    public PanelCallback getConfig() {
        return config;
    }

    @Override
    public List<FloatHeadItem<T>> getItems() {
        return new ArrayList<>(items.values());
    }

    @Override
    public FloatHeadItem<T> getActiveItem() {
        return activeItem;
    }

    @Override
    public void moveItem(FloatHeadItem<T> item, int x, int y) {
        item.setPosition(x, y);
        container.moveView(item, x, y);
    }

    /**
     * The panel's window takes the x/y of the window params the panel view carries, or else opens
     * below the head.
     */
    @Override
    public void showPanel(FloatHeadItem<T> item) {
        if (panelItem != null) {
            hidePanel(panelItem);
        }
        View panel = adapter.createPanelView(item.getKey(), item, panelContainer);
        if (panel == null) {
            return;
        }
        WindowManager.LayoutParams params = container.createLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams own = panel.getLayoutParams();
        if (own instanceof WindowManager.LayoutParams) {
            params.x = ((WindowManager.LayoutParams) own).x;
            params.y = ((WindowManager.LayoutParams) own).y;
        } else {
            params.y = item.getHeadY() + config.getHeadHeight();
        }
        if (panel.getParent() != panelContainer) {
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            panelContainer.addView(panel);
        }
        container.addView(panelContainer, params);
        panelItem = item;
        adapter.attachContentView(item.getKey(), item, panelContainer);
    }

    @Override
    public void hidePanel(FloatHeadItem<T> item) {
        if (panelItem != item) {
            return;
        }
        panelItem = null;
        adapter.removePanelView(item.getKey(), item, panelContainer);
        panelContainer.removeAllViews();
        container.removeView(panelContainer);
    }

    private void onHeadTapped(FloatHeadItem<T> item) {
        activateHead(item);
        if (eventListener != null && eventListener.onHeadClicked(item.getKey(), item)) {
            return;
        }
        if (state.canExpandItem(item)) {
            setState(ExpandedState.class, null);
        } else if (state.canCollapseItem(item)) {
            setState(FloatHeadConfig.class, null);
        }
    }

    private void onHeadDropped(FloatHeadItem<T> item, boolean inDismissZone) {
        if (inDismissZone) {
            draggedItem = null;
            if (eventListener == null || !eventListener.onHeadDismissed(item.getKey(), item)) {
                removeHead(item.getKey(), true);
            }
        }
    }

    /** Tells a tap from a drag; a drag is handed to the panel state with the springs that move the head. */
    private class HeadTouchListener implements View.OnTouchListener {
        private final FloatHeadItem<T> item;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        HeadTouchListener(FloatHeadItem<T> item) {
            this.item = item;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                        draggedItem = item;
                        xSpring.setCurrentValue(item.getHeadX());
                        ySpring.setCurrentValue(item.getHeadY());
                    }
                    if (dragging) {
                        state.dragItem(item, (int) (event.getRawX() - lastX), (int) (event.getRawY() - lastY), xSpring, ySpring, false);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        onHeadDropped(item, state.dragItem(item, 0, 0, xSpring, ySpring, true));
                    } else {
                        onHeadTapped(item);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    draggedItem = null;
                    return true;
                default:
                    return false;
            }
        }
    }
}
