/*
 * Produces a UserContactStore from AppModule.provideUserDataCache using a DatabaseManager and a
 * ThreadPoolService resolved from providers on each get(). The DatabaseManager parameter is the
 * type that UserDataStoreFactory supplies through provideUserDataSettings, so that factory's
 * output can feed this one.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.userdata.contacts.UserContactStore;
import in.apollo.android.userdata.database.DatabaseManager;
import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class UserDataManagerFactory2 implements Factory<UserContactStore> {
  private final AppModule module;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public UserDataManagerFactory2(
      AppModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These asserts check only with assertions enabled; otherwise a null provider is stored and
    // fails inside get().
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public UserContactStore get() {
    // The DatabaseManager is resolved before the ThreadPoolService; if either throws, the module
    // is not called, and a null store from the module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserDataCache(
            databaseManagerProvider.get(), threadPoolServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that mirrors the constructor's argument order.
   */
  public static Factory<UserContactStore> create(
      AppModule module,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new UserDataManagerFactory2(module, databaseManagerProvider, threadPoolServiceProvider);
  }
}
