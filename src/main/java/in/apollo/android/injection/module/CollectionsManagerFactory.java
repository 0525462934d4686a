/*
 * Assembles the CollectionManager for Dagger from fourteen dependencies held as providers, and
 * leaves construction to CollectionsModule.provideCollectionsManager. create() and the constructor
 * only store the module and the providers. Each get() resolves thirteen of them eagerly, in
 * argument order, and wraps the isAppUpdated provider in a lazy handle so that value is computed
 * only when the manager asks for it. The result is null-checked and a new manager is returned per
 * call; this class caches nothing.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.GzipUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.collections.CollectionVersionStore;
import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.List;

import javax.inject.Provider;

public final class CollectionsManagerFactory implements Factory<CollectionManager> {

  private final CollectionsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CollectionVersionStore> storeProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<CollectionsApi> collectionsClientProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<GzipUtils> gzipUtilProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * Resolved to a Boolean and auto-unboxed into the module's primitive boolean parameter, so a
   * null here throws a NullPointerException before the manager is built.
   */
  private final Provider<Boolean> shouldForceFetchCollectionProvider;

  private final Provider<List<String>> localCollectionFileNamesProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * Never called directly here; it is only wrapped by DoubleCheck.lazy, so its get() runs at most
   * once per lazy handle, the first time the manager reads the value.
   */
  private final Provider<Boolean> isAppUpdatedProvider;

  /**
   * Unboxed like the force-fetch flag, so a null value throws before construction.
   */
  private final Provider<Boolean> shouldReinitCollectionsProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<List<String>> collectionIdsToBeReInitialisedProvider;

  public CollectionsManagerFactory(
      CollectionsModule module,
      Provider<Context> contextProvider,
      Provider<CollectionVersionStore> storeProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<CollectionsApi> collectionsClientProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<GzipUtils> gzipUtilProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldForceFetchCollectionProvider,
      Provider<List<String>> localCollectionFileNamesProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Boolean> isAppUpdatedProvider,
      Provider<Boolean> shouldReinitCollectionsProvider,
      Provider<String> appVersionProvider,
      Provider<List<String>> collectionIdsToBeReInitialisedProvider) {
    // Each assert guards one constructor argument, but only when Java assertions are enabled; with
    // them off, a null provider is stored and fails later in get().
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
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert shouldForceFetchCollectionProvider != null;
    this.shouldForceFetchCollectionProvider = shouldForceFetchCollectionProvider;
    assert localCollectionFileNamesProvider != null;
    this.localCollectionFileNamesProvider = localCollectionFileNamesProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert isAppUpdatedProvider != null;
    this.isAppUpdatedProvider = isAppUpdatedProvider;
    assert shouldReinitCollectionsProvider != null;
    this.shouldReinitCollectionsProvider = shouldReinitCollectionsProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert collectionIdsToBeReInitialisedProvider != null;
    this.collectionIdsToBeReInitialisedProvider = collectionIdsToBeReInitialisedProvider;
  }

  @Override
  public CollectionManager get() {
    return provideCollectionsManager();
  }

  /**
   * A fresh DoubleCheck.lazy wrapper is made on each call, so two managers built from this factory
   * each compute isAppUpdated separately, once each, when first read.
   */
  public CollectionManager provideCollectionsManager() {
    // Arguments are evaluated left to right, so the providers run in this order; a provider that
    // throws stops the build and the later providers are never called.
    return Preconditions.checkNotNull(
        module.provideCollectionsManager(
            contextProvider.get(),
            storeProvider.get(),
            pushMessageHandlerProvider.get(),
            collectionsClientProvider.get(),
            doorAuthenticatorProvider.get(),
            gzipUtilProvider.get(),
            zetaAnalyticsManagerProvider.get(),
            shouldForceFetchCollectionProvider.get(),
            localCollectionFileNamesProvider.get(),
            threadPoolServiceProvider.get(),
            DoubleCheck.lazy(isAppUpdatedProvider),
            shouldReinitCollectionsProvider.get(),
            appVersionProvider.get(),
            collectionIdsToBeReInitialisedProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor: it stores the providers and resolves nothing.
   */
  public static Factory<CollectionManager> create(
      CollectionsModule module,
      Provider<Context> contextProvider,
      Provider<CollectionVersionStore> storeProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<CollectionsApi> collectionsClientProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<GzipUtils> gzipUtilProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldForceFetchCollectionProvider,
      Provider<List<String>> localCollectionFileNamesProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<Boolean> isAppUpdatedProvider,
      Provider<Boolean> shouldReinitCollectionsProvider,
      Provider<String> appVersionProvider,
      Provider<List<String>> collectionIdsToBeReInitialisedProvider) {
    return new CollectionsManagerFactory(
        module,
        contextProvider,
        storeProvider,
        pushMessageHandlerProvider,
        collectionsClientProvider,
        doorAuthenticatorProvider,
        gzipUtilProvider,
        zetaAnalyticsManagerProvider,
        shouldForceFetchCollectionProvider,
        localCollectionFileNamesProvider,
        threadPoolServiceProvider,
        isAppUpdatedProvider,
        shouldReinitCollectionsProvider,
        appVersionProvider,
        collectionIdsToBeReInitialisedProvider);
  }
}
