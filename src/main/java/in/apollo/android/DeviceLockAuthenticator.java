/*
 * Runs app authentication through either the device's secure keyguard or an in-app PIN screen.
 * createSetupIntent chooses device lock when the keyguard is usable and otherwise the PIN setup
 * screen. onStart reads the stored flow name and shows the PIN screen (onPause) or the device-lock
 * screen (onResume), and logs the user out when the name is unknown. Lock and unlock outcomes go
 * to the analytics sink and then to the inherited authenticationStateListener. Most callbacks skip
 * the listener when it is null. The preference host records prompt times and the invalid-lock
 * flag, and isAppLockEnabled reads that flag back.
 */
package in.apollo.android;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.UserNotAuthenticatedException;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import timber.log.Timber;

import in.apollo.android.resources.R;
import in.apollo.android.ui.activity.DummyAuthenticationActivityForDeviceLock;
import in.apollo.android.ui.activity.PinSetActivity;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;

public class DeviceLockAuthenticator extends AuthenticationManager {
    /**
     * Extra key set to true on the result intent when device lock was enabled.
     */
    public static final String SETUP_SUCCESS = "SETUP_SUCCESS";
    private static final String ANALYTICS_AUTH_SUCCESS = "Auth_Success";
    private static final String ANALYTICS_AUTH_FAILURE = "Auth_Failure";
    private static final String ANALYTICS_AUTH_APP_IN_BACKGROUND = "App_In_Background";
    /**
     * Sent as item_name in the invalid-state analytics event raised by invalidateDeviceLock.
     */
    private static final String KEY_SETTING_DEVICELOCK = "SettingDeviceLock";
    private static final String ANALYTICS_AUTH_INVALID_STATE = "Auth_InvalidState";
    private static final String KEY_CONSUMING_DEVICELOCK = "ConsumingDeviceLock";
    private static final String ANALYTICS_AUTH_PRESENTED = "Auth_Presented";
    private final AuthFlowHost authenticationPreferenceManager;
    private final MessageSink analyticsConnector;
    private final DeepLinkingResolver appStateManager;
    private final Context context;
    /**
     * Template intent for the PIN screen. onPause copies it, so the template itself is never
     * changed.
     */
    private final Intent authIntent;
    /**
     * Template for the PIN-setup screen, copied in onDeviceLockChanged.
     */
    private final Intent pinSetIntent;

    public DeviceLockAuthenticator(Context context, Intent authIntent, Intent pinSetIntent, AuthFlowHost authenticationPreferenceManager,
                                   MessageSink analyticsConnector, DeepLinkingResolver appStateManager) {
        this.context = context;
        this.authIntent = authIntent;
        this.pinSetIntent = pinSetIntent;
        this.authenticationPreferenceManager = authenticationPreferenceManager;
        this.analyticsConnector = analyticsConnector;
        this.appStateManager = appStateManager;
    }

    @Override
    public Intent createSetupIntent() {
        // Without a usable secure keyguard, setup goes straight to the PIN screen.
        if (!isAppLockEnabled()) {
            return PinSetActivity.createIntent(context);
        } else {
            // The prompt time is recorded before enabling is tried, so the backup-PIN clock starts
            // even if enabling then fails.
            authenticationPreferenceManager.setDeviceLockPrompted();
            try {
                authenticationStateListener.enableDeviceLock();
            } catch (Exception e) {
                // The keystore demands recent user authentication, so the user is routed through
                // the authentication activity's setup flow first.
                if (e instanceof UserNotAuthenticatedException) {
                    return DummyAuthenticationActivityForDeviceLock.createSetupIntent(context);
                } else {
                    // Any other failure shows a toast and falls back to PIN setup.
                    UiUtils.showShortToast(context, "Can't set device lock");
                    return PinSetActivity.createIntent(context);
                }
            }

            UiUtils.showShortToast(context, R.string.device_lock_success_message);
            // On success the intent names no component and only carries SETUP_SUCCESS = true.
            Intent intent = new Intent();
            intent.putExtra(SETUP_SUCCESS, true);
            return intent;
        }
    }

    @Override
    public void onStart() {
        // Matching is case-insensitive. A null or unrecognised name falls through to logout.
        String authType = authenticationPreferenceManager.getFlowName();
        if ("DYNAMICPIN".equalsIgnoreCase(authType)) {
            // In the background the PIN screen is not launched; the app is only marked locked.
            if (appStateManager.isAppInBackground()) {
                handleAppInBackground();
            } else {
                onPause();
            }
        } else if ("DEVICELOCK".equalsIgnoreCase(authType)) {
            onResume();
        } else {
            Timber.w(new IllegalStateException("Unknown authentication type: " + authType + ", logging out user"));
            // Unknown flow: the warning is logged with an exception so it carries a stack trace.
            authenticationStateListener.logout();
        }
    }

    /**
     * Records the background event and locks through logAuthEvent without launching any screen.
     */
    private void handleAppInBackground() {
        logAuthEvent(ANALYTICS_AUTH_APP_IN_BACKGROUND);
    }

    @Override
    protected void onResume() {
        // A fresh authentication here is treated as a broken device lock. The flag set here makes
        // isAppLockEnabled false until onTimeout clears it, and the reset clears the PIN.
        if (isAuthenticationFresh()) {
            authenticationPreferenceManager.setDeviceLockInInvalidState();
            invalidateDeviceLock();
        } else if (appStateManager.isAppInBackground()) {
            handleAppInBackground();
        } else {
            // With no host activity nothing is shown.
            if (authenticationPreferenceManager.getActivity() != null) {
                analyticsConnector.onMessage(ANALYTICS_AUTH_PRESENTED);

                Activity activity = authenticationPreferenceManager.getActivity();
                // Copies the saved state so the added flag does not change the bundle the host
                // keeps.
                Bundle state = authenticationPreferenceManager.getSavedState() == null
                        ? null
                        : new Bundle(authenticationPreferenceManager.getSavedState());

                if (state != null) {
                    // The finish-after-attempts flag is added only when saved state exists.
                    state.putBoolean("ARG_FINISH_AFTER_MIN_INCORRECT_ATTEMPTS", true);
                }

                Intent intent = new Intent(activity, DummyAuthenticationActivityForDeviceLock.class);
                if (state != null) {
                    intent.putExtras(state);
                }
                activity.startActivity(intent);
            }
        }
    }

    private void invalidateDeviceLock() {
        Timber.w("Device lock is not working properly, invalidating it");
        // Analytics is logged before the reset so the event is sent even if the reset throws.
        logInvalidState(KEY_SETTING_DEVICELOCK);
        setEnabled(true);
    }

    @Override
    protected void onPause() {
        // PIN flow: shows the screen built from authIntent on top of the host activity.
        if (authenticationPreferenceManager.getActivity() != null) {
            analyticsConnector.onMessage(ANALYTICS_AUTH_PRESENTED);

            Activity hostActivity = authenticationPreferenceManager.getActivity();
            Bundle state = authenticationPreferenceManager.getSavedState() == null
                    ? null
                    : new Bundle(authenticationPreferenceManager.getSavedState());

            Intent intent = new Intent(authIntent);
            if (state != null) {
                // getExtras returns a copy, so merging into it leaves authIntent untouched. Keys
                // from the saved state override extras with the same name.
                if (authIntent.getExtras() != null) {
                    Bundle bundle = authIntent.getExtras();
                    bundle.putAll(state);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtras(state);
                }
            }
            // setFlags replaces any flags copied from authIntent. CLEAR_TOP reuses an existing PIN
            // activity in the task, finishing those above it, instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            hostActivity.startActivity(intent);
        }
    }

    private void logInvalidState(String which) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", which);
        analyticsConnector.onMessageWithData(ANALYTICS_AUTH_INVALID_STATE, bundle);
    }

    @Override
    public void setPin(char[] pin) {
        analyticsConnector.onMessage(ANALYTICS_AUTH_SUCCESS);
        if (authenticationStateListener != null) {
            authenticationStateListener.onPinVerified(pin);
        }
    }

    @Override
    public void lockApp() {
        logAuthEvent(ANALYTICS_AUTH_FAILURE);
    }

    /**
     * Shared by lockApp and the background path: logs the given event, then tells the listener the
     * app is locked.
     */
    private void logAuthEvent(String event) {
        analyticsConnector.onMessage(event);
        if (authenticationStateListener != null) {
            authenticationStateListener.onLocked();
        }
    }

    @Override
    public void unlockApp() {
        analyticsConnector.onMessage(ANALYTICS_AUTH_SUCCESS);
        if (authenticationStateListener != null) {
            // The authenticated mark is set before onUnlocked runs, and only when a listener
            // exists.
            markAuthenticated();
            authenticationStateListener.onUnlocked();
        }
    }

    @Override
    public void setEnabled(boolean clearPin) {
        // clearPin is passed straight to the listener. The authenticated mark is cleared only
        // after that reset, and nothing happens without a listener.
        if (authenticationStateListener != null) {
            authenticationStateListener.resetAuthentication(clearPin);
            clearAuthenticated();
        }
    }

    @Override
    public ListenableFuture<Void> verifyPin(char[] pin, boolean is6DigitPinSet) {
        // With no listener, callers get a failed future instead of an exception, so the failure
        // arrives through their future callbacks.
        return authenticationStateListener != null ? authenticationStateListener.verifyPin(pin, is6DigitPinSet) : Futures.immediateFailedFuture(new Exception("authentication state listener is not set"));
    }

    @Override
    public ListenableFuture<Void> requestPinReset() {
        return authenticationStateListener != null ? authenticationStateListener.setupDeviceLock() : Futures.immediateFailedFuture(new IllegalStateException("Can't se device lock, encrypted store not available"));
    }

    @Override
    public boolean isPinSet() {
        // True only for the DEVICELOCK flow name, in any letter case.
        return "DEVICELOCK".equalsIgnoreCase(authenticationPreferenceManager.getFlowName());
    }

    @Override
    public boolean isAppLockEnabled() {
        // The result is also false while the invalid-state flag is set (set in onResume, cleared
        // in onTimeout).
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Device lock is only offered on Android 6.0 and above, with a secure keyguard
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && keyguardManager.isKeyguardSecure() && !authenticationPreferenceManager.isDeviceLockInInvalidState();
    }

    @Override
    public void onDeviceLockChanged() {
        if (authenticationPreferenceManager.getActivity() == null) {
            Timber.d("authenticationPreferenceManager.getActivity() is null");
        } else {
            Activity activity = authenticationPreferenceManager.getActivity();
            Intent intent = new Intent(pinSetIntent);
            // REORDER_TO_FRONT brings an existing PIN-setup activity forward instead of creating a
            // new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onTimeout() {
        // Clearing the flag lets isAppLockEnabled offer device lock again.
        authenticationPreferenceManager.clearDeviceLockInvalidState();
    }
}
