/*
 * Location failure carrying a numeric reason code, whose text becomes the exception message.
 */
package in.apollo.android.location;

/**
 * Exception for location provider, defines error codes
 */
public class LocationException extends Exception {

    public static final int GPS_TURNED_OFF = 0;
    public static final int GOOGLE_API_CLIENT_NOT_CONNECTED = 1;
    public static final int NO_PROVIDER = 2;
    public static final int LOCATION_UNAVAILABLE = 3;
    public static final int UNKNOWN = 100;

    /**
     * The code passed to the constructor, kept alongside the message built from it.
     */
    private int reason;

    public LocationException(int i) {
        super(describeReason(i));
        reason = i;
    }

    /**
     * Only three codes have their own text; NO_PROVIDER, UNKNOWN and any other value fall to the
     * default, e.g. 2 gives "Location fetch failed, reason code = 2".
     */
    public static String describeReason(int reason) {
        String description;
        switch (reason) {
            case GPS_TURNED_OFF:
                description = "User's location setting is turned off";
                break;
            case GOOGLE_API_CLIENT_NOT_CONNECTED:
                description = "Google api client isn't connected yet";
                break;
            case LOCATION_UNAVAILABLE:
                description = "Unable to get user location";
                break;
            default:
                description = "Location fetch failed, reason code = " + reason;
        }

        return description;
    }
}
