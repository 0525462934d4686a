/*
 * Dagger factory that builds a TapAndPayRetrofitProvider from a base URL, a debug flag and a
 * NetworkProvider. All three are read from their providers on each get(), so every call yields a
 * new instance.
 */
package in.zeta.android.tapandpay;

import javax.inject.Provider;

import dagger.internal.Factory;

import in.zeta.android.commons.util.network.NetworkProvider;

public final class TapAndPayRetrofitProviderFactory implements Factory<TapAndPayRetrofitProvider> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Boolean> isDebugProvider;

  private final Provider<NetworkProvider> retrofitComponentProvider;

  public TapAndPayRetrofitProviderFactory(
      Provider<String> baseUrlProvider,
      Provider<Boolean> isDebugProvider,
      Provider<NetworkProvider> retrofitComponentProvider) {
    // The asserts are skipped unless assertions are enabled, and a null provider then surfaces
    // only as a NullPointerException in newInstance().
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert isDebugProvider != null;
    this.isDebugProvider = isDebugProvider;
    assert retrofitComponentProvider != null;
    this.retrofitComponentProvider = retrofitComponentProvider;
  }

  @Override
  public TapAndPayRetrofitProvider get() {
    return newInstance();
  }

  public TapAndPayRetrofitProvider newInstance() {
    return new TapAndPayRetrofitProvider(
        baseUrlProvider.get(),
        isDebugProvider.get(),
        retrofitComponentProvider.get()
        );
  }

  /**
   * A static shorthand for the constructor, taking its arguments in the same order.
   */
  public static Factory<TapAndPayRetrofitProvider> create(
      Provider<String> baseUrlProvider,
      Provider<Boolean> isDebugProvider,
      Provider<NetworkProvider> retrofitComponentProvider) {
    return new TapAndPayRetrofitProviderFactory(baseUrlProvider, isDebugProvider, retrofitComponentProvider);
  }
}
