/*
 * Lets an Application be passed in as a Context by forwarding it to init.
 */
package in.apollo.android;

import android.content.Context;

public interface ContextInitializer {

    void init(Context context);

    default void initialize(android.app.Application application) {
        init(application);
    }
}
