package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.collections.CollectionVersionStore;

import javax.inject.Provider;

public final  class  CollectionVersionStoreFactory  implements Factory<CollectionVersionStore> {
  private final  CollectionsModule  module;

  private final Provider<Context>  contextProvider;

  public CollectionVersionStoreFactory(CollectionsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CollectionVersionStore  get() {

    return provideInstance();
  }

  public CollectionVersionStore provideInstance() {
    return Preconditions.checkNotNull(module.provideCollectionVersionStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory< CollectionVersionStore>  createFactory(CollectionsModule module,Provider<Context>contextProvider) {
    return new CollectionVersionStoreFactory(module, contextProvider);
  }

}
