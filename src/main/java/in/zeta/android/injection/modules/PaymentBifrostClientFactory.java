/*
 * Creates a PaymentBifrostClient through AppModule.providePaymentBifrostClient from an
 * OkHttpClient and two ThreadPoolService instances. The two pools come from separate providers, so
 * the module receives them as distinct arguments in a fixed order: the background pool second and
 * the HTTP pool third. Every get() reads all three providers again and calls the module once, and
 * this class caches nothing.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class PaymentBifrostClientFactory implements Factory<PaymentBifrostClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This provider supplies the second ThreadPoolService argument. Swapping it with
   * httpThreadPoolServiceProvider in create or in the constructor would still compile, since both
   * have the same type, but would hand the module each pool in the other's position.
   */
  private final Provider<ThreadPoolService> bgThreadPoolServiceProvider;

  private final Provider<ThreadPoolService> httpThreadPoolServiceProvider;

  public PaymentBifrostClientFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> bgThreadPoolServiceProvider,
      Provider<ThreadPoolService> httpThreadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert bgThreadPoolServiceProvider != null;
    this.bgThreadPoolServiceProvider = bgThreadPoolServiceProvider;
    assert httpThreadPoolServiceProvider != null;
    this.httpThreadPoolServiceProvider = httpThreadPoolServiceProvider;
  }

  @Override
  public PaymentBifrostClient get() {
    return providePaymentBifrostClient();
  }

  public PaymentBifrostClient providePaymentBifrostClient() {
    return Preconditions.checkNotNull(module.providePaymentBifrostClient(okHttpClientProvider.get(), bgThreadPoolServiceProvider.get(), httpThreadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentBifrostClient> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> bgThreadPoolServiceProvider,
      Provider<ThreadPoolService> httpThreadPoolServiceProvider) {
    return new PaymentBifrostClientFactory(module, okHttpClientProvider, bgThreadPoolServiceProvider, httpThreadPoolServiceProvider);
  }
}
