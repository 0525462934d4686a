/*
 * Supplies a SuperCardClient by passing an OkHttpClient and a ThreadPoolService, each read from
 * its provider during get(), to AppModule.provideSuperCardClient. A new module call happens on
 * every get(), and this class keeps only the module and the two providers.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.supercard.SuperCardClient;

import javax.inject.Provider;

public final class SuperCardClientFactory implements Factory<SuperCardClient> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public SuperCardClientFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public SuperCardClient get() {
    return provideSuperCardClient();
  }

  public SuperCardClient provideSuperCardClient() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so a null client never reaches the code that depends on this factory.
    return Preconditions.checkNotNull(module.provideSuperCardClient(okHttpClientProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperCardClient> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new SuperCardClientFactory(module, okHttpClientProvider, threadPoolServiceProvider);
  }
}
