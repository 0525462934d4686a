/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): told when heads come and go and when the manager changes its panel state. Written from
 * the app's callers.
 */
package in.zeta.android.floathead.core;

import in.zeta.android.t.a.AnimatedPanel;
import in.zeta.android.t.a.FloatHeadItem;

public interface FloatHeadStateListener {

    void onHeadShown(Object key);

    /** A head was removed; userTriggered is the flag its remover passed. */
    void onHeadDismissed(Object key, boolean userTriggered);

    void onPanelChanged(AnimatedPanel oldPanel, AnimatedPanel newPanel);

    void onItemAttached(FloatHeadItem<?> item);

    void onItemDetached(FloatHeadItem<?> item);
}
