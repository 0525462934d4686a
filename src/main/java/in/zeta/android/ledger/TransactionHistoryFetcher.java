/*
 * Serves pages of ledger history, using the local cache when it can. getTransactions returns up to
 * 100 cached rows older than beforeTransactionID when that ID is already stored and such rows
 * exist. Otherwise it asks the service for 10; on success it keeps the valid-type transactions,
 * writes them to the table and returns them. When the request fails, the same bounds are queried
 * from the table instead, so that path ends with a list rather than an error.
 */
package in.zeta.android.ledger;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFetcher {

    /**
     * The pattern used to format afterEpoch in UTC before sending it; the fetchRecent path always
     * passes null, so nothing is formatted there.
     */
    private static final String TARGET_DATE_FORMAT = "yyyyMMddHHmmssSSS";

    protected final LedgerApiClient ledgerClient;
    protected final LedgerTable ledgerTable;

    public TransactionHistoryFetcher(LedgerApiClient ledgerClient, LedgerTable ledgerTable) {
        this.ledgerClient = ledgerClient;
        this.ledgerTable = ledgerTable;
    }

    public ListenableFuture<List<LedgerTransaction>> getTransactions(final String ledgerID, final String beforeTransactionID) {
        // A null beforeTransactionID, the first page, always goes to the service, as does an ID
        // that is not cached yet.
        if (beforeTransactionID != null && ledgerTable.isTransactionStored(ledgerID, beforeTransactionID)) {
            final List<LedgerTransaction> transactions = ledgerTable.getTransactions(ledgerID, beforeTransactionID);
            if (!transactions.isEmpty()) {
                Timber.d("fetched %d more transactions from db for ledger = %s ", transactions.size(), ledgerID);
                return Futures.immediateFuture(transactions);
            }
        }

        // The service page size is 10, while a cached page from LedgerTable holds up to 100.
        return fetchRecent(ledgerID, beforeTransactionID, 10);
    }

    private ListenableFuture<List<LedgerTransaction>> fetchRecent(String ledgerID, String beforeTransactionID, int maxReqCount) {
        return requestTransactions(ledgerID, beforeTransactionID, null, maxReqCount);
    }

    private ListenableFuture<List<LedgerTransaction>> requestTransactions(final String ledgerID, final String beforeTxnID,
                                                                          final Long afterEpoch, final int count) {
        final ListenableFuture<List<LedgerTransaction>> future =
                FutureTimeouts.withTimeout(ledgerClient.getTransactions(ledgerID, beforeTxnID,
                        afterEpoch == null ? null : TimeFormatter.formatUtcEpoch(afterEpoch, TARGET_DATE_FORMAT), count));

        final SettableFuture<List<LedgerTransaction>> resultFuture = SettableFuture.create();
        Futures.addCallback(future, new FutureCallback<List<LedgerTransaction>>() {

            @Override
            public void onSuccess(List<LedgerTransaction> result) {
                resultFuture.set(storeValidTransactions(ledgerID, result));
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.w(throwable, "For ledgerID %s, request to fetch transaction history failed, fetching from db", ledgerID);
                // The fallback reuses the same ledger, ID bound, epoch and count, reading
                // afterEpoch as a raw epoch against the TIMESTAMP column.
                resultFuture.set(ledgerTable.queryTransactions(ledgerID, beforeTxnID, afterEpoch, count));
            }
        });

        return resultFuture;
    }

    /**
     * If neither the first nor the last fetched ID is cached, the page has no overlap with the
     * cache, and the old rows are dropped so that a later cached read cannot step over the unseen
     * gap. For example, with IDs 101 to 110 cached and a fetched page of 90 down to 81 where none
     * is stored, the ledger's rows are deleted and only 81 to 90 remain. An empty page deletes
     * nothing.
     */
    private List<LedgerTransaction> storeValidTransactions(String ledgerID, List<LedgerTransaction> transactions) {
        // Neither end of the fetched page is cached: drop the ledger's cached transactions
        if (transactions.size() > 0 &&
                (!ledgerTable.isTransactionStored(ledgerID, transactions.get(0).getTransactionID())) &&
                !ledgerTable.isTransactionStored(ledgerID, transactions.get(transactions.size() - 1).getTransactionID())) {
            ledgerTable.deleteByLedger(ledgerID);
        }

        List<LedgerTransaction> validTransactions = new ArrayList<>();
        for (LedgerTransaction transaction : transactions) {
            // Transactions whose type is not exactly DEBIT or CREDIT are neither cached nor
            // returned.
            if (!transaction.isInvalidType()) {
                validTransactions.add(transaction);
            }
        }

        // Inserted after any deletion above, so the new page always survives this call.
        ledgerTable.insertAll(ledgerID, validTransactions);

        return validTransactions;
    }
}
