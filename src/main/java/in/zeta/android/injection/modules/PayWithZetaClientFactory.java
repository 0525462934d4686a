/*
 * Builds a client object from an OkHttpClient and a ThreadPoolService, both pulled from providers,
 * by passing them to the module's client-building method. Its output type is what the payment
 * manager factory in this package takes as its client dependency.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.pwz.PayWithZetaClient;

import javax.inject.Provider;

public final class PayWithZetaClientFactory implements dagger.internal.Factory {
  private final AppModule module;
  /**
   * This OkHttpClient is the com.squareup.okhttp type, not the okhttp3 one, so a binding for the
   * newer client type will not satisfy this provider.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

  @Override
  public Object get() {
    return provide();
  }

  public PayWithZetaClientFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public PayWithZetaClient provide() {
    // The HTTP client is fetched before the thread pool, and both are fetched on every call. A
    // null from the module becomes a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.providePayWithZetaClient(okHttpClientProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PayWithZetaClient> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider) {
    return new PayWithZetaClientFactory(module, okHttpClientProvider, threadPoolServiceProvider);
  }
}
