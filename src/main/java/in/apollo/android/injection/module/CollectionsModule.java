/*
 * Declares Dagger bindings for the collections feature: a CollectionsApi built from a HandyDoor
 * and the isDebug flag, a CollectionVersionStore tied to the Context, and a CollectionManager that
 * takes both of those plus auth, push, analytics, thread-pool and flag inputs. None of the three
 * methods carries a scope annotation, so each request calls them again and receives a new object.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.List;

import javax.inject.Named;

@Module
public class CollectionsModule {
  @Provides
  public CollectionsApi provideCollections(
      HandyDoor handyDoor, @Named("isDebug") Boolean isDebug) {
    return new CollectionsApi(handyDoor, isDebug);
  }

  @Provides
  public CollectionVersionStore provideCollectionVersionStore(Context context) {
    // Every store built here gets the same fixed "apollo" string as its second argument.
    return new CollectionVersionStore(context, "apollo");
  }

  /**
   * The named qualifiers must match the bindings supplied elsewhere exactly; the two boolean
   * parameters are primitives, so their Boolean bindings must not yield null, and isAppUpdated
   * arrives as a Lazy that the manager resolves on demand.
   */
  @Provides
  public CollectionManager provideCollectionsManager(
      Context context,
      CollectionVersionStore collectionVersionStore,
      PushMessageHandler pushMessageHandler,
			CollectionsApi collectionsApi,
      AuthManager authManager,
      GzipUtils gzipUtils,
      AnalyticsTracker analyticsTracker,
      @Named("shouldForceFetchCollection") boolean shouldForceFetchCollection,
      @Named("offlineCollectionFiles") List<String> localCollectionFileNames,
      @Named("bgpool") ThreadPoolService threadPoolService,
      @Named("isAppUpdated") Lazy<Boolean> isAppUpdated,
      @Named("shouldReinitCollections") boolean shouldReinitCollections,
      @Named("appVersion") String appVersion,
      @Named("reinitCollectionIds") List<String> collectionIdsToBeReInitialised) {
    return new CollectionManager(
        context,
        collectionVersionStore,
        pushMessageHandler,
				collectionsApi,
        authManager,
        gzipUtils,
        analyticsTracker,
        shouldForceFetchCollection,
        localCollectionFileNames,
        threadPoolService,
        isAppUpdated,
        shouldReinitCollections,
        appVersion,
        collectionIdsToBeReInitialised);
  }
}
