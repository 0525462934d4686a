/*
 * Handles each incoming Firebase push. It reads the data map, drops messages whose origin is
 * helpshift and derives a display priority. It then either passes a non-empty payload to the push
 * handler or shows a notification. The constructor fills the dependencies through the messaging
 * subcomponent, so the instance is usable once built. Any processing failure is caught and logged,
 * and is reported as an error analytics event when the notification JSON carries analytics
 * attributes.
 */
package in.apollo.android.push_messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.push_messaging.connector.PushMessagingConnector;
import in.apollo.android.push_messaging.a.MessagingComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessage;
import in.zeta.apollo.push.PushMessageHandler;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class PushListenerImpl implements PushListener {

  @Inject
  PushMessagingConnector pushMessagingConnector;
  @Inject
  NotificationDisplayer notificationService;
  @Inject
  PushMessageHandler pushMessageHandler;
  @Inject
  AnalyticsTracker zetaAnalyticsManager;
  @Inject
  Context context;
  @Inject
  @Named("appEndpoint")
  String appScheme;
  private final Gson gson = new Gson();

  /**
   * Injects its own fields from the global dependency component, which must implement
   * MessagingComponentProvider or the cast throws ClassCastException.
   */
  public PushListenerImpl() {
    ((MessagingComponentProvider) DependencyHolder.getDependencyComponent())
        .messagingSubcomponent().inject(this);
  }

  @Override
  public void onMessageReceived(final RemoteMessage message) {
    // Starts as an empty map so the catch block can still read it when getData was never reached.
    Map<String, String> data = new HashMap<>();
    try {
      final String from = message.getFrom();
      data = message.getData();
      final String origin = data.get("origin");

      // Messages from helpshift are dropped before any parsing.
      if (!StringHelper.isBlank(origin) && origin.equals("helpshift")) {
        Timber.e("HelpShift support is removed, message will be ignored.");
        return;
      }
      Timber.i("Push Message from %s, bundle %s", from, data);

      final String bodyText = data.get("body");
      final String url = data.get("url");
      int priority = Integer.parseInt(String.valueOf(1));
      if (data.containsKey("priority")) {
        // A non-integer priority such as "high" makes parseInt throw NumberFormatException, which
        // sends the message to the catch block instead of showing it; "5" parses and is then reset
        // to 1 below.
        priority = Integer.parseInt(data.get("priority"));
      }
      // out-of-range priorities fall back to 1
      if (priority < -2 || priority > 2) {
        priority = 1;
      }
      Timber.d("PushMessage Body: %s", bodyText);

      processPayload(data, bodyText, url, priority);
    } catch (final Throwable t) {
      try {
        final PushMessage pushObj = gson.fromJson(data.get("notification"),
            PushMessage.class);
        if (pushObj != null && pushObj.analytics != null) {
          final JsonObject analyticsJson = pushObj.analytics;
          final Bundle zetaAnalyticsTrackerParams = new Bundle();
          notificationService.putAnalyticsAttributes(analyticsJson, zetaAnalyticsTrackerParams);
          // Removes event_name from the collected attributes so only the remaining fields
          // accompany the error event.
          zetaAnalyticsTrackerParams.remove("event_name");
          zetaAnalyticsManager.logEvent("Name_Announce_Push_Error",
              zetaAnalyticsTrackerParams);
        }
      } catch (final Exception ex) {
        Timber.e(ex);
      }

      Timber.e(t, "Failed processing GCM push message");
    }
  }

  private void processPayload(final Map<String, String> data, final String bodyText,
      final String url, final int priority) {
    final JsonObject payloadJson = gson.fromJson(data.get("payloads"),
        JsonObject.class);
    final PushMessage pushObj = gson.fromJson(data.get("notification"),
        PushMessage.class);
    final String pushId = data.get("pushID");
    final JsonObject attributeJson = gson.fromJson(data.get("attributes"),
        JsonObject.class);
    final JsonObject analyticsJsonObj = pushObj != null ? pushObj.analytics : null;

    // payload null
    if (payloadJson == null || payloadJson.isJsonNull() || payloadJson.entrySet().size() == 0) {
      showNotification(bodyText, url, priority, pushObj, analyticsJsonObj);
      // Payload
    } else {
      // The handler returns true when a feature consumed the push, and in that case nothing is
      // shown here.
      final boolean includeFeatureHandledInPush = pushMessageHandler.handlePush("GCM",
          "", bodyText, payloadJson, pushObj, pushId, attributeJson);

      // if feature handled push
      if (includeFeatureHandledInPush) {
        // do nothing
      } else {
        final String errMsg = "Push message with unknown payload received " + payloadJson;
        // Unknown payloads are logged as a failure, but the user still sees the notification.
        Timber.wtf(new RuntimeException(errMsg), errMsg);
        showNotification(bodyText, url, priority, pushObj, analyticsJsonObj);
      }
    }
  }

  /**
   * Builds the tap intent for the url and passes it, with the parsed notification and analytics,
   * to the displayer.
   */
  private void showNotification(final String bodyText, final String url, final int priority,
      final PushMessage pushObj, final JsonObject analyticsJsonObj) {
    final Intent onClickIntent = pushMessagingConnector.createIntent(context, url);
    notificationService.showNotification(bodyText, priority, url, onClickIntent, pushObj,
        analyticsJsonObj, appScheme);
  }
}
