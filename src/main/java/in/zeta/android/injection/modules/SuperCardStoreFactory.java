/*
 * Supplies a SuperCardConfigDao by calling AppModule.provideSuperCardCache with the
 * UserDatabaseManager and ThreadPoolService that their providers return at get() time. It has the
 * same shape as AdRepositoryFactory and differs only in the module method it calls and the type it
 * returns.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.supercard.SuperCardConfigDao;

import javax.inject.Provider;

public final class SuperCardStoreFactory implements Factory<SuperCardConfigDao> {
  private final AppModule module;

  private final Provider<UserDatabaseManager> databaseManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public SuperCardStoreFactory(AppModule module,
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
  public SuperCardConfigDao get() {
    return provideSuperCardStore();
  }

  public SuperCardConfigDao provideSuperCardStore() {
    // Nothing is cached here: every get() repeats the module call, and a null result is rejected
    // with a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideSuperCardCache(databaseManagerProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperCardConfigDao> create(AppModule module,
      Provider<UserDatabaseManager> databaseManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new SuperCardStoreFactory(module, databaseManagerProvider, threadPoolServiceProvider);
  }
}
