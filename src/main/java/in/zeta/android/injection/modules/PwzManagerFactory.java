/*
 * Supplies a PayWithZetaUiConnector from AppModule.providePayWithZetaCallbacks, which takes no
 * arguments, and throws NullPointerException if the module returns null.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.pwz.PayWithZetaUiConnector;

public final class PwzManagerFactory implements Factory<PayWithZetaUiConnector> {
  private final AppModule module;

  public PwzManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PayWithZetaUiConnector get() {
    // Nothing is cached; each get() calls the module method again.
    return Preconditions.checkNotNull(
        module.providePayWithZetaCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayWithZetaUiConnector> create(AppModule module) {
    return new PwzManagerFactory(module);
  }
}
