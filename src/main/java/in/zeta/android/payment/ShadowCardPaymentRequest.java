package in.zeta.android.payment;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.List;

/**
 * Add-money request posted to the card gateway's page: the client token and cipher of a saved card
 * (none for UPI and net banking) and the signed payment details.
 */
public class ShadowCardPaymentRequest {

  private final int version;
  private final String clientToken;
  private final String clientCipher;
  private final ShadowCardSignablePayload payload;
  private List<String> allowedCardTypes;

  public ShadowCardPaymentRequest(int version, String clientToken, String clientCipher, ShadowCardSignablePayload payload) {
    this.version = version;
    this.clientToken = clientToken;
    this.clientCipher = clientCipher;
    this.payload = payload;
  }

  public ShadowCardSignablePayload getSignablePayload() {
    return payload;
  }

  public void setAllowedCardTypes(List<String> allowedCardTypes) {
    this.allowedCardTypes = allowedCardTypes;
  }

  public static class ShadowCardSignablePayload extends SignablePayload {
    private final String requestID;
    private final String creditTo;
    private final Money amount;
    private final String tokenID;
    private final String cipherID;
    private final String bankCode;
    private final String instrumentType;
    private final Object paymentInstrumentContext;
    private final String upiID;

    public ShadowCardSignablePayload(String requestID, String creditTo, Money amount, String tokenID,
                                     String cipherID, String bankCode, String instrumentType, Object paymentInstrumentContext) {
      this(requestID, creditTo, amount, tokenID, cipherID, bankCode, instrumentType, paymentInstrumentContext, null);
    }

    public ShadowCardSignablePayload(String requestID, String creditTo, Money amount, String tokenID,
                                     String cipherID, String bankCode, String instrumentType, Object paymentInstrumentContext,
                                     String upiID) {
      this.requestID = requestID;
      this.creditTo = creditTo;
      this.amount = amount;
      this.tokenID = tokenID;
      this.cipherID = cipherID;
      this.bankCode = bankCode;
      this.instrumentType = instrumentType;
      this.paymentInstrumentContext = paymentInstrumentContext;
      this.upiID = upiID;
    }
  }
}
