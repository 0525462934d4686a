/*
 * Fills fifteen dependency fields of a PayToVendingMachineActivity from fifteen javax.inject
 * providers, acting as a Dagger MembersInjector. The constructor, called directly or through the
 * static create method, stores the providers once in final fields. After that, injectMembers or
 * injectActivity can be called for each activity instance, and every call runs get() on every
 * provider again. The provider objects are the only state the injector keeps, so building it must
 * come first and the same injector can serve any number of activities.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.client.PaymentBifrostClient;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so the target type is checked only by the cast in
 * injectMembers and not by a type parameter.
 */
public final class PayToVendingMachineActivityInjector implements MembersInjector {
  /**
   * Each provider field is final and read only in injectActivity, so building the injector calls
   * no get() and creates no dependency until an activity is injected.
   */
  private final Provider<Signatory> signingAuthorityProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<WalletAuth> walletAuthServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * A plain String provider; injectActivity assigns whatever string it returns to the activity's
   * appVersion field.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<PaymentBifrostClient> paymentBifrostClientProvider;

  private final Provider<RecentTxnService> recentTxnServiceProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  /**
   * Typed as a ServerTimeStore provider; the activity's serverStateManager field receives the
   * ServerTimeStore that get() returns.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * Holds a provider of PaymentAttributesFactory; injectActivity stores the factory it returns,
   * not this provider, in the activity field with the same name.
   */
  private final Provider<PaymentAttributesFactory> paymentAttributesProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((PayToVendingMachineActivity) instance);
  }

  /**
   * Parameters follow the same order as the fields and the assignments in injectActivity. Every
   * parameter has a different Provider type, so two arguments passed in swapped positions fail to
   * compile instead of wiring the wrong dependency.
   */
  public  PayToVendingMachineActivityInjector(Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<String> appVersionProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<PaymentBifrostClient> paymentBifrostClientProvider, Provider<RecentTxnService> recentTxnServiceProvider, Provider<PaymentService> paymentServiceProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<CurrencyManager> currencyServiceProvider) {
    // Each assert runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored, and the failure shows up later as a NullPointerException at its get() call in
    // injectActivity.
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert paymentBifrostClientProvider != null;
    this.paymentBifrostClientProvider = paymentBifrostClientProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert paymentAttributesProvider != null;
    this.paymentAttributesProvider = paymentAttributesProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Static factory that returns the injector typed as
   * MembersInjector<PayToVendingMachineActivity>. It passes all fifteen providers to the
   * constructor unchanged and in the same order.
   */
  public static MembersInjector<PayToVendingMachineActivity> create(Provider<Signatory> signingAuthorityProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<WalletAuth> walletAuthServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider, Provider<String> appVersionProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<PaymentBifrostClient> paymentBifrostClientProvider, Provider<RecentTxnService> recentTxnServiceProvider, Provider<PaymentService> paymentServiceProvider, Provider<PushMessageHandler> pushMessageHandlerProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<CurrencyManager> currencyServiceProvider) {
    return new PayToVendingMachineActivityInjector(signingAuthorityProvider, userAuthManagerProvider, walletAuthServiceProvider, threadPoolServiceProvider, appVersionProvider, gatekeeperServiceProvider, ifiServiceProvider, paymentBifrostClientProvider, recentTxnServiceProvider, paymentServiceProvider, pushMessageHandlerProvider, serverStateManagerProvider, paymentInstrumentServiceProvider, paymentAttributesProvider, currencyServiceProvider);
  }

  public  void injectActivity(PayToVendingMachineActivity instance) {
    // Rejects a null target up front, so no provider's get() runs for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in constructor order. If one get() throws, the fields assigned above it are
    // already set on the activity and those below keep their earlier values. Each target field
    // must be visible from this same-package class, so none of them can be private.
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.appVersion = appVersionProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.paymentBifrostClient = paymentBifrostClientProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
