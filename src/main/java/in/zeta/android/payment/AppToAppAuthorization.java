/*
 * Holds a signable app-to-app authorization: the requesting app's version and UA string, the
 * original request with its amount and purposes, issue and expiry times, an authorization id, an
 * hmac, the ifi number and payer attributes. Every field is set once in the constructor and
 * nothing here reads it back, so the object is only serialized and signed through its
 * SignablePayload parent. AuthorizationRequest nests the immutable Amount and Purpose types: one
 * overall amount plus a list of per-purpose amounts.
 */
package in.zeta.android.payment;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.List;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class AppToAppAuthorization extends SignablePayload {

    /**
     * Serialized under the JSON key zetaAppVersion rather than the field name; ua below likewise
     * goes out as zetaUA.
     */
    @SerializedName("zetaAppVersion")
    private String appVersion;
    @SerializedName("zetaUA")
    private String ua;
    private AuthorizationRequest request;
    private long issuedAt;
    private long validUntil;
    private String authorizationId;
    private String hmac;
    @SerializedName("ifi")
    private final long ifi;
    @SerializedName("paymentAttributes")
    private final PaymentAttributes paymentAttributes;

    public AppToAppAuthorization(String appVersion, String ua, AuthorizationRequest request, long issuedAt, long validUntil, String authorizationId, String hmac, long ifi , PaymentAttributes paymentAttributes) {
        this.appVersion = appVersion;
        this.ua = ua;
        this.request = request;
        this.issuedAt = issuedAt;
        this.validUntil = validUntil;
        this.authorizationId = authorizationId;
        this.hmac = hmac;
        this.ifi = ifi;
        this.paymentAttributes = paymentAttributes;
    }

    public static class Amount {

        public final String currency;
        /**
         * A double here, unlike the String value in AppToAppPaymentRequest.Money, so a received
         * amount must be converted before it is stored.
         */
        public final double value;

        public Amount(String currency, double value) {
            this.currency = currency;
            this.value = value;
        }
    }

    public static class Purpose {

        public final String purpose;
        public final Amount amount;

        public Purpose(String purpose, Amount amount) {
            this.purpose = purpose;
            this.amount = amount;
        }
    }

    public static class AuthorizationRequest {
        private String requestId;
        private Amount amount;
        private List<Purpose> purposes;
        private String description;


        public AuthorizationRequest(String requestId, Amount amount, List<Purpose> purposes, String description) {
            this.requestId = requestId;
            this.amount = amount;
            this.purposes = purposes;
            this.description = description;
        }

    }


}
