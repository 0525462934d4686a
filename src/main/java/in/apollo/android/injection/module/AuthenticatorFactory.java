/*
 * Builds a Signatory from a SecureStore, a PinSecureStore and a deferred UserAuthManager. The two
 * stores are fetched eagerly, in argument order, on each get(). The UserAuthManager provider is
 * wrapped with DoubleCheck.lazy, so the module receives a Lazy handle, and that provider runs only
 * if the handle is used.
 */
package in.apollo.android.injection.module;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class AuthenticatorFactory implements Factory<Signatory> {
  private final ApplicationModule module;
  private final Provider<SecureStore> secureStoreProvider;
  private final Provider<PinSecureStore> encryptedStoreServiceProvider;
  /**
   * Never called directly here; it reaches the module only through the Lazy built in get().
   */
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public AuthenticatorFactory(
      ApplicationModule module,
      Provider<SecureStore> secureStoreProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    assert module != null;
    this.module = module;
    assert secureStoreProvider != null;
    this.secureStoreProvider = secureStoreProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  @Override
  public Signatory get() {
    return Preconditions.checkNotNull(
        module.provideSignatory(
            secureStoreProvider.get(),
            encryptedStoreServiceProvider.get(),
            DoubleCheck.lazy(userAuthManagerProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Signatory> create(
      ApplicationModule module,
      Provider<SecureStore> secureStoreProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new AuthenticatorFactory(
        module, secureStoreProvider, encryptedStoreServiceProvider, userAuthManagerProvider);
  }
}
