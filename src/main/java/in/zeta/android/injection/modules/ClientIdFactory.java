/*
 * Supplies a String by calling AppModule.provideUpiBaseUrl on every get() and turns a null result
 * into a NullPointerException.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientIdFactory implements Factory<String> {
  private final AppModule module;

  public ClientIdFactory(AppModule module) {
    // This check is skipped unless assertions are enabled, so a null module would instead fail at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideClientId();
  }

  public String provideClientId() {
    return Preconditions.checkNotNull(module.provideUpiBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ClientIdFactory(module);
  }
}
