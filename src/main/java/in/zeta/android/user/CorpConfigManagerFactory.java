/*
 * Dagger factory that builds a CorpConfigManager from five providers. The constructor only keeps
 * the providers; they are read in get(), and each call builds a new manager that opens its own
 * handle on the store.
 */
package in.zeta.android.user;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Provider;

public final class CorpConfigManagerFactory implements Factory<CorpConfigManager> {
  private final Provider<Context> contextProvider;
  private final Provider<CollectionManager> collectionManagerProvider;
  private final Provider<UserProfileManager> userProfileManagerProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<String> collectionIdProvider;

  public CorpConfigManagerFactory(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<UserProfileManager> userProfileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<String> collectionIdProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider fails only
    // later, when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionManagerProvider != null;
    this.collectionManagerProvider = collectionManagerProvider;
    assert userProfileManagerProvider != null;
    this.userProfileManagerProvider = userProfileManagerProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert collectionIdProvider != null;
    this.collectionIdProvider = collectionIdProvider;
  }

  /**
   * Asks each provider for a value on every call and passes them in constructor order, with the
   * last provider supplying the collection ID; the result is a fresh instance unless the binding
   * is scoped elsewhere.
   */
  @Override
  public CorpConfigManager get() {
    return new CorpConfigManager(
        contextProvider.get(),
        collectionManagerProvider.get(),
        userProfileManagerProvider.get(),
        authManagerProvider.get(),
        collectionIdProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<CorpConfigManager> create(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<UserProfileManager> userProfileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<String> collectionIdProvider) {
    return new CorpConfigManagerFactory(
        contextProvider,
        collectionManagerProvider,
        userProfileManagerProvider,
        authManagerProvider,
        collectionIdProvider);
  }
}
