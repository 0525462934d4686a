package in.zeta.apollo.migration.locale;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.config.AppConfigManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

/**
 * Builds a new LocaleUpdater on each get(), in its constructor's argument order.
 */
public final class LocaleUpdationManager_Factory implements Factory<LocaleUpdater> {
  private final Provider<Context> contextProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<AppConfigManager> appConfigServiceProvider;
  private final Provider<LocaleServiceClient> localeServiceClientProvider;

  public LocaleUpdationManager_Factory(Provider<Context> contextProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<LocaleServiceClient> localeServiceClientProvider) {
    this.contextProvider = contextProvider;
    this.userAuthManagerProvider = userAuthManagerProvider;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    this.appConfigServiceProvider = appConfigServiceProvider;
    this.localeServiceClientProvider = localeServiceClientProvider;
  }

  @Override
  public LocaleUpdater get() {
    return new LocaleUpdater(contextProvider.get(), userAuthManagerProvider.get(),
        doorAuthenticatorProvider.get(), appConfigServiceProvider.get(),
        localeServiceClientProvider.get());
  }

  public static Factory<LocaleUpdater> create(Provider<Context> contextProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<AppConfigManager> appConfigServiceProvider,
      Provider<LocaleServiceClient> localeServiceClientProvider) {
    return new LocaleUpdationManager_Factory(contextProvider, userAuthManagerProvider,
        doorAuthenticatorProvider, appConfigServiceProvider, localeServiceClientProvider);
  }
}
