package in.apollo.android;

/**
 * Reports through isReady whether the implementer can be used.
 */
public interface ReadinessCheck {

    boolean isReady();
}
