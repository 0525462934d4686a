/*
 * Signable request carrying a QR string and an IFI id held as a string, built by
 * QrPaymentRequestBuilder, whose chained setters return the builder and whose build() passes it to
 * the constructor. Both fields are optional: an unset value stays null, and only serialization
 * reads them back.
 */
package in.zeta.android.payment;

import com.google.gson.annotations.JsonAdapter;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.SignablePayload;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class QrPaymentRequest extends SignablePayload {

    private final String qr;
    private final String ifi;

    public QrPaymentRequest(QrPaymentRequestBuilder qrPaymentRequestBuilder) {
        this.qr = qrPaymentRequestBuilder.qr;
        this.ifi = qrPaymentRequestBuilder.ifi;
    }

    public static class QrPaymentRequestBuilder {

        private String qr;
        private String ifi;

        public QrPaymentRequestBuilder setQr(String qr) {
            this.qr = qr;
            return this;
        }

        public QrPaymentRequestBuilder setIfi(String ifi) {
            this.ifi = ifi;
            return this;
        }

        public QrPaymentRequest build() {
            return new QrPaymentRequest(this);
        }
    }
}
