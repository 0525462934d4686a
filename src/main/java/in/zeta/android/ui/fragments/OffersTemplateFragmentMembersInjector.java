/*
 * Injects nine collaborators into an OffersTemplateFragment: template and zetlet services, a
 * server time store, an offers manager, a payment instrument service, a permission scenario
 * manager, an analytics tracker, a template error reporter and an app data store. create keeps the
 * nine providers. Each injectMembers call on an existing fragment pulls one value from every
 * provider and assigns it straight to the matching field, in the order the fields are declared
 * here. Those fragment fields therefore cannot be private, and they stay unset until injection
 * runs.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.offers.OffersManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class OffersTemplateFragmentMembersInjector implements MembersInjector<OffersTemplateFragment> {
  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  /**
   * Typed as ServerTimeStore although named serverStateManager. injectMembers writes its value to
   * the fragment's serverStateManager field.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<OffersManager> offerServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  private final Provider<AppDataStore> appDataProvider;

  /**
   * Takes nine providers by position. Since every provider type differs, a misplaced argument
   * fails to compile rather than injecting the wrong object.
   */
  public OffersTemplateFragmentMembersInjector(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<OffersManager> offerServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider) {  
      // These checks are assertions only. With assertions disabled, a null provider is kept and
      // fails when injectMembers calls get.
      assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
      assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
      assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
      assert offerServiceProvider != null;
    this.offerServiceProvider = offerServiceProvider;
      assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
      assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
      assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
      assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
      assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
  }

  /**
   * Forwards to the constructor and returns the interface type, so callers need not name this
   * class.
   */
  public static MembersInjector<OffersTemplateFragment> create(Provider<TemplateService> templateServiceProvider, Provider<ZetletService> zetletServiceProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<OffersManager> offerServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PermissionScenarioManager> permissionManagerProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<TemplateErrorReporter> templateErrorLoggerProvider, Provider<AppDataStore> appDataProvider) {  
      return new OffersTemplateFragmentMembersInjector(templateServiceProvider, zetletServiceProvider, serverStateManagerProvider, offerServiceProvider, paymentInstrumentServiceProvider, permissionManagerProvider, zetaAnalyticsManagerProvider, templateErrorLoggerProvider, appDataProvider);
  }

  @Override
  public void injectMembers(OffersTemplateFragment instance) {  
    // Refusing null first means no provider is asked for a value when there is nothing to inject
    // into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get fresh on each injection, so whether fragments share these objects depends on the
    // scope of each binding, not on this class.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.offerService = offerServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    // The fragment's appDataProvider field takes the AppDataStore value itself, not this Provider.
    instance.appDataProvider = appDataProvider.get();
  }
}
