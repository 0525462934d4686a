/*
 * Hands out the String from module.provideOsName() on each get(); there is no caching, and a null
 * value throws NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
  private final ApplicationModule module;

  public BaseUrlFactory(ApplicationModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideOsName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new BaseUrlFactory(module);
  }
}
