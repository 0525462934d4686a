/*
 * Builds and posts push notifications. showNotification logs a received event and falls back to
 * showSimpleNotification when there is no PushMessage. Otherwise it fills a NotificationCompat
 * builder from the message and routes content taps, action buttons and dismissal through
 * NotificationActionReceiver broadcasts that all use one notification id. The icon and big picture
 * are loaded by Glide on the main thread into futures; once both complete, postNotification shows
 * the notification and reports Displayed through the shared reporter. The analytics tracker is
 * looked up from the dependency graph on each showNotification call.
 */
package in.zeta.apollo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonObject;

import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.RandomUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.push.PushMessage;
import timber.log.Timber;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationDisplayer {
    private final Context context;
    private final NotificationHelper zetaNotificationManager;
    private final int notificationIconResId;
    private final int accentColorResId;
    /**
     * String resource id for the title, read with getString.
     */
    private final int appName;
    private final NotificationAnalyticsReporter notificationReporter;
    /**
     * Posts work to the main thread, where the Glide loads are started.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Reassigned on every showNotification call and also read later by the image-failure callback.
     */
    private AnalyticsTracker zetaAnalyticsManager;

    public NotificationDisplayer(Context context,
            NotificationHelper zetaNotificationManager,
            int notificationIconResId,
            int accentColorResId,
            int appName) {
        this.context = context;
        this.zetaNotificationManager = zetaNotificationManager;
        this.notificationIconResId = notificationIconResId;
        this.accentColorResId = accentColorResId;
        this.appName = appName;
        notificationReporter = new NotificationAnalyticsReporter(context);
    }

    /**
     * Create a simple Notification from the Network message.
     *
     * @param body              Main content of the message.
     * @param notificationId    Priority set on the notification.
     * @param notificationIntent Intent that will launch the app when notification is launched.
     */
    public void showSimpleNotification(final String body,
            final int notificationId, final Intent notificationIntent) {
        if (Strings.isNullOrEmpty(body)) {
            return;
        }

        // A random request code keeps each simple notification's PendingIntent apart from earlier
        // ones built from an equal intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, RandomUtils.randomInt(), notificationIntent, 0);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "DEFAULT")
                        .setSmallIcon(notificationIconResId)
                        .setColor(context.getResources().getColor(accentColorResId))
                        .setContentTitle(context.getString(appName))
                        .setPriority(notificationId)
                        .setContentText(body)
                        .setSound(soundUri)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        // Takes a fresh seconds-based id, so two simple notifications shown within the same second
        // share an id and the second replaces the first.
        zetaNotificationManager.showNotification(generateNotificationId(), builder.build());
    }

    /**
     * Create a Notification from the Network message.
     *
     * @param body                 Main content of the message.
     * @param notificationId       Priority used when a simple notification is shown.
     * @param contentUrl           Content URL for the notification.
     * @param notificationIntent   Intent that will launch the app when notification is launched, could be null.
     * @param notificationConfig   Push payload with icon, bigPicture url etc.
     * @param jsonObject           Analytics payload whose click attributes are sent with the events.
     * @param schemeSource         Source of the scheme that replaces the scheme of non-http urls.
     */
    public void showNotification(final String body,
            final int notificationId,
            final String contentUrl,
            Intent notificationIntent,
            PushMessage notificationConfig,
            final JsonObject jsonObject, final String schemeSource) {

        NotificationSubcomponentProvider subcomponentProvider = (NotificationSubcomponentProvider) DependencyHolder.getDependencyComponent();
        NotificationSubcomponent subcomponent = subcomponentProvider.getNotificationSubcomponent();
        this.zetaAnalyticsManager = subcomponent.getAnalyticsManager();

        // Click attributes are built once here for the received event; with a null jsonObject the
        // bundle stays empty and no event is logged.
        final Bundle attributeBundle = new Bundle();
        putAnalyticsAttributes(jsonObject, attributeBundle);
        if(jsonObject != null) {
            // event_name is dropped so that only the attributes go with the fixed event name.
            attributeBundle.remove("event_name");
            this.zetaAnalyticsManager.logEvent("Name_Announce_Push_Received", attributeBundle);
        }

        // Without a PushMessage only the body is shown and no receiver broadcasts are attached, so
        // taps and dismissals of these notifications are not reported.
        if (notificationConfig == null) {
            showSimpleNotification(body, notificationId, notificationIntent);
            return;
        }
        final int id;
        // A communicationId maps to a stable id through hashCode, so a repeat push with the same
        // communicationId replaces the notification already shown; otherwise a time-based id is
        // used.
        if (TextUtils.isEmpty(notificationConfig.communicationId)) {
            id = generateNotificationId();
        } else {
            id = notificationConfig.communicationId.hashCode();
        }
        final String analyticsId = notificationConfig.instrumentationId;
        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "DEFAULT");
        builder.setSmallIcon(notificationIconResId);
        builder.setColor(ContextCompat.getColor(context, accentColorResId));
        // With no title, the text becomes the title and no body is set; for example, an empty
        // title with text "Sale" shows "Sale" as the title only.
        if (TextUtils.isEmpty(notificationConfig.title)) {
            builder.setContentTitle(notificationConfig.text);
        } else {
            builder.setContentTitle(notificationConfig.title);
            if (!TextUtils.isEmpty(notificationConfig.text)) {
                builder.setContentText(notificationConfig.text);
                builder.setStyle(
                        new NotificationCompat.BigTextStyle().bigText(notificationConfig.text));
            }
        }
        if (notificationConfig.time != 0) {
            // The push time is in seconds; for example, 90 becomes 90000 ms for setWhen.
            builder.setWhen(TimeUnit.SECONDS.toMillis(notificationConfig.time));
        }

        // A url in the message overrides any intent the caller passed in.
        if (!TextUtils.isEmpty(notificationConfig.url)) {
            String resolvedUrl = replaceScheme(notificationConfig.url, schemeSource);
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolvedUrl));
        }
        if (notificationIntent != null) {
            // The content tap goes to the receiver first, so it can cancel the notification and
            // record ContentClicked before launching the wrapped activity.
            notificationIntent = NotificationActionReceiver.createActionIntent(
                    context,
                    notificationIntent,
                    id,
                    analyticsId,
                    "ContentClicked",
                    jsonObject);
            // The receiver reports this data as the resource, and different data also keeps this
            // PendingIntent apart from the dismiss and action ones that share request code id.
            notificationIntent.setData(TextUtils.isEmpty(notificationConfig.url)
                    ? Uri.parse(Strings.nullToEmpty(contentUrl))
                    : Uri.parse(replaceScheme(notificationConfig.url, schemeSource)));
            // With FLAG_ONE_SHOT the broadcast PendingIntent can be sent only once.
            builder.setContentIntent(
                    PendingIntent.getBroadcast(
                            context, id, notificationIntent, PendingIntent.FLAG_ONE_SHOT));
        }

        // The dismiss intent wraps no activity, so on dismissal the receiver only cancels and
        // reports Dismissed.
        Intent dismissIntent = NotificationActionReceiver.createActionIntent(
                context, null, id, analyticsId, "Dismissed", jsonObject);
        dismissIntent.setData(Uri.parse(""));
        builder.setDeleteIntent(
                PendingIntent.getBroadcast(
                        context, id, dismissIntent, PendingIntent.FLAG_ONE_SHOT));


        // Priority comes from the message; NotificationCompat accepts -2 (min) through 2 (max).
        builder.setPriority(notificationConfig.priority);
        builder.setShowWhen(true);

        if (notificationConfig.actions != null) {
            for (PushMessage.PushAction action : notificationConfig.actions) {
                // Every button gets its own VIEW intent; all buttons share request code id and
                // flags 0, so the action URI set as data is what keeps their PendingIntents apart.
                // Icon resource 0 is passed for each button.
                Uri actionUri = Uri.parse(action.url);
                Intent actionIntent = new Intent(Intent.ACTION_VIEW, actionUri);
                actionIntent = NotificationActionReceiver.createActionIntent(
                        context,
                        actionIntent,
                        id,
                        analyticsId,
                        "ActionClicked",
                        jsonObject);
                actionIntent.setData(actionUri);
                PendingIntent intent = PendingIntent.getBroadcast(context, id, actionIntent, 0);
                builder.addAction(0, action.title, intent);
            }
        }

        if (notificationConfig.alert != null) {
            // The flags combine bitwise; for example, sound plus light gives DEFAULT_SOUND |
            // DEFAULT_LIGHTS, and an alert with all three flags false sets defaults to 0.
            int defaults = 0;
            if (notificationConfig.alert.sound) {
                defaults = NotificationCompat.DEFAULT_SOUND;
            }
            if (notificationConfig.alert.vibrate) {
                defaults |= NotificationCompat.DEFAULT_VIBRATE;
            }
            if (notificationConfig.alert.light) {
                defaults |= NotificationCompat.DEFAULT_LIGHTS;
            }
            builder.setDefaults(defaults);
        }

        // allAsList completes only when both fetches do and fails if either one fails, so a single
        // failed image keeps the notification from being posted; an empty URL resolves at once to
        // null.
        Futures.addCallback(Futures.allAsList(
                fetchImage(notificationConfig.iconUrl),
                fetchImage(notificationConfig.bigPictureUrl)),
                new FutureCallback<List<Bitmap>>() {

                    @Override
                    public void onSuccess(List<Bitmap> result) {
                        onImagesLoaded(result);
                    }

                    public void onImagesLoaded(List<Bitmap> result) {
                        // The order follows the allAsList arguments: index 0 is the icon and index
                        // 1 the big picture, and either may be null when its URL was empty.
                        Bitmap icon = result.get(0);
                        Bitmap bigImage = result.get(1);
                        if (icon != null) {
                            builder.setLargeIcon(icon);
                        }
                        if (bigImage != null) {
                            NotificationCompat.BigPictureStyle bigPictureStyle =
                                    new NotificationCompat.BigPictureStyle();
                            bigPictureStyle.bigPicture(bigImage);
                            // The picture style replaces any BigTextStyle set earlier.
                            builder.setStyle(bigPictureStyle);
                        }

                        postNotification(builder, id, analyticsId, jsonObject);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        final Bundle attributeBundle = new Bundle();
                        if(jsonObject != null) {
                            putAnalyticsAttributes(jsonObject, attributeBundle);
                            attributeBundle.remove("event_name");
                            NotificationDisplayer.this.zetaAnalyticsManager.logEvent("Name_Announce_Push_ImgTimeExpire", attributeBundle);
                        }
                        Timber.d(t, "Failed fetching images. iconUrl: %s, " +
                                        "bigPictureUrl: %s",
                                notificationConfig.iconUrl, notificationConfig.bigPictureUrl);
                    }
                });
    }

    private String replaceScheme(String resourceUrl, String schemeSource) {
        if (!resourceUrl.startsWith("http") && !resourceUrl.startsWith("https")
                && resourceUrl.contains("://")) {
            String scheme = schemeSource.split("://")[0];
            resourceUrl = scheme + resourceUrl.substring(resourceUrl.indexOf("://"));
        }
        return resourceUrl;
    }

    /**
     * Delegates to the reporter, so received and clicked events share one attribute format.
     */
    public void putAnalyticsAttributes(JsonObject jsonObject, Bundle attributeBundle) {
        notificationReporter.putClickAttributes(jsonObject, attributeBundle);
    }

    private ListenableFuture<Bitmap> fetchImage(final String imageUrl) {
        final ListenableFuture<Bitmap> future;
        if (TextUtils.isEmpty(imageUrl)) {
            future = Futures.immediateFuture(null);
        } else {
            final ImageFutureTarget<Bitmap> target = new ImageFutureTarget<>();
            // Glide requests are started from the main thread
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(context)
                            .load(imageUrl)
                            .asBitmap()
                            .into(target);
                }
            });
            // The future is returned before the load starts and completes later from the target
            // callbacks.
            future = target.getFuture();
        }
        return future;
    }

    private void postNotification(NotificationCompat.Builder builder,
            int notificationId, String analyticsId, JsonObject eventData) {
        Notification notification = builder.build();
        zetaNotificationManager.showNotification(notificationId, notification);
        // Displayed is reported only after the notification is shown, with a null resource because
        // no URL was tapped.
        notificationReporter.reportAction(
                analyticsId,
                "Displayed",
                null,
                eventData == null ? null : eventData.toString());
    }

    public void showDefaultNotification(String body, Intent intent) {
        // Priority 1 is NotificationCompat.PRIORITY_HIGH.
        showSimpleNotification(body, 1, intent);
    }

    /**
     * Adapts Glide's callbacks to a Guava future: a ready resource sets the value and a failed
     * load sets an exception.
     */
    private static class ImageFutureTarget<T> extends com.bumptech.glide.request.target.SimpleTarget<T> {
        private SettableFuture<T> settableFuture = SettableFuture.create();

        @Override
        public void onResourceReady(T resource, com.bumptech.glide.request.animation.GlideAnimation<? super T> transition) {
            settableFuture.set(resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            if (e == null) {
                // SettableFuture rejects a null exception, so a placeholder is made when Glide
                // supplies none.
                e = new Exception("onLoadFailed while loading image for notification");
            }
            settableFuture.setException(e);
        }

        public ListenableFuture<T> getFuture() {
            return settableFuture;
        }
    }

    private int generateNotificationId() {
        // Seconds since the epoch modulo Integer.MAX_VALUE; for example, 5,000 ms gives 5, so
        // calls within the same second return the same id.
        return (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
    }
}
