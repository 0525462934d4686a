/*
 * Creates CountryCodeProvider instances in two steps. It constructs one with a manager drawn from
 * the provider, then hands the new object to a members injector, which may set its injectable
 * field again. Both dependencies are held from construction and used on each get().
 */
package in.apollo.android.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import in.apollo.android.config.AppConfigManager;

import javax.inject.Provider;

public final class CountryCodeProviderFactory implements Factory<CountryCodeProvider> {
  private final MembersInjector<CountryCodeProvider> countryCodeProviderImplMembersInjector;

  private final Provider<AppConfigManager> appConfigServiceProvider;

  public CountryCodeProviderFactory(
      MembersInjector<CountryCodeProvider> countryCodeProviderImplMembersInjector,
      Provider<AppConfigManager> appConfigServiceProvider) {
    assert countryCodeProviderImplMembersInjector != null;
    this.countryCodeProviderImplMembersInjector = countryCodeProviderImplMembersInjector;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  @Override
  public CountryCodeProvider get() {
    // Construction comes first so the injector receives a non-null instance; the value returned is
    // the one the injector hands back.
    return MembersInjectors.injectMembers(
        countryCodeProviderImplMembersInjector,
        new CountryCodeProvider(appConfigServiceProvider.get()));
  }

  public static Factory<CountryCodeProvider> create(
      MembersInjector<CountryCodeProvider> countryCodeProviderImplMembersInjector,
      Provider<AppConfigManager> appConfigServiceProvider) {
    return new CountryCodeProviderFactory(
        countryCodeProviderImplMembersInjector, appConfigServiceProvider);
  }
}
