/*
 * Dagger members injector that fills the two injected fields of a SupercardFloaterView from its
 * providers. Each injectMembers call asks both providers for a value, so whether a view gets a
 * shared or a new instance depends on how those providers are bound.
 */
package in.zeta.android.supercard;

import dagger.MembersInjector;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SupercardFloaterViewMembersInjector implements MembersInjector<SupercardFloaterView> {

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<SuperCardService> superCardServiceProvider;


  public SupercardFloaterViewMembersInjector(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<SuperCardService> superCardServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
  }

  public static MembersInjector<SupercardFloaterView> create(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<SuperCardService> superCardServiceProvider) {
    return new SupercardFloaterViewMembersInjector(
        zetaAnalyticsManagerProvider,
        superCardServiceProvider);
  }

  @Override
  public void injectMembers(SupercardFloaterView instance) {
    // A null view is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.superCardService = superCardServiceProvider.get();
  }

}
