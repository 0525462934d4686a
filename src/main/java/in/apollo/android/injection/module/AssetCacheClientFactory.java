/*
 * Dagger factory that supplies a UrlFetcher: each get() passes the provider's current OkHttpClient
 * to the module's provideCachedHttpClient and returns the result, failing with
 * NullPointerException if it is null. Nothing is cached here.
 */
package in.apollo.android.injection.module;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import in.zeta.android.commons.util.asset.UrlFetcher;

import javax.inject.Provider;

public final class AssetCacheClientFactory implements Factory<UrlFetcher> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AssetCacheClientFactory(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // Checked only when Java assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UrlFetcher get() {
    UrlFetcher provided = module.provideCachedHttpClient(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UrlFetcher> create(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new AssetCacheClientFactory(module, okHttpClientProvider);
  }
}
