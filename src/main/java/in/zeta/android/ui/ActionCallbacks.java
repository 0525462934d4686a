/*
 * A callback pair, one for a primary action and one for a reset.
 */
package in.zeta.android.ui;

public interface ActionCallbacks {

    void onPrimaryAction();
    void onReset();
}
