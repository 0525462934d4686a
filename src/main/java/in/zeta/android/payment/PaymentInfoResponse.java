/*
 * Deserialized view of a payment's details: id, state, state-transition timestamps, two receipts,
 * payee JSON and a string attribute map. Two helpers read banker entries from that map.
 * getPaymentStatus turns banker.status into a PaymentStatus, and getFailureReason returns
 * banker.failureReason. Each returns null when the map is missing or lacks its key.
 */
package in.zeta.android.payment;

import com.google.common.base.Objects;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class PaymentInfoResponse {

    private static final String BANKER_STATUS_ATTR_IDENTIFIER = "banker.status";
    private static final String BANKER_FAILURE_REASON_ATTR_IDENTIFIER = "banker.failureReason";
    public long id;
    public HashMap<String, String> attributes;
    public HashMap<String, Long> stateTransitions;
    public PaymentStatus2 state;
    public PaymentReceipt authorizationReceipt;
    public PaymentReceipt paymentReceipt;
    public JsonObject payee;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentInfoResponse that = (PaymentInfoResponse) o;
        // payee is left out of both equals and hashCode, so responses that differ only in payee
        // compare equal.
        return id == that.id &&
                state == that.state &&
                Objects.equal(stateTransitions, that.stateTransitions) &&
                Objects.equal(attributes, that.attributes) &&
                Objects.equal(authorizationReceipt, that.authorizationReceipt) &&
                Objects.equal(paymentReceipt, that.paymentReceipt);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, state, stateTransitions, attributes, authorizationReceipt, paymentReceipt);
    }

    @Override
    public String toString() {
        return "PaymentInfoResponse{" +
                "id=" + id +
                ", state=" + state +
                ", stateTransitions=" + stateTransitions +
                ", attributes=" + attributes +
                ", authorizationReceipt=" + authorizationReceipt +
                ", paymentReceipt=" + paymentReceipt +
                '}';
    }

    public PaymentStatus getPaymentStatus() {
        if (attributes != null && attributes.containsKey(BANKER_STATUS_ATTR_IDENTIFIER)) {
            // A present key goes through PaymentStatus.getEnum, so "SUCCESS" gives SUCCESS, while
            // "success", other text or a stored null gives UNKNOWN; only a missing map or key
            // gives null.
            return PaymentStatus.getEnum(attributes.get(BANKER_STATUS_ATTR_IDENTIFIER));
        }
        return null;
    }

    public String getFailureReason() {
        if (attributes != null && attributes.containsKey(BANKER_FAILURE_REASON_ATTR_IDENTIFIER)) {
            return attributes.get(BANKER_FAILURE_REASON_ATTR_IDENTIFIER);
        }
        return null;
    }

}
