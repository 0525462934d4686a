/*
 * Exposes the Boolean from AppModule.provideUseSecuredStore as a Dagger factory; the module method
 * is called afresh on each get(), and a null result throws a NullPointerException with the message
 * below.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TertiaryFlagFactory implements Factory<Boolean> {

  private final AppModule module;

  public TertiaryFlagFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideTertiaryFlag();
  }

  public Boolean provideTertiaryFlag() {
    return Preconditions.checkNotNull(
        module.provideUseSecuredStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new TertiaryFlagFactory(module);
  }
}
