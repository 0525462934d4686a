/*
 * Builds an AcsClient on demand by passing an OkHttpClient and a ThreadPoolService from their
 * providers to AppModule.provideAcsClient. Nothing is resolved at construction, and a null result
 * from the module is rejected with a NullPointerException.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.acs.AcsClient;
import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class AcsClientFactory implements Factory<AcsClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public AcsClientFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These asserts check only with assertions enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public AcsClient get() {
    // Arguments are evaluated left to right, so the OkHttpClient is fetched before the
    // ThreadPoolService. No instance is kept here, so every get() calls provideAcsClient again.
    return Preconditions.checkNotNull(
        module.provideAcsClient(okHttpClientProvider.get(), threadPoolServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point with the same arguments and order as the constructor.
   */
  public static Factory<AcsClient> create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new AcsClientFactory(module, okHttpClientProvider, threadPoolServiceProvider);
  }
}
