/*
 * Supplies UserDatabaseManager instances to Dagger from five providers. The constructor stores
 * each provider after an assert, and that check runs only when Java assertions are enabled. The
 * static create method is a shortcut to the constructor. Each get call pulls a value from every
 * provider and builds a new manager. Each new manager opens its own helpers and registers another
 * lookup with the connector registry.
 */
package in.zeta.android.database;

import android.content.Context;

import dagger.internal.Factory;
import in.apollo.android.registry.ConnectorRegistry;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.offers.persistence.OfferDatabaseHelper;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;

import javax.inject.Provider;

public final class UserDatabaseManagerFactory implements Factory<UserDatabaseManager> {
  private final Provider<Context> contextProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<OfferDatabaseHelper> commonDbV2HelperProvider;
  private final Provider<InboxDatabaseManager> inboxDatabaseManagerProvider;
  /**
   * Despite its name, this provider supplies the ConnectorRegistry that is passed as the manager's
   * last constructor argument.
   */
  private final Provider<ConnectorRegistry> baseAppManagerProvider;

  public UserDatabaseManagerFactory(Provider<Context> contextProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<OfferDatabaseHelper> commonDbV2HelperProvider,
      Provider<InboxDatabaseManager> inboxDatabaseManagerProvider,
      Provider<ConnectorRegistry> baseAppManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert commonDbV2HelperProvider != null;
    this.commonDbV2HelperProvider = commonDbV2HelperProvider;
    assert inboxDatabaseManagerProvider != null;
    this.inboxDatabaseManagerProvider = inboxDatabaseManagerProvider;
    assert baseAppManagerProvider != null;
    this.baseAppManagerProvider = baseAppManagerProvider;
  }

  @Override
  public UserDatabaseManager get() {
    // The argument order must match the UserDatabaseManager constructor: context, thread pool,
    // offer helper, inbox manager, then registry.
    return new UserDatabaseManager(
        contextProvider.get(),
            threadPoolServiceProvider.get(),
            commonDbV2HelperProvider.get(),
            inboxDatabaseManagerProvider.get(),
            baseAppManagerProvider.get());
  }

  public static Factory<UserDatabaseManager> create(Provider<Context> contextProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<OfferDatabaseHelper> offerDatabaseHelperProvider,
      Provider<InboxDatabaseManager> inboxDatabaseManagerProvider,
      Provider<ConnectorRegistry> baseAppManagerProvider) {
    return new UserDatabaseManagerFactory(
        contextProvider,
        threadPoolServiceProvider,
        offerDatabaseHelperProvider,
        inboxDatabaseManagerProvider,
        baseAppManagerProvider);
  }
}
