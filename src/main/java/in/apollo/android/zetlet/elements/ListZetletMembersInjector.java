/*
 * Dagger members injector for ListZetlet: it holds providers for TemplateService and ZetletService
 * and, on each injectMembers call, writes one value from each into the list element's injected
 * fields, which bind later uses to look up templates and create item views.
 */
package in.apollo.android.zetlet.elements;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

public final class ListZetletMembersInjector implements MembersInjector<ListZetlet> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  public ListZetletMembersInjector(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {  
    // These asserts only run when JVM assertions are enabled, so a null provider otherwise
    // surfaces on the first injection.
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same two providers.
   */
  public static MembersInjector<ListZetlet> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {  
      return new ListZetletMembersInjector(templateServiceProvider, zetletServiceProvider);
  }

  @Override
  public void injectMembers(ListZetlet instance) {  
    // A null target fails fast with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked on every call, template service first.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
  }
}
