/*
 * Sets LocalisationPlugin's localisationService field from a provider, asking the provider for a
 * value on each injectMembers call.
 */
package in.apollo.android.localisation.plugin;

import dagger.MembersInjector;

import in.apollo.android.localisation.LocalisationService;

import javax.inject.Provider;

public final class LocalisationPlugin_MembersInjector implements MembersInjector<LocalisationPlugin> {
  private final Provider<LocalisationService> localisationServiceProvider;

  public LocalisationPlugin_MembersInjector(Provider<LocalisationService> localisationServiceProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider is accepted and
    // fails later in injectMembers.
    assert localisationServiceProvider != null;
    this.localisationServiceProvider = localisationServiceProvider;
  }

  public static MembersInjector<LocalisationPlugin> create(Provider<LocalisationService> localisationServiceProvider) {
      return new LocalisationPlugin_MembersInjector(localisationServiceProvider);
  }

  @Override
  public void injectMembers(LocalisationPlugin instance) {
    // A null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localisationService = localisationServiceProvider.get();
  }
}
