package in.zeta.apollo.communication.inbox.ui;

import android.support.v7.app.ActionBarDrawerToggle;

/**
 * Contract for a screen's navigation drawer; isDrawerOpen defaults to false and toggleDrawer to
 * doing nothing, so an implementer needs only the three abstract methods.
 */
public interface DrawerController {

  void setDrawerToggle(ActionBarDrawerToggle toggle);

  void close();

  boolean loadWindowAnimations();

  default boolean isDrawerOpen() {
    return false;
  }

  default void toggleDrawer() {
  }

}
