/*
 * Dagger factory for the StringSupplier binding. Each get() obtains a CountryCodeProvider from its
 * Provider and passes it to AppModule.provideCountryCodeProvider. A null result is rejected with a
 * NullPointerException that carries the fixed message.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.impl.CountryCodeProvider;
import in.zeta.android.commons.util.StringSupplier;

import javax.inject.Provider;

public final  class ProvideCountryCodeFactory implements Factory<StringSupplier> {
  private final AppModule module;

  private final Provider<CountryCodeProvider> countryCodeProviderImplProvider;

  public ProvideCountryCodeFactory(
      AppModule module, Provider<CountryCodeProvider> countryCodeProviderImplProvider) {
    // These assert statements only run when assertions are enabled; otherwise a null argument is
    // not caught until get() is called.
    assert module != null;
    this.module = module;
    assert countryCodeProviderImplProvider != null;
    this.countryCodeProviderImplProvider = countryCodeProviderImplProvider;
  }

  @Override public StringSupplier get() {
    return createInstance();
  }

  public StringSupplier createInstance() {
    return Preconditions.checkNotNull(
        module.provideCountryCodeProvider(countryCodeProviderImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringSupplier> create(
      AppModule module, Provider<CountryCodeProvider> countryCodeProviderImplProvider) {
    return new ProvideCountryCodeFactory(module, countryCodeProviderImplProvider);
  }
}
