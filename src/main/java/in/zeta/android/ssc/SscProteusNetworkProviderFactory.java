/*
 * Factory that creates a new SscProteusNetworkProvider on each get() from a string and a boolean
 * supplied by providers, passed to the constructor in that order; the asserts check for null
 * providers only when assertions are enabled.
 */
package in.zeta.android.ssc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SscProteusNetworkProviderFactory implements Factory<SscProteusNetworkProvider> {
  private final Provider<String> stringProvider;

  private final Provider<Boolean> booleanProvider;

  public SscProteusNetworkProviderFactory(Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert booleanProvider != null;
    this.booleanProvider = booleanProvider;
  }

  /**
   * Both providers are queried on every call; nothing is cached.
   */
  @Override
  public SscProteusNetworkProvider get() {
    return new SscProteusNetworkProvider(
        stringProvider.get(), 
        booleanProvider.get());
  }

  public static Factory<SscProteusNetworkProvider> create(Provider<String> stringProvider,
      Provider<Boolean> booleanProvider) {
    return new SscProteusNetworkProviderFactory(stringProvider, booleanProvider);
  }
}
