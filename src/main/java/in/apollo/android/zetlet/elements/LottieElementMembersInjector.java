/*
 * Dagger members injector that gives LottieElement a Lazy wrapper around the asset cache provider.
 * DoubleCheck.lazy makes that wrapper call the provider at most once and reuse the result. Each
 * injected instance gets its own wrapper.
 */
package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.zeta.android.commons.util.asset.AssetCache;

import javax.inject.Provider;

public final class LottieElementMembersInjector implements MembersInjector<LottieElement> {
  private final Provider<AssetCache> assetCacheServiceProvider;

  public LottieElementMembersInjector(Provider<AssetCache> assetCacheServiceProvider) {
    assert assetCacheServiceProvider != null;
    this.assetCacheServiceProvider = assetCacheServiceProvider;
  }

  public static MembersInjector<LottieElement> create(
      Provider<AssetCache> assetCacheServiceProvider) {
    return new LottieElementMembersInjector(assetCacheServiceProvider);
  }

  @Override
  public void injectMembers(LottieElement instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.assetCacheService = dagger.internal.DoubleCheck.lazy(assetCacheServiceProvider);
  }
}
