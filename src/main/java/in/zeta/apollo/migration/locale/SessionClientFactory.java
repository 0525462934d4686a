/*
 * Assembles a LocaleUpdater from five providers, fetching each dependency anew whenever get()
 * runs. The providers for Context, UserAuthManager, the door AuthManager, AppConfigManager and
 * LocaleServiceClient are stored at construction and read only inside createSessionClient. The
 * static create method hands the object back as a typed Factory<LocaleUpdater>.
 */
package in.zeta.apollo.migration.locale;

import android.content.Context;

import in.apollo.android.config.AppConfigManager;

import javax.inject.Provider;

public final class SessionClientFactory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;

    private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

    private final Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider;

    private final Provider<AppConfigManager> appConfigServiceProvider;

    private final Provider<LocaleServiceClient> localeServiceClientProvider;

    @Override
    public Object get() {
        return createSessionClient();
    }

    /**
     * Parameter order here and in create must match; the asserts reject null providers only when
     * assertions are enabled.
     */
    public SessionClientFactory(Provider<Context> contextProvider, Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider, Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<LocaleServiceClient> localeServiceClientProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert appConfigServiceProvider != null;
        this.appConfigServiceProvider = appConfigServiceProvider;
        assert localeServiceClientProvider != null;
        this.localeServiceClientProvider = localeServiceClientProvider;
    }

    public LocaleUpdater createSessionClient() {
        // Arguments go to the LocaleUpdater constructor by position, so swapping two providers of
        // compatible types would silently wire the wrong object. Providers are called left to
        // right, context first and locale client last.
        return new LocaleUpdater(contextProvider.get(), userAuthManagerProvider.get(),
                doorAuthenticatorProvider.get(), appConfigServiceProvider.get(),
                localeServiceClientProvider.get());
    }

    /**
     * Wraps the constructor so callers receive the typed Factory rather than this raw-typed class.
     */
    public static dagger.internal.Factory<LocaleUpdater> create(Provider<Context> contextProvider,
                                                     Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
                                                     Provider<in.zeta.apollo.doorauth.AuthManager> doorAuthenticatorProvider,
                                                     Provider<AppConfigManager> appConfigServiceProvider,
                                                     Provider<LocaleServiceClient> localeServiceClientProvider) {
        return new SessionClientFactory(contextProvider, userAuthManagerProvider,
                doorAuthenticatorProvider, appConfigServiceProvider, localeServiceClientProvider);
    }
}
