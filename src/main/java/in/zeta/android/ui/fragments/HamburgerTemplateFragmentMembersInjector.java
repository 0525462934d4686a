/*
 * Injects six fields of a HamburgerTemplateFragment from Dagger providers, including a plain
 * String hamburgerMenuTemplate. create captures the providers once. injectMembers then reads one
 * value from each provider per call and writes it into the fragment field, in declaration order.
 * The fragment must exist before injection, and its fields must be reachable from this package.
 */
package in.zeta.android.ui.fragments;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;

import javax.inject.Provider;

public final class HamburgerTemplateFragmentMembersInjector implements MembersInjector<HamburgerTemplateFragment> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  /**
   * Provides a plain String, not a service. Because create and the constructor take their
   * providers by position, a caller must pass this one fourth.
   */
  private final Provider<String> hamburgerMenuTemplateProvider;

  private final Provider<AppDataStore> appDataProvider;

  private final Provider<Gson> gsonProvider;

  public HamburgerTemplateFragmentMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<String> hamburgerMenuTemplateProvider, Provider<AppDataStore> appDataProvider, Provider<Gson> gsonProvider) {  
      // These checks are assertions only. When assertions are disabled, a null provider is kept
      // and fails at injection time instead.
      assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
      assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
      assert hamburgerMenuTemplateProvider != null;
    this.hamburgerMenuTemplateProvider = hamburgerMenuTemplateProvider;
      assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
      assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<HamburgerTemplateFragment> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<String> hamburgerMenuTemplateProvider, Provider<AppDataStore> appDataProvider, Provider<Gson> gsonProvider) {  
      return new HamburgerTemplateFragmentMembersInjector(templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider, hamburgerMenuTemplateProvider, appDataProvider, gsonProvider);
  }

  @Override
  public void injectMembers(HamburgerTemplateFragment instance) {  
    // Null is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    // The template string is fetched again on each injection rather than cached in this injector.
    instance.hamburgerMenuTemplate = hamburgerMenuTemplateProvider.get();
    instance.appDataProvider = appDataProvider.get();
    instance.gson = gsonProvider.get();
  }
}
