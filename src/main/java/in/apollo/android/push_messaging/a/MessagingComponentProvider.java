/*
 * Gives callers access to the messaging subcomponent used for injection.
 */
package in.apollo.android.push_messaging.a;

public interface MessagingComponentProvider {
    MessagingSubcomponent messagingSubcomponent();
}
