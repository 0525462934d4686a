/*
 * Fills the wallet, configuration and thread pool fields of an UpdateCardStateDialog. The three
 * providers are fixed at construction. injectMembers forwards to injectDialog, which rejects a
 * null dialog and then assigns one provider value to each field; the dialog must be injected
 * before it uses them.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class UpdateCardStateDialogMembersInjector implements MembersInjector<UpdateCardStateDialog> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public UpdateCardStateDialogMembersInjector(Provider<WalletManager> walletServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and
    // fails later at get().
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  public static MembersInjector<UpdateCardStateDialog> create(
      Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // Same as the constructor, but typed as MembersInjector so callers see only the interface.
    return new UpdateCardStateDialogMembersInjector(walletServiceProvider, ifiServiceProvider,
        threadPoolServiceProvider);
  }

  @Override
  public void injectMembers(UpdateCardStateDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(UpdateCardStateDialog instance) {
    // Guards against null before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() afresh, so the dialog receives whatever instances the bindings
    // hand out at that moment.
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
  }
}
