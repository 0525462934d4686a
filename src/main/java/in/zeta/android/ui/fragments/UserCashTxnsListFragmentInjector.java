/*
 * Fills a UserCashTxnsListFragment's ledgerService and currencyService from two providers. The
 * ledger service is a TransactionHistoryFetcher, the same type LedgerTxnPageSource pages through.
 */
package in.zeta.android.ui.fragments;

import dagger.MembersInjector;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.ledger.TransactionHistoryFetcher;

import javax.inject.Provider;

public final class UserCashTxnsListFragmentInjector implements MembersInjector<UserCashTxnsListFragment> {
  private final Provider<TransactionHistoryFetcher> ledgerServiceProvider;
  private final Provider<CurrencyManager> currencyServiceProvider;

  public UserCashTxnsListFragmentInjector(
      Provider<TransactionHistoryFetcher> ledgerServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces in
    // injectMembers.
    assert ledgerServiceProvider != null;
    this.ledgerServiceProvider = ledgerServiceProvider;
    assert currencyServiceProvider != null;
    this.currencyServiceProvider = currencyServiceProvider;
  }

  public static MembersInjector<UserCashTxnsListFragment> create(
      Provider<TransactionHistoryFetcher> ledgerServiceProvider,
      Provider<CurrencyManager> currencyServiceProvider) {
    // Forwards both providers in the same order as the constructor.
    return new UserCashTxnsListFragmentInjector(ledgerServiceProvider, currencyServiceProvider);
  }

  @Override
  public void injectMembers(UserCashTxnsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from the providers, so re-injecting a fragment may replace its
    // fields with different instances if the providers return new objects.
    instance.ledgerService = ledgerServiceProvider.get();
    instance.currencyService = currencyServiceProvider.get();
  }
}
