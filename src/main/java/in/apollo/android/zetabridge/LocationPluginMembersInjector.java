/*
 * Writes a LocationServiceManager into a LocationPlugin's locationManager field for Dagger. The
 * provider is held from construction and asked on each injectMembers call.
 */
package in.apollo.android.zetabridge;

import dagger.MembersInjector;

import in.apollo.android.location.LocationServiceManager;

import javax.inject.Provider;

public final class LocationPluginMembersInjector implements MembersInjector<LocationPlugin> {
  private final Provider<LocationServiceManager> locationManagerProvider;

  public LocationPluginMembersInjector(
      Provider<LocationServiceManager> locationManagerProvider) {  
    // The null check is an assert, active only with assertions enabled; otherwise a null provider
    // fails at get() inside injectMembers.
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public void injectMembers(LocationPlugin instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationManager = locationManagerProvider.get();
  }

  public static MembersInjector<LocationPlugin> create(
      Provider<LocationServiceManager> locationManagerProvider) {  
    return new LocationPluginMembersInjector(locationManagerProvider);
  }
}
