/*
 * Requests the shop details tied to a payee JID and a latitude/longitude pair from a remote
 * service, and returns the pending reply as a ShopInfo future. The HandyDoor it sends through is
 * supplied by injection.
 */
package in.zeta.android.businessdetails;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Inject;
import javax.inject.Named;

public class ShopAddressResolver {

    private static final String endpoint = "addressresolution.service.example";
    private static final String VERSION = "1.0";

    @Named("handyDoor")
    private final HandyDoor handyDoor;

    @Inject
    public ShopAddressResolver(@Named("handyDoor") HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    /**
     * Used for gathering shop details given the payeeJid
     */
    public ListenableFuture<ShopInfo> fetchShopIdMapping(String payeeJid, double lat, double lng) {
        ShopIdMappingRequest shopIdMappingRequest = new ShopIdMappingRequest(payeeJid, lat, lng);
        // VERSION and the method name getShopIDMapping select the remote call, and the reply is
        // parsed into ShopInfo.
        return handyDoor.sendWhenAuthenticated(endpoint,  VERSION, "getShopIDMapping", shopIdMappingRequest, ShopInfo.class);
    }

}
