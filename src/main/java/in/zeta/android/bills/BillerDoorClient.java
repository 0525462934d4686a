/*
 * Sends bill upload requests through a HandyDoor, refusing unsigned ones before they reach it.
 */
package in.zeta.android.bills;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.DoorException;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;
import javax.inject.Named;

public class BillerDoorClient {

    private static final String ENDPOINT = "biller.example";
    private static final String VERSION = "0.1";
    @Named("handyDoor")
    private final HandyDoor handyDoor;

    @Inject
    public BillerDoorClient(@Named("handyDoor") HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    public ListenableFuture<Void> uploadBill(UploadBillRequest uploadBillRequest) {
        // An unsigned request fails inside the returned future with a DoorException instead of
        // throwing, so callers handle it the same way as a remote failure.
        if (!uploadBillRequest.isSigned()) {
            return Futures.immediateFailedFuture(new DoorException("Upload bill request must be signed"));
        }
        // Calls uploadBillV2 at the fixed endpoint and version, expecting a Void result.
        return handyDoor.request(ENDPOINT, VERSION, "uploadBillV2", uploadBillRequest, Void.class);
    }
}
