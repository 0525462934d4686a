/*
 * Dagger factory that builds a UserProfileManager from seven providers. The constructor only keeps
 * the providers; get() reads them in constructor order and builds a new manager on every call.
 * Each new manager registers itself as an authentication listener and adds a push listener, so
 * repeated get() calls without scoping add repeated registrations.
 */
package in.zeta.android.user;

import dagger.internal.Factory;

import in.zeta.android.user.api.UserApi;
import in.zeta.android.user.store.UserProfileStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class UserProfileManagerFactory implements Factory<UserProfileManager> {
  private final Provider<UserProfileStore> userProfileStoreProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<GatekeeperManager> gatekeeperManagerProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<Signatory> signatoryProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public UserProfileManagerFactory(
      Provider<UserProfileStore> userProfileStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<GatekeeperManager> gatekeeperManagerProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Signatory> signatoryProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider fails only
    // when get() calls it.
    assert userProfileStoreProvider != null;
    this.userProfileStoreProvider = userProfileStoreProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert gatekeeperManagerProvider != null;
    this.gatekeeperManagerProvider = gatekeeperManagerProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert signatoryProvider != null;
    this.signatoryProvider = signatoryProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  /**
   * Every call asks all seven providers for values, so a provider that returns new objects gives
   * this manager its own store, API and auth objects.
   */
  @Override
  public UserProfileManager get() {
    return new UserProfileManager(
        userProfileStoreProvider.get(),
        userApiProvider.get(),
        gatekeeperManagerProvider.get(),
        pushMessageHandlerProvider.get(),
        authManagerProvider.get(),
        signatoryProvider.get(),
        userAuthManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<UserProfileManager> create(
      Provider<UserProfileStore> userProfileStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<GatekeeperManager> gatekeeperManagerProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Signatory> signatoryProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new UserProfileManagerFactory(
        userProfileStoreProvider,
        userApiProvider,
        gatekeeperManagerProvider,
        pushMessageHandlerProvider,
        authManagerProvider,
        signatoryProvider,
        userAuthManagerProvider);
  }
}
