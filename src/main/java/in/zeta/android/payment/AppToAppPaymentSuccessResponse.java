/*
 * Signable success reply to an app-to-app payment request. It echoes the incoming
 * PaymentRequestData and certificate and adds the replying app's UA and version, issue and expiry
 * times, an authorisation id, an hmac, the ifi number and payer attributes. Every field is final
 * and set only by the constructor; ifi and paymentAttributes are private and leave the object only
 * through serialization and toString.
 */
package in.zeta.android.payment;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.gson.NullSerializingTypeAdapterFactory;
import in.zeta.apollo.signatory.model.Certificate;
import in.zeta.apollo.signatory.model.SignablePayload;

@JsonAdapter(NullSerializingTypeAdapterFactory.class)
public class AppToAppPaymentSuccessResponse extends SignablePayload {

    public final String zetaUA;
    public final String version;
    /**
     * Uses the same type as AppToAppPaymentRequest.request, so a received request can be passed
     * straight through.
     */
    public final AppToAppPaymentRequest.PaymentRequestData request;
    public final Certificate certificate;
    public final long issuedAt;
    public final long validUntil;
    public final String authorisationId;
    public final String hmac;
    @SerializedName("ifi")
    private final long ifi;


    @SerializedName("paymentAttributes")
    private final PaymentAttributes paymentAttributes;

    public AppToAppPaymentSuccessResponse(String zetaUA, String version,
                                          AppToAppPaymentRequest.PaymentRequestData request,
                                          Certificate certificate, long issuedAt, long validUntil,
                                          String authorisationId, String hmac, long ifi,
                                          PaymentAttributes paymentAttributes) {
        this.zetaUA = zetaUA;
        this.version = version;
        this.request = request;
        this.certificate = certificate;
        this.issuedAt = issuedAt;
        this.validUntil = validUntil;
        this.authorisationId = authorisationId;
        this.hmac = hmac;
        this.ifi = ifi;
        this.paymentAttributes = paymentAttributes;
    }

    @Override
    public String toString() {
        // issuedAt and validUntil are longs but print inside quotes like the string fields;
        // headers is not declared in this class, so it comes from the parent.
        return "AppToAppPaymentSuccessResponse{" +
                "zetaUA='" + zetaUA + '\'' +
                ", version='" + version + '\'' +
                ", request=" + request +
                ", certificate=" + certificate +
                ", issuedAt='" + issuedAt + '\'' +
                ", validUntil='" + validUntil + '\'' +
                ", authorisationId='" + authorisationId + '\'' +
                ", hmac='" + hmac + '\'' +
                ", headers=" + headers +
                ", ifi=" + ifi +
                ", paymentAttributes=" + paymentAttributes +
                '}';
    }
}
