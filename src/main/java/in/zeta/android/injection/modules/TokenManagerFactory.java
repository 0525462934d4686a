/*
 * Creates a TokenCache by calling AppModule.provideTokenClient with a Context, a PinSecureStore,
 * an OkHttpClient and a ThreadPoolService. The constructor and create only record the module and
 * the four providers; on each get() all four are queried in that order, followed by one module
 * call. The class holds no result, so a single shared TokenCache is possible only if this factory
 * is wrapped in a caching provider or the module reuses an instance.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.token.TokenCache;
import in.zeta.apollo.auth.PinSecureStore;

import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<TokenCache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public TokenManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public TokenCache get() {
    return provideTokenManager();
  }

  public TokenCache provideTokenManager() {
    // A null return from provideTokenClient becomes a NullPointerException carrying this message,
    // and an exception from any provider propagates before the module runs.
    return Preconditions.checkNotNull(module.provideTokenClient(contextProvider.get(), encryptedStoreServiceProvider.get(), okHttpClientProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenCache> create(AppModule module, Provider<Context> contextProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new TokenManagerFactory(module, contextProvider, encryptedStoreServiceProvider, okHttpClientProvider, threadPoolServiceProvider);
  }
}
