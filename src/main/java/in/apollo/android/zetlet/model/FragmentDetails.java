/*
 * Bundles what is needed to add a fragment: the factory that builds it, the tab icons and label,
 * an event name with its bundle, a full-screen flag and an identifier. The constructor takes these
 * as flat arguments and groups them into two nested value objects. The event parts are exposed one
 * by one through the outer getters, while the tab parts come back as a single TabDetails. All
 * fields are final, so an instance keeps its references after construction, though a Bundle itself
 * can still be modified.
 */
package in.apollo.android.zetlet.model;

import android.os.Bundle;

import in.zeta.apollo.widgets.fragment.FragmentFactory;

/**
 * Details about the Fragment to add. Normally contains information about the kind of fragment to
 * create and instantiate as well as any additional information specified about the Fragment to it
 * can listen to specific events.
 */
public class FragmentDetails {

  private final FragmentFactory fragmentDetails;
  private final TabDetails tabDetails;
  private final EventDetails eventDetails;
  private final boolean showFullScreen;
  private final String fragmentIdentifier;

  /**
   * Argument order matters: selectedIcon, unselectedIcon and label go into TabDetails in that
   * order. An EventDetails is built even when eventName and eventBundle are null.
   */
  public FragmentDetails(FragmentFactory fragmentDetails, String selectedIcon, String unselectedIcon,
      String label, String eventName, Bundle eventBundle, boolean showFullScreen,
      String fragmentIdentifier) {
    this.fragmentDetails = fragmentDetails;
    this.eventDetails = new EventDetails(eventName, eventBundle);
    this.tabDetails = new TabDetails(selectedIcon, unselectedIcon, label);
    this.showFullScreen = showFullScreen;
    this.fragmentIdentifier = fragmentIdentifier;
  }

  public TabDetails getTabDetails() {
    return tabDetails;
  }

  /**
   * This delegates to eventDetails, which the constructor always creates, so it returns null
   * rather than throwing when no event name was given.
   */
  public String getEventName() {
    return eventDetails.getName();
  }

  public boolean isShowFullScreen() {
    return showFullScreen;
  }

  public String getFragmentIdentifier() {
    return fragmentIdentifier;
  }

  public Bundle getEventBundle() {
    return eventDetails.getBundle();
  }

  public FragmentFactory getFragmentDetails() {
    return fragmentDetails;
  }

  /**
   * Holds the icon values for the selected and unselected tab states plus the label, stored
   * unchanged.
   */
  public static class TabDetails {

    private final String selected;
    private final String unselected;
    private final String label;

    public TabDetails(String selected, String unselected, String label) {
      this.selected = selected;
      this.unselected = unselected;
      this.label = label;
    }

    public String getUnselectedIcon() {
      return unselected;
    }

    public String getSelectedIcon() {
      return selected;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Pairs an event name with its Bundle. Both may be null.
   */
  public static class EventDetails {

    private final String name;
    private final Bundle bundle;

    public EventDetails(String name, Bundle bundle) {
      this.name = name;
      this.bundle = bundle;
    }

    public String getName() {
      return name;
    }

    public Bundle getBundle() {
      return bundle;
    }
  }
}
