/*
 * Dagger factory that creates an InboxDatabaseManager from a provided Context, then passes it
 * through a members injector before returning it.
 */
package in.zeta.apollo.communication.inbox.persistance.db;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InboxDatabaseManagerFactory implements Factory<InboxDatabaseManager> {
  private final MembersInjector<InboxDatabaseManager> inboxDatabaseManagerMembersInjector;
  private final Provider<Context> contextProvider;

  public InboxDatabaseManagerFactory(MembersInjector<InboxDatabaseManager> inboxDatabaseManagerMembersInjector, Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // unchanged.
    assert inboxDatabaseManagerMembersInjector != null;
    this.inboxDatabaseManagerMembersInjector = inboxDatabaseManagerMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InboxDatabaseManager get() {
    // Each call asks the provider for a context and builds a fresh manager, so each manager caches
    // its own database.
    return MembersInjectors.injectMembers(inboxDatabaseManagerMembersInjector, new InboxDatabaseManager(contextProvider.get()));
  }

  public static Factory<InboxDatabaseManager> create(MembersInjector<InboxDatabaseManager> inboxDatabaseManagerMembersInjector, Provider<Context> contextProvider) {
      return new InboxDatabaseManagerFactory(inboxDatabaseManagerMembersInjector, contextProvider);
  }
}
