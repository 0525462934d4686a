/*
 * Fills the twenty dependency fields of an AppZappWebViewActivity through Dagger's MembersInjector
 * contract. The constructor, or the static create factory that forwards to it, stores one
 * javax.inject.Provider per field, and nothing is resolved at that point. Each call to
 * injectMembers goes to injectActivity, which rejects a null activity and then calls get() on
 * every provider in declaration order, writing each result straight into the matching activity
 * field. The injector keeps no per-activity state, so one instance can inject many activities, and
 * each field holds whatever its provider returns at the time of the call.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.logging.WebviewLogsStore;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.PaymentService;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.DeepLinkIntentResolver;

import javax.inject.Provider;

public final class AppZappWebViewActivityInjector implements MembersInjector<AppZappWebViewActivity> {
  /**
   * Each provider field is final and set once in the constructor; they are read only inside
   * injectActivity, with one get() per injection.
   */
  private final Provider<ShopHookRepository> shopHooksServiceProvider;

  private final Provider<CloudCardProgramRepository> cloudCardServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<in.apollo.android.zapps.shophook.ZappScriptLoader> scriptProvider;

  private final Provider<in.apollo.android.bridge.template.TemplateDialogBridge> templateResolverProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider;

  private final Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider;

  /**
   * appVersionProvider and zetaEndpointProvider share the type Provider<String>, so the type
   * system does not tell them apart; which one holds which value depends only on argument position
   * in the constructor and in create.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<in.zeta.apollo.push.PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider;

  private final Provider<in.zeta.android.paymentattributes.GeoOtpManager> codeProviderServiceProvider;

  private final Provider<String> zetaEndpointProvider;

  private final Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  private final Provider<WebviewLogsStore> webviewSessionLogsManagerProvider;

  private final Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider;

  private final Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider;

  @Override
  public void injectMembers(AppZappWebViewActivity instance) {
    injectActivity(instance);
  }

  /**
   * Parameter order must match the order create and its callers use: the two Provider<String>
   * arguments sit tenth and fourteenth, and swapping them still compiles but would put the version
   * into zetaEndpoint and the endpoint into appVersion.
   */
  public AppZappWebViewActivityInjector(
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<CloudCardProgramRepository> cloudCardServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<in.apollo.android.zapps.shophook.ZappScriptLoader> scriptProvider,
      Provider<in.apollo.android.bridge.template.TemplateDialogBridge> templateResolverProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<String> appVersionProvider,
      Provider<in.zeta.apollo.push.PushMessageHandler> pushMessageHandlerProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.zeta.android.paymentattributes.GeoOtpManager> codeProviderServiceProvider,
      Provider<String> zetaEndpointProvider,
      Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider) {  
    // These assert checks run only when JVM assertions are enabled; with them off a null provider
    // is stored as is and surfaces later as a NullPointerException on its get() call inside
    // injectActivity, after the fields before it have already been written.
    assert shopHooksServiceProvider != null;
    this.shopHooksServiceProvider = shopHooksServiceProvider;
    assert cloudCardServiceProvider != null;
    this.cloudCardServiceProvider = cloudCardServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert scriptProvider != null;
    this.scriptProvider = scriptProvider;
    assert templateResolverProvider != null;
    this.templateResolverProvider = templateResolverProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert codeProviderServiceProvider != null;
    this.codeProviderServiceProvider = codeProviderServiceProvider;
    assert zetaEndpointProvider != null;
    this.zetaEndpointProvider = zetaEndpointProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert deepLinkingResolverProvider != null;
    this.deepLinkingResolverProvider = deepLinkingResolverProvider;
    assert webviewSessionLogsManagerProvider != null;
    this.webviewSessionLogsManagerProvider = webviewSessionLogsManagerProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
  }

  /**
   * Static factory returning the injector typed as MembersInjector, so callers depend only on the
   * interface; it passes the twenty providers through unchanged in the same order as the
   * constructor.
   */
  public static MembersInjector<AppZappWebViewActivity> create(
      Provider<ShopHookRepository> shopHooksServiceProvider,
      Provider<CloudCardProgramRepository> cloudCardServiceProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<in.apollo.android.zapps.shophook.ZappScriptLoader> scriptProvider,
      Provider<in.apollo.android.bridge.template.TemplateDialogBridge> templateResolverProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<in.zeta.apollo.gatekeeper.GatekeeperManager> gatekeeperServiceProvider,
      Provider<in.apollo.android.location.LocationServiceManager> locationServiceManagerProvider,
      Provider<in.zeta.android.wallet.IfiConfigManager> ifiServiceProvider,
      Provider<String> appVersionProvider,
      Provider<in.zeta.apollo.push.PushMessageHandler> pushMessageHandlerProvider,
      Provider<in.zeta.android.commons.executor.ThreadPoolService> threadPoolServiceProvider,
      Provider<in.zeta.android.paymentattributes.GeoOtpManager> codeProviderServiceProvider,
      Provider<String> zetaEndpointProvider,
      Provider<in.apollo.android.currency.CurrencyManager> currencyServiceProvider,
      Provider<DeepLinkIntentResolver> deepLinkingResolverProvider,
      Provider<WebviewLogsStore> webviewSessionLogsManagerProvider,
      Provider<in.zeta.apollo.i.UserAuthManager> userAuthManagerProvider,
      Provider<in.zeta.android.ui.services.PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<in.zeta.android.wallet.WalletManager> walletServiceProvider) {  
    return new AppZappWebViewActivityInjector(
        shopHooksServiceProvider, 
        cloudCardServiceProvider, 
        paymentServiceProvider, 
        scriptProvider, 
        templateResolverProvider, 
        templateServiceProvider, 
        gatekeeperServiceProvider, 
        locationServiceManagerProvider, 
        ifiServiceProvider, 
        appVersionProvider, 
        pushMessageHandlerProvider, 
        threadPoolServiceProvider, 
        codeProviderServiceProvider, 
        zetaEndpointProvider, 
        currencyServiceProvider, 
        deepLinkingResolverProvider, 
        webviewSessionLogsManagerProvider, 
        userAuthManagerProvider, 
        paymentInstrumentServiceProvider, 
        walletServiceProvider);
  }

  /**
   * Public, so code holding the concrete type can inject without the interface. If the appVersion
   * provider returns some string, after this call instance.appVersion holds that same string;
   * calling again re-reads every provider and overwrites all twenty fields.
   */
  public void injectActivity(AppZappWebViewActivity instance) {
    // A null activity is rejected up front with an explicit NullPointerException, before any
    // provider is asked for a value, so no provider side effects happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly rather than through setters, so every target field on
    // AppZappWebViewActivity must be visible from this package and cannot be private. Providers
    // are queried in declaration order; if one get() throws, the fields above it stay assigned and
    // those below keep their previous values.
    instance.shopHooksService = shopHooksServiceProvider.get();
    instance.cloudCardService = cloudCardServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.scriptProvider = scriptProvider.get();
    instance.templateResolver = templateResolverProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.locationServiceManager = locationServiceManagerProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    // appVersion here and zetaEndpoint below are both plain strings taken from the two
    // Provider<String> fields; each keeps whatever value its provider yields at injection time.
    instance.appVersion = appVersionProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    // codeProviderService receives a GeoOtpManager; the field name, the provider name and the
    // injected type differ, so go by the type here when tracing its use.
    instance.codeProviderService = codeProviderServiceProvider.get();
    instance.zetaEndpoint = zetaEndpointProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    instance.webviewSessionLogsManager = webviewSessionLogsManagerProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
  }
}
