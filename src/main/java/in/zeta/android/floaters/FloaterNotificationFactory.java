package in.zeta.android.floaters;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Supplies the base foreground notification. FloatersService may replace its title and text before
 * starting foreground.
 */
public interface FloaterNotificationFactory {
    NotificationCompat.Builder createNotification(Context context);
}
