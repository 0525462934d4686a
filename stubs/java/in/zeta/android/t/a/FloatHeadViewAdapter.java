/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): makes the views of the heads and their panels. The app's callers use two versions of
 * this API (createHeadView/createPanelView/removePanelView/destroyPanelView and
 * getHeadView/getContentView/attachContentView/recycleContentView); each implements one name of
 * each pair, and the other name calls it. Written from the app's callers.
 */
package in.zeta.android.t.a;

import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public interface FloatHeadViewAdapter<T> {

    default View createHeadView(T key) {
        return getHeadView(key);
    }

    default View getHeadView(T key) {
        return createHeadView(key);
    }

    /** The panel view; the manager adds it to the panel container. */
    default View createPanelView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
        return getContentView(key, item, panelContainer);
    }

    default View getContentView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
        return createPanelView(key, item, panelContainer);
    }

    /** Called once the panel view is in its container. */
    default void attachContentView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
    }

    /** The panel closes; the view may be kept for the next opening. */
    default void removePanelView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
        recycleContentView(key, item, panelContainer);
    }

    default void recycleContentView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
    }

    /** The head is gone; its panel view is no longer needed. */
    default void destroyPanelView(T key, FloatHeadItem<? extends Serializable> item, ViewGroup panelContainer) {
        removePanelView(key, item, panelContainer);
    }
}
