/*
 * Supplies a RecentTransactionTable on demand by asking AppModule.provideAdStore for one each time
 * get() is called, passing it the UserDatabaseManager and ThreadPoolService that their providers
 * return at that moment. The constructor and the static create method only store the module and
 * the two providers, so no dependency is fetched until get() runs.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.sendmoney.storage.RecentTransactionTable;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;

import javax.inject.Provider;

public final class AdRepositoryFactory implements Factory<RecentTransactionTable> {
  private final AppModule module;

  private final Provider<UserDatabaseManager> databaseManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public AdRepositoryFactory(AppModule module,
      Provider<UserDatabaseManager> databaseManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public RecentTransactionTable get() {
    return provideAdRepository();
  }

  public RecentTransactionTable provideAdRepository() {
    // Preconditions.checkNotNull throws NullPointerException with the given message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(module.provideAdStore(databaseManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecentTransactionTable> create(AppModule module,
      Provider<UserDatabaseManager> databaseManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new AdRepositoryFactory(module, databaseManagerProvider, threadPoolServiceProvider);
  }
}
