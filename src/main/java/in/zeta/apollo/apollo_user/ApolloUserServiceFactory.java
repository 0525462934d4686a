/*
 * Dagger factory that produces an ApolloUserService by passing six dependencies to
 * ApolloUserModule.provideApolloUserService. Each get call asks every provider for a value anew,
 * in this order: context, user client, app config, UA info provider, app details service, auth
 * manager. Any provider that is not scoped therefore yields a fresh object per call. A null result
 * from the module is turned into an exception carrying the checkNotNull message.
 */
package in.zeta.apollo.apollo_user;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.apollo_user.client.ApolloUserClient;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class ApolloUserServiceFactory implements Factory<ApolloUserService> {
    /**
     * Module instance whose provider method builds the service; it is kept so that get can
     * delegate to it.
     */
    private final ApolloUserModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ApolloUserClient> apolloUserClientProvider;

    private final Provider<AppConfig> apolloConfigServiceProvider;

    private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

    private final Provider<AppDetailsService> apolloAppDetailsServiceProvider;

    private final Provider<UserAuthManager> userAuthManagerProvider;

    public ApolloUserServiceFactory(ApolloUserModule module,
            Provider<Context> contextProvider,
            Provider<ApolloUserClient> apolloUserClientProvider,
            Provider<AppConfig> apolloConfigServiceProvider,
            Provider<UAInfoProvider> uaInfoGeneratorProvider,
            Provider<AppDetailsService> apolloAppDetailsServiceProvider,
            Provider<UserAuthManager> userAuthManagerProvider) {
        // These asserts check only when assertions are enabled at runtime; with them off, a null
        // here surfaces later as a NullPointerException in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apolloUserClientProvider != null;
        this.apolloUserClientProvider = apolloUserClientProvider;
        assert apolloConfigServiceProvider != null;
        this.apolloConfigServiceProvider = apolloConfigServiceProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
        assert apolloAppDetailsServiceProvider != null;
        this.apolloAppDetailsServiceProvider = apolloAppDetailsServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
    }

    @Override
    public ApolloUserService get() {
        return createApolloUserService();
    }

    /**
     * Static entry point equivalent to the constructor; callers pass the same seven arguments in
     * the same order.
     */
    public static Factory<ApolloUserService> create(ApolloUserModule module,
            Provider<Context> contextProvider,
            Provider<ApolloUserClient> apolloUserClientProvider,
            Provider<AppConfig> apolloConfigServiceProvider,
            Provider<UAInfoProvider> uaInfoGeneratorProvider,
            Provider<AppDetailsService> apolloAppDetailsServiceProvider,
            Provider<UserAuthManager> userAuthManagerProvider) {
        return new ApolloUserServiceFactory(module, contextProvider, apolloUserClientProvider,
                apolloConfigServiceProvider, uaInfoGeneratorProvider, apolloAppDetailsServiceProvider,
                userAuthManagerProvider);
    }

    /**
     * Arguments bind to provideApolloUserService by position, so both parameter lists must stay in
     * the same order.
     */
    public ApolloUserService createApolloUserService() {
        return Preconditions.checkNotNull(module.provideApolloUserService(contextProvider.get(),
                apolloUserClientProvider.get(),
                apolloConfigServiceProvider.get(),
                uaInfoGeneratorProvider.get(),
                apolloAppDetailsServiceProvider.get(),
                userAuthManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
