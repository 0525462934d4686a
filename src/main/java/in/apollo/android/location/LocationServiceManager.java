/*
 * Chooses between the fused provider and the persisted mock provider and routes location queries
 * to whichever is active. Both providers are built with this object as their listener, so every
 * fix they report passes through onLocationChanged to the registered listeners. activeProvider
 * stays null until startDefaultProvider or startMockProvider runs; until then getCurrentLocation
 * returns null and fetchLocationFuture fails with NO_PROVIDER. fetchBestLocation adds a fallback
 * on top of the provider's future, and createLocationSnapshot combines the current fix with
 * neighbouring cell data and the last GSM signal strength for getLocationDetails.
 */
package in.apollo.android.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.google.android.gms.location.LocationListener;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;

import in.apollo.android.location.model.LocationBundle;
import in.apollo.android.util.LocationMapper;
import in.zeta.android.commons.util.StringHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Provides an abstraction layer to manage providers and fallbacks.
 */
public class LocationServiceManager extends PhoneStateListener implements LocationListener {

    private final FusedLocationProvider defaultProvider;
    private final MockLocationProvider mockProvider;
    /**
     * Copy-on-write, so onLocationChanged can iterate while listeners are added from another
     * thread; addLocationListener keeps duplicates out.
     */
    private final List<LocationListener> locationListeners = new CopyOnWriteArrayList<>();

    /**
     * The provider that serves location queries; it is set only by startDefaultProvider and
     * startMockProvider, each of which stops the previous provider first.
     */
    private LocationFetcher activeProvider;
    private TelephonyManager telephonyManager;
    /**
     * Last GSM signal strength from onSignalStrengthsChanged; stays 0 until the first callback
     * arrives.
     */
    private int signalStrength = 0;

    @Inject
    public LocationServiceManager(Context context) {
        defaultProvider = new FusedLocationProvider(context, this);
        mockProvider = new MockLocationProvider(context, this);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getDefaultLocationString() {
        // Reads the fused provider directly, whichever provider is active.
        return formatLocation(defaultProvider.currentLocation());
    }

    public String getCurrentLocationString() {
        return formatLocation(getCurrentLocation());
    }

    /**
     * The named area (jail) of the current location, e.g. "bangalore"; empty while the location
     * or its area is unknown.
     */
    public String getLocationName() {
        Location location = getCurrentLocation();
        return location == null ? "" : Strings.nullToEmpty(JailUtil.getPayeeJailId(location));
    }

    @SuppressLint("DefaultLocale")
    private static String formatLocation(Location location) {
        // Prints the literal "null" when there is no location. Otherwise it gives two decimals per
        // coordinate and the capitalized region name, e.g. 12.9257793 and 77.6789819 give
        // "12.93,77.68," followed by the name.
        return location == null ? "null" :
                String.format("%.2f,%.2f,%s", location.getLatitude(), location.getLongitude(),
                        StringHelper.capitalizeWord(Strings.nullToEmpty(JailUtil.getPayeeJailId(location))));
    }


    public void stopActiveProvider() {
        if (activeProvider != null) {
            activeProvider.stopUpdates();
        }
    }

    public void resumeProvider() {
        // The default provider is started when no provider has been chosen yet or the active one
        // reports itself enabled; otherwise the active provider's startUpdates is called. Because
        // MockLocationProvider.isEnabled always returns true, an active mock provider is replaced
        // here by the default one.
        if (activeProvider == null || activeProvider.isEnabled()) {
            // Fall back to the default provider
            startDefaultProvider();
        } else {
            // Current location is an non mock location and it is disabled so just resume it.
            Timber.i("Starting previously active provider " + activeProvider.getClass().getName());
            activeProvider.startUpdates();
        }
    }

    public void startDefaultProvider() {
        // Stopping first disconnects the fused client even when it is the active provider, so
        // startUpdates then reconnects from scratch.
        stopActiveProvider();
        Timber.i("Starting default provider " + defaultProvider.getClass().getName());
        defaultProvider.startUpdates();
        activeProvider = defaultProvider;
    }

    public void startMockProvider(Location mockLocation) {
        stopActiveProvider();
        Timber.i("Starting mock provider " + mockProvider.getClass().getName()
                + " with mock location = " + mockLocation);
        mockProvider.startUpdates();
        // Stores the location and notifies listeners before activeProvider switches, so a listener
        // calling getCurrentLocation at that moment still reaches the previous provider.
        mockProvider.setMockLocation(mockLocation);
        activeProvider = mockProvider;
    }

    public Location getCurrentLocation() {
        return activeProvider == null ? null : activeProvider.currentLocation();
    }

    public void promptLocationSettings(Activity activity) {
        // Only the fused provider can check settings; with the mock provider or no provider
        // active, this does nothing.
        if (activeProvider == defaultProvider) {
            defaultProvider.promptLocationSettings(activity);
        }
    }

    public String getActiveProviderName() {
        return activeProvider == null ? "" : activeProvider.getActiveProviderName();
    }

    public ListenableFuture<Location> fetchLocationFuture() {
        return activeProvider == null ? Futures.immediateFailedFuture(new LocationException(LocationException.NO_PROVIDER))
                : activeProvider.locationFuture();
    }

    public void addLocationListener(LocationListener locationListener) {
        // contains uses equals, so a listener that is already present is not added twice.
        if (!locationListeners.contains(locationListener)) {
            locationListeners.add(locationListener);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        for (LocationListener listener : locationListeners) {
            listener.onLocationChanged(location);
        }
    }

    public void addMockLocation(NamedLocation namedMockLocation) {
        mockProvider.addSavedLocation(namedMockLocation);
    }

    public Set<NamedLocation> getSavedMockLocations() {
        return mockProvider.getSavedLocations();
    }

    /**
     * A location the user entered: saved among the mock locations and made the active one.
     */
    public void setLocation(NamedLocation namedLocation) {
        addMockLocation(namedLocation);
        // NamedLocation is a Location, so the entered place is both kept in the saved set and
        // stored as the current mock location.
        startMockProvider(namedLocation);
    }

    public void removeMockLocation(NamedLocation namedMockLocation) {
        mockProvider.removeSavedLocation(namedMockLocation);
    }

    private LocationBundle createLocationSnapshot() {
        Location location = getCurrentLocation();
        LocationBundle locationBundle = null;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double accuracy = location.getAccuracy();
            double speed = location.getSpeed();
            double bearing = location.getBearing();
            double altitude = location.getAltitude();
            String provider = location.getProvider();
            long timestamp = location.getTime();

            // Stays null when the permission is missing, and cellularTower is then null too.
            List<NeighboringCellInfo> cellsInfo = null;

            try {
                cellsInfo = telephonyManager.getNeighboringCellInfo();
            } catch (SecurityException se) {
                // not allowed to fetch the cellular information.
            }

            // Always null here, so the bundle carries no Wi-Fi data.
            String wifiHotspots = null;
            String cellularTower = (cellsInfo == null) ? null : cellsInfo.toString();

            locationBundle = new LocationBundle.LocationBundleBuilder()
                    .setLatitude(latitude)
                    .setLongitude(longitude)
                    .setAccuracy(accuracy)
                    .setSpeed(speed)
                    .setBearing(bearing)
                    .setAltitude(altitude)
                    .setProvider(provider)
                    .setTimestamp(timestamp)
                    .setWifiHotspots(wifiHotspots)
                    .setCellularTower(cellularTower)
                    .setSignalStrength(signalStrength)
                    .build();
        }

        return locationBundle;
    }

    public HashMap<String, String> getLocationDetails() {
        final LocationBundle locationBundle = createLocationSnapshot();
        // Null when there is no current location.
        return locationBundle == null ? null : LocationMapper.toMap(locationBundle);
    }

    public ListenableFuture<Location> fetchBestLocation() {
        final SettableFuture<Location> futureLocation = SettableFuture.create();
        // The returned future is completed from the provider future's callbacks; the caller never
        // sees the provider future itself.
        Futures.addCallback(fetchLocationFuture(), new FutureCallback<Location>() {
            @Override
            public void onSuccess(Location location) {
                resolveLocation(location);
            }

            public void resolveLocation(Location location) {
                // A successful but null result, such as the fused provider's last fix right after
                // connecting, falls back to the active provider's current location. If that is
                // also null, the future fails with LOCATION_UNAVAILABLE.
                if (location == null) {
                    location = getCurrentLocation();
                }
                if (location == null) {
                    Timber.d("Couldn't detect user's location");
                    futureLocation.setException(new LocationException(LocationException.LOCATION_UNAVAILABLE));
                } else {
                    futureLocation.set(location);
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                // On failure the current location is tried; if it is null, the future fails with
                // the original LocationException, or with UNKNOWN for any other error.
                final Location fallback = getCurrentLocation();
                Timber.i(failure, "Location not fetched");
                if (fallback == null) {
                    if (failure instanceof LocationException) {
                        futureLocation.setException(failure);
                    } else {
                        futureLocation.setException(new LocationException(LocationException.UNKNOWN));
                    }
                }
                // When the future has already failed above, this set(null) has no effect, since a
                // SettableFuture completes only once; otherwise it delivers the fallback.
                futureLocation.set(fallback);
            }
        });
        return futureLocation;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // Keeps only the GSM strength value, which createLocationSnapshot copies into each bundle.
        this.signalStrength = signalStrength.getGsmSignalStrength();
    }
}
