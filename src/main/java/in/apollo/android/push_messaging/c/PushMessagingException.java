/*
 * Exception for push messaging failures that takes only a message and passes null for both
 * remaining superclass constructor arguments.
 */
package in.apollo.android.push_messaging.c;

import in.zeta.android.commons.exception.SdkException;

public class PushMessagingException extends SdkException {
    public PushMessagingException(String message) {
        super(message, null, null);
    }
}
