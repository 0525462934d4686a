/*
 * Launch screen that waits for app configuration, runs a root check, and then starts the workflow
 * with the launch intent's data. onCreate injects dependencies, reports permission status to
 * analytics and registers a one-shot listener. When config arrives, the listener calls
 * checkDeviceSafety, which either skips the check or waits on an asynchronous integrity result,
 * falling back to a local root test on failure. A device judged rooted has its app data cleared
 * and is shown a dialog that can only end the process; every other path calls proceedToWorkFlow.
 */
package in.apollo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;

import in.apollo.android.ApolloAppComponent;
import in.apollo.android.RootDetector;
import in.apollo.android.config2.AppConfigurationBlocker;
import in.apollo.android.r.AppResources;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.AppDataCleaner;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Named;

public class SplashScreenActivity extends BaseBindingActivity {

    /**
     * Authority compared by isClaimPhysicalCardCallback against a deep link's authority part.
     */
    private static final String DEEPLINKING_AUTHORITY = "claimPhysicalCardCallback";

    @Inject
    @Named("deviceID")
    String deviceID;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    @Inject
    WorkFlowManager workFlowManager;

    @Inject
    RootDetector safetyNetService;

    @Inject
    AppConfigurationBlocker appConfigurationBlocker;

    private AppConfigurationBlocker.ConfigFetchedListener appConfigurationBlockerListener =
        new AppConfigurationBlocker.ConfigFetchedListener() {
            @Override
            public void onConfigFetched() {
                // When an upgrade is pending, the check and markUpgradeDone run later on the main
                // thread, with markUpgradeDone after the check has been started; otherwise the
                // check runs at once on the calling thread.
                if (appConfigurationBlocker.isUpgradePending()) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        checkDeviceSafety();
                        appConfigurationBlocker.markUpgradeDone();
                    });
                } else {
                    checkDeviceSafety();
                }
                // Removing itself makes the listener fire once per registration.
                appConfigurationBlocker.removeListener(appConfigurationBlockerListener);
            }
        };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApolloAppComponent) DependencyHolder.getDependencyComponent())
                .splashScreenComponent().inject(this);
        //sending App User permissions to analytics
        zetaAnalyticsManager.setUserProperty("userPermissions", permissionManager.getPermissionStatus(this));
        // Registered last, after injection, because the listener uses the injected blocker and
        // safety services.
        appConfigurationBlocker.addListener(appConfigurationBlockerListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps a late config callback from running checks on a destroyed
        // activity.
        appConfigurationBlocker.removeListener(appConfigurationBlockerListener);
        super.onDestroy();
    }

    private void checkDeviceSafety() {
        if (!safetyNetService.isRootCheckEnabled()) {
            zetaAnalyticsManager.logEvent("RootCheckDisabled");
            proceedToWorkFlow();
            return;
        }

        /*
        on success proceed to the workflow unless the check reports a rooted device
        on failure check if the device is rooted
        if root detected clean and destroy
        otherwise notify and proceed to the workflow
         */
        FutureTimeouts.addCallback(safetyNetService.checkDeviceIntegrity(),
                new FutureCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        Boolean checkResult = (Boolean) result;
                        // Only an explicit false counts as rooted; true or a null result both go
                        // on to the workflow.
                        if (checkResult != null && !checkResult) {
                            handleRootedDevice();
                            return;
                        }
                        Bundle params = new Bundle();
                        params.putString("deviceId", deviceID);
                        zetaAnalyticsManager.logEvent("NonRootedDeviceFound", params);
                        proceedToWorkFlow();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Logger.logException(t, "Unable to proceed as safety check failed");
                        Bundle params = new Bundle();
                        params.putString("deviceId", deviceID);
                        params.putString("error", t.toString());
                        zetaAnalyticsManager.logEvent("RootCheckFailed", params);
                        // Debuggable builds proceed even when the local root test reports a rooted
                        // device.
                        boolean isDebugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                        if (safetyNetService.isDeviceRooted() && !isDebugEnabled) {
                            handleRootedDevice();
                            return;
                        }
                        proceedToWorkFlow();
                    }
                });
    }

    private void handleRootedDevice() {
        Bundle params = new Bundle();
        params.putString("deviceId", deviceID);
        zetaAnalyticsManager.logEvent("RootedDeviceFound", params);
        Logger.logException(new IllegalAccessException("Rooted device"), "Unable to proceed as the device is rooted");
        // App data is cleared, passing an empty list, before the dialog is shown.
        AppDataCleaner.clearAppData(this, Collections.emptyList());
        (new AlertDialog.Builder(this))
                .setCancelable(false)
                .setTitle(AppResources.StringRes
                        .device_rooted_title)
                .setMessage(AppResources.StringRes
                        .device_rooted_description)
                .setPositiveButton(AppResources.StringRes
                                .device_rooted_btn_txt,
                        (dialog, which) -> {
                            // The dialog cannot be cancelled, so this button, which kills the
                            // app's own process, is the only way out.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        })
                .create().show();
    }

    private void proceedToWorkFlow() {
        // The launch intent's data URI, possibly null, is handed to the workflow;
        // createIntentWithData is how callers set it.
        workFlowManager.startWorkflow(this, getIntent().getData());
    }

    /**
     * A URI with no authority gives false, since equals is called on the constant.
     */
    public static boolean isClaimPhysicalCardCallback(Uri uri) {
        String host = uri.getAuthority();
        return DEEPLINKING_AUTHORITY.equals(host);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SplashScreenActivity.class);
    }

    public static Intent createIntentWithData(Context context, Uri data) {
        Intent intent = createIntent(context);
        intent.setData(data);
        return intent;
    }
}
