/*
 * Fills PaymentPlugin's ten injected fields from javax.inject providers. The constructor or create
 * stores one provider per field. injectMembers then calls get on each provider in turn and assigns
 * the result, while each static inject method sets just one field from the provider it is given.
 * Because get is called at injection time, a field holds whatever its provider returns at that
 * moment.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.PaymentPushService;
import in.zeta.android.RequestAuthorizer;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Provider;

import in.apollo.android.currency.CurrencyManager;

public final class PaymentPlugin_MembersInjector implements MembersInjector<PaymentPlugin> {
  /**
   * One provider per injected plugin field, held for the injector's lifetime and read again on
   * every injectMembers call.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<WalletAuth> walletAuthServiceProvider;
  private final Provider<PaymentPushService> paymentPushBuilderProvider;
  private final Provider<RequestAuthorizer> paymentAuthBuilderProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<PaymentAttributesFactory> paymentAttributesProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public PaymentPlugin_MembersInjector(
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<PaymentPushService> paymentPushBuilderProvider,
      Provider<RequestAuthorizer> paymentAuthBuilderProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<PaymentAttributesFactory> paymentAttributesProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // These asserts check for null providers only when assertions are enabled; otherwise a null
    // provider is stored and fails later, when get is called on it.
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert paymentPushBuilderProvider != null;
    this.paymentPushBuilderProvider = paymentPushBuilderProvider;
    assert paymentAuthBuilderProvider != null;
    this.paymentAuthBuilderProvider = paymentAuthBuilderProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert paymentAttributesProvider != null;
    this.paymentAttributesProvider = paymentAttributesProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  @Override
  public void injectMembers(PaymentPlugin instance) {
    // A null instance is rejected before any provider is called, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider once. If a provider throws, the fields assigned before it stay
    // set and the ones after it keep their old values.
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.signingAuthority = signingAuthorityProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.paymentPushBuilder = paymentPushBuilderProvider.get();
    instance.paymentAuthBuilder = paymentAuthBuilderProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
    // Assigned last, yet ask still finds it set, because the constructor finishes all injection
    // before any request arrives.
    instance.currencyService = currencyServiceProvider.get();
  }

  /**
   * The static setters write the package-private fields directly, which works only because the
   * injector is in the plugin's package.
   */
  public static void injectServerStateManager(PaymentPlugin instance,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    instance.serverStateManager = serverStateManagerProvider.get();
  }

  public static void injectSigningAuthority(PaymentPlugin instance,
      Provider<Signatory> signingAuthorityProvider) {
    instance.signingAuthority = signingAuthorityProvider.get();
  }

  public static void injectUserAuthManager(PaymentPlugin instance,
      Provider<UserAuthManager> userAuthManagerProvider) {
    instance.userAuthManager = userAuthManagerProvider.get();
  }

  public static void injectWalletService(PaymentPlugin instance,
      Provider<WalletManager> walletServiceProvider) {
    instance.walletService = walletServiceProvider.get();
  }

  public static void injectWalletAuthService(PaymentPlugin instance,
      Provider<WalletAuth> walletAuthServiceProvider) {
    instance.walletAuthService = walletAuthServiceProvider.get();
  }

  public static void injectPaymentPushBuilder(PaymentPlugin instance,
      Provider<PaymentPushService> paymentPushBuilderProvider) {
    instance.paymentPushBuilder = paymentPushBuilderProvider.get();
  }

  /**
   * paymentAuthBuilder is protected, which still allows access from within the same package.
   */
  public static void injectPaymentAuthBuilder(PaymentPlugin instance,
      Provider<RequestAuthorizer> paymentAuthBuilderProvider) {
    instance.paymentAuthBuilder = paymentAuthBuilderProvider.get();
  }

  public static void injectPaymentInstrumentService(PaymentPlugin instance,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }

  public static void injectPaymentAttributesProvider(PaymentPlugin instance,
      Provider<PaymentAttributesFactory> paymentAttributesProvider) {
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
  }

  /**
   * Like the other static setters, this calls get once and replaces whatever instance was there
   * before.
   */
  public static void injectCurrencyService(PaymentPlugin instance,
      Provider<CurrencyManager> currencyServiceProvider) {
    instance.currencyService = currencyServiceProvider.get();
  }

  /**
   * Equivalent to calling the constructor, with the same provider order and the same null checks.
   */
  public static MembersInjector<PaymentPlugin> create(
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<PaymentPushService> paymentPushBuilderProvider,
      Provider<RequestAuthorizer> paymentAuthBuilderProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<PaymentAttributesFactory> paymentAttributesProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    return new PaymentPlugin_MembersInjector(
        serverStateManagerProvider,
        signingAuthorityProvider,
        userAuthManagerProvider,
        walletServiceProvider,
        walletAuthServiceProvider,
        paymentPushBuilderProvider,
        paymentAuthBuilderProvider,
        paymentInstrumentServiceProvider,
        paymentAttributesProvider,
        currencyServiceProvider);
  }
}
