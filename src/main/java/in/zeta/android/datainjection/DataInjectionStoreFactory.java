/*
 * Dagger factory that builds a new DataInjectionStore on each get call, taking the Context from
 * its provider at that moment rather than when the factory is built.
 */
package in.zeta.android.datainjection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class DataInjectionStoreFactory implements Factory<DataInjectionStore> {
  private final Provider<Context> contextProvider;

  public DataInjectionStoreFactory(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataInjectionStore get() {
    return new DataInjectionStore(contextProvider.get());
  }

  public static Factory<DataInjectionStore> create(Provider<Context> contextProvider) {
    return new DataInjectionStoreFactory(contextProvider);
  }
}
