/*
 * Signable request to start a payment, carrying a QR code string, a payment id, the IFI, the
 * amount, JSON attributes and user input, payer attributes, a due time, a payee and a crn.
 * PaymentInitiationBuilder collects the values through chained setters, and build() passes the
 * builder to the constructor, which copies each field once. No field is required or checked. Code
 * can read back only the payment id, which is serialized under the key paymentID.
 */
package in.zeta.android.payment;

import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.SignablePayload;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class PaymentInitiation extends SignablePayload {

    private final String qrCode;
    @SerializedName("paymentID")
    private final String paymentId;
    /**
     * A boxed Long, unlike the primitive dueBy, so an IFI that was never set stays null instead of
     * becoming 0.
     */
    private final Long ifi;
    private final Money value;
    private final JsonObject attributes;
    private final JsonObject userInput;
    @SerializedName("paymentAttributes")
    private final PaymentAttributes paymentAttributes;
    /**
     * Stays 0 if setDueBy is never called.
     */
    private long dueBy;
    private String paymentTo;
    private String crn;

    /**
     * Public, so callers may also pass a builder here directly; values are read from the builder
     * now, and later setter calls do not change this object.
     */
    public PaymentInitiation(PaymentInitiationBuilder paymentInitiationBuilder) {
        this.qrCode = paymentInitiationBuilder.qrCode;
        this.paymentId = paymentInitiationBuilder.paymentId;
        this.ifi = paymentInitiationBuilder.ifi;
        this.value = paymentInitiationBuilder.value;
        this.attributes = paymentInitiationBuilder.attributes;
        this.userInput = paymentInitiationBuilder.userInput;
        this.paymentAttributes = paymentInitiationBuilder.paymentAttributes;
        this.dueBy = paymentInitiationBuilder.dueBy;
        this.paymentTo = paymentInitiationBuilder.paymentTo;
        this.crn = paymentInitiationBuilder.crn;
    }

    /**
     * Fluent builder; every setter returns this, e.g. new
     * PaymentInitiationBuilder().setPaymentId(id).setIfi(ifi).setValue(money).build(). Any setter
     * can be skipped, and its field keeps the Java default.
     */
    public static class PaymentInitiationBuilder {

        private String qrCode;
        @SerializedName("paymentID")
        private String paymentId;
        private Long ifi;
        private Money value;
        private JsonObject attributes;
        private JsonObject userInput;
        private PaymentAttributes paymentAttributes;
        private long dueBy;
        private String paymentTo;
        private String crn;

        public PaymentInitiationBuilder setQrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public PaymentInitiationBuilder setPaymentId(String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public PaymentInitiationBuilder setIfi(Long ifi) {
            this.ifi = ifi;
            return this;
        }

        public PaymentInitiationBuilder setValue(Money value) {
            this.value = value;
            return this;
        }

        public PaymentInitiationBuilder setAttributes(JsonObject attributes) {
            this.attributes = attributes;
            return this;
        }

        public PaymentInitiationBuilder setUserInput(JsonObject userInput) {
            this.userInput = userInput;
            return this;
        }

        public PaymentInitiationBuilder setDueBy(long dueBy) {
            this.dueBy = dueBy;
            return this;
        }

        public PaymentInitiationBuilder setPaymentTo(String paymentTo) {
            this.paymentTo = paymentTo;
            return this;
        }

        public PaymentInitiationBuilder setCrn(String crn) {
            this.crn = crn;
            return this;
        }

        public PaymentInitiationBuilder setPaymentAttributes(PaymentAttributes paymentAttributes) {
            this.paymentAttributes = paymentAttributes;
            return this;
        }

        /**
         * Does no validation and can be called repeatedly; each call makes a separate
         * PaymentInitiation from the builder's current values.
         */
        public PaymentInitiation build() {
            return new PaymentInitiation(this);
        }
    }

    public String getPaymentId() {
        return paymentId;
    }
}
