/*
 * Declares the asynchronous payment operations against the payment endpoint: requesting,
 * initiating, push-requesting, querying and denying a payment, each returning a Guava
 * ListenableFuture. The DoorApi annotation carries the base endpoint and version, and the same two
 * values are repeated as interface constants. A change to one must be mirrored in the other.
 */
package in.zeta.android.client;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.api.DoorApi;
import in.zeta.android.payment.PaymentInfoRequest;
import in.zeta.android.payment.PaymentInfoResponse;
import in.zeta.android.payment.Payment;
import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PullPaymentRequest;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.payment.DenyPayment;

@DoorApi(baseEndpoint = "payment.zeta.in", version = "1.0")
public interface PaymentApi {
  String PAYMENT_ENDPOINT = "payment.zeta.in";
  String PAYMENT_VERSION = "1.0";

  ListenableFuture<PaymentReceipt> requestPayment(
      PullPaymentRequest pullPaymentRequest);

  ListenableFuture<PaymentReceipt>
  initiatePayment(Payment payment);

  ListenableFuture<PaymentReceipt>
  requestPushPayment(PushPaymentRequest pushPaymentRequest);

  ListenableFuture<PaymentInfoResponse>
  getPaymentInfo(PaymentInfoRequest paymentInfoRequest);

  /**
   * The future resolves to Void, so only its completion or failure carries meaning to the caller.
   */
  ListenableFuture<Void> denyPayment(
      DenyPayment denyPayment);
}
