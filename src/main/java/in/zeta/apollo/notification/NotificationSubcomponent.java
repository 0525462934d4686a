/*
 * Dagger subcomponent that gives the notification classes their NotificationHelper and
 * AnalyticsTracker.
 */
package in.zeta.apollo.notification;

import dagger.Subcomponent;

import in.zeta.apollo.analytics.AnalyticsTracker;

@Subcomponent
public interface NotificationSubcomponent {

    NotificationHelper getNotificationManager();

    AnalyticsTracker getAnalyticsManager();
}
