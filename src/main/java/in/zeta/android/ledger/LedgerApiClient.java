/*
 * Fetches one page of a ledger's transactions from a remote service. getTransactions packs its
 * arguments into a TransactionsRequest with no sort order, which the request constructor turns
 * into "LATEST_FIRST". requestTransactions sends the request through the injected HandyDoor's
 * sendWhenAuthenticated to the fixed endpoint and version, under the method name
 * "getTransactions", and asks for a TransactionsResponse back. The returned future is transformed
 * so that callers get only the response's transaction list, and a failed send stays a failed
 * future for the caller.
 */
package in.zeta.android.ledger;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.handy.HandyDoor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LedgerApiClient {

    private static final String VERSION = "0.1";
    private static final String ENDPOINT = "ledger.service.example";
    @Named("handyDoor")
    private final HandyDoor handyDoor;

    @Inject
    public LedgerApiClient(final @Named("handyDoor") HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    public ListenableFuture<List<LedgerTransaction>> getTransactions(final String ledgerID, final String beforeTxnID,
                                                                     final String afterTimestamp, final int maxCount) {
        // Passing null as the order makes every request from this path ask for LATEST_FIRST;
        // maxCount is widened into the long count field.
        final TransactionsRequest request = new TransactionsRequest(ledgerID, beforeTxnID, afterTimestamp, maxCount, null);
        return requestTransactions(request);
    }

    private ListenableFuture<List<LedgerTransaction>> requestTransactions(final TransactionsRequest request) {

        // The function runs only after the send succeeds; if the reply has no "transactions"
        // field, Gson leaves that list null, so the caller gets null rather than an empty list.
        return Futures.transform(handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "getTransactions", request, TransactionsResponse.class),
                new Function<TransactionsResponse, List<LedgerTransaction>>() {

                    @Override
                    public List<LedgerTransaction> apply(TransactionsResponse response) {
                         return extractTransactions(response);
                    }

                    public  List<LedgerTransaction> extractTransactions(final TransactionsResponse response) {
                        return response.getTransactions();
                    }
                }
        );

    }

    /**
     * Gson fills all four fields from the reply, but only the transaction list is read here.
     */
    public static class TransactionsResponse {

        @SerializedName("ledgerID")
        private String ledgerID;

        @SerializedName("ledgerType")
        private String ledgerType;

        @SerializedName("currency")
        private String currency;

        @SerializedName("transactions")
        private List<LedgerTransaction> transactions;

        public List<LedgerTransaction> getTransactions() {
            return transactions;
        }
    }

    /**
     * The field names themselves are the keys the request is sent under, since none of them
     * carries a SerializedName.
     */
    private static class TransactionsRequest {
        private final String ledgerID;
        private final String before;
        private final String after;
        private final long count;
        private final String order;

        private TransactionsRequest(String ledgerID, String before, String after, int count, SortOrder order) {
            this.ledgerID = ledgerID;
            this.before = before;
            this.after = after;
            this.count = count;
            // Stored as a string so the sort order goes out as plain text, for example
            // "OLDEST_FIRST".
            this.order = SortOrder.getStringValueFor(order);
        }

        @Override
        public String toString() {
            return "GetTransactionsRequest{" +
                    "ledgerID='" + ledgerID + '\'' +
                    ", before='" + before + '\'' +
                    ", after='" + after + '\'' +
                    ", count=" + count +
                    ", order='" + order + '\'' +
                    '}';
        }

        public enum SortOrder {
            OLDEST_FIRST, LATEST_FIRST;

            /**
             * Returns the name of the constant equal to the argument; only null matches none, and
             * then it falls back to "LATEST_FIRST".
             */
            public static String getStringValueFor(SortOrder sortOrder) {
                for (SortOrder sort : SortOrder.values()) {
                    if (sort == sortOrder) {
                        return sort.name();
                    }
                }
                return LATEST_FIRST.name();
            }
        }
    }
}
