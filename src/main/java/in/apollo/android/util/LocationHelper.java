/*
 * Converts between Android Location objects and LocationBundle: one builds a Location from
 * coordinates, the other copies every reading of a Location into a LocationBundle through its
 * builder.
 */
package in.apollo.android.util;

import android.location.Location;

import in.apollo.android.location.model.LocationBundle;

public class LocationHelper {

    public static Location createLocation(double latitude, double longitude) {
        Location locationObject = new Location("");
        locationObject.setLatitude(latitude);
        locationObject.setLongitude(longitude);
        // The time is the current wall-clock time when the object is built, not a fix time.
        locationObject.setTime(System.currentTimeMillis());
        return locationObject;
    }

    /**
     * The location must be non-null; the accuracy, altitude, bearing, speed, provider and time are
     * copied as they stand.
     */
    public static LocationBundle toLocationData(Location location) {
        return new LocationBundle.LocationBundleBuilder()
                .setLatitude(location.getLatitude())
                .setLongitude(location.getLongitude())
                .setAccuracy(location.getAccuracy())
                .setAltitude(location.getAltitude())
                .setBearing(location.getBearing())
                .setProvider(location.getProvider())
                .setTimestamp(location.getTime())
                .setSpeed(location.getSpeed())
                .build();
    }
}
