/*
 * Sets the single location service field of a ChangeLocationActivity through Dagger's
 * MembersInjector, reading its one stored provider each time injectMembers forwards to
 * injectActivity.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeLocationActivityInjector implements MembersInjector<ChangeLocationActivity> {
  private final Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;

  @Override
  public void injectMembers(ChangeLocationActivity instance) {
    injectActivity(instance);
  }

  public ChangeLocationActivityInjector(
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider) {  
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
  }

  public static MembersInjector<ChangeLocationActivity> create(
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider) {  
    return new ChangeLocationActivityInjector(locationServiceManagerProvider);
  }

  /**
   * Throws NullPointerException for a null activity before touching the provider; otherwise one
   * get() call supplies locationServiceManager, replacing any earlier value.
   */
  public void injectActivity(ChangeLocationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationServiceManager = locationServiceManagerProvider.get();
  }
}
