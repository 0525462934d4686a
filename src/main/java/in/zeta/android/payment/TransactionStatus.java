/*
 * Read-only holder for a transaction state string filled from response data.
 */
package in.zeta.android.payment;

/**
 * Transaction status response.
 */
public class TransactionStatus {

    private String transactionState;

    public String getTransactionState() {
        return transactionState;
    }

}
