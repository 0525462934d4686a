package in.apollo.android;

/**
 * Sends the app's logs without asking the user, for a server trigger.
 */
public interface ZetaLogsSender {
    void sendLogsSilently();
}
