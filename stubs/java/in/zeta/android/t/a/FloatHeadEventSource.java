/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): what a panel (AnimatedPanel) may ask of the manager that hosts the heads, and the
 * listener told of taps and dismissals. Written from the app's callers.
 */
package in.zeta.android.t.a;

import java.io.Serializable;
import java.util.List;

public interface FloatHeadEventSource<T extends Serializable> {

    PanelCallback getConfig();

    List<FloatHeadItem<T>> getItems();

    FloatHeadItem<T> getActiveItem();

    /** Moves a head's window so that its top left corner is at (x, y). */
    void moveItem(FloatHeadItem<T> item, int x, int y);

    /** Shows the panel (content view) of a head. */
    void showPanel(FloatHeadItem<T> item);

    void hidePanel(FloatHeadItem<T> item);

    /**
     * The callers implement the two events they need: a tap, and a head dragged to the dismiss zone.
     * Returning true means the listener handled it (for a dismissal: removed the head itself).
     */
    interface FloatHeadEventListener<T> {

        default boolean onHeadClicked(T key, FloatHeadItem<? extends Serializable> item) {
            return false;
        }

        default boolean onHeadDismissed(T key, FloatHeadItem<? extends Serializable> item) {
            return false;
        }
    }
}
