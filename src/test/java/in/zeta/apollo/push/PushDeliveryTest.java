package in.zeta.apollo.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import in.apollo.android.ApolloApplication;
import in.apollo.android.push.PushInstanceListenerService;
import in.apollo.android.push_messaging.ZetaFcmListenerService;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SdkSignedIn;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import in.zeta.android.user.UserProfileManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Pushes from FCM and the door, install, push-token and log reports to the servers, the receivers the start registers. */
@RunWith(AppTestRunner.class)
public class PushDeliveryTest {

    /** A push body as a listener declares it. */
    public static class Note implements PushPayload {
        String text;
    }

    /**
     * An FCM data message goes through the manifest's ZetaFcmListenerService to PushListenerImpl: one with
     * payloads reaches the push handler's listener of its key, one without shows a notification.
     */
    @Test
    public void fcmMessagesReachTheirListenerOrShowANotification() {
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(2500); // the door's time sync gives the handler its server time
        List<String> got = new ArrayList<>();
        ApolloApplication.getInstance().getApplicationComponent().getPushMessageHandler()
                .addListener(new PushMessageListener<Note>(Note.class) {
                    @Override protected void onMessage(String groupID, String channelID, Note content, JsonElement analytics) {
                        got.add(content.text);
                    }

                    @Override public String getKey() {
                        return "testNote";
                    }
                });
        ZetaFcmListenerService service = Robolectric.buildService(ZetaFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("fcm-sender").addData("pushID", "p-1")
                .addData("payloads", "{\"testNote\":{\"text\":\"card blocked\"}}").build());
        Graph.await(() -> !got.isEmpty());
        assertEquals(List.of("card blocked"), got);

        service.onMessageReceived(new RemoteMessage.Builder("fcm-sender").addData("body", "Your card is on its way")
                .addData("url", "zeta://home").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Graph.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your card is on its way", String.valueOf(shadowOf(shown.get(0)).getContentText()));
    }

    /** A notification whose link is empty is shown. */
    @Test
    public void notificationWithAnEmptyLinkIsShown() {
        Application app = AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestRunner.settle(2500);
        ZetaFcmListenerService service = Robolectric.buildService(ZetaFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("fcm-sender").addData("body", "Your card is on its way")
                .addData("notification", "{\"title\":\"Card\",\"text\":\"Your card is on its way\",\"url\":\"\"}").build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Graph.await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    /** A door push EmailVerificationPayload (verified) adds the email to the stored profile; an unverified one doesn't. */
    @Test
    public void verifiedEmailPushUpdatesTheStoredProfile() throws Exception {
        UserProfileManager profiles = SignedIn.as("+919800000001").getUserRepository();
        profiles.fetchProfile().get(10, TimeUnit.SECONDS);
        assertTrue(AppTestRunner.push("100001", "EmailVerificationPayload",
                "{\"email\":\"asha.unverified@example.in\",\"isVerified\":false}") > 0);
        assertTrue(AppTestRunner.push("100001", "EmailVerificationPayload",
                "{\"email\":\"asha.new@example.in\",\"isVerified\":true}") > 0);
        // each push is kept by the door's push handler, after the push call returns
        Graph.await(() -> profiles.getStoredProfile().getEmailList().stream().anyMatch(e -> e.isVerified
                && "asha.new@example.in".equals(e.email)));
        List<String> emails = new ArrayList<>();
        profiles.getStoredProfile().getEmailList().forEach(e -> emails.add(e.email + (e.isVerified ? "+" : "")));
        assertTrue(emails.toString(), emails.contains("asha.new@example.in+"));
        assertFalse(emails.toString(), emails.toString().contains("asha.unverified"));
    }

    /**
     * Once signed in, the install is registered with apollo-user; the host's token-refresh event reaches the
     * manifest's PushInstanceListenerService, which registers Firebase's token (FirebaseApp starts with the app; the
     * token stands in firebase-iid's store as Google Play services hands it over) with push-tokens for the user.
     */
    @Test
    public void installAndRefreshedPushTokenRegisterWithApolloUser() throws Exception {
        in.apollo.android.di.AppComponent sdk = SdkSignedIn.asUser100001();
        String installId = sdk.getApolloUserService().getAppInstallId().get(10, TimeUnit.SECONDS);
        assertFalse(installId == null || installId.isEmpty());
        assertEquals(installId, sdk.getApolloUserService().getAppInstallId().get(10, TimeUnit.SECONDS));

        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        assertEquals(PushInstanceListenerService.class.getName(), app.getPackageManager()
                .resolveService(new Intent(refresh).setPackage(app.getPackageName()), 0).serviceInfo.name);
        // the host starts the manifest's providers (Robolectric doesn't): FirebaseInitProvider starts FirebaseApp
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "in.zeta.android.firebaseinitprovider");
        com.google.firebase.iid.FirebaseInstanceId.getInstance();
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit().putString("|T|000000000000|*",
                "{\"token\":\"fcm-token-100001\",\"appVersion\":\"" + version + "\",\"timestamp\":"
                        + System.currentTimeMillis() + "}").commit();
        Robolectric.buildService(PushInstanceListenerService.class, refresh).create().startCommand(0, 1);
        assertTrue(Graph.await(() -> "fcm-token-100001".equals(StandInServer.pushToken("100001"))));
    }

    /**
     * A push token that arrives after a sync failed for want of one is registered, and the registration future handed
     * out then reports it.
     */
    @Test
    public void pushTokenSyncAfterAFailedOneIsReported() throws Exception {
        in.apollo.android.di.AppComponent sdk = SdkSignedIn.asUser100001();
        in.apollo.android.push_messaging.PushService push = Graph.provided(sdk, "pushService");
        push.registerToken(); // drops any stored token: the sync fails at once
        assertTrue(push.getRegistrationFuture().isDone());
        push.storeToken("fcm-token-100001");
        java.util.concurrent.Future<Boolean> synced = push.getRegistrationFuture();
        Graph.await(synced::isDone);
        assertTrue(synced.get());
        assertEquals("fcm-token-100001", StandInServer.pushToken("100001"));
    }

    /** Signed in, the logs (with the session's details) are zipped and uploaded through the locker to S3. */
    @Test
    public void logsAreUploadedWhenSignedIn() throws Exception {
        in.apollo.android.di.AppComponent sdk = SdkSignedIn.asUser100001();
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // the splash's root check (RootBeer reads this host's su) cleared the app's files, the file log's folder too
        new java.io.File(app.getFilesDir(), "logs").mkdirs();
        com.google.common.util.concurrent.ListenableFuture<Boolean> sent = sdk.crashReportSender().sendLogs(app, null, true);
        for (int i = 0; i < 80 && !sent.isDone(); i++) AppTestRunner.settle(250);
        assertTrue(sent.get());
    }

    /** The start registers its screen-off, phone-state and connectivity receivers; a change records the SIM's country. */
    @Test
    public void startRegistersItsReceivers() {
        Application app = AppTestRunner.started();
        List<String> actions = new ArrayList<>();
        shadowOf(app).getRegisteredReceivers().forEach(w -> w.intentFilter.actionsIterator().forEachRemaining(actions::add));
        assertTrue(actions.toString(), actions.containsAll(List.of(Intent.ACTION_SCREEN_OFF,
                TelephonyManager.ACTION_PHONE_STATE_CHANGED, ConnectivityManager.CONNECTIVITY_ACTION)));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Graph.await(() -> app.getSharedPreferences("simRoamingStore", Context.MODE_PRIVATE).getString("simCountryIso", null) != null);
        assertEquals("in", app.getSharedPreferences("simRoamingStore", Context.MODE_PRIVATE).getString("simCountryIso", null));
    }
}
