/*
 * Adapts AppModule.provideOnDemandAuthEnabled into a Dagger Factory<Boolean>, turning a
 * GatekeeperManager dependency into a flag value.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Supplies the Boolean from AppModule.provideOnDemandAuthEnabled. On every get() that method receives a
 * GatekeeperManager pulled from the provider, and nothing here is cached.
 */
public final class GatekeeperFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  public GatekeeperFlagFactory(
      AppModule module, Provider<GatekeeperManager> gatekeeperServiceProvider) {
    // These asserts are checked only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  @Override
  public Boolean get() {
    return provideGatekeeperFlag();
  }

  public Boolean provideGatekeeperFlag() {
    // Because the result passes through checkNotNull, a null Boolean from the module throws a
    // NullPointerException instead of reaching injection sites that may unbox it.
    return Preconditions.checkNotNull(
        module.provideOnDemandAuthEnabled(gatekeeperServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module, Provider<GatekeeperManager> gatekeeperServiceProvider) {
    return new GatekeeperFlagFactory(module, gatekeeperServiceProvider);
  }
}
