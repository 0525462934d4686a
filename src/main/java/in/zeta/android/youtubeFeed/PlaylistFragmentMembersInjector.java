/*
 * Dagger members injector that sets the two @Inject fields of PlaylistFragment from their
 * providers. It calls each provider's get once per injection. PlaylistFragment reaches it through
 * its component's inject call in onCreate.
 */
package in.zeta.android.youtubeFeed;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class PlaylistFragmentMembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public PlaylistFragmentMembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public static MembersInjector<PlaylistFragment> create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new PlaylistFragmentMembersInjector(okHttpClientProvider, threadPoolServiceProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    // A null target fails at once with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, so this class in the same package can assign them directly.
    instance.okHttpClient = okHttpClientProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
  }
}
