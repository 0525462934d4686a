/*
 * Keeps one short address for the signed-in session. It loads the address lazily from a JSON
 * key-value store and refetches it when it is missing, within two days of expiry, or outside its
 * geofence, telling registered listeners of each change. The constructor wires up two triggers: a
 * successful authentication, which asks the location service for a fix, and each location update
 * once the user session is ready. Both paths end in fetchShortAddressIfNeeded. Every write to the
 * cached address goes through setShortAddress, so memory and store stay in step.
 */
package in.zeta.android.address;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.location.JailUtil;
import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

public class ShortAddressManager implements LocationListener {
    /**
     * Two days in milliseconds, the unit of expiry and server time: an address with at most two
     * days left is refetched.
     */
    private static final long TIME_DURATION_2_DAYS = 172800000L;
    private static final String STORE_NAME = "addressAllocation.store";
    private static final String SHORT_ADDRESS = "shortAddress";

    private final JsonKVStore jsonKVStore;
    private final LocationServiceManager locationServiceManager;
    private final AddressAllocationClient addressAllocationClient;
    @Named("userAuthManager")
    private final UserAuthManager userAuthManager;
    /**
     * CopyOnWriteArraySet ignores duplicate listeners, and each loop below iterates a snapshot
     * even if listeners change on another thread during a notification.
     */
    private final Set<ShortAddressListener> addressAllocationListeners = new CopyOnWriteArraySet<>();
    /**
     * In-memory copy of the stored address. Null means either not loaded yet or cleared;
     * getShortAddress fills it from the store on demand.
     */
    private AddressAllocationResponse shortAddress;
    @Named("serverStateManager")
    private final ServerTimeStore serverStateManager;

    @Inject
    public ShortAddressManager(LocationServiceManager locationServiceManager,
                               AddressAllocationClient addressAllocationClient,
                               Context context,
                               @Named("userAuthManager") UserAuthManager userAuthManager,
                               @Named("doorAuthenticator") AuthManager doorAuthManager,
                               @Named("serverStateManager") ServerTimeStore serverStateManager) {
        this.locationServiceManager = locationServiceManager;
        this.jsonKVStore = new JsonKVStore(context, STORE_NAME);
        this.addressAllocationClient = addressAllocationClient;
        this.userAuthManager = userAuthManager;
        this.serverStateManager = serverStateManager;
        // Registering here means each new instance receives location and authentication events as
        // soon as it is built.
        this.locationServiceManager.addLocationListener(this);
        doorAuthManager.addAuthenticationListener(new AuthManager.AuthenticationListener() {
            @Override
            public void onAuthenticated() {
                refreshShortAddress();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location updates are ignored until the session is ready, so the fetch below, which reads
        // the client session id, does not run before then.
        if (!userAuthManager.isSessionReady()) return;

        // This runs first and goes through getShortAddress, which may load the stored address or
        // drop an expired one. The null check below then sees that result.
        clearOutsideGeofence(JailUtil.getPayerJailStatus(location));

        if (shortAddress == null) {
            fetchShortAddressIfNeeded(location);
        }
    }

    public interface ShortAddressListener {
        void onShortAddressChanged(AddressAllocationResponse shortAddress);
    }

    /**
     * jailId is the id JailUtil reports for the location. An address whose geofence list lacks
     * that id is cleared in memory and store, and each listener is sent null.
     */
    private void clearOutsideGeofence(int jailId) {
        if (getShortAddress() != null && !getShortAddress().geofence.contains(jailId)) {
            timber.log.Timber.d("Clearing out short address due to change in location");
            setShortAddress(null);
            for (ShortAddressListener listener : addressAllocationListeners) {
                listener.onShortAddressChanged(null);
            }
        }
    }

    /**
     * Fetches when any of three conditions holds: there is no address, at most two days remain (an
     * expiry 86400000 ms ahead is at most 172800000, so it fetches), or the location's id is not
     * in the geofence. These checks read the field directly, so nothing is loaded from the store
     * here.
     */
    private void fetchShortAddressIfNeeded(Location location) {
        if (shortAddress == null || shortAddress.expiry - serverStateManager.getServerTime() <= TIME_DURATION_2_DAYS ||
                !shortAddress.geofence.contains(JailUtil.getPayerJailStatus(location))) {
            // With no executor given, the callback runs directly, on the thread that completes the
            // future or on the caller's thread if the future is already done.
            Futures.addCallback(
                    addressAllocationClient.allocateShortAddress(userAuthManager.getClientSessionId(),
                    location.getLatitude(), location.getLongitude()),
                    new FutureCallback<AddressAllocationResponse>() {
                        @Override
                        public void onSuccess(AddressAllocationResponse result) {
                            handleResponse(result);
                        }

                        public void handleResponse(AddressAllocationResponse response) {
                            timber.log.Timber.d("Short address response: %s", response);
                            // A null result is only logged and leaves the current address and
                            // listeners untouched. Failures reach onFailure and are only logged.
                            if (response != null) {
                                setShortAddress(response);
                                for (ShortAddressListener listener : addressAllocationListeners) {
                                    listener.onShortAddressChanged(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            timber.log.Timber.w(t, "Short address could not be fetched");
                        }
                    });
        } else {
            timber.log.Timber.d("Valid short address present, skipping fetch");
        }
    }

    /**
     * Every change of the cached address, clearing to null included, is written to the store so
     * that the next lazy load in getShortAddress agrees with memory.
     */
    private void setShortAddress(AddressAllocationResponse response) {
        shortAddress = response;
        jsonKVStore.putJson(SHORT_ADDRESS, shortAddress);
    }

    public void refreshShortAddress() {
        if (locationServiceManager == null) {
            timber.log.Timber.e("Couldn't instantiate locationServiceManager");
            return;
        }

        // Uses the same two-day window as fetchShortAddressIfNeeded, checked before asking for a
        // location. For example, 259200000 ms left skips the fetch, while exactly 172800000 left
        // refetches.
        if (shortAddress != null && (shortAddress.expiry - serverStateManager.getServerTime()) > TIME_DURATION_2_DAYS) {
            timber.log.Timber.d("Unexpired short address present, skipping refetch");
        } else {
            // fetchLocationFuture supplies one fix. The success path rechecks the fetch conditions
            // against that fix, including the geofence test this method does not make.
            Futures.addCallback(locationServiceManager.fetchLocationFuture(),
                    new FutureCallback<Location>() {
                        @Override
                        public void onSuccess(Location result) {
                            fetchShortAddress(result);
                        }

                        public void fetchShortAddress(Location location) {
                            fetchShortAddressIfNeeded(location);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            timber.log.Timber.w(t, "Couldn't fetch location");
                        }
                    });
        }
    }

    /**
     * Reads the store only when the field is null. A stored address whose expiry is already before
     * server time is removed from store and memory, and null is returned. Once the field is set,
     * later calls return it without rechecking expiry.
     */
    public AddressAllocationResponse getShortAddress() {
        if (shortAddress == null) {
            shortAddress = jsonKVStore.getJson(SHORT_ADDRESS, AddressAllocationResponse.class);

            if (shortAddress == null) {
                timber.log.Timber.d("Short address is null");
                return null;
            }

            if (shortAddress.expiry < serverStateManager.getServerTime()) {
                timber.log.Timber.d("Short address has expired:: %s \nCurrent time: %s Short address expiry time: ",
                        serverStateManager.getServerTime(), shortAddress.expiry);
                setShortAddress(null);
                return null;
            }
        }

        return shortAddress;
    }

    public void release() {
    }
}
