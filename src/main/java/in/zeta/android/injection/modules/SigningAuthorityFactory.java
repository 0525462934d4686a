/*
 * Produces a Signatory through AppModule.provideSigningAuthority from a SecureStore, a
 * PinSecureStore and a deferred UserAuthManager. The two stores are resolved eagerly on each
 * get(), while the UserAuthManager is wrapped with DoubleCheck.lazy, so the module receives a Lazy
 * instead of an instance.
 */
package in.zeta.android.injection.modules;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class SigningAuthorityFactory implements Factory<Signatory> {
  private final AppModule module;

  private final Provider<SecureStore> secureStoreProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  public SigningAuthorityFactory(AppModule module, Provider<SecureStore> secureStoreProvider,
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
    return provideSigningAuthority();
  }

  public Signatory provideSigningAuthority() {
    // DoubleCheck.lazy does not call userAuthManagerProvider here; the provider runs at the first
    // Lazy.get(), and that Lazy reuses the value afterwards. Each call to this method creates a
    // new Lazy, so separate Signatory instances each hold their own Lazy and call the provider
    // independently.
    return Preconditions.checkNotNull(module.provideSigningAuthority(secureStoreProvider.get(), encryptedStoreServiceProvider.get(), DoubleCheck.lazy(userAuthManagerProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Signatory> create(AppModule module,
      Provider<SecureStore> secureStoreProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new SigningAuthorityFactory(module, secureStoreProvider, encryptedStoreServiceProvider, userAuthManagerProvider);
  }
}
