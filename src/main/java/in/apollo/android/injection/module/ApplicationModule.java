package in.apollo.android.injection.module;

import android.content.Context;

import in.apollo.android.ApolloApplicationContext;
import in.apollo.android.database.UserDatabase;
import in.apollo.android.impl.AppRouter;
import in.apollo.android.push_messaging.PushRegistrar;
import in.apollo.android.s.PublicKeyApiClient;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletDataApi;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.listeners.ZetletInfo;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.android.templates.FallbackStorageZetlet;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.auth.AuthEventListener;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.blocker.BlockingScreenManager;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.store.ThemeStore;
import in.zeta.apollo.widgets.UriRewriter;

import java.util.List;

import in.apollo.android.authtoken.AuthTokenListener;

/**
 * The SDK's application module (AppModule) under the name its factories and the graph use, with
 * each binding also under the method name its factory calls.
 */
@dagger.Module
public class ApplicationModule extends AppModule {

    public ApplicationModule(ApolloApplicationContext apolloApplicationContext) {
        super(apolloApplicationContext);
    }

    ApolloMarker provideApolloMarker(AnalyticsTracker analyticsTracker) {
        return provideEmptyAuthEventHandler(analyticsTracker);
    }

    AuthEventListener provideAuthEventListener(AnalyticsTracker analyticsTracker) {
        return provideAnalyticsEventSink(analyticsTracker);
    }

    AuthenticationManager provideAuthenticationManager(Context context, AuthFlowHost authFlowHost,
                                                       Boolean enableOnDemandAuthFlow, AnalyticsTracker analyticsTracker) {
        return provideOnDemandAuthFlow(context, authFlowHost, enableOnDemandAuthFlow, analyticsTracker);
    }

    BlockingStatusUpdateListener provideHookRegistry() {
        return provideBlockingStatusUpdateListener();
    }

    ShopHookRepository provideShopHookRepository(UserDatabase userDatabase, ThreadPoolService threadPoolService,
                                                 AuthManager authManager, ZappScriptLoader zappScriptLoader,
                                                 CollectionManager collectionManager, UserAuthManager userAuthManager,
                                                 boolean isCollectionConfigEnabled, boolean isOfflineCollectionEnabled,
                                                 String shopHooksCollectionId, String zappsCategoryCollectionId) {
        return provideCollectionsFetcher(userDatabase, threadPoolService, authManager, zappScriptLoader,
                collectionManager, userAuthManager, isCollectionConfigEnabled, isOfflineCollectionEnabled,
                shopHooksCollectionId, zappsCategoryCollectionId);
    }

    Boolean provideSpotlightEnabled(BlockingScreenManager blockingScreenManager) {
        return provideIsAppUpdated(blockingScreenManager);
    }

    AuthTokenListener provideTelemetryStore(Context context, UserAuthManager userAuthManager,
                                            ApolloUserService apolloUserService) {
        return provideAuthTokenListener(context, userAuthManager, apolloUserService);
    }

    TemplateService provideTemplateService(Context context, ThreadPoolService threadPoolService,
                                           UserDatabase userDatabase, ZetletInfo zetletInfo,
                                           List<String> sortedTemplateCollectionIds) {
        return provideZetletRepository(context, threadPoolService, userDatabase, zetletInfo, sortedTemplateCollectionIds);
    }

    ThemeStore provideThemeStore(in.apollo.android.impl.ThemeConfigProvider themeConfigProvider) {
        return provideThemeConfigProvider(themeConfigProvider);
    }

    PushRegistrar.TokenProvider provideTokenProvider() {
        return provideFcmTokenSource();
    }

    UAInfoProvider provideUAInfoProvider(String authenticationType, String appId) {
        return provideUaInfo(authenticationType, appId);
    }

    UriRewriter provideUriRewriter(Context context, in.apollo.android.config.AppConfigManager appConfigManager,
                                   ThemeConfigManager2 themeConfigManager2, com.google.gson.Gson gson) {
        return provideWidgetsManager(context, appConfigManager, themeConfigManager2, gson);
    }

    String provideUserAgent(UAInfoProvider uaInfoProvider) {
        return provideDeviceId(uaInfoProvider);
    }

    SignatoryClient provideUserService(PublicKeyApiClient publicKeyApiClient) {
        return provideAuthProvider(publicKeyApiClient);
    }

    ZetletDataApi provideZetletDataApi(FallbackStorageZetlet fallbackStorageZetlet) {
        return provideZetletBridge(fallbackStorageZetlet);
    }

    ZetletNavigator provideZetletNavigator(AppRouter appRouter) {
        return provideZetletDataSource(appRouter);
    }

    // The eight ordinal String factories, in the order of the module's plain String bindings.

    String providePrimaryString() {
        return provideAppId();
    }

    String provideSecondaryString() {
        return provideVersionName();
    }

    String provideTertiaryString() {
        return provideAppEndpoint();
    }

    String provideQuaternaryString() {
        return provideSignupEndpoint();
    }

    String provideQuinaryString() {
        return provideVisibleAppName();
    }

    String provideSenaryString() {
        return provideShophooksCollectionId();
    }

    String provideSeptenaryString() {
        return provideCategoryCollectionId();
    }

    String provideOctonaryString() {
        return provideThemeConfigPath();
    }

    // Bindings that have no factory of their own, for the component.

    public String sdkAuthBaseUrl() {
        return provideAuthBaseUrl();
    }

    public String defaultThemeId() {
        return provideDefaultThemeId();
    }

    public String mercuryPlatformId() {
        return provideMercuryPlatformId();
    }
}
