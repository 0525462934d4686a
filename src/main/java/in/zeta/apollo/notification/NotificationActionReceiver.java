/*
 * Handles taps, action buttons and dismissals of notifications built by NotificationDisplayer.
 * createActionIntent packs the notification id, analytics id, action name, analytics JSON and an
 * optional activity PendingIntent into an explicit broadcast aimed at this receiver, and onReceive
 * unpacks those same extras. onReceive cancels the notification, fires the wrapped activity launch
 * if there is one, then hands the extras to NotificationAnalyticsReporter. The id packed in must
 * be the one the notification was shown under, or the cancel misses it.
 */
package in.zeta.apollo.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import in.zeta.android.commons.di.DependencyHolder;
import timber.log.Timber;

public class NotificationActionReceiver extends BroadcastReceiver {

    private static final String ARG_NOTIFICATION_ID = "notification_id";
    private static final String ARG_ANALYTICS_ID = "analytics_id";
    private static final String ARG_ACTION_INTENT = "notification_intent";
    private static final String ARG_ACTION = "action";
    private static final String ITEM_NAME = "analytics";

    @Override
    public void onReceive(Context context, final Intent intent) {
        NotificationSubcomponentProvider subcomponentProvider = (NotificationSubcomponentProvider) DependencyHolder.getDependencyComponent();
        NotificationSubcomponent subcomponent = subcomponentProvider.getNotificationSubcomponent();
        NotificationHelper notificationManager = subcomponent.getNotificationManager();

        // A broadcast without the id extra falls back to -1, so the cancel then targets id -1.
        notificationManager.cancelNotification(intent.getIntExtra(ARG_NOTIFICATION_ID, -1));

        PendingIntent actionIntent = intent.getParcelableExtra(ARG_ACTION_INTENT);
        if (actionIntent != null) {
            try {
                actionIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Timber.e(e.toString());
            }
        }

        String analyticsId = intent.getStringExtra(ARG_ANALYTICS_ID);
        String action = intent.getStringExtra(ARG_ACTION);
        // Resource is set only when an activity was wrapped and data is present; dismiss intents
        // are built without an activity, so they report a null resource.
        String resource = actionIntent == null || intent.getData() == null ? null : intent.getData().toString();

        new NotificationAnalyticsReporter(context).reportAction(analyticsId, action, resource, intent.getStringExtra(ITEM_NAME));
    }

    public static Intent createActionIntent(Context context,
            Intent actionIntent,
            int notificationId,
            String analyticsId,
            String action,
            JsonObject jsonObject) {

        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.putExtra(ARG_NOTIFICATION_ID, notificationId);
        intent.putExtra(ARG_ANALYTICS_ID, analyticsId);
        if (actionIntent != null) {
            // The copy leaves the caller's intent untouched, and NEW_TASK is required to start an
            // activity from a non-activity context such as a receiver.
            Intent launchIntent = new Intent(actionIntent);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The request code is the notification id and FLAG_UPDATE_CURRENT is set, so a later
            // matching PendingIntent under the same id has its extras replaced.
            intent.putExtra(ARG_ACTION_INTENT, PendingIntent.getActivity(
                    context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        intent.putExtra(ARG_ACTION, action);
        // The analytics JSON travels as a string and is parsed again by the reporter.
        intent.putExtra(ITEM_NAME, jsonObject != null ? jsonObject.toString() : null);
        return intent;
    }
}
