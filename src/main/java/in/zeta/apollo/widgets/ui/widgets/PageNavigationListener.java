package in.zeta.apollo.widgets.ui.widgets;

/**
 * page navigation ui callback
 */
public interface PageNavigationListener {
  /**
   * Called when back is pressed
   */
  void onBack();

  /**
   * Called when reset is pressed
   */
  void onReset();
}
