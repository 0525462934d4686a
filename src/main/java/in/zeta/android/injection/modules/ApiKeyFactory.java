/*
 * Supplies a String by calling AppModule.provideUserActionsPrefix on every get() and turns a null
 * result into a NullPointerException.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
  private final AppModule module;

  public ApiKeyFactory(AppModule module) {
    // This check is skipped unless assertions are enabled, so a null module would instead fail at
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey();
  }

  public String provideApiKey() {
    return Preconditions.checkNotNull(module.provideUserActionsPrefix(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ApiKeyFactory(module);
  }
}
