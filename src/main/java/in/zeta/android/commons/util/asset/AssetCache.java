/*
 * Serves string assets by key, answering from an in-memory map when it holds the key and otherwise
 * fetching the key as a URL through UrlFetcher; prefetch starts fetching a list of URLs through
 * the same fetcher.
 */
package in.zeta.android.commons.util.asset;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssetCache {
  private final Map<String, String> jsonAssetCache = new HashMap<>();
  private final UrlFetcher assetCacheClient;

  @Inject
  public AssetCache(UrlFetcher assetCacheClient) {
    this.assetCacheClient = assetCacheClient;
  }

  /**
   * A hit yields an already-completed future, a miss the fetcher's pending one.
   */
  public ListenableFuture<String> get(String key) {
    if (jsonAssetCache.containsKey(key)) {
      return Futures.immediateFuture(jsonAssetCache.get(key));
    } else {
      return assetCacheClient.fetch(key);
    }
  }

  public void prefetch(List<String> urls) {
    assetCacheClient.fetchAll(urls);
  }
}
