/*
 * Dagger members injector for SuperCardDetailsEntryView. It holds four providers, for
 * GatekeeperManager, WalletManager, IfiConfigManager and SuperCardConfigManager, and injectMembers
 * writes one value from each into the view's corresponding service field. The injector is built
 * through the constructor or the equivalent static create. The providers are fixed after that, and
 * each injection reads them again.
 */
package in.zeta.android.ui.widgets;

import dagger.MembersInjector;

import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class SuperCardDetailsEntryViewMembersInjector implements MembersInjector<SuperCardDetailsEntryView> {
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  public SuperCardDetailsEntryViewMembersInjector(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider) {  
    // Assertions run only when the JVM enables them. Without that, a null provider passes here and
    // shows up as a NullPointerException from get during injection.
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;  
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;  
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;  
    assert superCardConfigServiceProvider != null;
    this.superCardConfigServiceProvider = superCardConfigServiceProvider;
  }

  @Override
  public void injectMembers(SuperCardDetailsEntryView instance) {
    // Rejects a null view up front, with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are four independent gets. If one provider throws, the fields set before it stay set
    // and the rest keep their previous values.
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
  }

  public static MembersInjector<SuperCardDetailsEntryView> create(
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<SuperCardConfigManager> superCardConfigServiceProvider) {  
      return new SuperCardDetailsEntryViewMembersInjector(
          gatekeeperServiceProvider,
          walletServiceProvider,
          ifiServiceProvider,
          superCardConfigServiceProvider);
  }
}
