/*
 * Runs the floater as a started and bound service that shows a floating view through a
 * FloatHeadManager and keeps a foreground notification. onStartCommand stores the notification
 * text from the start intent and, on Android O and later, enters the foreground at once. A bound
 * client then calls showFloater, which on the main thread records the listeners, inflates the
 * layout named in the args, binds data to it and shows it as the panel of a single head, creating
 * the window container and view adapter when none exist. Clicking the head toggles the panel, and
 * stopFloaters tears the window down and stops the service.
 */
package in.zeta.android.floaters;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.common.base.Strings;

import logging.core.Logger;

import in.zeta.android.HasFloatersComponent;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.t.a.AnimatedPanel;
import in.zeta.android.floathead.core.ExpandedState;
import in.zeta.android.t.a.FloatHeadConfig;
import in.zeta.android.t.a.FloatHeadEventSource;
import in.zeta.android.t.a.FloatHeadItem;
import in.zeta.android.floathead.core.FloatHeadStateListener;
import in.zeta.android.t.a.FloatHeadViewAdapter;
import in.zeta.android.t.a.PanelCallback;
import in.zeta.android.floathead.core.window.FloatHeadManager;
import in.zeta.android.floathead.core.window.WindowManagerContainer;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.io.Serializable;

import javax.inject.Inject;

public class FloatersService extends Service implements FloaterView.FloaterHost, FloatHeadStateListener,
        FloatHeadEventSource.FloatHeadEventListener<String> {
    private final IBinder mBinder = new LocalBinder();
    private static final String FLOAT_HEAD_IDENTIFIER = "SUPER_CARD_FLOATER";
    /**
     * Head size in dp; setupWindowManager converts it to pixels for the head size and position
     * maths.
     */
    private static final int FLOATER_HEAD_DIAMETER_DP = 80;
    /**
     * Both startForeground calls use this id, so the later call replaces the notification posted
     * at start instead of adding a second one.
     */
    private static final int FOREGROUND_ID = 999;

    private static final String ARG_NOTIFICATION_TITLE = "ARG_NOTIFICATION_TITLE";
    private static final String ARG_NOTIFICATION_CONTENT = "ARG_NOTIFICATION_CONTENT";
    /**
     * Key under which a launcher puts the layout resource id in the args bundle; renderLayout
     * treats a missing key, read as -1, as nothing to render.
     */
    public static final String ARG_VIEW_LAYOUT_ID = "ARG_VIEW_LAYOUT_ID";

    @Inject
    FloaterNotificationFactory floaterConnector;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    private WindowManager.LayoutParams floaterLP;
    private View floater;

    private FloatHeadManager<String> floatHeadManager;
    private WindowManagerContainer windowManagerContainer;


    /**
     * Replaced on each showFloater and null until the first one, which the null checks in the
     * callbacks allow for.
     */
    private FloaterLauncher.DismissListener dismissListener;
    private static final String ANALYTICS_SC_BOT_EXPANDED = "SC_Bot_Expanded";
    private static final String ANALYTICS_SC_BOT_COLLAPSED = "SC_Bot_Collapsed";
    private FloaterActionListener floaterActionListener;
    /**
     * The notification title and content, as startFloatersService puts them on the start intent.
     */
    private final Bundle notificationArgs = new Bundle();

    public interface FloaterActionListener {

        void onExpanded();

        void onCollapsed();
    }

    @Override
    public void onCreate() {
        // Injection must happen here, before onStartCommand builds the foreground notification
        // from the injected factory. The application context must implement HasFloatersComponent,
        // or the cast fails.
        super.onCreate();

        Logger.debug("floaters service onCreate");

        ((HasFloatersComponent) getApplicationContext())
                .getFloatersComponent()
                .inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Binder handed to bound clients so they can reach this service directly.
     */
    public class LocalBinder extends Binder {
        public FloatersService getService() {
            return FloatersService.this;
        }
    }

    /**
     * Nulling the container makes the next showForegroundFloater build a fresh window setup. The
     * null check lets onDestroy call this again without destroying the container twice.
     */
    public void stopFloaters() {

        if (windowManagerContainer != null) {
            windowManagerContainer.destroy();
            windowManagerContainer = null;
        }

        stopForeground(true);
        stopSelf();
    }

    /**
     * A current state of type FloatHeadConfig switches to ExpandedState, and any other state
     * switches back to FloatHeadConfig. The state is read on the calling thread, while the change,
     * the analytics event and the listener call run on the main thread.
     */
    public void toggleFloater() {
        if (floatHeadManager.getCurrentState() instanceof FloatHeadConfig) {
            ExecutorProvider.getMainThreadExecutor().execute(() -> {
                zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_EXPANDED);
                floatHeadManager.setState(ExpandedState.class, null);
                if (floaterActionListener != null) {
                    floaterActionListener.onExpanded();
                }
            });

        } else {
            ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_COLLAPSED);
                    floatHeadManager.setState(FloatHeadConfig.class, null);
                    if (floaterActionListener != null) {
                        floaterActionListener.onCollapsed();
                    }
                }
            });
        }

    }

    @Override
    public void onHeadShown(Object o) {

    }

    @Override
    public boolean onHeadClicked(String id, FloatHeadItem<? extends Serializable> item) {
        toggleFloater();
        return true;
    }

    /**
     * Passes the dismissal on to the launcher's listener, if showFloater has set one.
     */
    @Override
    public void onHeadDismissed(Object o, boolean b) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void hideFloatHead() {

        ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (floatHeadManager != null) {
                    floatHeadManager.removeHead(FLOAT_HEAD_IDENTIFIER, true);
                }
            }
        });
    }

    @Override
    public void onPanelChanged(AnimatedPanel oldPanel, AnimatedPanel newPanel) {

    }

    @Override
    public void onItemAttached(FloatHeadItem<?> item) {

    }

    @Override
    public void onItemDetached(FloatHeadItem<?> item) {

    }

    /**
     * The listeners are stored on the main thread together with rendering, so they replace those
     * of any earlier show before the new view is built.
     */
    public void showFloater(final Bundle args, FloaterLauncher.DismissListener dismissListener, FloaterActionListener floaterActionListener) {

        ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FloatersService.this.dismissListener = dismissListener;
                FloatersService.this.floaterActionListener = floaterActionListener;
                renderLayout(args);
            }
        });
    }

    /**
     * Each early return logs and leaves any earlier floater and window untouched, because floater
     * is only assigned after the args and layout id pass their checks.
     */
    private void renderLayout(final Bundle args) {

        ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (args == null) {
                    Logger.error("Unable to render layout due to empty data");
                    return;
                }


                // getInt returns the default when the key is absent; for example an empty bundle
                // gives -1 and stops here.
                Integer layoutId = args.getInt(ARG_VIEW_LAYOUT_ID, -1);
                if (layoutId == -1) {
                    Logger.error("Unable to render layout " + layoutId);
                    return;
                }

                // Inflated with no parent, so the root's layout params are dropped and
                // setupWindowManager supplies floaterLP instead.
                floater = LayoutInflater.from(getApplicationContext())
                        .inflate(layoutId, null);

                if (floater == null) {
                    Logger.error("Unable to render layout " + layoutId);
                    return;
                }

                // A view that does not implement FloaterView gets no data but is still shown
                // below.
                if (!(floater instanceof FloaterView)) {
                    Logger.error("Unable to bind data to floating view. It doesn't implement Floater");

                } else {
                    ((FloaterView) floater).bindData(args, FloatersService.this);
                }

                showForegroundFloater(args);
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("floaters service onStartCommand");
        if (intent != null && intent.getExtras() != null) {
            // putAll merges into the stored extras, so a later start overwrites the title and
            // content, while a null intent keeps the earlier ones.
            notificationArgs.putAll(intent.getExtras());
        }

        // A service started with startForegroundService must enter the foreground promptly, even
        // before the floater is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(FOREGROUND_ID, buildForegroundNotification().build());
        }

        // The system will not recreate the service after killing it; a new start is needed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.debug("floaters service onDestroy");
        hideFloatHead();
        stopFloaters();

        super.onDestroy();
    }

    /**
     * Needs floater already inflated, since both the panel limit and the layout y are measured
     * from it. For example, with a 1080 by 1920 screen and a 240-pixel head, the head starts at x
     * = 1080 - 240 = 840 and y = 960 + 240 = 1200.
     */
    private void setupWindowManager() {
        windowManagerContainer = new WindowManagerContainer(this);
        floatHeadManager = new FloatHeadManager<>(this, windowManagerContainer);

        PanelCallback panelCallback = new PanelCallback();

        int diameter = Math.round(DimensionUtils.dipToPixels(getResources(), FLOATER_HEAD_DIAMETER_DP));
        panelCallback.setHeadWidth(diameter);
        panelCallback.setHeadHeight(diameter);

        panelCallback.setDockSide(1);

        // initial position of the head
        int x = windowManagerContainer.getWindowManager().getDefaultDisplay()
                .getWidth() - diameter;
        int y = (windowManagerContainer.getWindowManager().getDefaultDisplay()
                .getHeight() / 2) + diameter;

        Point point = new Point();
        point.set(x, y);
        panelCallback.setInitialPosition(point);
        // Screen height minus floater height, head diameter, the manager's top offset and 20dp;
        // with a 600-pixel floater, offset 72 and 20dp = 60 pixels, that is 1920 - 600 - 240 - 72
        // - 60 = 948.
        panelCallback.setMaxY(windowManagerContainer.getWindowManager().getDefaultDisplay()
                .getHeight() - measureFloaterHeight() - diameter - floatHeadManager.getLayoutInfo().getTopOffset() - (int) DimensionUtils.dipToPixels(getResources(), 20));
        panelCallback.setExpanded(true);

        panelCallback.setDraggable(false);

        floatHeadManager.setConfig(panelCallback);
        floaterLP = windowManagerContainer.createLayoutParams();
        // Sets the floater's window y to screen height minus floater height, which is 1920 - 600 =
        // 1320 in the example above.
        floaterLP.y = windowManagerContainer.getWindowManager().getDefaultDisplay()
                .getHeight() - measureFloaterHeight();

        floater.setLayoutParams(floaterLP);
    }

    private int measureFloaterHeight() {
        // Both specs are UNSPECIFIED, so the result is the view's natural height, unbounded by the
        // screen; it is measured again on every call.
        floater.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return floater.getMeasuredHeight();
    }


    private void showForegroundFloater(Bundle args) {

        ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {


                // Built only on the first show or after stopFloaters has cleared the container.
                if (windowManagerContainer == null) {
                    setupWindowManager();
                }

                // The adapter and the initial FloatHeadConfig state are set only while the manager
                // has no adapter, so repeated shows on the same manager keep its current state.
                if (floatHeadManager.getViewAdapter() == null) {
                    floatHeadManager.setViewAdapter(new FloatHeadViewAdapter<String>() {

                        @Override
                        public View createPanelView(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {
                            return getFloaterView(identifier, item, headContainer);
                        }

                        @Override
                        public void removePanelView(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {
                            removeFloaterView(identifier, item, headContainer);
                        }

                        @Override
                        public void destroyPanelView(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {
                            removeAndResetFloater(identifier, item, headContainer);
                        }

                        @Override
                        public View createHeadView(String identifier) {
                            return createImageHead(identifier);
                        }

                        // Hands out whatever floater renderLayout inflated last, with floaterLP
                        // reapplied.
                        public View getFloaterView(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {
                            floater.setLayoutParams(floaterLP);
                            return floater;
                        }

                        public void removeFloaterView(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {

                            if (floater != null) {
                                headContainer.removeView(floater);
                            }
                        }

                        // Unlike removePanelView, also drops the reference, so nothing is handed
                        // out until renderLayout inflates again.
                        public void removeAndResetFloater(String identifier, FloatHeadItem<? extends Serializable> item, ViewGroup headContainer) {
                            if (floater != null) {
                                headContainer.removeView(floater);
                                floater = null;
                            }
                        }

                        public View createImageHead(String identifier) {
                            ImageView imageView = new ImageView(FloatersService.this);
                            imageView.setImageResource(ResourceIds.Drawable.xicon);
                            return imageView;
                        }
                    });

                    floatHeadManager.setState(FloatHeadConfig.class, null);
                }

                // Runs on every show once the adapter exists, then activates the head and
                // registers this service for head events and state changes.
                floatHeadManager.addHead(FLOAT_HEAD_IDENTIFIER, false, true);

                floatHeadManager.activateHead(floatHeadManager.findHead(FLOAT_HEAD_IDENTIFIER));
                floatHeadManager.setEventListener(FloatersService.this);
                floatHeadManager.setStateListener(FloatersService.this);


                // Called again on every show with a freshly built notification, which also covers
                // Android versions before O, where onStartCommand skips it.
                startForeground(FOREGROUND_ID, buildForegroundNotification().build());
            }
        });
    }

    private NotificationCompat.Builder buildForegroundNotification() {
        NotificationCompat.Builder notificationHelper;
        notificationHelper = floaterConnector.createNotification(FloatersService.this);

        // Read from the start intent's extras, under the keys startFloatersService puts
        // there.
        String noticationForegroundTitle = notificationArgs.getString(ARG_NOTIFICATION_TITLE);
        String noticationForegroundContent = notificationArgs.getString(ARG_NOTIFICATION_CONTENT);

        // Title and text are set only when non-empty, so otherwise the factory's own values stay.
        if (!Strings.isNullOrEmpty(noticationForegroundTitle)) {
            notificationHelper.setContentTitle(noticationForegroundTitle);
        }

        if (!Strings.isNullOrEmpty(noticationForegroundContent)) {
            notificationHelper.setContentText(noticationForegroundContent);
            notificationHelper.setStyle(new NotificationCompat.BigTextStyle().bigText(noticationForegroundContent));
        }


        notificationHelper.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                ResourceIds.Drawable.xicon));
        return notificationHelper;
    }

    /**
     * Both values reach notificationArgs through onStartCommand; null values are stored too and
     * are later skipped as empty.
     */
    public static void startFloatersService(Context context, String title, String content) {
        Intent startIntent = new Intent(context, FloatersService.class);
        startIntent.putExtra(ARG_NOTIFICATION_TITLE, title);
        startIntent.putExtra(ARG_NOTIFICATION_CONTENT, content);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, a plain startService from the background is not allowed, so
            // the foreground variant is used.
            context.startForegroundService(startIntent);
        } else {
            context.startService(startIntent);
        }
    }
}
