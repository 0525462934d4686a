/*
 * Factory that builds a new SscWalletRepository on each get() from an auth manager, a network
 * provider and a Gson instance, each taken from its provider at that moment, so whether instances
 * are shared depends on the providers given.
 */
package in.zeta.android.ssc;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import in.zeta.apollo.i.UserAuthManager;

public final class SscProteusClientFactory implements Factory<SscWalletRepository> {
  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<SscProteusNetworkProvider> sscProteusNetworkProviderProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Null providers are caught only when assertions are enabled; otherwise the failure surfaces at
   * the first get().
   */
  public SscProteusClientFactory(Provider<UserAuthManager> userAuthManagerProvider,
      Provider<SscProteusNetworkProvider> sscProteusNetworkProviderProvider,
      Provider<Gson> gsonProvider) {
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert sscProteusNetworkProviderProvider != null;
    this.sscProteusNetworkProviderProvider = sscProteusNetworkProviderProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SscWalletRepository get() {
    return new SscWalletRepository(
        userAuthManagerProvider.get(), 
        sscProteusNetworkProviderProvider.get(), 
        gsonProvider.get());
  }

  /**
   * Static entry point for the constructor, taking the same three providers in the same order.
   */
  public static Factory<SscWalletRepository> create(Provider<UserAuthManager> userAuthManagerProvider,
      Provider<SscProteusNetworkProvider> sscProteusNetworkProviderProvider,
      Provider<Gson> gsonProvider) {
    return new SscProteusClientFactory(userAuthManagerProvider, sscProteusNetworkProviderProvider, gsonProvider);
  }
}
