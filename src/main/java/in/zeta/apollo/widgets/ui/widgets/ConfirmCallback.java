package in.zeta.apollo.widgets.ui.widgets;

/**
 * confirm callback
 */
public interface ConfirmCallback {
  /*
   * Checks if confirmed
   */
  boolean isConfirmed();
}
