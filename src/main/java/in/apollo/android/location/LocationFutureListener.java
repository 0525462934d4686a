/*
 * Adapts a location listener to a SettableFuture: the first fix completes the future, and any
 * later fix leaves it unchanged because such a future completes only once.
 */
package in.apollo.android.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.common.util.concurrent.SettableFuture;

final class LocationFutureListener implements LocationListener {
    private final SettableFuture future;

    private LocationFutureListener(SettableFuture future) {
        this.future = future;
    }

    static LocationListener create(SettableFuture future) {
        return new LocationFutureListener(future);
    }

    @Override
    public void onLocationChanged(Location location) {
        future.set(location);
    }
}
