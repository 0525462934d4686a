/*
 * Holds the fields Gson reads from a SwipeToPay push (payment request id, amount, merchant name
 * and merchant id) and exposes them through read-only getters.
 */
package in.zeta.android.pwz;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.push.PushPayload;

/**
 * Payload received for a SwipeToPay notification
 */
public class PwzPayload implements PushPayload {
    /**
     * PayWithZetaManager's push listener returns this as its key, tying this type to its messages.
     */
    public static final String TYPE = "PwzSwipeToPayPayload";

    /**
     * The JSON keys paymentRequestID and merchantID match the ones OtpRequest sends back.
     */
    @SerializedName("paymentRequestID")
    private String paymentRequestId;
    private Money value;
    private String merchantName;
    @SerializedName("merchantID")
    private String merchantId;

    public String getPaymentRequestId() {
        return paymentRequestId;
    }

    public Money getValue() {
        return value;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
