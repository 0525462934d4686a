package in.zeta.apollo.communication.inbox;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

/**
 * Builds InboxManager from its providers on each get().
 */
public final class InboxManagerFactory implements Factory<InboxManager> {
  private final Provider<CollectionManager> collectionsServiceProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<InboxDatabaseManager> inboxDatabaseManagerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<String> appIdProvider;

  public InboxManagerFactory(Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<InboxDatabaseManager> inboxDatabaseManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<String> appIdProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.userAuthManagerProvider = userAuthManagerProvider;
    this.templateServiceProvider = templateServiceProvider;
    this.inboxDatabaseManagerProvider = inboxDatabaseManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    this.serverStateManagerProvider = serverStateManagerProvider;
    this.gsonProvider = gsonProvider;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public InboxManager get() {
    return new InboxManager(collectionsServiceProvider.get(), userAuthManagerProvider.get(),
        templateServiceProvider.get(), inboxDatabaseManagerProvider.get(), authManagerProvider.get(),
        threadPoolServiceProvider.get(), zetaAnalyticsManagerProvider.get(),
        serverStateManagerProvider.get(), gsonProvider.get(), appIdProvider.get());
  }

  public static Factory<InboxManager> create(Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<InboxDatabaseManager> inboxDatabaseManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<String> appIdProvider) {
    return new InboxManagerFactory(collectionsServiceProvider, userAuthManagerProvider,
        templateServiceProvider, inboxDatabaseManagerProvider, authManagerProvider,
        threadPoolServiceProvider, zetaAnalyticsManagerProvider, serverStateManagerProvider,
        gsonProvider, appIdProvider);
  }
}
