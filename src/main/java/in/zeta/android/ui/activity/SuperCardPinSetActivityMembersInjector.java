/*
 * Supplies a SuperCardPinSetActivity with seven dependencies, among them the super card service
 * and its config manager, a thread pool service and a payment instrument service. Providers are
 * held from construction. injectActivity, reached through injectMembers, pulls one value from each
 * provider and assigns it to the matching field. The injector caches no values, so whether
 * different activities share instances follows each provider's own scoping.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ui.services.PaymentInstrumentService;

import javax.inject.Provider;

/**
 * Field order mirrors the constructor and create parameters and the assignments in injectActivity.
 * Keep them in step when adding a dependency.
 */
public final class SuperCardPinSetActivityMembersInjector implements MembersInjector<SuperCardPinSetActivity> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<SuperCardService> superCardServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  public SuperCardPinSetActivityMembersInjector(Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    // Runs only when assertions are enabled. With them off, a null provider is stored and fails
    // later inside injectActivity.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Static factory that passes its seven providers to the constructor in the same order, without
   * extra validation.
   */
  public static MembersInjector<SuperCardPinSetActivity> create(Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    return new SuperCardPinSetActivityMembersInjector(walletServiceProvider, gatekeeperServiceProvider, superCardServiceProvider, ifiServiceProvider, superCardConfigServiceProvider, threadPoolServiceProvider,  paymentInstrumentServiceProvider);
  }

  @Override
  public void injectMembers(SuperCardPinSetActivity instance) {
  	injectActivity(instance);
  }

  /**
   * Rejects a null activity before any provider runs. Each call otherwise replaces all seven
   * fields with fresh get() results.
   */
  public void injectActivity(SuperCardPinSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes happen in declaration order. A provider that throws leaves the later fields at their
    // previous values.
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }

}
