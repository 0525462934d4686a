/*
 * Push payload describing a pending card transaction that needs an OTP. AcsRequestHandler receives
 * it under TYPE and reads cardNetwork to choose the ACS endpoint.
 */
package in.zeta.android.acs;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.push.PushPayload;

public class AcsRequestOtp implements PushPayload {

    private final String transactionId;
    private final String maskedPan;
    private final Money value;
    private final String merchantName;
    private final String cardNetwork;

    /**
     * The parameter order differs from the field order: value and merchantName come before
     * cardNetwork and maskedPan.
     */
    public AcsRequestOtp(String transactionId, Money value, String merchantName,
            String cardNetwork, String maskedPan) {
        this.transactionId = transactionId;
        this.value = value;
        this.merchantName = merchantName;
        this.cardNetwork = cardNetwork;
        this.maskedPan = maskedPan;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Money getValue() {
        return value;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCardNetwork() {
        return cardNetwork;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * Compared case-sensitively against the network passed to AcsRequestHandler.requestOtp.
     */
    public static final String CARD_NETWORK_NAME_RUPAY = "RUPAY";

    public static final String TYPE = "acsRequestOTP";
}
