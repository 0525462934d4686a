/*
 * Builds the LogoutManager by fetching a context, the session API and the user auth manager from
 * providers and passing them to SessionModule.provideLogoutService, which wraps them in a
 * SessionLogoutManager. SessionModule builds that session API around the handyDoor binding. Logout
 * therefore sits at the end of a chain that runs from the door, through the session API, to the
 * logout manager. Each get() fetches all three values again and builds a new manager.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.logout.LogoutManager;
import in.apollo.android.q.SessionApi;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class LogoutServiceFactory implements Factory<LogoutManager> {
  private final SessionModule module;
  private final Provider<Context> contextProvider;
  /**
   * Feeds the module parameter qualified sessionsManagementClient, which SessionModule builds from
   * the handyDoor binding.
   */
  private final Provider<SessionApi> sessionsManagementClientProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  @Override
  public LogoutManager get() {
    return provideLogoutService();
  }

  public LogoutServiceFactory(SessionModule module,
                             Provider<Context> contextProvider,
                             Provider<SessionApi> sessionsManagementClientProvider,
                             Provider<UserAuthManager> userAuthManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionsManagementClientProvider != null;
    this.sessionsManagementClientProvider = sessionsManagementClientProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public LogoutManager provideLogoutService() {
    // Provider calls run left to right, so the context is fetched first, then the session API,
    // then the user auth manager. A null return from the module throws a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideLogoutService(
            contextProvider.get(),
            sessionsManagementClientProvider.get(),
            userAuthManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutManager> create(SessionModule module,
      Provider<Context> contextProvider,
      Provider<SessionApi> sessionsManagementClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new LogoutServiceFactory(
        module,
        contextProvider,
        sessionsManagementClientProvider,
        userAuthManagerProvider);
  }
}
