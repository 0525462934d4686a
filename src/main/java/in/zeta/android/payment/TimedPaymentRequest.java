package in.zeta.android.payment;

import com.google.gson.annotations.SerializedName;

import in.zeta.android.commons.util.money.Money;
import in.zeta.apollo.signatory.model.SignablePayload;

/**
 * The payer's signed authorization of one payment: this amount, to this credit address, for this
 * payment request, valid until the given server time.
 */
public class TimedPaymentRequest extends SignablePayload {

  private final Money value;
  private final long validUntil;
  @SerializedName("paymentRequestID")
  private final String paymentRequestId;
  private final String paymentTo;

  public TimedPaymentRequest(Money value, long validUntil, String paymentRequestId,
      String paymentTo) {
    this.value = value;
    this.validUntil = validUntil;
    this.paymentRequestId = paymentRequestId;
    this.paymentTo = paymentTo;
  }
}
