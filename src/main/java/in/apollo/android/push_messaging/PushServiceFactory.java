/*
 * Dagger factory that produces a PushService by calling PushMessagingModule.providePushService
 * with a fresh value from each of fourteen providers. The constructor, or the static create
 * shorthand, stores the module and the providers. The get method delegates to provideService,
 * which asks every provider in the module method's parameter order and rejects a null result.
 * Nothing is cached, so each get builds a new service and queries every dependency provider again.
 */
package in.apollo.android.push_messaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class PushServiceFactory implements Factory<PushService> {
  /**
   * This module instance performs the actual construction; the factory only gathers the arguments
   * for it.
   */
  private final PushMessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushStore> pushStoreProvider;

  private final Provider<ApolloUserService> apolloUserServiceProvider;

  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

  private final Provider<AppConfig> apolloConfigServiceProvider;

  /**
   * The five String providers share a type. Only their position in the constructor and in
   * provideService ties each value to the matching named parameter of the module method. Swapping
   * two of them still compiles but passes the wrong strings, for example a scope name where a
   * platform id is expected.
   */
  private final Provider<String> currentVersionNameProvider;

  private final Provider<String> appTypeProvider;

  private final Provider<String> mercuryScopeIdProvider;

  private final Provider<String> mercuryScopeNameProvider;

  private final Provider<String> mercuryPlatformIdProvider;

  public PushServiceFactory(
      PushMessagingModule module,
      Provider<Context> contextProvider,
      Provider<PushStore> pushStoreProvider,
      Provider<ApolloUserService> apolloUserServiceProvider,
      Provider<ThreadPoolService> bgThreadPoolProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<AppConfig> apolloConfigServiceProvider,
      Provider<String> currentVersionNameProvider,
      Provider<String> appTypeProvider,
      Provider<String> mercuryScopeIdProvider,
      Provider<String> mercuryScopeNameProvider,
      Provider<String> mercuryPlatformIdProvider) {
    // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails with a NullPointerException the first time provideService calls
    // get on it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pushStoreProvider != null;
    this.pushStoreProvider = pushStoreProvider;
    assert apolloUserServiceProvider != null;
    this.apolloUserServiceProvider = apolloUserServiceProvider;
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    assert apolloConfigServiceProvider != null;
    this.apolloConfigServiceProvider = apolloConfigServiceProvider;
    assert currentVersionNameProvider != null;
    this.currentVersionNameProvider = currentVersionNameProvider;
    assert appTypeProvider != null;
    this.appTypeProvider = appTypeProvider;
    assert mercuryScopeIdProvider != null;
    this.mercuryScopeIdProvider = mercuryScopeIdProvider;
    assert mercuryScopeNameProvider != null;
    this.mercuryScopeNameProvider = mercuryScopeNameProvider;
    assert mercuryPlatformIdProvider != null;
    this.mercuryPlatformIdProvider = mercuryPlatformIdProvider;
  }

  /**
   * The framework calls get. It takes the same construction path as a direct call to
   * provideService, so the two never differ.
   */
  @Override
  public PushService get() {
    return provideService();
  }

  public PushService provideService() {
    // Java evaluates arguments left to right, so every provider's get runs, in the order listed,
    // before the module method is entered. If the module then returns null, checkNotNull throws a
    // NullPointerException with the message below instead of handing null to the graph.
    return Preconditions.checkNotNull(
        module.providePushService(
            contextProvider.get(),
            pushStoreProvider.get(),
            apolloUserServiceProvider.get(),
            bgThreadPoolProvider.get(),
            serverStateManagerProvider.get(),
            zetaAnalyticsManagerProvider.get(),
            userAuthManagerProvider.get(),
            uaInfoGeneratorProvider.get(),
            apolloConfigServiceProvider.get(),
            currentVersionNameProvider.get(),
            appTypeProvider.get(),
            mercuryScopeIdProvider.get(),
            mercuryScopeNameProvider.get(),
            mercuryPlatformIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static entry point only forwards its arguments to the constructor, in the same order, and
   * returns the result typed as Factory<PushService>.
   */
  public static Factory<PushService> create(
      PushMessagingModule module,
      Provider<Context> contextProvider,
      Provider<PushStore> pushStoreProvider,
      Provider<ApolloUserService> apolloUserServiceProvider,
      Provider<ThreadPoolService> bgThreadPoolProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<AppConfig> apolloConfigServiceProvider,
      Provider<String> currentVersionNameProvider,
      Provider<String> appTypeProvider,
      Provider<String> mercuryScopeIdProvider,
      Provider<String> mercuryScopeNameProvider,
      Provider<String> mercuryPlatformIdProvider) {
    // The argument order here must match the constructor's order exactly, because the String
    // providers cannot be told apart by type.
    return new PushServiceFactory(
        module,
        contextProvider,
        pushStoreProvider,
        apolloUserServiceProvider,
        bgThreadPoolProvider,
        serverStateManagerProvider,
        zetaAnalyticsManagerProvider,
        userAuthManagerProvider,
        uaInfoGeneratorProvider,
        apolloConfigServiceProvider,
        currentVersionNameProvider,
        appTypeProvider,
        mercuryScopeIdProvider,
        mercuryScopeNameProvider,
        mercuryPlatformIdProvider);
  }
}
