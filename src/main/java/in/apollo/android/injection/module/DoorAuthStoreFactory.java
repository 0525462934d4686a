/*
 * Provides DoorAuthStore objects to Dagger by passing the Context from its provider to
 * DoorModule.provideDoorAuthStore; a new store is returned on every get(), with no caching in this
 * class.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.doorauth.DoorAuthStore;

import javax.inject.Provider;

public final class DoorAuthStoreFactory implements Factory<DoorAuthStore> {

  private final DoorModule module;

  private final Provider<Context> contextProvider;

  public DoorAuthStoreFactory(DoorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DoorAuthStore get() {
    return provideDoorAuthStore();
  }

  public DoorAuthStore provideDoorAuthStore() {
    // The Context provider is called once per get(); if the module returned null, checkNotNull
    // would throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDoorAuthStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoorAuthStore> create(
      DoorModule module, Provider<Context> contextProvider) {
    return new DoorAuthStoreFactory(module, contextProvider);
  }
}
