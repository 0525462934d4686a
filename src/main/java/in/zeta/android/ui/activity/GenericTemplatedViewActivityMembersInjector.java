/*
 * Supplies a GenericTemplatedViewActivity with a TemplateService, a ZetletService and a
 * TemplateErrorReporter through Dagger's MembersInjector contract. Three providers are captured at
 * construction. Each injectMembers call asks every provider once and assigns the results straight
 * to the activity's fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.TemplateErrorReporter;

import javax.inject.Provider;

public final class GenericTemplatedViewActivityMembersInjector implements MembersInjector<GenericTemplatedViewActivity> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  /**
   * Each assert runs only with assertions enabled, so a null provider otherwise passes through and
   * surfaces on the first injection.
   */
  public GenericTemplatedViewActivityMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider) {  
      assert templateServiceProvider != null;
      this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
      this.zetletServiceProvider = zetletServiceProvider;
      assert templateErrorLoggerProvider != null;
      this.templateErrorLoggerProvider = templateErrorLoggerProvider;
  }

  /**
   * Returns a new injector per call, with the providers in the same order the constructor expects.
   */
  public static MembersInjector<GenericTemplatedViewActivity> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider) {  
      return new GenericTemplatedViewActivityMembersInjector(templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider);
  }

  @Override
  public void injectMembers(GenericTemplatedViewActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in constructor order, so an exception from one provider leaves the later
    // fields untouched.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
  }
}
