/*
 * Supplies a CardBalanceViewDialog with its wallet, gatekeeper and IFI config services. The three
 * providers are stored once, by create or the constructor. Each injectMembers call then asks every
 * provider for a value and assigns it directly to the dialog's fields, which must be visible from
 * this package.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class CardBalanceViewDialogMembersInjector implements MembersInjector<CardBalanceViewDialog> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  public CardBalanceViewDialogMembersInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {  
    // The asserts check only when assertions are enabled. A null provider otherwise surfaces later
    // as a NullPointerException inside injectMembers.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<CardBalanceViewDialog> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {
      return new CardBalanceViewDialogMembersInjector(
      walletServiceProvider, gatekeeperServiceProvider, ifiServiceProvider);
  }

  @Override
  public void injectMembers(CardBalanceViewDialog instance) {
    // A null target fails here with a message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this order. If one throws, the fields assigned before it stay set
    // and the rest remain untouched.
    instance.walletService = walletServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }

}
