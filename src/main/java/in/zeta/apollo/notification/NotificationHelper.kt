/*
 * Wraps the system NotificationManager so that callers post and cancel notifications by id.
 * Building the helper makes sure a "DEFAULT" channel exists on Android O and later, before any
 * notify call goes through it.
 */
package `in`.zeta.apollo.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import javax.inject.Inject

class NotificationHelper @Inject constructor(private val notificationManager: NotificationManager) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when it is absent, which leaves an existing DEFAULT
            // channel unchanged. Below O, channels don't exist and nothing is created.
            if (notificationManager.getNotificationChannel(DEFAULT_NOTIFICATION_CHANNEL_ID) == null) {
                // The channel id also serves as the channel name users see.
                val notificationChannel = NotificationChannel(
                    DEFAULT_NOTIFICATION_CHANNEL_ID, DEFAULT_NOTIFICATION_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = DEFAULT_NOTIFICATION_CHANNEL_DESC
                notificationChannel.setShowBadge(true)
                // Private visibility shows the notification on a secure lock screen but hides its
                // content.
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    fun showNotification(notificationId: Int, notification: Notification) {
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, notification)
    }


    companion object {

        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "DEFAULT"
        const val DEFAULT_NOTIFICATION_CHANNEL_DESC = "Northwind"
    }
}
