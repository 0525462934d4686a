/*
 * Builds a ZendeskServiceClient from a UserAuthManager, an OkHttpClient and a UserProfileManager,
 * each taken from its provider when get() runs and passed in that order to
 * AppModule.provideZendeskClient. A null client from the module raises NullPointerException
 * instead of being injected.
 */
package in.zeta.android.injection.modules;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.user.UserProfileManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ZendeskServiceClientFactory implements Factory<ZendeskServiceClient> {
  private final AppModule module;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  public ZendeskServiceClientFactory(
      AppModule module,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserProfileManager> userProfileServiceProvider) {
    // Each assert checks only when assertions are enabled; with them off, null references are
    // stored and fail later inside get().
    assert module != null;
    this.module = module;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  @Override
  public ZendeskServiceClient get() {
    // Java evaluates these arguments left to right, so the providers are called as listed and an
    // exception from one skips the rest and the module call. The three parameter types differ, so
    // placing them in the wrong order fails to compile. Nothing is cached, so each get() builds
    // its arguments again.
    return Preconditions.checkNotNull(
        module.provideZendeskClient(
            userAuthManagerProvider.get(),
            okHttpClientProvider.get(),
            userProfileServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method taking the same three providers in the constructor's order.
   */
  public static Factory<ZendeskServiceClient> create(
      AppModule module,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<UserProfileManager> userProfileServiceProvider) {
    return new ZendeskServiceClientFactory(
        module, userAuthManagerProvider, okHttpClientProvider, userProfileServiceProvider);
  }
}
