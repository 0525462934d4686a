/*
 * Supplies CollectionVersionStore instances to Dagger by passing the Context from its provider to
 * CollectionsModule.provideCollectionVersionStore on every get(), so each call yields a new store
 * object.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.collections.CollectionVersionStore;

import javax.inject.Provider;

public final class CollectionVersionStoreFactory implements Factory<CollectionVersionStore> {

  private final CollectionsModule module;

  private final Provider<Context> contextProvider;

  public CollectionVersionStoreFactory(
      CollectionsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectionVersionStore get() {
    return provideCollectionVersionStore();
  }

  public CollectionVersionStore provideCollectionVersionStore() {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideCollectionVersionStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionVersionStore> create(
      CollectionsModule module, Provider<Context> contextProvider) {
    return new CollectionVersionStoreFactory(module, contextProvider);
  }
}
