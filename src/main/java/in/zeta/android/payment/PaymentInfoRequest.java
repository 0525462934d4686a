/*
 * Signable query for a payment's details by payment id, receipt id and transaction code, sent
 * under the JSON keys paymentID and receiptID. equals, hashCode and toString use only those three
 * values, and the constructor does not set paymentRequestInfo.
 */
package in.zeta.android.payment;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.signatory.model.SignablePayload;

public class PaymentInfoRequest extends SignablePayload {

    @SerializedName("paymentID")
    private String paymentId;

    @SerializedName("receiptID")
    private String receiptId;

    private String transactionCode;

    private PaymentRequestInfo paymentRequestInfo;

    public PaymentInfoRequest(String paymentId, String receiptId, String transactionCode) {
        this.paymentId = paymentId;
        this.receiptId = receiptId;
        this.transactionCode = transactionCode;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // An exact class check, so subclasses never compare equal; Objects.equal lets a null id
        // match a null id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentInfoRequest that = (PaymentInfoRequest) o;
        return Objects.equal(paymentId, that.paymentId) &&
                Objects.equal(receiptId, that.receiptId) &&
                Objects.equal(transactionCode, that.transactionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(paymentId, receiptId, transactionCode);
    }

    @Override
    public String toString() {
        return "PaymentInfoRequest{" +
                "paymentId='" + paymentId + '\'' +
                ", receiptId='" + receiptId + '\'' +
                ", transactionCode='" + transactionCode + '\'' +
                '}';
    }

    /**
     * Private nested type with no constructor or setters, so its fields can only be filled
     * reflectively, as JSON deserialization does.
     */
    private static class PaymentRequestInfo {

        private String paymentRequestID;
        private String requestFrom;
    }
}
