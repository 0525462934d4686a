/*
 * Injects five collaborators into a HelpCenterToursFragment: education manager, gatekeeper,
 * education item provider, corp config manager and analytics tracker. create captures the
 * providers once. Every injectMembers call reads a fresh value from each provider and writes it
 * into a non-private fragment field. Injection must therefore happen on an already constructed
 * fragment, before the fragment uses any of these fields.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.education.EducationManager;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class HelpCenterToursFragmentMembersInjector implements MembersInjector<HelpCenterToursFragment> {
  private final Provider<EducationManager> educationServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * This field holds a Provider of EducationItemProvider. injectMembers stores the result of get,
   * an EducationItemProvider, into the fragment's educationItemsProvider field.
   */
  private final Provider<EducationItemProvider> educationItemsProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public HelpCenterToursFragmentMembersInjector(Provider<EducationManager> educationServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<EducationItemProvider> educationItemsProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
      // These checks run only with assertions enabled. Otherwise a null is stored and the failure
      // moves to injectMembers.
      assert educationServiceProvider != null;
    this.educationServiceProvider = educationServiceProvider;
      assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert educationItemsProvider != null;
    this.educationItemsProvider = educationItemsProvider;
      assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
      assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  /**
   * Only wraps the constructor, so argument order must match its parameter list.
   */
  public static MembersInjector<HelpCenterToursFragment> create(Provider<EducationManager> educationServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<EducationItemProvider> educationItemsProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
      return new HelpCenterToursFragmentMembersInjector(educationServiceProvider, gatekeeperServiceProvider, educationItemsProvider, corpConfigServiceProvider, zetaAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(HelpCenterToursFragment instance) {  
    // The null check comes before every provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.educationService = educationServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.educationItemsProvider = educationItemsProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
