/*
 * Serves a user-chosen location instead of a real one. Both the current mock coordinates and a set
 * of saved named places are held in a JsonKVStore under STORE_NAME, not in fields, so every read
 * goes through the store. There is a current location only after setMockLocation has stored
 * coordinates. Updates are pushed only by setMockLocation, which writes the store and calls the
 * listener at once, while startUpdates and stopUpdates merely log. Saved places change by reading
 * the whole set, modifying it and writing it back.
 */
package in.apollo.android.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;

import in.apollo.android.util.LocationHelper;
import in.zeta.android.commons.kvstore.JsonKVStore;

import java.lang.reflect.Type;
import java.util.Set;

class MockLocationProvider extends LocationFetcher {

    private static final String STORE_NAME = "mockLocationStore";
    private static final String STORE_KEY_SAVED_LOCATIONS = "savedLocations";
    private static final String STORE_KEY_LAT = "mockLocationLatitude";
    private static final String STORE_KEY_LNG = "mockLocationLongitude";
    private final LocationListener locationListener;
    private final JsonKVStore store;

    public MockLocationProvider(Context context, LocationListener locationListener) {
        this.store = new JsonKVStore(context, STORE_NAME);
        this.locationListener = locationListener;
        // Seeds three default cities whenever the saved set reads as empty, including after the
        // user has removed every place.
        if (getSavedLocations().isEmpty()) {
            addSavedLocation(
                    new NamedLocation("Mumbai", LocationHelper.createLocation(19.134752, 72.885312)));
            addSavedLocation(new NamedLocation("Bangalore", LocationHelper.createLocation(12.9257793, 77.6789819)));
            addSavedLocation(
                    new NamedLocation("Pune", LocationHelper.createLocation(18.530146, 73.8689833)));
        }
    }

    public void setMockLocation(Location location) {
        Timber.i("Setting mock location and triggering listeners " + location);
        // Only latitude and longitude are stored, so the name, time and other fields are not kept,
        // although the listener receives the full object.
        store.putJson(STORE_KEY_LAT, location.getLatitude());
        store.putJson(STORE_KEY_LNG, location.getLongitude());
        locationListener.onLocationChanged(location);
    }

    @Override
    public void startUpdates() {
        Timber.i("Start mock location service");
    }

    @Override
    public void stopUpdates() {
        Timber.i("Stop mock location service");
    }

    @Override
    public Location currentLocation() {
        Double latitude = store.getJson(STORE_KEY_LAT, Double.class);
        Double longitude = store.getJson(STORE_KEY_LNG, Double.class);
        // Both keys must be present; until setMockLocation has run there is no current location,
        // and null is returned.
        if (latitude == null || longitude == null) {
            Timber.i("No mock location set");
            return null;
        }
        Location mockLocation = LocationHelper.createLocation(latitude, longitude);
        Timber.i("Getting mock location " + mockLocation);
        return mockLocation;
    }

    @Override
    public ListenableFuture<Location> locationFuture() {
        // Completes immediately, possibly with null, which fetchBestLocation turns into
        // LOCATION_UNAVAILABLE when the current location is also null.
        return Futures.immediateFuture(currentLocation());
    }

    @Override
    public boolean isEnabled() {
        // Mock location is always enabled.
        return true;
    }

    public void addSavedLocation(NamedLocation namedMockLocation) {
        Set<NamedLocation> savedLocations = getSavedLocations();
        // Because the set uses NamedLocation.equals, a place with the same name and the same
        // microdegree coordinates is not stored twice.
        savedLocations.add(namedMockLocation);
        store.putJson(STORE_KEY_SAVED_LOCATIONS, savedLocations);
    }

    public Set<NamedLocation> getSavedLocations() {
        Type type = new TypeToken<Set<NamedLocation>>() {
        }.getType();
        Set<NamedLocation> savedLocations = store.getJson(STORE_KEY_SAVED_LOCATIONS, type);
        // A missing key yields a new, empty, mutable set, so callers can add to the result and
        // write it back.
        return savedLocations == null ? Sets.newHashSet() : savedLocations;
    }

    public void removeSavedLocation(NamedLocation namedMockLocation) {
        Set<NamedLocation> savedLocations = getSavedLocations();
        Timber.d("Removing " + namedMockLocation);
        savedLocations.remove(namedMockLocation);
        store.putJson(STORE_KEY_SAVED_LOCATIONS, savedLocations);
    }
}
