package in.zeta.apollo.themeconfig;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

/**
 * Builds a new ThemeConfigManager on every get(). Provider order is context, collection manager,
 * collection ID.
 */
public final class  ThemeConfigManagerFactory implements Factory<ThemeConfigManager> {
  private final Provider<Context> arg0Provider;

  private final Provider<CollectionManager> arg1Provider;

  private final Provider<String> arg2Provider;

  public  ThemeConfigManagerFactory(
      Provider<Context> arg0Provider,
      Provider<CollectionManager> arg1Provider,
      Provider<String> arg2Provider) {
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
  }

  @Override
  public ThemeConfigManager get() {
    // The three arguments keep the constructor's parameter order. Only arg2 supplies a String, so
    // a swap would fail to compile.
    return new ThemeConfigManager(
        arg0Provider.get(),
        arg1Provider.get(),
        arg2Provider.get());
  }

  public static Factory<ThemeConfigManager> create(
      Provider<Context> contextProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<String> themeConfigCollectionIdProvider) {
    return new  ThemeConfigManagerFactory(
      contextProvider, collectionManagerProvider, themeConfigCollectionIdProvider);
  }
}
