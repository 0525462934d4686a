/*
 * Fills the four @Inject fields of an InboxViewModel from their providers. injectMembers delegates
 * to injectFields, which reads each provider once per call. Providers that return new objects
 * therefore give each view model its own instances. InboxViewModel's constructor reads
 * databaseManager and serverStateManager right after injection, so all four fields must be set by
 * then.
 */
package in.zeta.apollo.communication.inbox.ui.viewmodel;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;

import javax.inject.Provider;

public final class InboxViewModelMembersInjector implements
    MembersInjector<InboxViewModel> {
  private final Provider<InboxDatabaseManager> databaseManagerProvider;

  private final Provider<InboxManager> inboxServiceProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public InboxViewModelMembersInjector(
      Provider<InboxDatabaseManager> databaseManagerProvider,
      Provider<InboxManager> inboxServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in injectFields.
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert inboxServiceProvider != null;
    this.inboxServiceProvider = inboxServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public void injectMembers(InboxViewModel instance) {
    injectFields(instance);
  }

  /**
   * Static entry point equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<InboxViewModel> create(
      Provider<InboxDatabaseManager> databaseManagerProvider,
      Provider<InboxManager> inboxServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
      return new InboxViewModelMembersInjector(
          databaseManagerProvider, inboxServiceProvider, serverStateManagerProvider, threadPoolServiceProvider);
  }

  public void injectFields(InboxViewModel instance) {
    // Fails fast with a message instead of a bare NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.databaseManager = databaseManagerProvider.get();
    instance.inboxService = inboxServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
  }
}
