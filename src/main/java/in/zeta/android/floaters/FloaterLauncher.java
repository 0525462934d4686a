/*
 * Shows a floater through FloatersService once the system-alert permission scenario reports
 * granted, and asks for the permission otherwise. While no service is held, a grant starts and
 * binds the service, and the connection callback shows the floater built from the subclass's
 * createFloaterArgs. Later grants call showFloater on the held service directly. dismiss disposes
 * the subscription, unbinds and stops the floaters, and both it and each grant log analytics
 * carrying any shophook id set beforehand.
 */
package in.zeta.android.floaters;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import logging.core.Logger;

import in.apollo.android.ui.permissions.PermissionDialogs;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import io.reactivex.disposables.Disposable;

public abstract class FloaterLauncher {

    /**
     * Analytics bundle key under which the shophook id is sent, when one has been set.
     */
    public static final String ANALYTICS_SHOPHOOK_ID_KEY = "item_name";
    private static final String ANALYTICS_SC_BOT_OPENED = "SC_Bot_Opened";
    private static final String ANALYTICS_SC_BOT_DISMISSED = "SC_Bot_Dismissed";

    private PermissionScenarioManager permissionManager;

    /**
     * Set true as soon as bindService is called, not only on connection, so a dismiss that arrives
     * before the service connects still unbinds.
     */
    private boolean floatersServiceBound = false;
    /**
     * Only one permission subscription is kept; showWithContent replaces it and dismiss disposes
     * it.
     */
    private Disposable showSubscription;
    private String shophookId;

    private FloatersService floatersService;
    private final ServiceConnection floatersServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatersServiceBound = true;
            FloatersService.LocalBinder binder = (FloatersService.LocalBinder) service;
            floatersService = binder.getService();
            floatersService.showFloater(createFloaterArgs(), dismissListener, floaterActionListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatersServiceBound = false;
        }
    };

    private final Context context;
    private final DismissListener dismissListener;
    private final FloatersService.FloaterActionListener floaterActionListener;
    private final AnalyticsTracker zetaAnalyticsManager;

    protected FloaterLauncher(Context context,
                              DismissListener dismissListener,
                              FloatersService.FloaterActionListener floaterActionListener,
                              PermissionScenarioManager permissionManager,
                              AnalyticsTracker zetaAnalyticsManager) {

        this.context = context;
        this.dismissListener = dismissListener;
        this.floaterActionListener = floaterActionListener;
        this.permissionManager = permissionManager;
        this.zetaAnalyticsManager = zetaAnalyticsManager;

    }

    /**
     * Called on every show. FloatersService looks up the layout under
     * FloatersService.ARG_VIEW_LAYOUT_ID in this bundle and renders nothing if that key is
     * missing.
     */
    protected abstract Bundle createFloaterArgs();

    public interface DismissListener {
        void onDismiss();
    }

    public void setShophookId(String shophookId) {
        this.shophookId = shophookId;
    }

    @SuppressLint("CheckResult")
    public void showWithContent(String noticationForegroundTitle, String noticationForegroundContent) {

        // Runs again for every status emitted for this scenario until the next show or dismiss.
        // Errors are only logged.
        if (showSubscription != null) {
            showSubscription.dispose();
        }
        showSubscription = permissionManager.observeScenario("SYSTEM_ALERT")
                .subscribe(permission -> {

                    PermissionScenario permissionScenario = permission.getFirst();
                    PermissionStatus permissionStatus = permission.getSecond();
                    switch (permissionStatus) {

                        case GRANTED:
                            zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_OPENED, buildAnalyticsArgs());
                            // Needs both the flag and the service reference. Otherwise the service
                            // is started, as a foreground service on Android O and later, then
                            // bound, and the connection callback does the showing.
                            if (floatersServiceBound && floatersService != null) {

                                floatersService.showFloater(createFloaterArgs(), dismissListener, floaterActionListener);
                            } else {
                                FloatersService.startFloatersService(context, noticationForegroundTitle, noticationForegroundContent);
                                context.getApplicationContext().bindService(new Intent(context.getApplicationContext(),
                                        FloatersService.class), floatersServiceConnection, Context.BIND_AUTO_CREATE);
                                floatersServiceBound = true;
                            }
                            break;

                        default:
                            // Any status other than granted opens the permission prompt for the
                            // scenario rather than showing anything.
                            PermissionDialogs.launchPermissionShadow(context, permissionScenario);
                            break;


                    }
                }, Logger::warn);

    }

    public void dismiss() {

        zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_DISMISSED, buildAnalyticsArgs());
        if (showSubscription != null) {
            showSubscription.dispose();
        }
        // unbindService throws IllegalArgumentException when the connection is not registered, so
        // that case is logged rather than rethrown.
        if (floatersServiceBound) {
            try {
                context.getApplicationContext().unbindService(floatersServiceConnection);
            } catch (IllegalArgumentException e) {
                Logger.warn(e, "Could not unbind floater service");
            }
        }
        floatersServiceBound = false;
        // Stops the floaters even when unbinding failed, as long as a service reference was ever
        // obtained.
        if (floatersService != null) {
            floatersService.stopFloaters();
        }
    }

    private Bundle buildAnalyticsArgs() {
        Bundle bundle = new Bundle();
        if (shophookId != null) {
            bundle.putString(ANALYTICS_SHOPHOOK_ID_KEY, shophookId);
        }
        return bundle;
    }
}
