/*
 * Builds a TrustedMerchantRepository for Dagger from a TapAndPayRetrofitProvider, a
 * UserAuthManager and a ServerTimeStore, taken from the three stored providers and passed to its
 * constructor. get() and newInstance() do the same thing, and create() only wraps the constructor.
 */
package in.zeta.android.tapandpay;

import javax.inject.Provider;

import dagger.internal.Factory;

import in.zeta.apollo.i.UserAuthManager;
import in.zeta.android.commons.time.ServerTimeStore;

/**
 * Nothing is cached here. Every get() builds a new TrustedMerchantRepository and pulls fresh values from all
 * three providers.
 */
public final class TapAndPayClientFactory implements Factory<TrustedMerchantRepository> {
  private final Provider<TapAndPayRetrofitProvider> tapAndPayRetrofitProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  public TapAndPayClientFactory(
      Provider<TapAndPayRetrofitProvider> tapAndPayRetrofitProviderProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored
    // anyway and fails with a NullPointerException at the first get().
    assert tapAndPayRetrofitProviderProvider != null;
    this.tapAndPayRetrofitProvider = tapAndPayRetrofitProviderProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  @Override
  public TrustedMerchantRepository get() {
    return newInstance();
  }

  public TrustedMerchantRepository newInstance() {
    // Each provider is resolved at call time, so any scoping of the three dependencies is decided
    // by those providers, not here.
    return new TrustedMerchantRepository(
        tapAndPayRetrofitProvider.get(),
        userAuthManagerProvider.get(),
        serverStateManagerProvider.get()
        );
  }

  public static Factory<TrustedMerchantRepository> create(
      Provider<TapAndPayRetrofitProvider> tapAndPayRetrofitProviderProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    return new TapAndPayClientFactory(
        tapAndPayRetrofitProviderProvider,
        userAuthManagerProvider,
        serverStateManagerProvider);
  }
}
