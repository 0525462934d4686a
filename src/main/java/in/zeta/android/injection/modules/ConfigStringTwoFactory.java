/*
 * Supplies a String binding from AppModule.provideZetaBaseEndpoint and throws NullPointerException
 * instead of injecting a null value.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStringTwoFactory implements Factory<String> {
  private final AppModule module;

  public ConfigStringTwoFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Nothing is stored, so each get() asks the module again.
    return Preconditions.checkNotNull(
        module.provideZetaBaseEndpoint(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ConfigStringTwoFactory(module);
  }
}
