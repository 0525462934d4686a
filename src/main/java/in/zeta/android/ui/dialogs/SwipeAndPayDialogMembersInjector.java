/*
 * Fills the payment, wallet, corporate config, currency and permission fields of a
 * SwipeAndPayDialog. The five providers are fixed at construction. Each injectMembers call goes
 * through injectDialog, which refuses a null dialog and then pulls one value from every provider
 * into the matching field. The fields hold nothing useful until this has run, so the dialog must
 * not touch them earlier.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.apollo.android.currency.CurrencyManager;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class SwipeAndPayDialogMembersInjector implements MembersInjector<SwipeAndPayDialog> {
  /**
   * Providers are stored rather than their values, so each injection calls get() again and may
   * receive new objects, depending on the binding.
   */
  private final Provider<PaymentService> paymentServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  public SwipeAndPayDialogMembersInjector(Provider<PaymentService> paymentServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    // These checks vanish when assertions are disabled, in which case a null provider is accepted
    // here and only fails at the get() call during injection.
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert corpConfigServiceProvider != null;
    this.corpConfigServiceProvider = corpConfigServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  /**
   * Thin static factory over the constructor that exposes only the MembersInjector interface.
   */
  public static MembersInjector<SwipeAndPayDialog> create(
      Provider<PaymentService> paymentServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<CorpConfigManager> corpConfigServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    return new SwipeAndPayDialogMembersInjector(paymentServiceProvider, walletServiceProvider,
        corpConfigServiceProvider, currencyServiceProvider, permissionManagerProvider);
  }

  /**
   * Delegates entirely to injectDialog; both methods can be used interchangeably.
   */
  @Override
  public void injectMembers(SwipeAndPayDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(SwipeAndPayDialog instance) {
    // Fails fast on a null dialog with a message that names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in declaration order with no rollback; if one provider throws, earlier
    // fields are already set and later ones are left as they were.
    instance.paymentService = paymentServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
  }
}
