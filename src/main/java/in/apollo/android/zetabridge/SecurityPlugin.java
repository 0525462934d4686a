/*
 * Exposes device-lock settings to the bridge: two queries that answer at once, an enable action
 * that requests a PIN reset, and a disable action that may first require a backup PIN. ask creates
 * one SettableFuture per call and settles it inline or from callbacks, and unknown actions fail
 * with IllegalArgumentException. Disabling uses the single DeviceLockFragment held by the plugin.
 * ask sets the fragment's listener and adds it, and the fragment's onAttach shows the backup PIN
 * prompt. Its activity result or the prompt's cancel button then calls the listener, which removes
 * the fragment. A non-null listener marks a disable request in progress.
 */
package in.apollo.android.zetabridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.ui.activity.BackupPinPromptDialog;
import in.apollo.android.ui.activity.PinSetActivity;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

public class SecurityPlugin extends BasePlugin {
    public static final String SERVICE_NAME = "Security";
    private static final String ACTION_IS_DEVICE_LOCK_ENABLED = "isDeviceLockEnabled";
    private static final String ACTION_IS_DEVICE_LOCK_SUPPORTED = "isDeviceLockSupported";
    private static final String ACTION_ENABLE_DEVICE_LOCK = "enableDeviceLock";
    private static final String ACTION_DISABLE_DEVICE_LOCK = "disableDeviceLock";

    /**
     * Chooses the argument of setEnabled when the lock is disabled: true gives setEnabled(false),
     * and false gives setEnabled(true).
     */
    @Inject @Named("app.enable_on_demand_user_auth_v2") Boolean shouldEnableOnDemandUserAuth;
    @Inject AuthenticationManager authenticationManager;
    @Inject AnalyticsTracker zetaAnalyticsManager;
    @Inject AuthFlowHost authenticationPreferenceManager;
    @Inject PinSecureStore encryptedStoreService;

    private FragmentActivity activity;

    private DeviceLockFragment fragment;
    /**
     * Tag for the fragment in the activity's fragment manager.
     */
    private final static String FRAGMENT_TAG = "FRAGMENT_TAG";

    public SecurityPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        // One fragment instance serves every disable request, one at a time: each request sets
        // its listener, which is cleared when it finishes.
        fragment = new DeviceLockFragment();
        ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String actionType, JsonElement args) {
        final SettableFuture<JsonElement> future = SettableFuture.create();
        switch (actionType) {
            case ACTION_IS_DEVICE_LOCK_ENABLED:
                // Enabled is judged by whether the authentication manager reports a PIN as set.
                future.set(new JsonPrimitive(authenticationManager.isPinSet()));
                break;

            case ACTION_IS_DEVICE_LOCK_SUPPORTED:
                // Supported is reported from isAppLockEnabled.
                future.set(new JsonPrimitive(authenticationManager.isAppLockEnabled()));
                break;

            case ACTION_ENABLE_DEVICE_LOCK:
                if (authenticationManager.isPinSet()) {
                    // Returns its own failed future instead of the one created above, and logs no
                    // analytics event.
                    return Futures.immediateFailedFuture(new IllegalStateException("Device lock is already set"));
                }
                zetaAnalyticsManager.logEvent("Settings_DLock_Enable_Clicked", null);
                // Enabling needs app lock support. Preferences are reset before the PIN reset is
                // requested, and the future resolves true only once that request succeeds.
                if (authenticationManager.isAppLockEnabled()) {
                    authenticationPreferenceManager.resetPreferences();
                    Futures.addCallback(
                            authenticationManager.requestPinReset(),
                            new FutureCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    zetaAnalyticsManager.logEvent("Settings_DLock_Enabled", null);
                                    future.set(new JsonPrimitive(true));
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    future.setException(t);
                                }
                            }
                    );
                } else {
                    future.setException(new IllegalStateException("Can't set device lock on this device"));
                }
                break;

            case ACTION_DISABLE_DEVICE_LOCK:
                zetaAnalyticsManager.logEvent("Settings_DLock_Disable_Clicked", null);
                // This check asks the PIN store, not the authentication manager used by the enable
                // path. With a backup PIN already stored, disabling completes at once without any
                // prompt.
                if(encryptedStoreService.isPinSet()) {
                    zetaAnalyticsManager.logEvent("Settings_DLock_Disabled", null);
                    if (shouldEnableOnDemandUserAuth) {
                        authenticationManager.setEnabled(false);
                    } else {
                        authenticationManager.setEnabled(true);
                    }
                    future.set(new JsonPrimitive(true));
                } else if (fragment.listener != null) {
                    future.setException(new IllegalStateException("Backup pin prompt is already in progress"));
                } else {
                    // Both callbacks clear the listener and remove the fragment first, which lets
                    // the next disable request start, and then settle this call's future.
                    fragment.setListener(new DeviceLockFragment.DeviceLockListener() {
                        @Override
                        public void onPinSet() {
                            fragment.setListener(null);
                            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                            zetaAnalyticsManager.logEvent("Settings_DLock_Disabled", null);
                            if (shouldEnableOnDemandUserAuth) {
                                authenticationManager.setEnabled(false);
                            } else {
                                authenticationManager.setEnabled(true);
                            }
                            future.set(new JsonPrimitive(true));
                        }

                        @Override
                        public void onPinSetCancelled() {
                            fragment.setListener(null);
                            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                            future.setException(new IllegalStateException("can't remove device lock when back up pin is not set up "));
                        }
                    });
                    // Adding the fragment triggers onAttach, which shows the prompt only because
                    // the listener is already set.
                    FragmentTransactions.addFragmentWithTag(activity.getSupportFragmentManager(), fragment, FRAGMENT_TAG);
                }
                break;

            default:
                future.setException(new IllegalArgumentException("unsupported action type"));
        }
        return future;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/security.js");
    }

    /**
     * Hosts the backup PIN prompt and receives the PIN screen's activity result, relaying both to
     * the listener set by the plugin.
     */
    public static class DeviceLockFragment extends BaseBindingFragment {
        private DeviceLockListener listener;
        /**
         * Request code passed to the PIN screen and checked again in onActivityResult.
         */
        private int REQUEST_CODE_BACKUP_PIN_SET = 0;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // With no listener, as when no disable request is pending, attaching shows nothing.
            if (listener != null) {
                BackupPinPromptDialog fragment = new BackupPinPromptDialog();
                fragment.setArguments(new Bundle());
                fragment.setListener(new BackupPinPromptDialog.PinPromptListener() {
                    @Override
                    public void onSetNowClicked() {
                        zetaAnalyticsManager.logEvent("DlockDisable_SetAppPin_Clicked", null);
                        // Launched for a result on this fragment, so onActivityResult below
                        // receives the outcome.
                        PinSetActivity.launchForBackupForResult(DeviceLockFragment.this, REQUEST_CODE_BACKUP_PIN_SET);
                    }

                    @Override
                    public void onSetLaterClicked() {
                        zetaAnalyticsManager.logEvent("DlockDisable_Cancel_Clicked", null);
                        listener.onPinSetCancelled();
                    }
                });
                FragmentUtils.showDialog(getActivity(), fragment);
            }
        }

        @Override
        protected String getAnalyticsName() {
            return SecurityPlugin.class.getSimpleName();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only results for the backup PIN request count. RESULT_OK means a PIN was set, and
            // any other result code is treated as a cancel.
            if (requestCode == REQUEST_CODE_BACKUP_PIN_SET) {
                if (resultCode == Activity.RESULT_OK) {
                    if (listener != null) {
                        listener.onPinSet();
                    }
                } else {
                    zetaAnalyticsManager.logEvent("DlockDisable_Cancelled", null);
                    if (listener != null) {
                        listener.onPinSetCancelled();
                    }
                }
            }
        }

        public void setListener(final DeviceLockListener listener) {
            this.listener = listener;
        }

        interface DeviceLockListener {
            void onPinSet();

            void onPinSetCancelled();
        }
    }
}
