/*
 * Supplies a PaymentInstrumentZetletView with its eleven services by taking each from a Dagger
 * Provider and writing it into the view's fields. The constructor or create stores the providers
 * once. After that, injectMembers, which forwards to injectView, can be called for any number of
 * view instances. The injector keeps no state beyond the providers, and each injection asks every
 * provider for a value again. The direct assignments need the view's fields to be non-private and
 * in this package.
 */
package in.zeta.android.ui.widgets.instruments;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class PaymentInstrumentZetletView_MembersInjector implements MembersInjector<PaymentInstrumentZetletView> {
  /**
   * Field names follow the target view's field names, not the provided types; for example,
   * walletServiceProvider yields a WalletManager. Keep each provider paired with the field it
   * fills in injectView.
   */
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<GeoOtpManager> codeProviderServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<PaymentInstrumentManager> paymentInstrumentZetletViewServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;

  private final Provider<BindingViewModel> bindingViewModelProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null provider is stored as is
   * and fails with a NullPointerException on the first injectView call.
   */
  public PaymentInstrumentZetletView_MembersInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<GeoOtpManager> codeProviderServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<PaymentInstrumentManager> paymentInstrumentZetletViewServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert codeProviderServiceProvider != null;
    this.codeProviderServiceProvider = codeProviderServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert paymentInstrumentZetletViewServiceProvider != null;
    this.paymentInstrumentZetletViewServiceProvider = paymentInstrumentZetletViewServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert bindingViewModelProvider != null;
    this.bindingViewModelProvider = bindingViewModelProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. It passes the
   * eleven providers to the constructor in the same order.
   */
  public static MembersInjector<PaymentInstrumentZetletView> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<GeoOtpManager> codeProviderServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<PaymentInstrumentManager> paymentInstrumentZetletViewServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<TemplateErrorReporter> templateErrorLoggerProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    return new PaymentInstrumentZetletView_MembersInjector(walletServiceProvider, codeProviderServiceProvider, superCardConfigServiceProvider, zetaAnalyticsManagerProvider, paymentInstrumentZetletViewServiceProvider, templateServiceProvider, paymentInstrumentServiceProvider, serverStateManagerProvider, zetletServiceProvider, templateErrorLoggerProvider, bindingViewModelProvider);
  }

  /**
   * Interface entry point; all the work happens in injectView, which callers may also call
   * directly.
   */
  @Override
  public void injectMembers(PaymentInstrumentZetletView instance) {
    injectView(instance);
  }

  /**
   * A null view throws NullPointerException before any provider is asked for a value. Otherwise
   * the fields are filled in declaration order, so if one provider's get throws, the fields after
   * it stay unset.
   */
  public void injectView(PaymentInstrumentZetletView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This class does not cache what get returns. Whether a call creates or reuses an instance
    // depends on how the binding is set up in the component.
    instance.walletService = walletServiceProvider.get();
    instance.codeProviderService = codeProviderServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.paymentInstrumentZetletViewService = paymentInstrumentZetletViewServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    instance.bindingViewModel = bindingViewModelProvider.get();
  }
}
