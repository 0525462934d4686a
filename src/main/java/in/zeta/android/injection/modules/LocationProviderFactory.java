/*
 * Produces a RoamingTracker through AppModule.provideLocationProvider, giving it the Context that
 * contextProvider returns during get(). Construction only stores references, so the Context is not
 * touched until a tracker is requested.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.userdata.location.RoamingTracker;

import javax.inject.Provider;

public final class LocationProviderFactory implements Factory<RoamingTracker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocationProviderFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RoamingTracker get() {
    return provideLocationProvider();
  }

  public RoamingTracker provideLocationProvider() {
    // A null tracker from the module becomes a NullPointerException carrying the message below, so
    // get() never returns null.
    return Preconditions.checkNotNull(module.provideLocationProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoamingTracker> create(AppModule module, Provider<Context> contextProvider) {
    return new LocationProviderFactory(module, contextProvider);
  }
}
