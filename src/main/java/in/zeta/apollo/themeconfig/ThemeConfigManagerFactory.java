/*
 * Dagger factory that builds a new ThemeConfigManager on every get() call from the three providers
 * it holds, and so opens a new JsonKVStore on the same store name each time.
 */
package in.zeta.apollo.themeconfig;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class  ThemeConfigManagerFactory implements Factory<ThemeConfigManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CollectionManager> collectionManagerProvider;

  private final Provider<String> themeConfigCollectionIdProvider;

  public  ThemeConfigManagerFactory(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<String> themeConfigCollectionIdProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert collectionManagerProvider != null;
    this.collectionManagerProvider = collectionManagerProvider;
    assert themeConfigCollectionIdProvider != null;
    this.themeConfigCollectionIdProvider = themeConfigCollectionIdProvider;
  }

  @Override
  public ThemeConfigManager get() {
    // The three arguments keep the constructor's parameter order. Only the collection ID supplies a String, so
    // a swap would fail to compile.
    return new ThemeConfigManager(
        contextProvider.get(),
        collectionManagerProvider.get(),
        themeConfigCollectionIdProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<ThemeConfigManager> create(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<String> themeConfigCollectionIdProvider) {
    return new  ThemeConfigManagerFactory(
      contextProvider, collectionManagerProvider, themeConfigCollectionIdProvider);
  }
}
