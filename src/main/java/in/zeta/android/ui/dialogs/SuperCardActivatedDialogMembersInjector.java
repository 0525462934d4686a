/*
 * Fills the four service fields of a SuperCardActivatedDialog from injected providers. The
 * providers are stored once, through the constructor or the create factory. Each injectMembers
 * call then asks every provider for a value and writes it straight into the dialog's fields, so
 * the dialog must already exist and those fields must be reachable from this package.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SuperCardActivatedDialogMembersInjector implements MembersInjector<SuperCardActivatedDialog> {
  private final Provider<SuperCardService> superCardServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public SuperCardActivatedDialogMembersInjector(
      Provider<SuperCardService> superCardServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, as a NullPointerException in injectMembers.
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface; it does nothing beyond calling the
   * constructor.
   */
  public static MembersInjector<SuperCardActivatedDialog> create(
      Provider<SuperCardService> superCardServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    return new SuperCardActivatedDialogMembersInjector(
        superCardServiceProvider, walletServiceProvider, ifiServiceProvider, zetaAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SuperCardActivatedDialog instance) {  
    // A null dialog is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get again, so whether two dialogs share one service object depends on
    // the provider's binding, not on this class.
    instance.superCardService = superCardServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
