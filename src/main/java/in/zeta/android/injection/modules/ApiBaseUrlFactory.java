/*
 * Supplies a String by calling AppModule.provideSuperCardConfigCollectionId on every get() and
 * rejects a null result with a NullPointerException.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiBaseUrlFactory implements Factory<String> {
  private final AppModule module;

  public ApiBaseUrlFactory(AppModule module) {
    // This assert runs only when assertions are enabled; otherwise a null module is stored and
    // fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiBaseUrl();
  }

  public String provideApiBaseUrl() {
    return Preconditions.checkNotNull(module.provideSuperCardConfigCollectionId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ApiBaseUrlFactory(module);
  }
}
