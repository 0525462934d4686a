/*
 * Gives a SuperCardActivationNotifierDialog its super card, wallet, IFI config and analytics
 * services by copying one value from each stored provider into the dialog's matching field. The
 * providers are fixed at construction through the constructor or create. Injection happens only
 * after the dialog object exists, and this injector reads nothing back from it.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SuperCardActivationNotifierDialogMembersInjector implements MembersInjector<SuperCardActivationNotifierDialog> {
  private final Provider<SuperCardService> superCardServiceProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public SuperCardActivationNotifierDialogMembersInjector(
      Provider<SuperCardService> superCardServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    // These asserts take effect only with assertions enabled; without them, a null provider is
    // kept and fails at its first get call.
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
   * Returns the same injector the constructor builds, exposed as the MembersInjector interface.
   */
  public static MembersInjector<SuperCardActivationNotifierDialog> create(
      Provider<SuperCardService> superCardServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    return new SuperCardActivationNotifierDialogMembersInjector(
        superCardServiceProvider, walletServiceProvider, ifiServiceProvider, zetaAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(SuperCardActivationNotifierDialog instance) {  
    // Fails fast on a null dialog, so no provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if one provider's get throws, the fields before it are
    // already assigned and the ones after it stay unset.
    instance.superCardService = superCardServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
