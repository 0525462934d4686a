/*
 * Dagger factory that builds an AppTourStore from a Context provider; get delegates to
 * newInstance.
 */
package in.zeta.android.apptour;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTourStore_Factory implements Factory<AppTourStore> {
  private final Provider<Context> contextProvider;

  @Override
  public AppTourStore get() {
    return newInstance();
  }

  public AppTourStore_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public AppTourStore newInstance() {
    // There is no caching, so each call opens a new AppTourStore over the Context the provider
    // returns at that moment.
    return new AppTourStore(contextProvider.get());
  }

  public static Factory<AppTourStore> create(Provider<Context> contextProvider) {
    return new AppTourStore_Factory(contextProvider);
  }
}
