/*
 * Fills three fields of an UploadBillSelectCardFragment with a WalletManager, an IfiConfigManager
 * and a UserAuthManager. The values come from providers stored by the constructor or the create
 * factory.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class UploadBillSelectCardFragmentInjector implements MembersInjector<UploadBillSelectCardFragment> {
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<UserAuthManager> userAuthManagerProvider;

  public UploadBillSelectCardFragmentInjector(
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
  }

  public static MembersInjector<UploadBillSelectCardFragment> create(
      Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<UserAuthManager> userAuthManagerProvider) {
    return new UploadBillSelectCardFragmentInjector(
        walletServiceProvider,
        ifiServiceProvider,
        userAuthManagerProvider);
  }

  @Override
  public void injectMembers(UploadBillSelectCardFragment instance) {
    // A null fragment is rejected before any get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one get() per provider per call, in this order. Each result is assigned without a
    // null check, so a provider returning null leaves that field null.
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.userAuthManager = userAuthManagerProvider.get();
  }
}
