/*
 * Carries one location reading as an immutable set of public final fields: position, motion,
 * provider, timestamp and radio details. Instances are created only through the nested
 * LocationBundleBuilder. Callers chain its setters and then call build, which copies every current
 * builder value into a new bundle. Any field never set keeps Java's default value: 0 for numbers
 * and null for strings.
 */
package in.apollo.android.location.model;

public final class LocationBundle {

    public final double latitude;
    public final double longitude;
    public final double accuracy;
    public final double speed;
    public final double bearing;
    public final double altitude;
    public final String provider;
    public final long timestamp;
    public final int numberOfSatellites;
    public final String wifiHotspots;
    public final String cellularTower;
    public final int signalStrength;

    /**
     * The constructor is private, so the builder is the only way in. Each value is copied at build
     * time, so changing the builder afterwards leaves bundles already built untouched.
     */
    private LocationBundle(LocationBundleBuilder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
        this.speed = builder.speed;
        this.bearing = builder.bearing;
        this.altitude = builder.altitude;
        this.provider = builder.provider;
        this.timestamp = builder.timestamp;
        this.numberOfSatellites = builder.numberOfSatellites;
        this.wifiHotspots = builder.wifiHotspots;
        this.cellularTower = builder.cellularTower;
        this.signalStrength = builder.signalStrength;
    }

    @Override
    public String toString() {
        // Built for logging. Null strings print as "null", and the doubles use Java's default
        // double formatting.
        return "LocationBundle{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", altitude=" + altitude +
                ", provider='" + provider + '\'' +
                ", timestamp=" + timestamp +
                ", numberOfSatellites=" + numberOfSatellites +
                ", wifiHotspots=" + wifiHotspots +
                ", cellularTower='" + cellularTower + '\'' +
                ", signalStrength=" + signalStrength +
                '}';
    }

    /**
     * A mutable builder whose setters can be called in any order and repeated; the last value set
     * wins. One builder can produce several bundles, each a snapshot of the builder at its own
     * build call.
     */
    public static class LocationBundleBuilder {
        private double latitude;
        private double longitude;
        private double accuracy;
        private double speed;
        private double bearing;
        private double altitude;
        private String provider;
        private long timestamp;
        private int numberOfSatellites;
        private String wifiHotspots;
        private String cellularTower;
        private int signalStrength;

        /**
         * Nothing is checked or required. For example, new LocationBundleBuilder().build() yields
         * latitude 0.0, longitude 0.0, timestamp 0 and provider null.
         */
        public LocationBundle build() {
            return new LocationBundle(this);
        }

        /**
         * Each setter stores its argument unchanged and returns the same builder so calls can be
         * chained. No range is enforced, so out-of-range or NaN values pass straight into the
         * bundle.
         */
        public LocationBundleBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public LocationBundleBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public LocationBundleBuilder setAccuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public LocationBundleBuilder setSpeed(double speed) {
            this.speed = speed;
            return this;
        }

        public LocationBundleBuilder setBearing(double bearing) {
            this.bearing = bearing;
            return this;
        }

        public LocationBundleBuilder setAltitude(double altitude) {
            this.altitude = altitude;
            return this;
        }

        public LocationBundleBuilder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public LocationBundleBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LocationBundleBuilder setWifiHotspots(String wifiHotspots) {
            this.wifiHotspots = wifiHotspots;
            return this;
        }

        public LocationBundleBuilder setCellularTower(String cellularTower) {
            this.cellularTower = cellularTower;
            return this;
        }

        /**
         * signalStrength is an int; a builder that never sets it leaves the bundle with 0.
         */
        public LocationBundleBuilder setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }
    }
}
