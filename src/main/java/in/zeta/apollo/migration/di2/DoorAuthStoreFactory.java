package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.doorauth.DoorAuthStore;

import javax.inject.Provider;

public final  class  DoorAuthStoreFactory  implements Factory<DoorAuthStore> {
  private final  DoorAuthModule  module;

  private final Provider<Context>  contextProvider;

  public DoorAuthStoreFactory(DoorAuthModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DoorAuthStore  get() {

    return provideInstance();
  }

  public DoorAuthStore provideInstance() {
    return Preconditions.checkNotNull(module.provideDoorAuthStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory< DoorAuthStore>  createFactory(DoorAuthModule module,Provider<Context>contextProvider) {
    return new DoorAuthStoreFactory(module, contextProvider);
  }

}
