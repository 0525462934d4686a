/*
 * Wraps a call to SpotlightManager.markItemSeen in a Runnable, so the presenter can hand it to the
 * background pool when the user clears the spotlight.
 */
package in.zeta.apollo.communication.spotlight.ui.presenter;

import in.zeta.apollo.communication.spotlight.SpotlightManager;

final class ClearSpotlightRunnable implements Runnable {

  private final SpotlightManager manager;

  private ClearSpotlightRunnable(SpotlightManager manager) {
    this.manager = manager;
  }

  static Runnable create(SpotlightManager manager) {
    return new ClearSpotlightRunnable(manager);
  }

  @Override
  public void run() {
    manager.markItemSeen();
  }
}
