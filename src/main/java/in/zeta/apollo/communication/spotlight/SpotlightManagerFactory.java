/*
 * Builds SpotlightManager instances for dependency injection from ten providers, one for each
 * constructor argument. create and the constructor only store the providers. Each get call goes
 * through newInstance, which reads every provider at that moment and constructs a fresh manager.
 * Each manager's constructor registers an authentication listener and a handler on the static
 * newSpotlightEvent dispatcher, so every get call adds another set of those registrations.
 */
package in.zeta.apollo.communication.spotlight;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SpotlightManagerFactory implements Factory<SpotlightManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<InboxManager> inboxServiceProvider;

  private final Provider<String> appIdProvider;

  public SpotlightManagerFactory(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<InboxManager> inboxServiceProvider,
      Provider<String> appIdProvider) {
    // The asserts only run with Java assertions enabled; without them a null provider fails later,
    // when newInstance calls get on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert inboxServiceProvider != null;
    this.inboxServiceProvider = inboxServiceProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SpotlightManager get() {
    // No caching: every call returns a new SpotlightManager built from the providers' current
    // values.
    return newInstance();
  }

  public SpotlightManager newInstance() {
    // Arguments must follow SpotlightManager's constructor order. Each one is read from its
    // provider at this call, so a provider that returns new objects gives each manager its own.
    // The String app ID comes from the only Provider<String>, and that value decides the
    // collection key format.
    return new SpotlightManager(
        contextProvider.get(),
        collectionsServiceProvider.get(),
        userAuthManagerProvider.get(),
        authManagerProvider.get(),
        templateServiceProvider.get(),
        threadPoolServiceProvider.get(),
        zetaAnalyticsManagerProvider.get(),
        serverStateManagerProvider.get(),
        inboxServiceProvider.get(),
        appIdProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the new factory through the
   * Factory interface so callers depend only on get.
   */
  public static Factory<SpotlightManager> create(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<InboxManager> inboxServiceProvider,
      Provider<String> appIdProvider) {
    return new SpotlightManagerFactory(
        contextProvider,
        collectionsServiceProvider,
        userAuthManagerProvider,
        authManagerProvider,
        templateServiceProvider,
        threadPoolServiceProvider,
        zetaAnalyticsManagerProvider,
        serverStateManagerProvider,
        inboxServiceProvider,
        appIdProvider);
  }
}
