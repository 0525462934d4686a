package in.apollo.android;

import android.app.Activity;

/**
 * Receives an Activity. Having a single abstract method, it can be given as a lambda.
 */
public interface ActivityCallback {
    void accept(Activity activity);
}
