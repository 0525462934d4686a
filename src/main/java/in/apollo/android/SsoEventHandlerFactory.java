/*
 * Builds SsoEventHandler objects for injection from context, SSO handler and user-auth providers.
 * The handler subscribes in its constructor, so each get call adds a fresh pair of subscriptions
 * to the SSO handler's dispatchers.
 */
package in.apollo.android;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;

import javax.inject.Provider;

public final class SsoEventHandlerFactory implements Factory<SsoEventHandler> {

  private final Provider<Context> contextProvider;

  private final Provider<SsoHandler> ssoServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  public SsoEventHandlerFactory(
      Provider<Context> contextProvider,
      Provider<SsoHandler> ssoServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    // These asserts reject null providers only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert ssoServiceProvider != null;
    this.ssoServiceProvider = ssoServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public SsoEventHandler get() {
    // Arguments follow the handler constructor order: context, then SSO handler, then user-auth
    // manager.
    return new SsoEventHandler(
        contextProvider.get(), ssoServiceProvider.get(), userAuthManagerProvider.get());
  }

  public static Factory<SsoEventHandler> create(
      Provider<Context> contextProvider,
      Provider<SsoHandler> ssoServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new SsoEventHandlerFactory(contextProvider, ssoServiceProvider, userAuthManagerProvider);
  }
}
