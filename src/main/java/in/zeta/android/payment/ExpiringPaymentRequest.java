package in.zeta.android.payment;

import in.zeta.android.commons.util.money.Money;

/** The zapp payment plugin's name for a {@link TimedPaymentRequest}: the payer's signed, expiring authorization. */
public class ExpiringPaymentRequest extends TimedPaymentRequest {

  public ExpiringPaymentRequest(Money value, long validUntil, String paymentRequestId, String paymentTo) {
    super(value, validUntil, paymentRequestId, paymentTo);
  }

  public byte[] getSignablePayload() {
    return getSigningPayload();
  }
}
