package in.zeta.android.businessdetails;

/**
 * Asks the address-resolution service which shop a payee jid stands for, near the given point.
 */
public class ShopIdMappingRequest {

    private final String payeeJID;
    private final double latitude;
    private final double longitude;

    public ShopIdMappingRequest(String payeeJID, double latitude, double longitude) {
        this.payeeJID = payeeJID;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
