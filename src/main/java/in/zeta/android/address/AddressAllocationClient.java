/*
 * Requests a short address for a resource id and a pair of coordinates, and turns the server's
 * list of address entries into a single AddressAllocationResponse. allocateShortAddress builds an
 * AllocateAddressRequest and sends it through the injected HandyDoor with a fixed endpoint,
 * version and route. It then maps the resulting future: the entry with the greatest expiry is kept
 * and paired with the response's geofence list.
 */
package in.zeta.android.address;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.door.handy.HandyDoor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class AddressAllocationClient {

    /**
     * Endpoint and version go with every request, together with the route name passed in
     * allocateShortAddress.
     */
    private static final String ENDPOINT = "addressallocation.zeta.in";
    private static final String VERSION = "1.0";

    @Named("handyDoor")
    private final HandyDoor handyDoor;

    @Inject
    public AddressAllocationClient(@Named("handyDoor") HandyDoor handyDoor) {
        this.handyDoor = handyDoor;
    }

    /**
     * Returns a future right away; the server call and the mapping finish later. transform passes
     * failures through, so a failed send shows up as a failed returned future.
     */
    public ListenableFuture<AddressAllocationResponse> allocateShortAddress(String resourceJid, double latitude, double longitude) {
        AllocateAddressRequest addressRequest = new AllocateAddressRequest(resourceJid, latitude, longitude);
        ListenableFuture<AllocationResponse> allocationResponseFuture = handyDoor.sendWhenAuthenticated(ENDPOINT, VERSION,
                "allocateShortUserAddress", addressRequest, AllocationResponse.class);

        return Futures.transform(allocationResponseFuture, new Function<AllocationResponse, AddressAllocationResponse>() {
            @Override
            public AddressAllocationResponse apply(AllocationResponse input) {
                return toResponse(input);
            }

            public AddressAllocationResponse toResponse(AllocationResponse allocationResponse) {

                // Only one entry survives, the one with the largest expiry, and every other entry
                // in the reply is dropped.
                AllocationResponse.AddressEntry addressEntry = selectLatestAddress(allocationResponse.addresses);

                return new AddressAllocationResponse(addressEntry.address, addressEntry.expiry, allocationResponse.geofence);
            }
        });
    }

    /**
     * A linear scan that keeps the best entry so far. The strict greater-than keeps the first of
     * equal expiries, so expiries 5, 9, 9 pick the entry at index 1. An empty list returns null.
     */
    private AllocationResponse.AddressEntry selectLatestAddress(List<AllocationResponse.AddressEntry> addressEntries) {
        AllocationResponse.AddressEntry greatestExpiryAddressEntry = null;

        for (AllocationResponse.AddressEntry addressEntry : addressEntries) {

            if (greatestExpiryAddressEntry == null || addressEntry.expiry > greatestExpiryAddressEntry.expiry) {
                greatestExpiryAddressEntry = addressEntry;
            }
        }

        return greatestExpiryAddressEntry;
    }

    /**
     * Wire shape of the server reply. No code here assigns these fields, so they hold values only
     * after the reply is deserialized into this class.
     */
    private static final class AllocationResponse {
        private List<AddressEntry> addresses;
        private List<Integer> geofence;

        private static final class AddressEntry {
            public String address;
            public long expiry;
        }
    }


    /**
     * getId returns the same fixed id for every request, whatever the resource id or coordinates.
     */
    private static final class AllocateAddressRequest implements Identifiable {
        private final String resourceJID;
        private final double latitude;
        private final double longitude;

        public AllocateAddressRequest(String resourceJID, double latitude, double longitude) {
            this.resourceJID = resourceJID;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String getId() {
            return "AllocateUserAddress";
        }
    }
}
