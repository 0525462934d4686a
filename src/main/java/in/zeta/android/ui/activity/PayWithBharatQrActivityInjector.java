/*
 * Injects seventeen dependencies into a PayWithBharatQrActivity: an Android Context, a Gson
 * instance, and payment, wallet, auth, configuration and push services. The constructor, also
 * reached through create, sets seventeen final provider fields once. injectActivity then calls
 * get() on each provider in a fixed order and writes the results into activity fields, some of
 * which have names that differ from their types. The injector keeps no per-activity state, so one
 * instance can inject any number of activities.
 */
package in.zeta.android.ui.activity;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.PaymentService;
import in.zeta.android.client.BharatQrCounterClient;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.optima_partner.OptimaPartnerCRNManager;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.i.UserAuthManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * Raw MembersInjector; PayWithBharatQrActivity is enforced only by the cast in injectMembers.
 */
public final class PayWithBharatQrActivityInjector implements MembersInjector {
  private final Provider<ZetletService> zetletServiceProvider;

  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;

  /**
   * Whatever Gson instance this provider's binding returns is stored in the activity's gson field
   * on each injection.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<WalletManager> walletServiceProvider;

  /**
   * A GeoOtpManager provider. Its result goes into the activity's codeProviderService field, so
   * the type decides what is injected, not the field name.
   */
  private final Provider<GeoOtpManager> codeProviderServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<PaymentAttributesFactory> paymentAttributesProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  /**
   * Provides an OptimaPartnerCRNManager, which injectActivity stores in the activity's
   * optimaPartnerCRNClient field.
   */
  private final Provider<OptimaPartnerCRNManager> optimaPartnerCRNClientProvider;

  /**
   * Provides a BharatQrCounterClient, which injectActivity stores in the activity's businessClient
   * field.
   */
  private final Provider<BharatQrCounterClient> businessClientProvider;

  /**
   * The activity's appDataProvider field receives the AppDataStore returned by get(), not this
   * provider object.
   */
  private final Provider<AppDataStore> appDataProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  /**
   * Supplies the Context through the provider binding rather than from the activity; it is the
   * last value read in injectActivity.
   */
  private final Provider<Context> contextProvider;

  @Override
  public void injectMembers(Object instance) {
    // A null instance passes the cast and then fails in injectActivity with NullPointerException.
    // Any other class throws ClassCastException here, before any assignment.
    injectActivity((PayWithBharatQrActivity) instance);
  }

  /**
   * The seventeen parameters all have different Provider types, so positional mistakes between the
   * constructor, create and the fields show up at compile time.
   */
  public  PayWithBharatQrActivityInjector(Provider<ZetletService> zetletServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<Gson> gsonProvider, Provider<WalletManager> walletServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<PaymentService> paymentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<OptimaPartnerCRNManager> optimaPartnerCRNClientProvider, Provider<BharatQrCounterClient> businessClientProvider, Provider<AppDataStore> appDataProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<Context> contextProvider) {
    // Each assert is active only when the JVM enables assertions. Otherwise a null provider is
    // stored here and causes a NullPointerException at its get() in injectActivity.
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert remoteConfigServiceProvider != null;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert codeProviderServiceProvider != null;
    this.codeProviderServiceProvider = codeProviderServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert paymentAttributesProvider != null;
    this.paymentAttributesProvider = paymentAttributesProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert optimaPartnerCRNClientProvider != null;
    this.optimaPartnerCRNClientProvider = optimaPartnerCRNClientProvider;
    assert businessClientProvider != null;
    this.businessClientProvider = businessClientProvider;
    assert appDataProvider != null;
    this.appDataProvider = appDataProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that returns the injector typed as MembersInjector<PayWithBharatQrActivity>. It
   * forwards all seventeen providers in constructor order.
   */
  public static MembersInjector<PayWithBharatQrActivity> create(Provider<ZetletService> zetletServiceProvider, Provider<RemoteConfigManager> remoteConfigServiceProvider, Provider<Gson> gsonProvider, Provider<WalletManager> walletServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<PaymentService> paymentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<OptimaPartnerCRNManager> optimaPartnerCRNClientProvider, Provider<BharatQrCounterClient> businessClientProvider, Provider<AppDataStore> appDataProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<CurrencyManager> currencyServiceProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<Context> contextProvider) {
    return new PayWithBharatQrActivityInjector(zetletServiceProvider, remoteConfigServiceProvider, gsonProvider, walletServiceProvider, codeProviderServiceProvider, paymentInstrumentServiceProvider, doorAuthenticatorProvider, paymentServiceProvider, paymentAttributesProvider, userAuthManagerProvider, optimaPartnerCRNClientProvider, businessClientProvider, appDataProvider, serverStateManagerProvider, currencyServiceProvider, pushMessageHandlerProvider, contextProvider);
  }

  public  void injectActivity(PayWithBharatQrActivity instance) {
    // Fails fast on a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow constructor order. If one get() throws, earlier fields are already set
    // and later ones keep their old values.
    instance.zetletService = zetletServiceProvider.get();
    instance.remoteConfigService = remoteConfigServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.codeProviderService = codeProviderServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.doorAuthenticator = doorAuthenticatorProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.optimaPartnerCRNClient = optimaPartnerCRNClientProvider.get();
    instance.businessClient = businessClientProvider.get();
    instance.appDataProvider = appDataProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    // Because context is assigned last, a failure in any earlier get() leaves this field unset.
    instance.context = contextProvider.get();
  }
}
