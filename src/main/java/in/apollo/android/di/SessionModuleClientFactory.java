/*
 * Supplies LogoutManager by calling SessionModule.provideClient with values pulled from three
 * providers on every get(). Nothing is cached: each get() asks every provider again and builds a
 * new SessionLogoutManager, and a null result becomes an exception instead of being returned.
 */
package in.apollo.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import in.apollo.android.logout.LogoutManager;
import in.apollo.android.q.SessionApi;
import in.zeta.apollo.i.UserAuthManager;

public final class SessionModuleClientFactory implements Factory<LogoutManager> {
  private final SessionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SessionApi> sessionsManagementClientProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  public SessionModuleClientFactory(
      SessionModule module,
      Provider<Context> contextProvider,
      Provider<SessionApi> sessionsManagementClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and only surfaces as a NullPointerException once get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionsManagementClientProvider != null;
    this.sessionsManagementClientProvider = sessionsManagementClientProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public LogoutManager get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if provideClient
    // returns null, because the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideClient(
            contextProvider.get(),
            sessionsManagementClientProvider.get(),
            userAuthManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static Factory<LogoutManager> create(
      SessionModule module,
      Provider<Context> contextProvider,
      Provider<SessionApi> sessionsManagementClientProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new SessionModuleClientFactory(
        module, contextProvider, sessionsManagementClientProvider, userAuthManagerProvider);
  }
}
