/*
 * Serves pages of one ledger's transactions to a paged list. The first page passes a null cursor
 * to the fetcher, and each later page passes the ID of the last transaction already loaded; both
 * return the fetcher's future unchanged.
 */
package in.zeta.android.ui.fragments;

import in.zeta.android.ledger.LedgerTransaction;
import in.zeta.android.ledger.TransactionHistoryFetcher;
import in.zeta.apollo.widgets.ui.widgets.PagedListFragment;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Pages through a ledger's transactions, using the last loaded transaction's ID as the cursor.
 */
public class LedgerTxnPageSource implements PagedListFragment.DataProvider<LedgerTransaction> {

  private TransactionHistoryFetcher ledgerService;
  private final String ledgerID;

  public LedgerTxnPageSource(TransactionHistoryFetcher ledgerService, String ledgerID) {
    this.ledgerService = ledgerService;
    this.ledgerID = ledgerID;
  }

  @Override
  public ListenableFuture<List<LedgerTransaction>> loadFirstPage() {
    return ledgerService.getTransactions(ledgerID, null);
  }

  @Override
  public ListenableFuture<List<LedgerTransaction>> loadNextPage(LedgerTransaction lastItem) {
    // A null last item gives a null cursor, so this request is the same as the one loadFirstPage
    // makes.
    String lastTxnId = lastItem == null ? null : lastItem.getTransactionID();
    return ledgerService.getTransactions(ledgerID, lastTxnId);
  }
}
