/*
 * Fills ten service fields of a PayUsingZetaIDDialog, covering payments, recent transactions,
 * wallet, IFI config, thread pool, analytics, ZMS client, gatekeeper and currency. The providers
 * are stored once, through create or the constructor. Each injectMembers call then takes a value
 * from every provider and assigns it straight to the matching dialog field.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.PaymentService;
import in.zeta.android.client.PaymentApi;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.zms.ZmsDoorClient;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class PayUsingZetaIDDialogMembersInjector implements MembersInjector<PayUsingZetaIDDialog> {
  /**
   * Field names do not always follow the provided type. This one supplies a PaymentApi that is
   * written to paymentDoorClient. Likewise, zetaAnalyticsManagerProvider supplies an
   * AnalyticsTracker.
   */
  private final Provider<PaymentApi> paymentDoorClientProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<RecentTxnService> recentTxnServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<ZmsDoorClient> zmsDoorClientProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  /**
   * Parameter order matters: create passes them through positionally. Swapping two providers of
   * the same type would compile but wire the wrong service, though here every type is distinct.
   */
  public PayUsingZetaIDDialogMembersInjector(
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ZmsDoorClient> zmsDoorClientProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {  
    // Each assert checks only with assertions enabled. Without them a null provider is stored
    // silently and fails as a NullPointerException when injectMembers reaches it.
    assert paymentDoorClientProvider != null;
    this.paymentDoorClientProvider = paymentDoorClientProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert recentTxnServiceProvider != null;
    this.recentTxnServiceProvider = recentTxnServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert zmsDoorClientProvider != null;
    this.zmsDoorClientProvider = zmsDoorClientProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  /**
   * A static factory that adds nothing beyond the constructor. It takes the same ten providers in
   * the same order.
   */
  public static MembersInjector<PayUsingZetaIDDialog> create(
      Provider<PaymentApi> paymentDoorClientProvider,
      Provider<PaymentService> paymentServiceProvider,
      Provider<RecentTxnService> recentTxnServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ZmsDoorClient> zmsDoorClientProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
      return new PayUsingZetaIDDialogMembersInjector(
      paymentDoorClientProvider, paymentServiceProvider, recentTxnServiceProvider, walletServiceProvider, ifiServiceProvider, threadPoolServiceProvider, zetaAnalyticsManagerProvider, zmsDoorClientProvider, gatekeeperServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(PayUsingZetaIDDialog instance) {
    // A null target is rejected with a message before any of the ten providers is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom. If any provider's get() throws, the fields above it are
    // already set and those below keep their previous values.
    instance.paymentDoorClient = paymentDoorClientProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.recentTxnService = recentTxnServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.zmsDoorClient = zmsDoorClientProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    // Every injection calls get() again on each provider. Whether the dialog receives shared or
    // new instances depends on how each provider is bound, not on this class.
    instance.currencyService = currencyServiceProvider.get();
  }

}
