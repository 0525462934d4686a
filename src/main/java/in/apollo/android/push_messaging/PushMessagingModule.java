/*
 * Declares how the push-messaging objects are built for dependency injection. The PushService
 * binding is met by a PushTokenService assembled from context, storage, user, threading, time,
 * analytics, auth, user-agent, config and five named strings. The PushStore binding comes from
 * context and a named suffix. The PushRegistrar combines a PushService with a TokenProvider bound
 * elsewhere in the graph. Asking for a PushRegistrar therefore pulls in a PushService, which in
 * turn pulls in a PushStore.
 */
package in.apollo.android.push_messaging;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Named;

@Module
public class PushMessagingModule {

    @Provides
    PushService providePushService(Context context, PushStore pushStore,
                                   ApolloUserService apolloUserService,
                                   @Named("http") ThreadPoolService bgThreadPool,
                                   ServerTimeStore serverTimeStore,
                                   AnalyticsTracker analyticsTracker,
                                   UserAuthManager userAuthManager,
                                   UAInfoProvider uaInfoProvider,
                                   AppConfig appConfig,
                                   @Named("versionName") String versionName,
                                   @Named("namedAppType") String appType,
                                   @Named("namedMercuryScopeId") String mercuryScopeId,
                                   @Named("namedMercuryScopeName") String mercuryScopeName,
                                   @Named("namedMercuryPlatformId") String mercuryPlatformId) {
        return new PushTokenService(
                context,
                pushStore,
                apolloUserService,
                bgThreadPool,
                serverTimeStore,
                analyticsTracker,
                userAuthManager,
                uaInfoProvider,
                appConfig,
                versionName,
                appType,
                mercuryScopeId,
                mercuryScopeName,
                mercuryPlatformId);
    }

    /**
     * The store receives the string bound under "pushStoreNameSuffix". What the suffix changes is
     * decided inside PushStore.
     */
    @Provides
    PushStore providePushStore(Context context, @Named("pushStoreNameSuffix") String suffix) {
        return new PushStore(context, suffix);
    }

    /**
     * None of these methods carries a scope annotation, so each request builds a new registrar
     * and, through providePushService, a new PushService.
     */
    @Provides
    PushRegistrar providePushTokenMediatorService(PushService pushService, PushRegistrar.TokenProvider tokenProvider) {
        return new PushRegistrar(pushService, tokenProvider);
    }

}
