/*
 * Provides the String from module.provideStoreNameSuffix() on every get(); nothing is cached, so
 * each call reaches the module again.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiPathFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApiPathFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Preconditions.checkNotNull returns the value, or throws NullPointerException with this
    // message when it is null.
    return Preconditions.checkNotNull(
        module.provideStoreNameSuffix(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApiPathFactory(module);
  }
}
