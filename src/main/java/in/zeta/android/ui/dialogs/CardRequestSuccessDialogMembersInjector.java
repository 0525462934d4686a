/*
 * Writes a WalletManager and an IfiConfigManager into a CardRequestSuccessDialog. Both providers
 * are kept from construction, and a fresh get() is made on each for every injectMembers call.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class CardRequestSuccessDialogMembersInjector implements MembersInjector<CardRequestSuccessDialog> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  public CardRequestSuccessDialogMembersInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {  
    // The asserts are skipped unless assertions are enabled. In that case a null provider only
    // fails once injectMembers calls it.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  public static MembersInjector<CardRequestSuccessDialog> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider) {
      return new CardRequestSuccessDialogMembersInjector(
      walletServiceProvider, ifiServiceProvider);
  }

  @Override
  public void injectMembers(CardRequestSuccessDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // walletService is assigned before ifiService. A failure in the second get() therefore leaves
    // a partly injected dialog.
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }

}
