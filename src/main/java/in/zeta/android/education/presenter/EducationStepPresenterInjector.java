/*
 * Fills the three @Inject fields of an EducationStepPresenter from their Providers under Dagger's
 * MembersInjector contract. create builds the injector from the providers, and injectMembers fills
 * one presenter instance.
 */
package in.zeta.android.education.presenter;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class EducationStepPresenterInjector implements MembersInjector<EducationStepPresenter> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * The asserts run only when assertions are enabled. Without them, a null provider fails later
   * with a NullPointerException inside injectFields.
   */
  public EducationStepPresenterInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  public static MembersInjector<EducationStepPresenter> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
      return new EducationStepPresenterInjector(templateServiceProvider, zetletServiceProvider, zetaAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(EducationStepPresenter instance) {  
    injectFields(instance);
  }

  /**
   * A null instance is rejected before any field is touched. Each field gets its own get() call
   * per injection, so whether presenters share a service depends on the provider. The fields can
   * be assigned directly because they are package-private and this class is in the same package.
   */
  public void injectFields(EducationStepPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
