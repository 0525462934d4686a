/*
 * Factory that holds one Provider for each AppConfigManager constructor argument and builds a new
 * manager on every get(). It has no scoping of its own, so whether the app shares one manager is
 * up to the component that calls it.
 */
package in.apollo.android.config;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.asset.AssetCache;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.auth.AuthFlowHost;

import javax.inject.Provider;

public final class AppConfigManagerFactory implements Factory<AppConfigManager> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the named app-config collection ID.
   */
  private final Provider<String> collectionIDProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<AssetCache> assetCacheServiceProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  /**
   * Environment name that AppConfigManager compares against STAGING and PREPROD.
   */
  private final Provider<String> environmentProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * Arguments must follow the constructor's order. Both String providers share one type, so
   * swapping them still compiles and silently swaps the collection ID with the environment.
   */
  public AppConfigManagerFactory(
      Provider<Context> contextProvider,
      Provider<String> collectionIDProvider,
      Provider<Gson> gsonProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<AssetCache> assetCacheServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<String> environmentProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider fails
    // later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionIDProvider != null;
    this.collectionIDProvider = collectionIDProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert assetCacheServiceProvider != null;
    this.assetCacheServiceProvider = assetCacheServiceProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
    assert environmentProvider != null;
    this.environmentProvider = environmentProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public AppConfigManager get() {
    // Each call builds a new manager that opens its own store on the same name and keeps its own
    // listener list.
    return new AppConfigManager(
        contextProvider.get(),
        collectionIDProvider.get(),
        gsonProvider.get(),
        collectionsServiceProvider.get(),
        doorAuthenticatorProvider.get(),
        assetCacheServiceProvider.get(),
        authenticationPreferenceManagerProvider.get(),
        environmentProvider.get(),
        threadPoolServiceProvider.get());
  }

  /**
   * Static entry point that simply wraps the providers in a new factory.
   */
  public static Factory<AppConfigManager> create(
      Provider<Context> contextProvider,
      Provider<String> collectionIDProvider,
      Provider<Gson> gsonProvider,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<AssetCache> assetCacheServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider,
      Provider<String> environmentProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new AppConfigManagerFactory(
        contextProvider,
        collectionIDProvider,
        gsonProvider,
        collectionsServiceProvider,
        doorAuthenticatorProvider,
        assetCacheServiceProvider,
        authenticationPreferenceManagerProvider,
        environmentProvider,
        threadPoolServiceProvider);
  }
}
