/*
 * Sends a QR payment request to the business endpoint through the injected HandyDoor's
 * sendWhenAuthenticated call, and returns the matching MerchantLocation as a future. The endpoint,
 * version and remote method name are fixed constants.
 */
package in.zeta.android.client;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.payment.MerchantLocation;
import in.zeta.android.payment.QrPaymentRequest;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;
import javax.inject.Named;

public class BharatQrCounterClient {
  private static final String ENDPOINT = "business.zeta.in";
  private static final String VERSION = "1.0";

  @Named("handyDoor")
  private final HandyDoor handyDoor;

  @Inject
  public BharatQrCounterClient(@Named("handyDoor") HandyDoor handyDoor) {
    this.handyDoor = handyDoor;
  }

  /**
   * The string "getCounterForBharatQR" selects the remote operation; the request is passed on
   * unchanged and the MerchantLocation class token sets the reply type.
   */
  public ListenableFuture<MerchantLocation> getCounter(QrPaymentRequest qrPaymentRequest) {
    return handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION, "getCounterForBharatQR",
        qrPaymentRequest, MerchantLocation.class);
  }
}
