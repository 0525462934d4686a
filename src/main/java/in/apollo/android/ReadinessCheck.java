package in.apollo.android;

/**
 * Reports through isReady whether the implementer can be used.
 */
public interface ReadinessCheck extends DeepLinkingResolver {

    boolean isReady();

    /** Ready means the app has no activities, that is, it is in the background. */
    @Override
    default boolean isAppInBackground() {
        return isReady();
    }
}
