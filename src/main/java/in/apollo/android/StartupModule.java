package in.apollo.android;

import android.content.Context;
import android.os.Bundle;

import dagger.Module;
import dagger.Provides;

import in.apollo.android.StartupServices.ActivityResultHandler;
import in.apollo.android.StartupServices.AnalyticsParams;
import in.apollo.android.StartupServices.ForegroundService;
import in.apollo.android.StartupServices.InitialSyncService;
import in.apollo.android.StartupServices.PreloadService;
import in.apollo.android.StartupServices.ScheduledJobsManager;
import in.apollo.android.StartupServices.StartupInitializer;
import in.apollo.android.StartupServices.StartupService;
import in.apollo.android.StartupServices.StartupTaskScheduler;
import in.apollo.android.StartupServices.StoreRecoveryHandler;
import in.apollo.android.StartupServices.SupportedLocalesStore;
import in.apollo.android.StartupServices.SyncManager;
import in.apollo.android.StartupServices.UserDataLoader;
import in.apollo.android.appdata.AppDataManager;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.push_messaging.PushRegistrar;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringListCallback;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Named;

/**
 * What each part of the SDK's start-up and lifecycle work does, from the SDK's own services.
 */
@Module
public class StartupModule {

    /** The PIN store lost its keys, so the session it protects ends and the user signs in again. */
    @Provides
    public StoreRecoveryHandler provideStoreRecoveryHandler(final UserAuthManager userAuthManager) {
        return userAuthManager::logout;
    }

    /** Analytics must be initialised before the first event is logged. */
    @Provides
    public StartupInitializer provideStartupInitializer(final Context context, final AnalyticsTracker analyticsTracker) {
        return () -> analyticsTracker.initialize(context);
    }

    @Provides
    public SupportedLocalesStore provideSupportedLocalesStore(final StringListCallback localeUpdater) {
        return localeUpdater::onResult;
    }

    /** The app config (features, assets, app lock, permissions) and currencies collections. */
    @Provides
    public StartupService provideStartupService(final AppConfigManager appConfigManager,
                                         final CurrencyManager currencyManager) {
        return () -> {
            appConfigManager.startSync();
            currencyManager.subscribeCollection();
        };
    }

    /** Remote config is fetched again each time the app comes to the foreground. */
    @Provides
    public ForegroundService provideForegroundService(final RemoteConfigManager remoteConfigManager) {
        return remoteConfigManager::fetchRemoteConfig;
    }

    /**
     * After each door authentication, the server's triggers for the signed-in user (collection
     * "user_triggers.<access token>") reach the SDK's trigger listener.
     */
    @Provides
    public InitialSyncService provideInitialSyncService(final AuthManager doorAuthenticator,
                                                 final CollectionManager collectionManager,
                                                 final CollectionsItemListener collectionsItemListener,
                                                 final UserAuthManager userAuthManager) {
        return () -> doorAuthenticator.addAuthenticationListener(() -> {
            String accessToken = userAuthManager.getAccessToken();
            if (accessToken != null) {
                collectionManager.addListener(CollectionsItemListener.USER_ACTIONS_PREFIX + accessToken,
                        collectionsItemListener);
            }
        });
    }

    /** The device's push token is registered with the server, once per app version. */
    @Provides
    public ScheduledJobsManager provideScheduledJobsManager(final PushRegistrar pushRegistrar) {
        return pushRegistrar::registerLocalToken;
    }

    /** The assets the app config lists are fetched into the asset cache ahead of use. */
    @Provides
    public PreloadService providePreloadService(final AppConfigManager appConfigManager) {
        return appConfigManager::loadAssets;
    }

    @Provides
    public UserDataLoader provideUserDataLoader(final AppDataManager appDataManager) {
        return appDataManager::load;
    }

    @Provides
    public StartupTaskScheduler provideStartupTaskScheduler(@Named("bgpool") final ThreadPoolService bgPool) {
        return bgPool::execute;
    }

    @Provides
    public SyncManager provideSyncManager(final CollectionManager collectionManager) {
        return new SyncManager() {
            @Override
            public void sync(boolean force) {
                collectionManager.sync(force);
            }

            @Override
            public void sync() {
                collectionManager.sync();
            }
        };
    }

    /** The parameters every lifecycle event carries: the device and the app. */
    @Provides
    public AnalyticsParams provideAnalyticsParams(final UAInfoProvider uaInfoProvider, @Named("appId") final String appId) {
        return () -> {
            Bundle params = new Bundle();
            params.putString("deviceId", uaInfoProvider.createUAInfo().deviceId);
            params.putString("appID", appId);
            return params;
        };
    }

    /** A step's screen result goes to the workflow, which moves on to its next step. */
    @Provides
    public ActivityResultHandler provideActivityResultHandler(final WorkFlowManager workFlowManager) {
        return workFlowManager::onWorkflowCallback;
    }
}
