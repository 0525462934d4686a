package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplatingErrorReporter;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;

import javax.inject.Provider;

/**
 * Sets the five injected fields of a GenericZetletScreenActivity.
 */
public final class GenericZetletScreenActivityMembersInjector implements MembersInjector {
  private final Provider<AppConfigManager> appConfigServiceProvider;
  
  private final Provider<AppDataStore> appDataProvider;
  
  private final Provider<TemplatingErrorReporter> templateErrorLoggerProvider;
  
  private final Provider<TemplateService> templateServiceProvider;
  
  private final Provider<ZetletService> zetletServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any other type fails the cast with ClassCastException.
    injectDependencies((GenericZetletScreenActivity) instance);
  }
  
  /**
   * The parameter order differs from the field order: template service, zetlet service, config
   * manager, error reporter, then data store. create() must forward the arguments in exactly this
   * order, since the types alone do not prevent a mix-up at the call sites.
   */
  public GenericZetletScreenActivityMembersInjector(Provider<TemplateService> paramProvider, Provider<ZetletService> paramProvider1, Provider<AppConfigManager> paramProvider2, Provider<TemplatingErrorReporter> paramProvider3, Provider<AppDataStore> paramProvider4) {
    assert paramProvider != null;
    this.templateServiceProvider = paramProvider;
    assert paramProvider1 != null;
    this.zetletServiceProvider = paramProvider1;
    assert paramProvider2 != null;
    this.appConfigServiceProvider = paramProvider2;
    assert paramProvider3 != null;
    this.templateErrorLoggerProvider = paramProvider3;
    assert paramProvider4 != null;
    this.appDataProvider = paramProvider4;
  }
  
  public static MembersInjector<GenericZetletScreenActivity> create(Provider<TemplateService> paramProvider, Provider<ZetletService> paramProvider1, Provider<AppConfigManager> paramProvider2, Provider<TemplatingErrorReporter> paramProvider3, Provider<AppDataStore> paramProvider4) {
    return new GenericZetletScreenActivityMembersInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }
  
  public void injectDependencies(GenericZetletScreenActivity paramGenericZetletScreenActivity) {
    // Each provider is queried once per call, in constructor order. A null target throws before
    // any of them runs.
    if (paramGenericZetletScreenActivity != null) {
      paramGenericZetletScreenActivity.templateService = this.templateServiceProvider.get();
      paramGenericZetletScreenActivity.zetletService = this.zetletServiceProvider.get();
      paramGenericZetletScreenActivity.appConfigService = this.appConfigServiceProvider.get();
      paramGenericZetletScreenActivity.templateErrorLogger = this.templateErrorLoggerProvider.get();
      // The activity field named appDataProvider receives the AppDataStore instance, not the
      // provider.
      paramGenericZetletScreenActivity.appDataProvider = this.appDataProvider.get();
      return;
    } 
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
