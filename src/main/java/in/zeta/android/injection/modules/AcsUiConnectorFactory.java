/*
 * Supplies an AcsUiConnector from AppModule.provideAcsCallbacks, which takes no dependencies, and
 * throws NullPointerException instead of returning null.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.acs.AcsUiConnector;

public final class AcsUiConnectorFactory implements Factory<AcsUiConnector> {
  private final AppModule module;

  public AcsUiConnectorFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AcsUiConnector get() {
    // Nothing is cached, so each get() calls the module method again.
    return Preconditions.checkNotNull(
        module.provideAcsCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AcsUiConnector> create(AppModule module) {
    return new AcsUiConnectorFactory(module);
  }
}
