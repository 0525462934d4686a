/*
 * Exposes the Boolean from AppModule.provideShouldReinitCollections as a Dagger factory; each
 * get() calls the module method again, and checkNotNull turns a null result into a
 * NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  public SecondaryFlagFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideSecondaryFlag();
  }

  public Boolean provideSecondaryFlag() {
    return Preconditions.checkNotNull(
        module.provideShouldReinitCollections(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new SecondaryFlagFactory(module);
  }
}
