/*
 * Sets the two injectable service fields of a TemplateDialog from providers held since
 * construction; create is a static factory equivalent to the constructor.
 */
package in.apollo.android.ui.dialogs;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

public final class TemplateDialogMembersInjector implements MembersInjector<TemplateDialog> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  /**
   * The null checks are asserts, active only when assertions are enabled at runtime.
   */
  public TemplateDialogMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider) {  
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
  }

  public static MembersInjector<TemplateDialog> create(
      Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider) {  
      return new TemplateDialogMembersInjector(templateServiceProvider, zetletServiceProvider);
  }

  @Override
  public void injectMembers(TemplateDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches fresh values from the providers, so repeated injection replaces the
    // dialog's services with whatever the providers then return.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
  }
}
