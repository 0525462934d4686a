/*
 * Injects the template service, zetlet service and template error reporter into an
 * OnBoardingTourFragment. create captures the three providers. injectMembers, called on an already
 * built fragment, asks each provider for a value and assigns it directly to the fragment's field,
 * so those fields cannot be private.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;

import javax.inject.Provider;

public final class OnBoardingTourFragmentMembersInjector implements MembersInjector<OnBoardingTourFragment> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  public OnBoardingTourFragmentMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider) {  
      // Checked only when assertions are enabled; otherwise a null provider fails later inside
      // injectMembers.
      assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
      assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
  }

  public static MembersInjector<OnBoardingTourFragment> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider) {  
      return new OnBoardingTourFragmentMembersInjector(templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider);
  }

  @Override
  public void injectMembers(OnBoardingTourFragment instance) {  
    // Null is refused before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on every injection, so instance sharing depends on the scope of the binding.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
  }
}
