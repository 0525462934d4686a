package in.apollo.android.logging;

import io.sentry.Sentry;
import io.sentry.protocol.User;

/**
 * Encapsulates meta data needed to identify User in sentry.
 */

public class SentryUser {


    /**
     * A new User replaces the whole scope user each time, so any earlier user fields are cleared.
     */
    public static void setUserId(String userId) {
        Sentry.configureScope(scope -> {
            User user = new User();
            user.setId(userId);
            scope.setUser(user);
        });

    }
}
