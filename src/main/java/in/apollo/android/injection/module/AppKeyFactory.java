/*
 * Exposes module.provideSecuredKeyPairName() as an injectable String, calling the module once per
 * get() and keeping no copy.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppKeyFactory implements Factory<String> {
  private final ApplicationModule module;

  public AppKeyFactory(ApplicationModule module) {
    // Checked only with assertions enabled; a null module otherwise surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideSecuredKeyPairName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new AppKeyFactory(module);
  }
}
