package in.zeta.android;

/**
 * Builds auth message strings by joining the id, server challenge,
 * timestamp and counter with the auth message separator char.
 */
public class AuthMessageBuilder {
    private static final char AUTH_MESSAGE_SEPARATOR = '|';
    public static String buildAuthMessageFromId(long id,
                                         long timestamp,
                                         String serverChallenge,
                                         long counter) {
        return buildAuthMessage(String.valueOf(id), timestamp, serverChallenge, counter);
    }

    /**
     * Output order is id, challenge, timestamp, counter, which differs from the parameter order.
     * Id "42", timestamp 1000, challenge "abc" and counter 7 give "42|abc|1000|7".
     */
    public static String buildAuthMessage(String id,
                                                 long timestamp,
                                                 String serverChallenge,
                                                 long counter) {
        return id
                + AUTH_MESSAGE_SEPARATOR + serverChallenge
                + AUTH_MESSAGE_SEPARATOR + timestamp
                + AUTH_MESSAGE_SEPARATOR + counter;
    }
}
