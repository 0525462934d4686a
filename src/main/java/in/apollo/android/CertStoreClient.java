/*
 * Injectable holder for a HandyDoor, with a fixed endpoint name and version string kept as
 * constants.
 */
package in.apollo.android;

import javax.inject.Inject;

import in.zeta.apollo.door.handy.HandyDoor;

public class CertStoreClient {
    private static final String ENDPOINT = "certstore.example";
    private static final String VERSION = "0.1";

    private final HandyDoor handyDoor;

    @Inject
    public CertStoreClient(HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }
}
