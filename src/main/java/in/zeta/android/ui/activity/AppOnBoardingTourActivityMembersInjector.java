/*
 * Fills the four dependency fields of an AppOnBoardingTourActivity from Dagger providers that are
 * held from construction onward. The create method and the constructor only store the providers,
 * and each store is guarded by an assert that runs only when assertions are enabled. Nothing is
 * fetched until injectMembers, which passes the activity to injectFields. injectFields rejects a
 * null activity, then calls get on each provider in turn and writes the result straight into the
 * activity's package-visible fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.tour.TourHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

public final class AppOnBoardingTourActivityMembersInjector implements MembersInjector<AppOnBoardingTourActivity> {
  private final Provider<TourHelper> appTourServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  public AppOnBoardingTourActivityMembersInjector(Provider<TourHelper> appTourServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    assert appTourServiceProvider != null;
    this.appTourServiceProvider = appTourServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<AppOnBoardingTourActivity> create(Provider<TourHelper> appTourServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider) {
    return new AppOnBoardingTourActivityMembersInjector(appTourServiceProvider, zetaAnalyticsManagerProvider, signingAuthorityProvider, userAuthManagerProvider);
  }

  @Override
  public void injectMembers(AppOnBoardingTourActivity instance) {
    injectFields(instance);
  }

  public void injectFields(AppOnBoardingTourActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, so if a provider's get throws, the fields before
    // it are already set and the ones after it stay unassigned.
    instance.appTourService = appTourServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
