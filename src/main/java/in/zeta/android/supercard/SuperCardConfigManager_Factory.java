/*
 * Builds SuperCardConfigManager for Dagger from four providers, including the collection ID bound
 * under supercard-config-collection-id. Each get call constructs a new manager, which starts its
 * own asynchronous load of the stored configs. Subscribe is not called here, so the caller must
 * call it before collection changes arrive.
 */
package in.zeta.android.supercard;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Provider;

public final class SuperCardConfigManager_Factory implements Factory<SuperCardConfigManager> {
  private final Provider<CollectionManager> collectionsServiceProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<SuperCardConfigDao> superCardConfigTableProvider;
  private final Provider<String> collectionIdProvider;

  public SuperCardConfigManager_Factory(
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<SuperCardConfigDao> superCardConfigTableProvider,
      Provider<String> collectionIdProvider) {
    // These checks run only when Java assertions are enabled; with them off, a null provider fails
    // at the first get.
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert superCardConfigTableProvider != null;
    this.superCardConfigTableProvider = superCardConfigTableProvider;
    assert collectionIdProvider != null;
    this.collectionIdProvider = collectionIdProvider;
  }

  @Override
  public SuperCardConfigManager get() {
    // Provider order must match the manager constructor: collections service, authenticator, DAO,
    // collection ID.
    return new SuperCardConfigManager(collectionsServiceProvider.get(), doorAuthenticatorProvider.get(), superCardConfigTableProvider.get(), collectionIdProvider.get());
  }

  public static Factory<SuperCardConfigManager> create(
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<SuperCardConfigDao> superCardConfigTableProvider,
      Provider<String> collectionIdProvider) {
    return new SuperCardConfigManager_Factory(collectionsServiceProvider, doorAuthenticatorProvider, superCardConfigTableProvider, collectionIdProvider);
  }
}
