/*
 * Supplies a KycRequiredActivity with a wallet manager, an IFI config manager and a String
 * endpoint, each read from a provider on every injection pass.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.IfiConfigManager;

import javax.inject.Provider;

public final class KycRequiredActivityMembersInjector implements MembersInjector<KycRequiredActivity> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  /**
   * A plain Provider<String>. Whatever text it returns, null included, is written into
   * zetaEndpoint unchecked.
   */
  private final Provider<String> zetaEndpointProvider;

  public KycRequiredActivityMembersInjector(Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider) {
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert zetaEndpointProvider != null;
      this.zetaEndpointProvider = zetaEndpointProvider;
  }

  @Override
  public void injectMembers(KycRequiredActivity instance) {
    injectFields(instance);
  }
  
  public static MembersInjector<KycRequiredActivity> create(Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<String> zetaEndpointProvider) {
    return new KycRequiredActivityMembersInjector(walletServiceProvider, ifiServiceProvider, zetaEndpointProvider);
  }

  public void injectFields(KycRequiredActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    // Assigned last, so zetaEndpoint is left unchanged if either earlier provider throws.
    instance.zetaEndpoint = zetaEndpointProvider.get();
  }
}
