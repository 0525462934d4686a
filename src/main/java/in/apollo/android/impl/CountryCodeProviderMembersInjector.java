/*
 * Fills the injectable appConfigService field of an existing CountryCodeProvider, drawing a fresh
 * value from the provider on every call. It can write the field directly because both classes
 * share a package.
 */
package in.apollo.android.impl;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;

import javax.inject.Provider;

public final class CountryCodeProviderMembersInjector implements MembersInjector<CountryCodeProvider> {
  private final Provider<AppConfigManager> appConfigServiceProvider;

  public CountryCodeProviderMembersInjector(Provider<AppConfigManager> appConfigServiceProvider) {
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
  }

  public static MembersInjector<CountryCodeProvider> create(
      Provider<AppConfigManager> appConfigServiceProvider) {
    return new CountryCodeProviderMembersInjector(appConfigServiceProvider);
  }

  @Override
  public void injectMembers(CountryCodeProvider instance) {
    // A null instance fails fast with a NullPointerException rather than failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigService = appConfigServiceProvider.get();
  }
}
