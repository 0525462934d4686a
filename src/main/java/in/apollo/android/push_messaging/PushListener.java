/*
 * Callback contract through which a received Firebase push message is delivered for handling.
 */
package in.apollo.android.push_messaging;

import com.google.firebase.messaging.RemoteMessage;

public interface PushListener {

  void onMessageReceived(RemoteMessage message);
}
