/*
 * Dagger factory for HomeTemplateProvider: it holds six providers and, on every get, reads one
 * value from each and builds a new HomeTemplateProvider with them. Values are fetched at get time,
 * so a provider that creates a new object per call gives each built instance its own service.
 */
package in.zeta.android.templates;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.ui.services.PaymentInstrumentService;

import javax.inject.Provider;

public final  class HomeTemplateProviderFactory implements Factory<HomeTemplateProvider> {
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<TemplateCachingService> templateCachingServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppDataStore> appDataProvider;

  /**
   * The buttons and banner id providers share the type Provider<String>, so only their position
   * keeps them apart.
   */
  private final Provider<String> homeButtonsTemplateIdProvider;

  private final Provider<String> homeBannerTemplateIdProvider;

  public HomeTemplateProviderFactory(Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<TemplateCachingService> templateCachingServiceProvider,
      Provider<Gson> gsonProvider, Provider<AppDataStore> appDataProvider,
      Provider<String> homeButtonsTemplateIdProvider, Provider<String> homeBannerTemplateIdProvider) {
    // Assertions only; with them disabled, a null provider shows up as a NullPointerException
    // inside get.
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert templateCachingServiceProvider != null;
    this.templateCachingServiceProvider = templateCachingServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert homeButtonsTemplateIdProvider != null;
    this.homeButtonsTemplateIdProvider = homeButtonsTemplateIdProvider;
    assert homeBannerTemplateIdProvider != null;
    this.homeBannerTemplateIdProvider = homeBannerTemplateIdProvider;
  }

  @Override
  public HomeTemplateProvider get() {
    // Position must match the constructor, with the buttons id fifth and the banner id sixth;
    // swapping the two String providers still compiles but puts each id in the other's field.
    return new HomeTemplateProvider(paymentInstrumentServiceProvider.get(), templateCachingServiceProvider.get(), gsonProvider.get(), appDataProvider.get(), homeButtonsTemplateIdProvider.get(), homeBannerTemplateIdProvider.get());  }

  public static Factory<HomeTemplateProvider> create(Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<TemplateCachingService> templateCachingServiceProvider,
      Provider<Gson> gsonProvider, Provider<AppDataStore> appDataProvider,
      Provider<String> homeButtonsTemplateIdProvider, Provider<String> homeBannerTemplateIdProvider) {
    // Static shortcut for the constructor, taking the same six providers in the same order.
    return new HomeTemplateProviderFactory(paymentInstrumentServiceProvider, templateCachingServiceProvider, gsonProvider, appDataProvider, homeButtonsTemplateIdProvider, homeBannerTemplateIdProvider);
  }
}
