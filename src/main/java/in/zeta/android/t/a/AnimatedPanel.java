/*
 * Declares, with no fields or code of its own, the operations a panel subclass supplies for
 * FloatHeadItem objects: sizing, attaching, showing and removing items, dragging and animating
 * them with rebound Spring values, binding to a FloatHeadEventSource, saving and restoring state
 * in a Bundle, and reporting whether an item may expand or collapse.
 */
package in.zeta.android.t.a;

import android.os.Bundle;

import com.facebook.rebound.Spring;

/**
 * Every method is abstract, so a concrete subclass must implement all of them and hold any state
 * itself.
 */
public abstract class AnimatedPanel {

  public abstract void setSize(int width, int height);

  public abstract void attachItem(FloatHeadItem item);

  public abstract void setItemVisible(FloatHeadItem item, boolean visible);

  public abstract boolean dragItem(FloatHeadItem item, int dx, int dy, Spring xSpring, Spring ySpring, boolean dragEnded);

  public abstract void startItemAnimation(FloatHeadItem item, boolean expand, int startX, int startY, Spring scale, Spring translate, Spring alpha, int targetSide);

  public abstract void setCallback(PanelCallback callback);

  public abstract void bindHost(FloatHeadEventSource floatHeadEventSource, FloatHeadItem item);

  public abstract Bundle saveState();

  public abstract void restoreFromHost(FloatHeadEventSource floatHeadEventSource, Bundle savedState, int panelSize, int panelWidth, boolean panelVisible);

  public abstract void removeItem(FloatHeadItem item);

  public abstract void reset();

  public abstract boolean canExpandItem(FloatHeadItem item);

  public abstract boolean canCollapseItem(FloatHeadItem floatHeadItem);

}
