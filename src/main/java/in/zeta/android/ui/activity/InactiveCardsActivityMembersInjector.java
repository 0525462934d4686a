/*
 * Injects four dependencies into an InactiveCardsActivity, each pulled from its own provider:
 * wallet, gatekeeper, payment-instrument and associated-items managers. The providers are fixed at
 * construction, through the constructor or create, and reused for every activity this injector
 * fills. Each pass resolves all four values again, so scoping is decided by the providers.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class InactiveCardsActivityMembersInjector implements MembersInjector<InactiveCardsActivity> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider;

  public InactiveCardsActivityMembersInjector(Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider) {
      // An assert stops a null provider only when assertions are enabled. Without them the null is
      // stored and the failure moves to injectFields.
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert gatekeeperServiceProvider != null;
      this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert paymentInstrumentServiceProvider != null;
      this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
      assert paymentInstrumentsAssociatedItemsServiceProvider != null;
      this.paymentInstrumentsAssociatedItemsServiceProvider = paymentInstrumentsAssociatedItemsServiceProvider;
  }

  @Override
  public void injectMembers(InactiveCardsActivity instance) {
    injectFields(instance);
  }
  
  public static MembersInjector<InactiveCardsActivity> create(Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<AssociatedItemsManager> paymentInstrumentsAssociatedItemsServiceProvider) {
    return new InactiveCardsActivityMembersInjector(walletServiceProvider, gatekeeperServiceProvider, paymentInstrumentServiceProvider, paymentInstrumentsAssociatedItemsServiceProvider);
  }

  public void injectFields(InactiveCardsActivity instance) {
    if (instance == null) {
      // The null target is rejected before any get() call, so no provider work is done for it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are assigned in declaration order. If a provider throws, the fields before it are
    // already replaced and the rest keep their prior values.
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.paymentInstrumentsAssociatedItemsService = paymentInstrumentsAssociatedItemsServiceProvider.get();
  }
}
