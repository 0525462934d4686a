/*
 * Sends a BharatQR payment to the payment-channels endpoint through the injected HandyDoor and
 * returns the status reply as a future. Two overloads accept either a PaymentInitiation or a
 * QrPayment body. Both use the same remote method name, version and StatusResponse reply type, so
 * only the shape of the body sent differs between them.
 */
package in.zeta.android.client;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.payment.QrPayment;
import in.zeta.android.payment.PaymentInitiation;
import in.zeta.android.payment.StatusResponse;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;
import javax.inject.Named;

public class BharatQrPaymentClient {
  private static final String ENDPOINT = "payment-channels.zeta.in";
  private static final String VERSION = "1.0";

  @Named("handyDoor")
  private final HandyDoor handyDoor;

  @Inject
  public BharatQrPaymentClient(@Named("handyDoor") HandyDoor handyDoor) {
    this.handyDoor = handyDoor;
  }

  /**
   * Overload for a PaymentInitiation body; Java picks it at compile time from the argument's
   * static type.
   */
  public ListenableFuture<StatusResponse> doBharatQrPayment(PaymentInitiation
                                                                     paymentInitiation) {
    return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "doBharatQRPayment",
        paymentInitiation, StatusResponse.class);
  }

  /**
   * Overload for a QrPayment body; it sends it under the same "doBharatQRPayment" name as the
   * other overload.
   */
  public ListenableFuture<StatusResponse> doBharatQrPayment(QrPayment
                                                                     qrPayment) {
    return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "doBharatQRPayment",
        qrPayment, StatusResponse.class);
  }
}
