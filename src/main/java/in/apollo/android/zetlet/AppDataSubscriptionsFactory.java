/*
 * Builds a new AppDataSubscriptions from the current Context on every get, so each call yields a
 * separate instance that registers its own data listener.
 */
package in.apollo.android.zetlet;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppDataSubscriptionsFactory implements Factory<AppDataSubscriptions> {
  private final Provider<Context> contextProvider;

  public AppDataSubscriptionsFactory(Provider<Context> contextProvider) {
    // Only checked when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataSubscriptions get() {
    return new AppDataSubscriptions(contextProvider.get());
  }

  public static Factory<AppDataSubscriptions> create(Provider<Context> contextProvider) {
    return new AppDataSubscriptionsFactory(contextProvider);
  }
}
