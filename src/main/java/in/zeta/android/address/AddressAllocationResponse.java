/*
 * Value object handed to callers: the chosen address, its expiry and the geofence ids where it
 * holds. toString feeds the debug log lines in ShortAddressManager.
 */
package in.zeta.android.address;

import java.util.List;

public class AddressAllocationResponse {
    public final String address;
    public final long expiry;
    public final List<Integer> geofence;

    public AddressAllocationResponse(String address, long expiry, List<Integer> geofence) {
        this.address = address;
        this.expiry = expiry;
        // The list reference is stored as given, so later changes to that list show through here.
        this.geofence = geofence;
    }

    @Override
    public String toString() {
        return "AddressAllocationResponse{" + "address='" + address + '\'' +
                ", expiry=" + expiry + ", geofence=" + geofence + '}';
    }
}
