package in.apollo.android;

/**
 * Tells an authentication flow whether the app is in the background, where no screen can be shown.
 */
public interface DeepLinkingResolver {

    boolean isAppInBackground();
}
