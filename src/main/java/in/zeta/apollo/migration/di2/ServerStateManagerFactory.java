package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.time.ServerTimeStore;

import javax.inject.Provider;

public final  class  ServerStateManagerFactory  implements Factory<ServerTimeStore> {
  private final  AppModule  module;

  private final Provider<Context>  contextProvider;

  public ServerStateManagerFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerTimeStore  get() {

    return provideInstance();
  }

  public ServerTimeStore provideInstance() {
    return Preconditions.checkNotNull(module.provideServerStateManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory< ServerTimeStore>  createFactory(AppModule module,Provider<Context>contextProvider) {
    return new ServerStateManagerFactory(module, contextProvider);
  }

}
