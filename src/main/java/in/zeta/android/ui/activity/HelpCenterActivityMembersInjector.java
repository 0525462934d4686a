/*
 * Gives a HelpCenterActivity its WalletManager and CorpConfigManager by reading two Dagger
 * providers once per injectMembers call.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class HelpCenterActivityMembersInjector implements MembersInjector<HelpCenterActivity> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<CorpConfigManager> corpConfigServiceProvider;

  /**
   * Stores both providers. The asserts run only with assertions enabled, so a null provider
   * otherwise fails at the first injection.
   */
  public HelpCenterActivityMembersInjector(Provider<WalletManager> walletServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider) {  
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert corpConfigServiceProvider != null;
      this.corpConfigServiceProvider = corpConfigServiceProvider;
  }

  public static MembersInjector<HelpCenterActivity> create(Provider<WalletManager> walletServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider) {  
      return new HelpCenterActivityMembersInjector(walletServiceProvider, corpConfigServiceProvider);
  }

  @Override
  public void injectMembers(HelpCenterActivity instance) {  
    // A null activity is refused before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // walletService is written first, so if its provider throws, corpConfigService stays
    // unassigned.
    instance.walletService = walletServiceProvider.get();
    instance.corpConfigService = corpConfigServiceProvider.get();
  }
}
