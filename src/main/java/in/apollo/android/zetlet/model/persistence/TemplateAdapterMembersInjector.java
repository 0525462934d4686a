/*
 * Dagger members injector that fills TemplateAdapter's two package-visible service fields from
 * providers. create is a static factory over the constructor. The constructor checks its providers
 * only with assert, which has no effect unless assertions are enabled. injectMembers rejects a
 * null adapter with NullPointerException and then calls each provider's get once, so the
 * providers' own scoping decides whether instances are shared between adapters.
 */
package in.apollo.android.zetlet.model.persistence;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;

import javax.inject.Provider;

public final class TemplateAdapterMembersInjector implements MembersInjector<TemplateAdapter> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;

  public TemplateAdapterMembersInjector(Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
  }

  public static MembersInjector<TemplateAdapter> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    return new TemplateAdapterMembersInjector(
        templateServiceProvider, zetletServiceProvider);
  }

  @Override
  public void injectMembers(TemplateAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are assigned in a fixed order; neither provider depends on the other.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
  }
}
