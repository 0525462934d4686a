/*
 * Routes incoming push content to listeners registered by key, and records each push ID with an
 * expiry time in a per-app store so that a repeated push is not dispatched again. handlePush uses
 * server time and that store to decide whether to skip, then hands each content entry to every
 * listener registered for that entry's key. purgeExpiredEntries later removes stored IDs whose
 * expiry has passed.
 */
package in.zeta.apollo.push;

import android.content.Context;

import com.google.common.collect.Multimap;
import com.google.common.collect.ArrayListMultimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.StringHelper;

import java.util.Map;

public class PushMessageHandler {

  /**
   * 604,800,000 ms = 7 days × 24 h × 3600 s × 1000.
   */
  private static final long DEFAULT_EXPIRY_DURATION_MS = 604800000; // one week (In millis)
  private static final String STORE_NAME = "push_message_handler";
  /**
   * One key can hold several listeners, kept in insertion order, and the same listener may be
   * added twice.
   */
  private final Multimap<String, PushMessageListener> pushMessageListenerMap =
      ArrayListMultimap.create();
  private final JsonKVStore store;
  private final ServerTimeStore serverStateManager;

  public PushMessageHandler(Context context,
      ServerTimeStore serverStateManager, String appName) {
    this.store = new JsonKVStore(context, STORE_NAME + appName);
    this.serverStateManager = serverStateManager;
  }

  public synchronized boolean handlePush(String instrumentationId, String groupID,
      String channelID, JsonObject content, PushMessage pushMessage,
      String pushId, JsonObject analytics) {

    boolean handled;
    long currentTime = serverStateManager.getServerTime();

    // A server time of zero is treated as unknown, so the push is left unhandled and no expiry is
    // computed from it.
    if (currentTime == 0) {
      timber.log.Timber.w(new IllegalArgumentException("NPE in PushMessageHandler"),
          "No valid expiry time. Unable to show push with ID %s", pushId);
      handled = false;
    } else if (store.contains(pushId)) {
      timber.log.Timber.d("Push message with push ID %s was handled already", pushId);
      handled = true;
    } else if (analytics != null && analytics.has("expiry") && analytics.get("expiry") != null
        && StringHelper.isLong(analytics.get("expiry").getAsString())
        && analytics.get("expiry").getAsLong() < currentTime) {
      timber.log.Timber.d("Push message having push ID %s has expired", pushId);
      handled = true;
    } else {
      long expiry;
      // A blank push ID is dispatched but never recorded, so it cannot be deduplicated later.
      if (!StringHelper.isBlank(pushId)) {
        if (analytics != null && analytics.has("expiry") && analytics.get("expiry") != null &&
            StringHelper.isLong(analytics.get("expiry").getAsString())) {
          expiry = analytics.get("expiry").getAsLong();
        } else {
          // Without an explicit expiry the ID is kept for one week, so time T stores T +
          // 604800000.
          expiry = currentTime + DEFAULT_EXPIRY_DURATION_MS;
        }
        store.putLong(pushId, expiry);
      }

      handled = false;

      for (Map.Entry<String, JsonElement> entry : content.entrySet()) {

        String dataID = entry.getKey();
        JsonElement value = entry.getValue();
        JsonElement analyticsInfo = null;

        if (analytics != null) {
          analyticsInfo = analytics.get(dataID);
        }

        // A listener's exception is logged and skipped so the others still run; the result is true
        // once any listener succeeds and false if none matched.
        for (PushMessageListener listener : pushMessageListenerMap.get(dataID)) {
          try {
            listener.dispatch(groupID, channelID, value, pushMessage, analyticsInfo,
                instrumentationId);
            handled = true;
          } catch (Exception e) {
            timber.log.Timber.v(e, "Exception in push message listener.");
          }
        }
      }
    }

    return handled;
  }

  private void purgeExpired(long referenceTime) {
    for (String pushID : store.getKeySet()) {
      long expiryMillis = getExpiry(pushID);
      if (expiryMillis < referenceTime) {
        store.remove(pushID);
      }
    }
  }

  /**
   * Purges all previously-seen but now expired push-message IDs.
   */
  public void purgeExpiredEntries() {
    purgeExpired(serverStateManager.getServerTime());
  }

  private long getExpiry(String pushID) {
    return store.getLong(pushID);
  }

  public void addListener(PushMessageListener pushMessageListener) {
    pushMessageListenerMap.put(pushMessageListener.getKey(), pushMessageListener);
  }

  public void removeListener(PushMessageListener pushMessageListener) {
    pushMessageListenerMap.remove(pushMessageListener.getKey(), pushMessageListener);
  }
}
