/*
 * Dagger factory that builds a LocationServiceManager from the provided Context and then runs the
 * members injector on it.
 */
package in.apollo.android.location;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LocationServiceManagerFactory implements Factory<LocationServiceManager> {
  private final MembersInjector<LocationServiceManager> locationServiceManagerMembersInjector;
  private final Provider<Context> contextProvider;

  public LocationServiceManagerFactory(
      MembersInjector<LocationServiceManager> locationServiceManagerMembersInjector,
      Provider<Context> contextProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise null arguments
    // pass through unchecked.
    assert locationServiceManagerMembersInjector != null;
    this.locationServiceManagerMembersInjector = locationServiceManagerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationServiceManager get() {
    // Each get call asks the provider for a Context and builds a new manager; no instance is
    // cached here.
    return MembersInjectors.injectMembers(
        locationServiceManagerMembersInjector,
        new LocationServiceManager(contextProvider.get()));
  }

  public static Factory<LocationServiceManager> create(
      MembersInjector<LocationServiceManager> locationServiceManagerMembersInjector,
      Provider<Context> contextProvider) {
    return new LocationServiceManagerFactory(locationServiceManagerMembersInjector, contextProvider);
  }
}
