/*
 * Dagger module that binds ApolloUserService to ApolloUserServiceImpl, built from six injected
 * dependencies.
 */
package `in`.zeta.apollo.apollo_user

import android.content.Context
import dagger.Module
import dagger.Provides
import `in`.zeta.android.commons.util.uainfo.UAInfoProvider
import `in`.zeta.apollo.apollo_user.client.ApolloUserClient
import `in`.zeta.apollo.i.UserAuthManager
import `in`.zeta.apollo.config.AppConfig

@Module
class ApolloUserModule {

    /**
     * Unscoped, so every injection builds a new instance, and each one registers its own
     * login-state handler.
     */
    @Provides
    fun provideApolloUserService(
        context: Context,
        apolloUserClient: ApolloUserClient,
        apolloConfigService: AppConfig,
        uaInfoGenerator: UAInfoProvider,
        apolloAppDetailsService: AppDetailsService,
        userAuthManager: UserAuthManager
    ): ApolloUserService {
        // Arguments follow the constructor's order: config comes before client, unlike this
        // method's parameters.
        return ApolloUserServiceImpl(
            context,
            apolloConfigService,
            apolloUserClient,
            uaInfoGenerator,
            apolloAppDetailsService,
            userAuthManager
        )
    }

}
