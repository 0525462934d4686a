/*
 * Builds FloaterBaseAppManager for Dagger from three providers: the bgpool thread pool, the
 * collections service and the user database manager. Each get call asks every provider for a value
 * and constructs a fresh manager. Each new manager registers another collection listener and
 * starts another database load.
 */
package in.zeta.android.supercard;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.database.UserDatabaseManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class FloaterBaseAppManager_Factory implements Factory<FloaterBaseAppManager> {
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<CollectionManager> collectionsServiceProvider;
  private final Provider<UserDatabaseManager> databaseManagerProvider;

  public FloaterBaseAppManager_Factory(
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserDatabaseManager> databaseManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public FloaterBaseAppManager get() {
    return new FloaterBaseAppManager(threadPoolServiceProvider.get(), collectionsServiceProvider.get(), databaseManagerProvider.get());
  }

  /**
   * Static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<FloaterBaseAppManager> create(
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserDatabaseManager> databaseManagerProvider) {
    return new FloaterBaseAppManager_Factory(threadPoolServiceProvider, collectionsServiceProvider, databaseManagerProvider);
  }
}
