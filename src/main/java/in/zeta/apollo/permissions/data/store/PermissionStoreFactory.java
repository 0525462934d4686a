/*
 * Creates a PermissionStore from the Context its provider returns; each get() or
 * providePermissionStore call builds a new store, since nothing is cached here and no module
 * method or null check is involved.
 */
package in.zeta.apollo.permissions.data.store;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.apollo.permissions.core.store.PermissionStore;

import javax.inject.Provider;

public final class PermissionStoreFactory
    implements Factory {

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return providePermissionStore();
  }

  public PermissionStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public PermissionStore providePermissionStore() {
    return new PermissionStore(contextProvider.get());
  }

  public static Factory<PermissionStore> create(Provider<Context> contextProvider) {
    return new PermissionStoreFactory(contextProvider);
  }
}
