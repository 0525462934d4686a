/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): one head on the screen, a frame around the view the adapter makes for its key, placed in
 * its own overlay window. Written from the app's callers.
 */
package in.zeta.android.t.a;

import android.content.Context;
import android.widget.FrameLayout;

import java.io.Serializable;

public class FloatHeadItem<T extends Serializable> extends FrameLayout {

    private final T key;
    private final boolean sticky;
    private int headX;
    private int headY;

    public FloatHeadItem(Context context, T key, boolean sticky) {
        super(context);
        this.key = key;
        this.sticky = sticky;
    }

    public T getKey() {
        return key;
    }

    /** A sticky head is kept when heads are trimmed; the app's heads pass it through. */
    public boolean isSticky() {
        return sticky;
    }

    public int getHeadX() {
        return headX;
    }

    public int getHeadY() {
        return headY;
    }

    /** Records where the manager placed the head. */
    public void setPosition(int x, int y) {
        headX = x;
        headY = y;
    }
}
