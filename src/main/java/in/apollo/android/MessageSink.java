/*
 * Receives messages by key, either with or without a Bundle of data.
 */
package in.apollo.android;

import android.os.Bundle;

public interface MessageSink {

    void onMessage(String key);

    void onMessageWithData(String key, Bundle data);
}
