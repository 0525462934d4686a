/*
 * Builds a PackageReporter by passing an AppChangeFetcher, a CollectionManager, a Context, a
 * UserAuthManager, a GatekeeperManager and a ThreadPoolService to the module's
 * provideUserDataPoller. The AppChangeFetcher is the type PackageInfoTrackerFactory produces, and
 * that factory consumes the AppChangeTracker from UserDataClientFactory. If the graph is wired to
 * those factories, resolving the first provider here builds that chain. All six providers are
 * resolved anew on each provide() or get() call.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import in.apollo.android.userdata.apps.AppChangeFetcher;
import in.apollo.android.userdata.apps2.PackageReporter;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class UserDataServiceFactory implements dagger.internal.Factory {
  private final AppModule module;
  /**
   * Unlike the other factories here that take a Context, this one does not put the Context first:
   * the fetcher comes first and the Context third, matching provideUserDataPoller's parameter
   * order.
   */
  private final Provider<AppChangeFetcher> packageInfoClientProvider;
  private final Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

  @Override
  public Object get() {
    return provide();
  }

  public UserDataServiceFactory(AppModule module,
      Provider<AppChangeFetcher> packageInfoClientProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<Context> contextProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
    // Null checks run only with assertions enabled; otherwise a null is stored and fails at the
    // first provide().
    assert module != null;
    this.module = module;
    assert packageInfoClientProvider != null;
    this.packageInfoClientProvider = packageInfoClientProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public PackageReporter provide() {
    // The fetcher's provider is resolved first, so any work done to build the fetcher happens
    // before the CollectionManager and the rest are fetched. A null PackageReporter throws a
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUserDataPoller(packageInfoClientProvider.get(), collectionsServiceProvider.get(), contextProvider.get(), userAuthManagerProvider.get(), gatekeeperServiceProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PackageReporter> create(AppModule module,
      Provider<AppChangeFetcher> packageInfoClientProvider,
      Provider<in.zeta.apollo.collections.CollectionManager> collectionsServiceProvider,
      Provider<Context> contextProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
    // Returns a new factory, with the argument order matching the constructor's.
    return new UserDataServiceFactory(module, packageInfoClientProvider, collectionsServiceProvider, contextProvider, userAuthManagerProvider, gatekeeperServiceProvider, threadPoolServiceProvider);
  }
}
