/*
 * Dagger factory that builds a new RemoteConfigManager on each get call, taking the debug flag and
 * Context from their providers at that moment.
 */
package in.zeta.apollo.gatekeeper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigManager> {

  private final Provider<Boolean> isDebugProvider;
  private final Provider<Context> contextProvider;

  public RemoteConfigManagerFactory(Provider<Boolean> isDebugProvider,
      Provider<Context> contextProvider) {
    // These asserts reject null providers only when JVM assertions are enabled.
    assert isDebugProvider != null;
    this.isDebugProvider = isDebugProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigManager get() {
    return new RemoteConfigManager(isDebugProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that returns the factory as its Factory interface.
   */
  public static Factory<RemoteConfigManager> create(Provider<Boolean> isDebugProvider,
      Provider<Context> contextProvider) {
    return new RemoteConfigManagerFactory(isDebugProvider, contextProvider);
  }

}
