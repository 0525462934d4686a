/*
 * Marks a ledger transaction as a push payload of message type "Transaction"; the protected
 * constructor starts every field at null or zero.
 */
package in.zeta.android.ledger;

import in.zeta.apollo.push.PushPayload;

public class PushLedgerTransaction extends LedgerTransaction implements PushPayload {

    public static final String LEDGER_TXN_PUSH_MSG_TYPE = "Transaction";

    protected PushLedgerTransaction() {
        super(null,null,null,0,0,0,0,null,null,null,null);
    }

}
