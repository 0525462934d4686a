/*
 * Dependency injector that fills seven fields of a PwzSwipeToPayActivity from seven providers. The
 * providers are passed to the constructor, usually through create, and kept for the injector's
 * lifetime. Each injection asks every provider for a value once and assigns it to the matching
 * field, so the values an activity receives depend on how each provider is bound. Injection must
 * run before the activity reads any of those fields.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.pwz.PayWithZetaManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class PwzSwipeToPayActivityInjector implements MembersInjector {
  /**
   * Supplies the field named acsService; field and provider names differ from the injected types,
   * so match them by assignment in injectFields, not by type name.
   */
  private final Provider<PayWithZetaManager> acsServiceProvider;

  /**
   * Supplies the field named serverStateManager.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<WalletAuth> walletAuthServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * The argument is cast unchecked, so anything other than a PwzSwipeToPayActivity throws
   * ClassCastException here.
   */
  @Override
  public void injectMembers(Object instance) {
    injectFields((PwzSwipeToPayActivity) instance);
  }

  /**
   * Parameter order must match create and the field assignments; swapping two providers of the
   * same kind would still compile.
   */
  public PwzSwipeToPayActivityInjector(Provider<PayWithZetaManager> acsServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // These null checks run only when assertions are enabled; without them a null provider
    // surfaces as a NullPointerException inside injectFields.
    assert acsServiceProvider != null;
    this.acsServiceProvider = acsServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert walletAuthServiceProvider != null;
    this.walletAuthServiceProvider = walletAuthServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Static factory returning the typed injector; it only forwards its arguments to the constructor
   * in the same order.
   */
  public static MembersInjector<PwzSwipeToPayActivity> create(
      Provider<PayWithZetaManager> acsServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<WalletAuth> walletAuthServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    return new PwzSwipeToPayActivityInjector(acsServiceProvider, serverStateManagerProvider, walletServiceProvider, walletAuthServiceProvider, gatekeeperServiceProvider, currencyServiceProvider, paymentInstrumentServiceProvider);
  }

  public void injectFields(PwzSwipeToPayActivity instance) {
    // A null activity is rejected before any provider is called, so no provider is touched in that
    // case.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is called exactly once per injection; if one throws, fields after it in this
    // sequence stay unset while earlier ones are already assigned.
    instance.acsService = acsServiceProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.walletAuthService = walletAuthServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
