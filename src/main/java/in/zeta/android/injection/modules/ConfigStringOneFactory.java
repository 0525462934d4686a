/*
 * Supplies a String binding from AppModule.provideAppSignupEndpoint and throws
 * NullPointerException instead of injecting a null value.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringOneFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringOneFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // No value is kept here; the module method runs again on every get().
    return Preconditions.checkNotNull(
        module.provideAppSignupEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ConfigStringOneFactory(module);
  }
}
