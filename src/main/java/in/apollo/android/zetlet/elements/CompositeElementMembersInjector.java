/*
 * Dagger members injector that fills CompositeElement's two service fields from providers, calling
 * get() once per field on each injectMembers call. The create factory and the constructor only
 * store the providers, and the assertions check them for null only when Java assertions are
 * enabled.
 */
package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

public final class CompositeElementMembersInjector implements MembersInjector<CompositeElement> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  public CompositeElementMembersInjector(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
  }

  public static MembersInjector<CompositeElement> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    return new CompositeElementMembersInjector(templateServiceProvider, zetletServiceProvider);
  }

  @Override
  public void injectMembers(CompositeElement instance) {
    // A null target fails at once with an explicit message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
  }
}
