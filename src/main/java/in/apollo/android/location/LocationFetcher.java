/*
 * Abstract base for location sources: subclasses start and stop updates and report the current
 * location, a future location and whether they are enabled.
 */
package in.apollo.android.location;

import android.location.Location;

import com.google.common.util.concurrent.ListenableFuture;

abstract class LocationFetcher {
    abstract void startUpdates();

    abstract void stopUpdates();

    abstract Location currentLocation();

    abstract ListenableFuture<Location> locationFuture();

    abstract boolean isEnabled();

    /** The provider's name, as reported with the location. */
    String getActiveProviderName() {
        // getSimpleName returns the runtime subclass's name, so subclasses need no override.
        return getClass().getSimpleName();
    }

    String payeeJailId() {
        return JailUtil.getPayeeJailId(currentLocation());
    }
}
