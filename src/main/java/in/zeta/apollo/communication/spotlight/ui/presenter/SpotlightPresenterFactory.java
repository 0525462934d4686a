/*
 * Builds SpotlightPresenter instances for Dagger. Each get creates a new presenter from the two
 * constructor providers, then runs the members injector to fill its field-injected services, so
 * construction always comes before injection. The static create method is the entry point for
 * wiring the three dependencies.
 */
package in.zeta.apollo.communication.spotlight.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import in.apollo.android.zetlet.TemplateService;
import in.zeta.apollo.communication.spotlight.SpotlightManager;

import javax.inject.Provider;

public final class SpotlightPresenterFactory implements Factory<SpotlightPresenter> {
  private final MembersInjector<SpotlightPresenter> spotlightAdapterMembersInjector;

  private final Provider<SpotlightManager> socialServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  public SpotlightPresenterFactory(
      MembersInjector<SpotlightPresenter> spotlightAdapterMembersInjector,
      Provider<SpotlightManager> socialServiceProvider,
      Provider<TemplateService> templateServiceProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null argument goes
    // unnoticed until it is used.
    assert spotlightAdapterMembersInjector != null;
    this.spotlightAdapterMembersInjector = spotlightAdapterMembersInjector;
    assert socialServiceProvider != null;
    this.socialServiceProvider = socialServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
  }

  @Override
  public SpotlightPresenter get() {
    return createPresenter();
  }

  public SpotlightPresenter createPresenter() {
    // Each call takes fresh values from the providers, so whether presenters share a
    // SpotlightManager depends on how that provider is scoped.
    return MembersInjectors.injectMembers(
        spotlightAdapterMembersInjector,
        new SpotlightPresenter(socialServiceProvider.get(), templateServiceProvider.get()));
  }

  public static Factory<SpotlightPresenter> create(
      MembersInjector<SpotlightPresenter> spotlightAdapterMembersInjector,
      Provider<SpotlightManager> socialServiceProvider,
      Provider<TemplateService> templateServiceProvider) {
    return new SpotlightPresenterFactory(
        spotlightAdapterMembersInjector, socialServiceProvider, templateServiceProvider);
  }
}
