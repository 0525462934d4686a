/*
 * Produces an AppChangeFetcher by feeding a Context and an AppChangeTracker, each taken from its
 * provider, into the module's provideUserDataManager. The tracker it consumes is the type
 * UserDataClientFactory produces, and the fetcher it returns is the type UserDataServiceFactory
 * takes in. Both inputs are resolved again on every provide() or get().
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.apollo.android.userdata.apps.AppChangeTracker;

import javax.inject.Provider;

public final class PackageInfoTrackerFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AppChangeTracker> packageChangeTrackerProvider;

  @Override
  public Object get() {
    return provide();
  }

  public PackageInfoTrackerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<AppChangeTracker> packageChangeTrackerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert packageChangeTrackerProvider != null;
    this.packageChangeTrackerProvider = packageChangeTrackerProvider;
  }

  public AppChangeFetcher provide() {
    // The Context is resolved before the tracker. A null result from the module throws a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserDataManager(contextProvider.get(), packageChangeTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<AppChangeFetcher> create(AppModule module,
      Provider<Context> contextProvider,
      Provider<AppChangeTracker> packageChangeTrackerProvider) {
    return new PackageInfoTrackerFactory(module, contextProvider, packageChangeTrackerProvider);
  }
}
