/*
 * Declares the remote calls of one service as a Java interface. ZmsDoorModule turns it into a
 * working client through DoorFactory, using the base endpoint and version from the annotation.
 */
package in.zeta.android.zms;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.payment.PaymentReceipt;
import in.zeta.android.payment.PushPaymentRequest;
import in.zeta.android.zms.model.CurateMerchantRequest;
import in.zeta.apollo.door.api.DoorApi;
import in.zeta.apollo.door.api.Route;

@DoorApi(baseEndpoint = "zetamerchant.zeta.in", version = "1.0")
public interface ZmsDoorClient {

    /**
     * The annotation repeats these values as literals, so editing a constant does not change the
     * annotation.
     */
    String ZMS_ENDPOINT = "zetamerchant.zeta.in";

    String ZMS_VERSION = "1.0";

    /** Merchant Curation API. */
    ListenableFuture<Void> curateMerchant(CurateMerchantRequest request);

    /** Request for Push Payment API. */
    @Route(name = "userRequestPayment")
    ListenableFuture<PaymentReceipt> requestPushPayment(PushPaymentRequest pushPaymentRequest);
}
