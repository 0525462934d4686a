/*
 * Dagger factory for AssetCache: each get() takes the UrlFetcher provider's value, hands it to
 * provideCachedHttpClientImpl and returns the result, throwing NullPointerException on null. No
 * instance is kept, so any reuse depends on the module or provider.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;

import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.android.commons.util.asset.UrlFetcher;

import javax.inject.Provider;

public final class AssetCacheFactory implements Factory<AssetCache> {
  private final ApplicationModule module;

  private final Provider<UrlFetcher> assetCacheClientProvider;

  public AssetCacheFactory(
      ApplicationModule module, Provider<UrlFetcher> assetCacheClientProvider) {
    // Enforced only with assertions enabled; otherwise a null argument fails later, at get().
    assert module != null;
    this.module = module;
    assert assetCacheClientProvider != null;
    this.assetCacheClientProvider = assetCacheClientProvider;
  }

  @Override
  public AssetCache get() {
    AssetCache provided = module.provideCachedHttpClientImpl(assetCacheClientProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AssetCache> create(
      ApplicationModule module, Provider<UrlFetcher> assetCacheClientProvider) {
    return new AssetCacheFactory(module, assetCacheClientProvider);
  }
}
