/*
 * Fills the two service fields of a BankTransferNotifierDialog from providers given once at
 * construction. injectMembers hands the dialog to injectDialog, which rejects null and then writes
 * one provider value into each field; the dialog must go through this before its code reads those
 * fields.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.wallet.IfiConfigManager;
import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class BankTransferNotifierDialogMembersInjector implements MembersInjector<BankTransferNotifierDialog> {
  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<CurrencyManager> currencyServiceProvider;

  public BankTransferNotifierDialogMembersInjector(Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // The asserts only check when assertions are enabled; without them a null provider is kept and
    // fails later at get().
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<BankTransferNotifierDialog> create(
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Same result as calling the constructor, typed as the general MembersInjector interface.
    return new BankTransferNotifierDialogMembersInjector(ifiServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(BankTransferNotifierDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(BankTransferNotifierDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so a dialog injected twice receives whatever the
    // providers hand out the second time.
    instance.ifiService = ifiServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
