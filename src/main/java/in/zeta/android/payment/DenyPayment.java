/*
 * Signable refusal of a payment request, identified by the request id and its sender.
 */
package in.zeta.android.payment;

import in.zeta.apollo.signatory.model.SignablePayload;

public class DenyPayment extends SignablePayload {

    public final String paymentRequestID;
    public final String requestFrom;

    public DenyPayment(String paymentRequestID, String requestFrom) {
        this.paymentRequestID = paymentRequestID;
        this.requestFrom = requestFrom;
    }

    @Override
    public String toString() {
        // Appends the parent's toString, so the output also shows what SignablePayload reports.
        return "DenyPayment{" +
                "paymentRequestID='" + paymentRequestID + '\'' +
                ", requestFrom='" + requestFrom + '\'' +
                "} " + super.toString();
    }
}
