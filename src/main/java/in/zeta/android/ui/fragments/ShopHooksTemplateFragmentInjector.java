/*
 * Fills five fields of a ShopHooksTemplateFragment. The constructor, or create, stores one
 * provider per dependency, and injectMembers calls get() on each provider once and assigns the
 * result to the fragment.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.TemplateErrorReporter;

import javax.inject.Provider;

public final class ShopHooksTemplateFragmentInjector implements MembersInjector<ShopHooksTemplateFragment> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<ShopHookRepository> shopHooksServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;
  /**
   * Despite its name, this field holds the provider of an AppDataStore; the fragment's field of
   * the same name receives the store itself.
   */
  private final Provider<AppDataStore> appDataProvider;

  public ShopHooksTemplateFragmentInjector(
      Provider<TemplateService> templateServiceProvider,
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<AppDataStore> appDataProvider) {
    // Asserts are checked only when assertions are enabled; with them off, a null provider is
    // first noticed inside injectMembers.
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert shopHooksServiceProvider != null;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<ShopHooksTemplateFragment> create(
      Provider<TemplateService> templateServiceProvider,
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<AppDataStore> appDataProvider) {
    // Forwards its arguments unchanged, so create and the constructor build identical injectors.
    return new ShopHooksTemplateFragmentInjector(
        templateServiceProvider,
        shopHooksServiceProvider,
        zetletServiceProvider,
        templateErrorLoggerProvider,
        appDataProvider);
  }

  @Override
  public void injectMembers(ShopHooksTemplateFragment instance) {
    // Fails fast with a message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateService = templateServiceProvider.get();
    instance.shopHooksService = shopHooksServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    // The right-hand appDataProvider is this injector's field, not the fragment's, so renaming
    // either side must keep the two distinct.
    instance.appDataProvider = appDataProvider.get();
  }
}
