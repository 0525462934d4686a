package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.List;

import javax.inject.Provider;

public final  class  CollectionsServiceFactory  implements Factory<CollectionManager> {
  private final  CollectionsModule  module;

  private final Provider<Context>  contextProvider;

  private final Provider<CollectionVersionStore>  storeProvider;

  private final Provider<PushMessageHandler>  pushMessageHandlerProvider;

  private final Provider<CollectionsApi>  collectionsClientProvider;

  private final Provider<AuthManager>  doorAuthenticatorProvider;

  private final Provider<GzipUtils>  gzipUtilProvider;

  private final Provider<List<String>>  offlineCollectionIdsToBeInitialisedProvider;

  private final Provider<AnalyticsTracker>  zetaAnalyticsManagerProvider;

  private final Provider<Boolean>  shouldForceFetchCollectionProvider;

  private final Provider<ThreadPoolService>  threadPoolServiceProvider;

  private final Provider<Boolean>  isAppUpdatedProvider;

  private final Provider<String> appVersionProvider;

  public CollectionsServiceFactory(CollectionsModule module,Provider<Context>contextProvider,Provider<CollectionVersionStore> storeProvider,Provider<PushMessageHandler>pushMessageHandlerProvider,Provider<CollectionsApi> collectionsClientProvider,Provider<AuthManager> doorAuthenticatorProvider,Provider<GzipUtils>gzipUtilProvider,Provider<List<String>> offlineCollectionIdsToBeInitialisedProvider,Provider<AnalyticsTracker>zetaAnalyticsManagerProvider,Provider<Boolean> shouldForceFetchCollectionProvider,Provider<ThreadPoolService>threadPoolServiceProvider,Provider<Boolean> isAppUpdatedProvider,Provider<String> appVersionProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert collectionsClientProvider != null;
    this.collectionsClientProvider = collectionsClientProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert gzipUtilProvider != null;
    this.gzipUtilProvider = gzipUtilProvider;
    assert offlineCollectionIdsToBeInitialisedProvider != null;
    this.offlineCollectionIdsToBeInitialisedProvider = offlineCollectionIdsToBeInitialisedProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert shouldForceFetchCollectionProvider != null;
    this.shouldForceFetchCollectionProvider = shouldForceFetchCollectionProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert isAppUpdatedProvider != null;
    this.isAppUpdatedProvider = isAppUpdatedProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public CollectionManager  get() {

    return provideInstance();
  }

  public CollectionManager provideInstance() {
    return Preconditions.checkNotNull(module.provideCollectionsService(contextProvider.get(),storeProvider.get(),pushMessageHandlerProvider.get(),collectionsClientProvider.get(),doorAuthenticatorProvider.get(),gzipUtilProvider.get(),offlineCollectionIdsToBeInitialisedProvider.get(),zetaAnalyticsManagerProvider.get(),shouldForceFetchCollectionProvider.get().booleanValue(),threadPoolServiceProvider.get(),DoubleCheck.lazy(isAppUpdatedProvider),appVersionProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionManager>  createFactory(CollectionsModule module,Provider<Context>contextProvider,Provider<CollectionVersionStore> storeProvider,Provider<PushMessageHandler>pushMessageHandlerProvider,Provider<CollectionsApi> collectionsClientProvider,Provider<AuthManager> doorAuthenticatorProvider,Provider<GzipUtils>gzipUtilProvider,Provider<List<String>> offlineCollectionIdsToBeInitialisedProvider,Provider<AnalyticsTracker>zetaAnalyticsManagerProvider,Provider<Boolean> shouldForceFetchCollectionProvider,Provider<ThreadPoolService>threadPoolServiceProvider,Provider<Boolean> isAppUpdatedProvider,Provider<String> appVersionProvider) {
    return new CollectionsServiceFactory(module,contextProvider,storeProvider,pushMessageHandlerProvider,collectionsClientProvider,doorAuthenticatorProvider,gzipUtilProvider,offlineCollectionIdsToBeInitialisedProvider,zetaAnalyticsManagerProvider,shouldForceFetchCollectionProvider,threadPoolServiceProvider,isAppUpdatedProvider,appVersionProvider);
  }

}
