package in.apollo.android;

import android.app.Activity;

/**
 * Receives an Activity. Having a single abstract method, it can be given as a lambda.
 */
public interface ActivityCallback {
    void accept(Activity activity);

    /** The PIN screen's "forgot PIN": the callback takes the user out of the session. */
    default void startForgotPinFlow(Activity activity) {
        accept(activity);
    }
}
