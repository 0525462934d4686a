/*
 * Produces a LocationSync through the module's provideUserDataRefresher, which takes a Context, a
 * CollectionManager, a UserAuthManager, a GatekeeperManager, a ThreadPoolService and a
 * LocationServiceManager. The factory keeps providers, not instances, and resolves all six on each
 * provide() or get(). create() and the constructor differ only in that create() returns the object
 * typed as a Factory of LocationSync.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.apollo.android.userdata.apps2.LocationSync;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class UserDataManagerFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider;
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;
  /**
   * Location provider of the same type OffersServiceFactory takes; it feeds the last argument of
   * the module call.
   */
  private final Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public UserDataManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider) {
    // Assertions are off by default on the JVM, so these lines reject null arguments only in
    // builds that enable them.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
  }

  public LocationSync provide() {
    // Providers are resolved in the listed order, Context first and location last. If the module
    // returns null, checkNotNull throws a NullPointerException with this message rather than
    // letting null reach the graph.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserDataRefresher(contextProvider.get(), collectionsServiceProvider.get(), userAuthManagerProvider.get(), gatekeeperServiceProvider.get(), threadPoolServiceProvider.get(), locationServiceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LocationSync> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider) {
    // Each call builds a separate factory around the same providers.
    return new UserDataManagerFactory(module, contextProvider, collectionsServiceProvider, userAuthManagerProvider, gatekeeperServiceProvider, threadPoolServiceProvider, locationServiceManagerProvider);
  }
}
