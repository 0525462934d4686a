/*
 * Fills the single currency field of a TransactionSummaryDialog from a provider given at
 * construction. injectMembers forwards to injectDialog, which rejects a null dialog and then
 * stores one value from the provider.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;

import javax.inject.Provider;

public final class TransactionSummaryDialogMembersInjector implements MembersInjector<TransactionSummaryDialog> {
  private final Provider<CurrencyManager> currencyServiceProvider;

  public TransactionSummaryDialogMembersInjector(
      Provider<CurrencyManager> currencyServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<TransactionSummaryDialog> create(
      Provider<CurrencyManager> currencyServiceProvider) {
    return new TransactionSummaryDialogMembersInjector(currencyServiceProvider);
  }

  @Override
  public void injectMembers(TransactionSummaryDialog instance) {
    injectDialog(instance);
  }

  public void injectDialog(TransactionSummaryDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call happens on every injection, so reinjecting replaces the field with the
    // provider's current value.
    instance.currencyService = currencyServiceProvider.get();
  }
}
