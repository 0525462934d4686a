/*
 * Returns the String from module.provideGoogleApiKey() each time get() is called; the static
 * create(module) is the other way to build one.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiVersionFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApiVersionFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // A null from the module becomes a NullPointerException here rather than a null injection.
    return Preconditions.checkNotNull(
        module.provideGoogleApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApiVersionFactory(module);
  }
}
