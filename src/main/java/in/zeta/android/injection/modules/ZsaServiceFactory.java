/*
 * Builds a ZsaService by resolving a PaymentService, UserAuthManager, OkHttpClient,
 * ThreadPoolService and CurrencyManager from their providers and passing them in that order to
 * AppModule.provideZsaService. The constructor only stores references, so no dependency is
 * resolved before get() runs. Each get() resolves all five again and calls the module anew, and a
 * null service from the module becomes a NullPointerException.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.PaymentService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.zsa.ZsaService;
import in.zeta.apollo.i.UserAuthManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class ZsaServiceFactory implements Factory<ZsaService> {
  private final AppModule module;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * The same CurrencyManager type that PluginManagerFactory passes to providePluginConnector.
   */
  private final Provider<CurrencyManager> currencyServiceProvider;

  public ZsaServiceFactory(
      AppModule module,
      Provider<PaymentService> paymentServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Each assert checks only when assertions are enabled; with them off, a null provider is
    // accepted here and fails inside get().
    assert module != null;
    this.module = module;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public ZsaService get() {
    // The arguments are evaluated left to right, so the providers are called in the listed order
    // and an exception from any of them skips the later ones and the module call. The five
    // parameter types differ, so a reordering is caught at compile time. If provideZsaService
    // returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideZsaService(
            paymentServiceProvider.get(),
            userAuthManagerProvider.get(),
            okHttpClientProvider.get(),
            threadPoolServiceProvider.get(),
            currencyServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; arguments follow the constructor's order, which is also the order get()
   * passes them to the module.
   */
  public static Factory<ZsaService> create(
      AppModule module,
      Provider<PaymentService> paymentServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new ZsaServiceFactory(
        module,
        paymentServiceProvider,
        userAuthManagerProvider,
        okHttpClientProvider,
        threadPoolServiceProvider,
        currencyServiceProvider);
  }
}
