/*
 * Injects an ActivitiesFragment's template service, zetlet service, error reporter, app data store
 * and Gson from five Dagger providers. create keeps the providers. Each later injectMembers call
 * pulls one value from each provider and assigns it directly to the fragment field, which is why
 * those fields cannot be private.
 */
package in.zeta.android.ui.fragments;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;

import javax.inject.Provider;

public final class ActivitiesFragmentMembersInjector implements MembersInjector<ActivitiesFragment> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  private final Provider<AppDataStore> appDataProvider;

  private final Provider<Gson> gsonProvider;

  public ActivitiesFragmentMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider, Provider<Gson> gsonProvider) {  
      // Checked only with assertions enabled. With them off, a null provider surfaces later as a
      // NullPointerException inside injectMembers.
      assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
      assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
      assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
      assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Forwards to the constructor and returns the interface type.
   */
  public static MembersInjector<ActivitiesFragment> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider, Provider<Gson> gsonProvider) {  
      return new ActivitiesFragmentMembersInjector(templateServiceProvider, zetletServiceProvider, templateErrorLoggerProvider, appDataProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ActivitiesFragment instance) {  
    // A null fragment is refused before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    // The fragment field is named appDataProvider, yet it receives the AppDataStore value, not the
    // provider itself.
    instance.appDataProvider = appDataProvider.get();
    instance.gson = gsonProvider.get();
  }
}
