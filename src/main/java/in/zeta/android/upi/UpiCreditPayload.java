/*
 * Data shape for a UPI credit response carried as a SignablePayload: one nested UpiResponse
 * holding the amount as Money, payer and payee details, transaction ids and status fields.
 */
package in.zeta.android.upi;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

public class UpiCreditPayload extends SignablePayload {

    private UpiResponse upiResponse;

    public static class UpiResponse {

        /**
         * Ten generic string slots that have no named meaning in this class.
         */
        private String additionalField1;
        private String additionalField2;
        private String additionalField3;
        private String additionalField4;
        private String additionalField5;
        private String additionalField6;
        private String additionalField7;
        private String additionalField8;
        private String additionalField9;
        private String additionalField10;
        private Money amount;
        private String approvalNo;
        /**
         * SerializedName maps JSON names ending in uppercase ID onto camel-case fields.
         * customerRefID and tempReferenceID below keep that spelling in the field name, so under
         * Gson's default field naming they need no annotation.
         */
        @SerializedName("yblTxnID")
        private Long yblTxnId;
        @SerializedName("npciTxnID")
        private String npciTxnId;
        private Long customerRefID;
        private String payeeAadhaar;
        private String payeeAccountNo;
        private String payeeIFSCCode;
        private String payeeName;
        private String payeeVpa;
        private String payerAccountName;
        private String payerAccountNo;
        private String payerIFSCCode;
        private String payerVpa;
        @SerializedName("merchantTxnID")
        private String merchantTxnId;
        private String responseCode;
        private String status;
        private String statusDesc;
        @SerializedName("paymentRequestID")
        private String paymentRequestId;
        private String tempReferenceID;
        private String transactionAuthDate;

    }
}
