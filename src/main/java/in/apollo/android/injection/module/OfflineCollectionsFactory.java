/*
 * Assembles a ShopHookRepository from ten inputs, a UserDatabase, a ThreadPoolService, an
 * AuthManager, a ZappScriptLoader, a CollectionManager, a UserAuthManager, two Boolean flags and
 * two String ids, by resolving each from its Provider and passing them to
 * ApplicationModule.provideShopHookRepository. The constructor, or the static create, only stores
 * the Providers. Every get() forwards to provide(), which resolves all ten again, so this factory
 * holds no repository between calls. A null repository from the module is turned into a
 * NullPointerException instead of being returned.
 */
package in.apollo.android.injection.module;

import in.apollo.android.database.UserDatabase;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zapps.shophook.ZappScriptLoader;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfflineCollectionsFactory implements Factory<ShopHookRepository> {
  private final ApplicationModule module;

  private final Provider<UserDatabase> databaseManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<ZappScriptLoader> providerProvider;

  private final Provider<CollectionManager> collectionsServiceProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  /**
   * This and the next field have the same Provider<Boolean> type, so only their position in the
   * constructor and in the module call tells them apart; swapping the two arguments still compiles
   * and exchanges the flags.
   */
  private final Provider<Boolean> isCollectionConfigEnabledProvider;

  private final Provider<Boolean> isOfflineCollectionEnabledProvider;

  /**
   * Like the two flags, the two String id Providers share a type, so their order in the
   * constructor must match the order the module method expects or the ids are exchanged without
   * any error.
   */
  private final Provider<String> zappsShophooksCollectionIdProvider;

  private final Provider<String> zappsCategoryCollectionIdProvider;

  /**
   * Every null check here is an assert, so when assertions are disabled a null Provider is stored
   * and surfaces as an exception only when provide() reaches it.
   */
  public OfflineCollectionsFactory(ApplicationModule module, Provider<UserDatabase> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<ZappScriptLoader> providerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<Boolean> isCollectionConfigEnabledProvider, Provider<Boolean> isOfflineCollectionEnabledProvider, Provider<String> zappsShophooksCollectionIdProvider, Provider<String> zappsCategoryCollectionIdProvider) {  
    assert module != null;
    this.module = module;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert isCollectionConfigEnabledProvider != null;
    this.isCollectionConfigEnabledProvider = isCollectionConfigEnabledProvider;
    assert isOfflineCollectionEnabledProvider != null;
    this.isOfflineCollectionEnabledProvider = isOfflineCollectionEnabledProvider;
    assert zappsShophooksCollectionIdProvider != null;
    this.zappsShophooksCollectionIdProvider = zappsShophooksCollectionIdProvider;
    assert zappsCategoryCollectionIdProvider != null;
    this.zappsCategoryCollectionIdProvider = zappsCategoryCollectionIdProvider;
  }

  @Override
  public ShopHookRepository get() {    
    return provide();
  }

  public ShopHookRepository provide() {    
    // Arguments are evaluated left to right, so the Providers are asked in declaration order,
    // database first and category id last; if one throws, the later ones and the module method are
    // not called.
    return Preconditions.checkNotNull(module.provideShopHookRepository(databaseManagerProvider.get(), threadPoolServiceProvider.get(), doorAuthenticatorProvider.get(), providerProvider.get(), collectionsServiceProvider.get(), userAuthManagerProvider.get(), isCollectionConfigEnabledProvider.get(), isOfflineCollectionEnabledProvider.get(), zappsShophooksCollectionIdProvider.get(), zappsCategoryCollectionIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces the same object as the constructor; the argument order must be kept identical because
   * several parameters share a type.
   */
  public static Factory<ShopHookRepository> create(ApplicationModule module, Provider<UserDatabase> databaseManagerProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<ZappScriptLoader> providerProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<Boolean> isCollectionConfigEnabledProvider, Provider<Boolean> isOfflineCollectionEnabledProvider, Provider<String> zappsShophooksCollectionIdProvider, Provider<String> zappsCategoryCollectionIdProvider) {    
    return new OfflineCollectionsFactory(module, databaseManagerProvider, threadPoolServiceProvider, doorAuthenticatorProvider, providerProvider, collectionsServiceProvider, userAuthManagerProvider, isCollectionConfigEnabledProvider, isOfflineCollectionEnabledProvider, zappsShophooksCollectionIdProvider, zappsCategoryCollectionIdProvider);
  }
}
