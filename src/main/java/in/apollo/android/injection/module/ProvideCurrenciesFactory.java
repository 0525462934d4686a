/*
 * Dagger factory for the "currencies" string: each get() calls AppModule.provideCurrencies and
 * throws a NullPointerException if the config returns a null collection id.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class ProvideCurrenciesFactory implements Factory<String> {
  private final AppModule module;

  public ProvideCurrenciesFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public String get() {
    return createInstance();
  }

  public String createInstance() {
    return Preconditions.checkNotNull(
        module.provideCurrencies(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ProvideCurrenciesFactory(module);
  }
}
