/*
 * Copies six dependencies into the matching fields of an existing ActivateSuperCardsActivity, as a
 * Dagger MembersInjector. The constructor, or the static create factory, captures one Provider per
 * field. Each injectMembers call then calls every provider's get in field order and writes the
 * result into the activity. The injector holds the providers rather than their values, so each
 * injection asks them afresh.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.supercard.SuperCardService;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class ActivateSuperCardsActivityMembersInjector implements MembersInjector<ActivateSuperCardsActivity> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * Stores each provider in the field of the same role. The asserts are evaluated only when the
   * JVM runs with assertions enabled. Otherwise a null provider is kept and surfaces as a
   * NullPointerException on the first injectMembers call.
   */
  public ActivateSuperCardsActivityMembersInjector(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<SuperCardConfigManager> superCardConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {  
      assert gatekeeperServiceProvider != null;
      this.gatekeeperServiceProvider = gatekeeperServiceProvider;
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert superCardServiceProvider != null;
      this.superCardServiceProvider = superCardServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert superCardConfigServiceProvider != null;
      this.superCardConfigServiceProvider = superCardConfigServiceProvider;
      assert paymentInstrumentServiceProvider != null;
      this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Static factory that passes its six providers unchanged, in the same order, to the constructor
   * and returns a new injector on every call.
   */
  public static MembersInjector<ActivateSuperCardsActivity> create(Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<SuperCardConfigManager> superCardConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {  
      return new ActivateSuperCardsActivityMembersInjector(gatekeeperServiceProvider, walletServiceProvider, superCardServiceProvider, ifiServiceProvider, superCardConfigServiceProvider, paymentInstrumentServiceProvider);
  }

  @Override
  public void injectMembers(ActivateSuperCardsActivity instance) {  
    // Rejects a null target before any provider is queried, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity fields are written directly, so they must be non-private and visible from this
    // package. If a get throws, the fields already written keep their new values and the later
    // ones keep whatever they held before.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
