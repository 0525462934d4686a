/*
 * Exposes the Boolean returned by AppModule.provideShouldForceFetch as a Dagger factory, calling
 * that method again on every get() and turning a null result into a NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimaryFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  public PrimaryFlagFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return providePrimaryFlag();
  }

  public Boolean providePrimaryFlag() {
    return Preconditions.checkNotNull(
        module.provideShouldForceFetch(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new PrimaryFlagFactory(module);
  }
}
