/*
 * Supplies device locations from Google Play services' fused location API through a
 * GoogleApiClient, which exists only when Play services is available at construction. startUpdates
 * connects the client; onConnected then resolves any waiting future with the last known fix and
 * registers a continuing request whose fixes go to the listener given at construction.
 * locationFuture answers one-off requests: it fails at once when the location setting is off or
 * there is no client, hands out a shared pending future while the client is still connecting, or
 * asks for a single fix delivered on a background handler thread. stopUpdates disconnects,
 * replaces the handler thread and fails the pending future.
 */
package in.apollo.android.location;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;

import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.LocationUtils;

public class FusedLocationProvider extends LocationFetcher implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<Status> {

    /**
     * Receives every fix from the continuing request registered in requestLocationUpdates.
     */
    private final LocationListener locationListener;
    /**
     * Null when Play services was unavailable at construction; the methods that use the client
     * then skip it and return null, log, or fail the future.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Future handed out while the client is still connecting; onConnected completes it, while
     * onConnectionSuspended, onConnectionFailed or stopUpdates fail it. A SettableFuture completes
     * only once, so whichever of these comes first decides the result.
     */
    private SettableFuture<Location> pendingLocationFuture;
    /**
     * Supplies the looper on which single-fix callbacks from locationFuture run; stopUpdates swaps
     * in a fresh, unstarted thread and startUpdates starts it.
     */
    private HandlerThread locationHandlerThread;

    private Context context;

    public FusedLocationProvider(final Context context, final LocationListener locationListener) {
        this.context = context;
        this.locationListener = locationListener;
        // With presentDialog false the checker shows a toast rather than a dialog when Play
        // services is missing.
        if (GooglePlayServicesChecker.isPlayServicesAvailable(context, false)) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                    .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
                    .addApi(LocationServices.API).build();
        }

        locationHandlerThread = new HandlerThread("location-update-thread", Process.THREAD_PRIORITY_BACKGROUND);
        locationHandlerThread.start();
    }

    @Override
    public synchronized void startUpdates() {
        if (googleApiClient != null) {
            Timber.d("starting location service");
            // A thread can be started only once; after stopUpdates the field holds a new thread in
            // state NEW, which is started here, while the constructor's already running thread is
            // skipped.
            if (locationHandlerThread.getState() == Thread.State.NEW) {
                locationHandlerThread.start();
            }
            // Connecting is asynchronous; the outcome arrives later in onConnected,
            // onConnectionSuspended or onConnectionFailed.
            googleApiClient.connect();
        }
    }

    @Override
    public void stopUpdates() {
        Timber.d("location service stop called");
        if (googleApiClient != null && (googleApiClient.isConnected() || googleApiClient.isConnecting())) {
            googleApiClient.disconnect();
        }
        // A quit thread cannot be restarted, so a replacement is created now and left for the next
        // startUpdates to start.
        locationHandlerThread.quit();
        locationHandlerThread = new HandlerThread("location-update-thread", Process.THREAD_PRIORITY_BACKGROUND);

        // Fails a caller still waiting for the connection; this has no effect if that future has
        // already completed.
        if (pendingLocationFuture != null) {
            pendingLocationFuture.setException(new LocationException(LocationException.GOOGLE_API_CLIENT_NOT_CONNECTED));
        }
    }

    @Override
    public Location currentLocation() {
        Location location = null;
        if (googleApiClient != null) {
            try {
                // Returns the cached last fix without waiting; the result may be null, and a
                // SecurityException from missing location permission also leaves null.
                location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            } catch (SecurityException ignored) {

            }
            if (location != null) {
                Timber.d("Last location:%s", location.toString());
            }
        }
        return location;
    }

    @Override
    public ListenableFuture<Location> locationFuture() {
        ListenableFuture<Location> location;
        // The checks run in this order, so a disabled location setting is reported as
        // GPS_TURNED_OFF even when there is no client.
        if (!LocationUtils.isLocationEnabled(context)) {
            location = Futures.immediateFailedFuture(new LocationException(LocationException.GPS_TURNED_OFF));
        } else if (googleApiClient == null) {
            location = Futures.immediateFailedFuture(new LocationException(LocationException.GOOGLE_API_CLIENT_NOT_CONNECTED));
        } else if (!googleApiClient.isConnected()) {
            // Each call made while disconnected replaces the field, so only the latest future is
            // completed by the connection callbacks.
            pendingLocationFuture = SettableFuture.create();
            location = FutureTimeouts.withTimeout(pendingLocationFuture);
        } else {
            SettableFuture<Location> locationFuture = SettableFuture.create();
            // Uses a 30000 ms interval and a 100 m smallest displacement; with setNumUpdates(1)
            // the request ends after one fix, which LocationFutureListener puts into the future.
            LocationRequest locationRequest = createLocationRequest(30000, 100);
            locationRequest.setNumUpdates(1);
            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
                        LocationFutureListener.create(locationFuture), locationHandlerThread.getLooper());
            } catch (SecurityException | IllegalStateException se) {
                Timber.w(se, "Couldn't request location updates");
                locationFuture.setException(se);
            }
            location = FutureTimeouts.withTimeout(locationFuture);
        }
        return location;
    }

    public void promptLocationSettings(final Activity activity) {
        // Runs off the caller's thread on the shared executor; the settings result callback below
        // fires later still.
        ExecutorProvider.getExecutor().execute(() -> {
            if (googleApiClient == null) {
                Timber.d("Can't prompt for location because googleApiClient is null");
            } else {
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(createLocationRequest(30000, 100));
                builder.setAlwaysShow(true);
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                        .setResultCallback(locationSettingsResult -> {
                    final Status status = locationSettingsResult.getStatus();
                    // Only RESOLUTION_REQUIRED is handled: the resolution dialog is launched with
                    // request code 1000 unless the activity is finishing. Any other status,
                    // success included, does nothing.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                if (!activity.isFinishing()) {
                                    status.startResolutionForResult(activity, 1000);
                                }
                            } catch (IntentSender.SendIntentException ignored) {

                            }
                            break;
                    }
                });
            }
        });
    }


    /**
     * request for location updates from the fusedLocation Provider
     */
    private void requestLocationUpdates() {
        // Registers the continuing request that feeds locationListener; the pending result of the
        // registration is reported to onResult.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationRequest locationRequest = createLocationRequest(30000, 100);

            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener)
                        .setResultCallback(this);
            } catch (SecurityException se) {
                Timber.w(se, "location permission not granted");
            }
        } else {
            Timber.w("startUpdated executed without the GoogleApiClient being connected!!");
        }
    }

    /**
     * triggers location calls
     */
    @Override
    public void onConnected(Bundle dataBundle) {
        Timber.d("google api client connected");
        if (pendingLocationFuture != null) {
            // Resolves the waiting caller with the cached last fix, which may be null;
            // fetchBestLocation in LocationServiceManager then falls back to the active provider's
            // current location.
            pendingLocationFuture.set(currentLocation());
        }
        requestLocationUpdates();
    }

    /**
     * logs connection errors
     */
    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("OnConnectionSuspended");
        if (pendingLocationFuture != null) {
            pendingLocationFuture.setException(new LocationException(LocationException.GOOGLE_API_CLIENT_NOT_CONNECTED));
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.d("OnConnectionFailed =" + connectionResult.toString());
        if (pendingLocationFuture != null) {
            pendingLocationFuture.setException(new LocationException(LocationException.GOOGLE_API_CLIENT_NOT_CONNECTED));
        }
    }

    /**
     * updateFrequency is the interval in milliseconds, with updates never faster than 10000 ms;
     * minDisplacement is in meters; the priority is the fixed numeric value 102.
     */
    private static LocationRequest createLocationRequest(int updateFrequency, float minDisplacement) {
        return LocationRequest.create()
                .setFastestInterval(10000L)
                .setInterval((long) updateFrequency)
                .setSmallestDisplacement(minDisplacement)
                .setPriority(102);
    }

    @Override
    public void onResult(Status status) {
        // Reports the outcome of the registration made in requestLocationUpdates; the result is
        // only logged.
        if (status.isSuccess()) {
            Timber.d("Locations update request successful");
        } else {
            Timber.d("Locations updated request failed with message = " + status.getStatusMessage());
        }
    }


    @Override
    public boolean isEnabled() {
        // A connection in progress counts as enabled, so this turns true as soon as startUpdates
        // calls connect.
        return googleApiClient != null && (googleApiClient.isConnecting() || googleApiClient.isConnected());
    }
}
