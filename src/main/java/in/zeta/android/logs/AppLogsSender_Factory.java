/*
 * Builds a fully injected AppLogsSender on each get() call. The static create wraps the seven
 * providers and the members injector into a factory. get() pulls one value from each provider and
 * passes them to the AppLogsSender constructor in its parameter order. It then runs the members
 * injector on the new object and returns what the injector gives back. The providers themselves
 * are held rather than their values, so every call asks them again.
 */
package in.zeta.android.logs;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import in.apollo.android.locker.LogUploader;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AppLogsSender_Factory implements Factory<AppLogsSender> {
  @Override
  public AppLogsSender get() {
    // Constructor injection happens first and field or method injection through the members
    // injector second, since the injector needs an existing instance.
    return MembersInjectors.injectMembers(
        zetaLogsSenderMembersInjector,
        new AppLogsSender(
            contextProvider.get(),
            lockerProvider.get(),
            doorAuthenticatorProvider.get(),
            userAuthManagerProvider.get(),
            walletServiceProvider.get(),
            gatekeeperServiceProvider.get(),
            collectionsServiceProvider.get()));
  }

  /**
   * Runs any injection on the built sender beyond its constructor.
   */
  private final MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector;
  /**
   * These are the providers for the seven constructor arguments, in the constructor's order.
   */
  private final Provider<Context> contextProvider;
  private final Provider<LogUploader> lockerProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<CollectionManager> collectionsServiceProvider;

  public AppLogsSender_Factory(MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector,
                                Provider<Context> contextProvider,
                                Provider<LogUploader> lockerProvider,
                                Provider<AuthManager> doorAuthenticatorProvider,
                                Provider<UserAuthManager> userAuthManagerProvider,
                                Provider<WalletManager> walletServiceProvider,
                                Provider<GatekeeperManager> gatekeeperServiceProvider,
                                Provider<CollectionManager> collectionsServiceProvider) {
    // Each assert rejects a null argument only when Java assertions are enabled; otherwise the
    // null is stored and is first dereferenced in get().
    assert zetaLogsSenderMembersInjector != null;
    this.zetaLogsSenderMembersInjector = zetaLogsSenderMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert lockerProvider != null;
    this.lockerProvider = lockerProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
  }

  /**
   * Returns the factory typed as the Factory interface; the parameters go to the constructor
   * unchanged and in the same order.
   */
  public static Factory<AppLogsSender> create(MembersInjector<AppLogsSender> zetaLogsSenderMembersInjector,
                                           Provider<Context> contextProvider,
                                           Provider<LogUploader> lockerProvider,
                                           Provider<AuthManager> doorAuthenticatorProvider,
                                           Provider<UserAuthManager> userAuthManagerProvider,
                                           Provider<WalletManager> walletServiceProvider,
                                           Provider<GatekeeperManager> gatekeeperServiceProvider,
                                           Provider<CollectionManager> collectionsServiceProvider) {
    return new AppLogsSender_Factory(zetaLogsSenderMembersInjector,
        contextProvider,
        lockerProvider,
        doorAuthenticatorProvider,
        userAuthManagerProvider,
        walletServiceProvider,
        gatekeeperServiceProvider,
        collectionsServiceProvider);
  }
}
