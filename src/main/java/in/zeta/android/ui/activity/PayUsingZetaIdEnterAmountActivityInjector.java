/*
 * Assigns ten dependency fields of a PayUsingZetaIDEnterAmountActivity from ten providers, using
 * the same MembersInjector pattern. The constructor, or create on its behalf, stores the providers
 * in final fields. injectMembers or injectActivity then calls get() on each provider once for
 * every activity it injects. The final provider fields are the only shared state and never change
 * after construction.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.paymentattributes.PaymentAttributesFactory;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

/**
 * Raw MembersInjector, so PayUsingZetaIDEnterAmountActivity is enforced only by the cast in
 * injectMembers.
 */
public final class PayUsingZetaIdEnterAmountActivityInjector implements MembersInjector {
  /**
   * This AuthManager provider fills the activity's doorAuthenticator field. The separate
   * DoorService provider below fills its door field, and both are read only in injectActivity.
   */
  private final Provider<AuthManager> doorAuthenticatorProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<DoorService> doorProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<PaymentAttributesFactory> paymentAttributesProvider;

  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // A null instance gets through the cast and makes injectActivity throw NullPointerException.
    // Any other class fails here with ClassCastException before any field is written.
    injectActivity((PayUsingZetaIDEnterAmountActivity) instance);
  }

  /**
   * All ten parameters have different Provider types, so passing them in the wrong order fails to
   * compile.
   */
  public  PayUsingZetaIdEnterAmountActivityInjector(Provider<AuthManager> doorAuthenticatorProvider, Provider<PaymentService> paymentServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<DoorService> doorProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<CurrencyManager> currencyServiceProvider) {
    // These checks work only with assertions enabled. Without them, a null provider is kept and
    // fails later at get() with NullPointerException.
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert paymentAttributesProvider != null;
    this.paymentAttributesProvider = paymentAttributesProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * Passes the ten providers unchanged to the constructor and returns the injector typed for
   * PayUsingZetaIDEnterAmountActivity.
   */
  public static MembersInjector<PayUsingZetaIDEnterAmountActivity> create(Provider<AuthManager> doorAuthenticatorProvider, Provider<PaymentService> paymentServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<DoorService> doorProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<PaymentAttributesFactory> paymentAttributesProvider, Provider<ServerTimeStore> serverStateManagerProvider, Provider<CurrencyManager> currencyServiceProvider) {
    return new PayUsingZetaIdEnterAmountActivityInjector(doorAuthenticatorProvider, paymentServiceProvider, walletServiceProvider, gatekeeperServiceProvider, doorProvider, ifiServiceProvider, paymentInstrumentServiceProvider, paymentAttributesProvider, serverStateManagerProvider, currencyServiceProvider);
  }

  public  void injectActivity(PayUsingZetaIDEnterAmountActivity instance) {
    // Stops a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in constructor order. If a get() call throws, the fields above it stay
    // assigned and the ones after it are left as they were.
    instance.doorAuthenticator = doorAuthenticatorProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.door = doorProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.paymentAttributesProvider = paymentAttributesProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
