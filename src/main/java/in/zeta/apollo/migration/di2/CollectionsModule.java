package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

@Module
public class CollectionsModule {

  @Provides
  @Named("collectionsClient")
  public CollectionsApi provideCollectionsClient(@Named("handyDoor") HandyDoor door, @Named("isDebug") final Boolean isDebug) {
    return new CollectionsApi(door, isDebug);
  }

  @Provides
  @Named("collectionVersionStore")
  public CollectionVersionStore provideCollectionVersionStore(Context context) {
    return new CollectionVersionStore(context, "");
  }

  @Provides
  @Named("collectionsService")
  public CollectionManager provideCollectionsService(Context context,
                                                     @Named("collectionVersionStore")CollectionVersionStore vstore,
                                                     @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
                                                     @Named("collectionsClient") CollectionsApi client,
                                                     @Named("doorAuthenticator") AuthManager authenticator,
                                                     GzipUtils gzipUtils,
                                                     @Named("offlineCollectionsId")List<String> offlineCollectionsId,
                                                     AnalyticsTracker analyticsTracker,
                                                     @Named("shouldForceFetchCollection")boolean shouldForceFetchCollection,
                                                     @Named("bgpool") ThreadPoolService threadPoolService,
                                                     @Named("isAppUpdated") Lazy<Boolean> isAppUpdated,
                                                     @Named("appVersion") String appVersion) {
    return new CollectionManager(context,vstore, pushMessageHandler,
        client, authenticator, gzipUtils, analyticsTracker, shouldForceFetchCollection,
        offlineCollectionsId, threadPoolService, isAppUpdated, false, appVersion, new ArrayList<String>());
  }
}
