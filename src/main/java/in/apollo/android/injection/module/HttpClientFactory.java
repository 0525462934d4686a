/*
 * Builds an OkHttpClient from an Android Context and an ApolloSdkConfig. Each get() resolves the
 * context first, then the config, and passes both to module.provideOkHttpClient. Nothing is
 * cached, so each call may give a new client unless the module or an outer scope shares one.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.n.ApolloSdkConfig;

import javax.inject.Provider;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Both dependencies are Providers, so they are resolved per get() call rather than once at
   * construction.
   */
  private final Provider<ApolloSdkConfig> apolloSdkConfigProvider;

  public HttpClientFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apolloSdkConfigProvider != null;
    this.apolloSdkConfigProvider = apolloSdkConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments evaluate left to right, so a failing Context provider stops the call before the
    // config is fetched.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            contextProvider.get(), apolloSdkConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<ApolloSdkConfig> apolloSdkConfigProvider) {
    return new HttpClientFactory(module, contextProvider, apolloSdkConfigProvider);
  }
}
