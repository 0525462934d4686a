/*
 * Dagger factory that builds a new PinStore from the supplied Context provider on every get call,
 * with create as the static entry point.
 */
package in.apollo.android.p;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinStoreFactory implements Factory<PinStore> {
  private final Provider<Context> contextProvider;

  public PinStoreFactory(Provider<Context> contextProvider) {
    // This check runs only when the JVM has assertions enabled. Otherwise a null provider fails
    // later, when get dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PinStore get() {
    return new PinStore(contextProvider.get());
  }

  public static Factory<PinStore> create(Provider<Context> contextProvider) {
    return new PinStoreFactory(contextProvider);
  }
}
