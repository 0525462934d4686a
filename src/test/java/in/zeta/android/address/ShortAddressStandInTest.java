package in.zeta.android.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import in.apollo.android.location.JailUtil;
import in.zeta.android.businessdetails.ShopAddressResolver;
import in.zeta.android.businessdetails.ShopInfo;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The short address (shop ID) a payer is reached by, through the app graph's clients against the stand-in. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class ShortAddressStandInTest {

    private static Location at(double lat, double lon) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        return l;
    }

    /**
     * A location gives the session a short address valid in that place's cell; the address
     * resolves to the user as a shop; a move out of the cell drops it and allocates another.
     */
    @Test
    public void allocatesAShortAddressForThePlaceAndResolvesIt() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        ShortAddressManager addresses = app.getCardService();
        Location bengaluru = at(12.9716, 77.5946);
        addresses.onLocationChanged(bengaluru);
        assertTrue(Graph.await(() -> addresses.getShortAddress() != null));
        AddressAllocationResponse first = addresses.getShortAddress();
        assertEquals(6, first.address.length());
        assertTrue(first.geofence.contains(JailUtil.getPayerJailStatus(bengaluru)));

        ShopAddressResolver shops = Graph.provided(app, "provideAddressResolutionClientProvider");
        ShopInfo shop = shops.fetchShopIdMapping(first.address, 12.9716, 77.5946).get(10, TimeUnit.SECONDS);
        assertTrue(shop.isUserJid());
        assertEquals("Asha Rao", shop.getDisplayName());

        addresses.onLocationChanged(at(28.6139, 77.2090));
        assertTrue(Graph.await(() -> addresses.getShortAddress() != null && !first.address.equals(addresses.getShortAddress().address)));
        assertNotEquals(first.geofence, addresses.getShortAddress().geofence);
    }
}
