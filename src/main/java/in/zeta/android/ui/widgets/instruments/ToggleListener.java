/*
 * Callback that receives the new checked state when something is toggled.
 */
package in.zeta.android.ui.widgets.instruments;

public interface ToggleListener {
  void onToggle(boolean isChecked);
}
