/*
 * Supplies a Boolean computed by AppModule.provideShowManageAddOnCards from the GatekeeperManager
 * that its provider returns at call time.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class GatekeeperFlagFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  public GatekeeperFlagFactory(
      AppModule module, Provider<GatekeeperManager> gatekeeperServiceProvider) {
    assert module != null;
    this.module = module;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
  }

  @Override
  public Boolean get() {
    // The result is boxed as a Boolean; checkNotNull rejects a null one, so code that unboxes this
    // value never gets null from here. The value is recomputed on each get() call rather than
    // fixed when the factory is built.
    return Preconditions.checkNotNull(
        module.provideShowManageAddOnCards(gatekeeperServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module, Provider<GatekeeperManager> gatekeeperServiceProvider) {
    return new GatekeeperFlagFactory(module, gatekeeperServiceProvider);
  }
}
