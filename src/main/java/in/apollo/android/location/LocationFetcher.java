package in.apollo.android.location;

import android.location.Location;

import com.google.common.util.concurrent.ListenableFuture;

abstract class LocationFetcher {
    abstract void startUpdates();

    abstract void stopUpdates();

    abstract Location currentLocation();

    abstract ListenableFuture<Location> locationFuture();

    abstract boolean isEnabled();

    /**
     * Derived from currentLocation() each call, so it follows the latest fix.
     */
    String payeeJailId() {
        return JailUtil.toJailId(currentLocation());
    }
}
