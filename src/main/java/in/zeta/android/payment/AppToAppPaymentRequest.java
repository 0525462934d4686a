/*
 * Data holder for an incoming app-to-app payment request: the request body plus the certificate
 * that came with it, all in public mutable fields filled by deserialization. toString flattens the
 * nested request onto one line.
 */
package in.zeta.android.payment;

import in.zeta.apollo.signatory.model.Certificate;

import java.util.List;
import java.util.Map;

public class AppToAppPaymentRequest {

    public PaymentRequestData request;
    public Certificate certificate;

    @Override
    public String toString() {
        // Reads request and request.amount directly, so both must be non-null before this is
        // called; purposes and headers print through their own toString.
        return "AppToAppPaymentRequest{" +
                "request: version=" + request.version + ", " +
                "merchantUA=" + request.merchantUA + ", " +
                "requestId=" + request.requestId + ", " +
                "currency=" + request.amount.currency + ", " +
                "amount=" + request.amount.value + ", " +
                "purposes=" + request.purposes + ", " +
                "logoURL=" + request.logoUrl + ", " +
                "description=" + request.description + ", " +
                "headers=" + request.headers+ ", " +
                "certificate='" + certificate + '\'' +
                '}';
    }

    public static class PaymentRequestData {
        public String version;
        public String merchantUA;
        public String requestId;
        public Money amount;
        public List<Object> purposes;
        public String logoUrl;
        public String description;
        public Map<String, String> headers;
    }


    public class Money {

        public String currency;
        public String value;
    }
}
