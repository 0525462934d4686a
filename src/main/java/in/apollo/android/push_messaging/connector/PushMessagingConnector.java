package in.apollo.android.push_messaging.connector;

import in.apollo.android.push_messaging.b.IntentFactory;

/**
 * Builds the intent a push notification opens when tapped.
 */
public interface PushMessagingConnector extends IntentFactory {
}
