/*
 * Writes five collaborators into a GenericZetletScreenActivity: template and zetlet services, the
 * app config manager, the templating error reporter and the app data store. The constructor,
 * reached directly or through create, keeps one provider per field. injectDependencies asks each
 * provider once per injection, in the same order as the constructor's parameters.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplatingErrorReporter;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

public final class GenericZetletScreenActivityMembersInjector implements MembersInjector {
  private final Provider<AppConfigManager> appConfigServiceProvider;
  
  private final Provider<AppDataStore> appDataProvider;
  
  private final Provider<TemplatingErrorReporter> templateErrorLoggerProvider;
  
  private final Provider<TemplateService> templateServiceProvider;
  
  private final Provider<ZetletService> zetletServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    injectDependencies((GenericZetletScreenActivity) instance);
  }
  
  /**
   * Parameters run in a different order from the field declarations; because every provider has a
   * distinct type argument, the compiler rejects a call that swaps two of them.
   */
  public GenericZetletScreenActivityMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<TemplatingErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider) {
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert appConfigServiceProvider != null;
    this.appConfigServiceProvider = appConfigServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }
  
  public static MembersInjector<GenericZetletScreenActivity> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<AppConfigManager> appConfigServiceProvider, Provider<TemplatingErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider) {
    return new GenericZetletScreenActivityMembersInjector(templateServiceProvider, zetletServiceProvider, appConfigServiceProvider, templateErrorLoggerProvider, appDataProvider);
  }
  
  public void injectDependencies(GenericZetletScreenActivity instance) {
    if (instance != null) {
      // A provider that throws stops injection midway, leaving earlier fields set and later ones
      // null.
      instance.templateService = this.templateServiceProvider.get();
      instance.zetletService = this.zetletServiceProvider.get();
      instance.appConfigService = this.appConfigServiceProvider.get();
      instance.templateErrorLogger = this.templateErrorLoggerProvider.get();
      // The activity's field named appDataProvider receives the AppDataStore value from get(), not
      // the provider itself.
      instance.appDataProvider = this.appDataProvider.get();
      return;
    } 
    // Thrown for a null instance before any provider is consulted.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
