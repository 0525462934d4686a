/*
 * Dagger factory that builds a PaymentInstrumentManager from eleven providers. Each provider is
 * stored as passed at construction. On every get() the factory reads each provider once and passes
 * the values to the manager's injected constructor, in the order of its parameters.
 */
package in.zeta.android.ui.services;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Each get() builds a new manager. Every new manager registers itself with the config manager,
 * template service, instrument service and data store, seeds its cache and starts its first
 * refresh, so the number of instances depends on how often callers invoke get().
 */
public final class PaymentInstrumentManagerFactory implements Factory<PaymentInstrumentManager> {
  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<AppDataStore> appDataProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<UiConfigStore> uiConfigServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  public PaymentInstrumentManagerFactory(
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AppDataStore> appDataProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<SuperCardService> superCardServiceProvider) {
    // Java assert statements run only when assertions are enabled. Otherwise a null provider is
    // stored without complaint and fails with a NullPointerException on the first get().
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert uiConfigServiceProvider != null;
    this.uiConfigServiceProvider = uiConfigServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
  }

  @Override
  public PaymentInstrumentManager get() {
    // Providers are read on every call, so whether repeated calls share dependency instances
    // depends on each provider's own scoping.
    return new PaymentInstrumentManager(
        superCardConfigServiceProvider.get(),
        appDataProvider.get(),
        paymentInstrumentServiceProvider.get(),
        templateServiceProvider.get(),
        uiConfigServiceProvider.get(),
        threadPoolServiceProvider.get(),
        zetaAnalyticsManagerProvider.get(),
        gsonProvider.get(),
        contextProvider.get(),
        zetletServiceProvider.get(),
        superCardServiceProvider.get());
  }

  /**
   * Static entry point that returns the same factory the public constructor builds, typed as
   * Factory.
   */
  public static Factory<PaymentInstrumentManager> create(
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<AppDataStore> appDataProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<UiConfigStore> uiConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<SuperCardService> superCardServiceProvider) {
    return new PaymentInstrumentManagerFactory(
        superCardConfigServiceProvider,
        appDataProvider,
        paymentInstrumentServiceProvider,
        templateServiceProvider,
        uiConfigServiceProvider,
        threadPoolServiceProvider,
        zetaAnalyticsManagerProvider,
        gsonProvider,
        contextProvider,
        zetletServiceProvider,
        superCardServiceProvider);
  }
}
