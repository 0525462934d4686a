/*
 * Registers a certificate with a remote service. registerPublicKey wraps the certificate in a
 * PublicKeyRequest and hands it to a PublicKeyService implementation, which DoorFactory builds
 * once at construction from the injected HandyDoor. The result comes back as a future of the
 * Certificate the service returns.
 */
package in.apollo.android.s;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.api.DoorApi;
import in.zeta.apollo.door.api.DoorFactory;
import in.zeta.apollo.signatory.model.Certificate;

import javax.inject.Inject;

public class PublicKeyApiClient {

    private static final String ENDPOINT = "user.service.example";
    private static final String VERSION = "0.1";
    private final PublicKeyService api;

    @Inject
    public PublicKeyApiClient(HandyDoor handyDoor) {
        api = DoorFactory.create(PublicKeyService.class, handyDoor);
    }

    public ListenableFuture<Certificate> registerPublicKey(Certificate certificate) {
        PublicKeyRequest request = new PublicKeyRequest(certificate);
        return api.addPublicKey(request);
    }

    /**
     * The annotation carries ENDPOINT and VERSION on the interface for DoorFactory to read when it
     * builds the implementation.
     */
    @DoorApi(baseEndpoint = ENDPOINT, version = VERSION)
    private interface PublicKeyService {

        ListenableFuture<Certificate> addPublicKey(PublicKeyRequest request);
    }
}
