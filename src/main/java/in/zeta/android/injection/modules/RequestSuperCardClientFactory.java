/*
 * Supplies a RequestSuperCardClient by calling AppModule.provideRequestSuperCardClient with a
 * UserAuthManager and an OkHttpClient taken from their providers. Both are fetched anew on each
 * get(), in that order, and the result must be non-null.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.supercard.RequestSuperCardClient;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class RequestSuperCardClientFactory implements Factory<RequestSuperCardClient> {
  private final AppModule module;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RequestSuperCardClientFactory(AppModule module,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Like every assert in this constructor, this check is skipped unless assertions are enabled.
    // A null argument would then surface only as a NullPointerException when get() dereferences
    // it.
    assert module != null;
    this.module = module;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RequestSuperCardClient get() {
    return provideRequestSuperCardClient();
  }

  public RequestSuperCardClient provideRequestSuperCardClient() {
    return Preconditions.checkNotNull(module.provideRequestSuperCardClient(userAuthManagerProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestSuperCardClient> create(AppModule module,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RequestSuperCardClientFactory(module, userAuthManagerProvider, okHttpClientProvider);
  }
}
