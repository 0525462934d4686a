/*
 * Creates a ScenarioStore from the provided Context; get() and provideScenarioStore construct a
 * new store on every call, and the constructor's assert, active only with assertions enabled, is
 * the sole null guard on the provider.
 */
package in.zeta.apollo.permissions.scenario.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScenarioStoreFactory
    implements Factory {

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provideScenarioStore();
  }

  public ScenarioStoreFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public ScenarioStore provideScenarioStore() {
    return new ScenarioStore(contextProvider.get());
  }

  public static Factory<ScenarioStore> create(Provider<Context> contextProvider) {
    return new ScenarioStoreFactory(contextProvider);
  }
}
