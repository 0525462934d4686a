package in.zeta.apollo.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A notification's button, as the app builds it, cancels the notification and opens its link. */
@RunWith(AppTestRunner.class)
public class NotificationActionReceiverTest {

    @Test
    public void actionCancelsTheNotificationAndOpensItsLink() {
        Application app = AppTestRunner.started();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.notify(7, new Notification.Builder(app, "DEFAULT").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("zeta://home"));
        app.sendBroadcast(NotificationActionReceiver.createActionIntent(app, open, 7, "push-1", "open", null));
        AppTestRunner.settle(300);
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(Uri.parse("zeta://home"), shadowOf(app).getNextStartedActivity().getData());
    }
}
