package in.zeta.apollo.auth;

import android.content.Intent;
import android.os.SystemClock;

import in.zeta.android.commons.dispatch.ResultDispatcher;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.TimeUnit;

/**
 * Manager responsible for app level authentication
 */
public abstract class AuthenticationManager {

    /**
     * Event fired after successful auth setup
     */
    public static final ResultDispatcher<Void> AUTHENTICATION_SETUP_SUCCESS_EVENT =
            new ResultDispatcher<>();

    /**
     * Set only through the package-private setter below, so only this package can wire it.
     */
    protected AuthenticationStateListener authenticationStateListener;

    /** The elapsed real-time of the last successful authentication, 0 if none */
    private long lastAuthenticatedAt = 0;

    /** Marks the current authentication as fresh at the current time */
    public void markAuthenticated() {
        // elapsedRealtime is monotonic and keeps counting through sleep, so changing the wall
        // clock neither extends nor shortens freshness.
        lastAuthenticatedAt = SystemClock.elapsedRealtime();
    }

    /** Clears the previously marked authentication (so isAuthenticationFresh() becomes false) */
    public void clearAuthenticated() {
        lastAuthenticatedAt = 0;
    }

    /** Returns true if {@link #markAuthenticated()} was called less than 300 seconds ago */
    public boolean isAuthenticationFresh() {
        long authAge = SystemClock.elapsedRealtime() - lastAuthenticatedAt;
        // Zero means never marked. The zero check matters because soon after boot elapsedRealtime
        // can itself be under 300 000 ms. Example: marked at 1 000 000 ms, it is still fresh at 1
        // 299 999 ms and stale from 1 300 000 ms.
        return lastAuthenticatedAt != 0 && authAge < TimeUnit.SECONDS.toMillis(300);
    }

    /**
     * Dispatches {@link #AUTHENTICATION_SETUP_SUCCESS_EVENT}
     */
    public void notifySetupSuccess() {
        // The payload is null because the event type is Void.
        AUTHENTICATION_SETUP_SUCCESS_EVENT.dispatch(null);
    }

    void setAuthenticationStateListener(AuthenticationStateListener authenticationStateListener) {
        this.authenticationStateListener = authenticationStateListener;
    }

    /**
     * Checks whether the PIN entered by user is valid
     * @param pin pin entered by user
     */
    public abstract ListenableFuture<Void> verifyPin(char[] pin, boolean isForgotPin);

    /**
     * Toggle the app lock at user's wish
     */
    public abstract void setEnabled(boolean enabled);

    /**
     * Set the pin passed by user
     */
    public abstract void setPin(char[] pin);

    protected abstract void onStart();

    protected abstract void onResume();

    protected abstract void onPause();

    /**
     * Locks the app
     */
    public abstract void lockApp();

    /**
     * Unlocks the app
     */
    public abstract void unlockApp();

    /**
     * Initiates the forgot pin flow
     */
    public abstract ListenableFuture<Void> requestPinReset();

    /**
     * Checks whether the security pin is set by the user
     */
    public abstract boolean isPinSet();

    /**
     * Checks whether the app needs to be locked at a user's wish
     */
    public abstract boolean isAppLockEnabled();

    /**
     * Returns the intent for the setup activity of this flow
     */
    public abstract Intent createSetupIntent();

    /**
     * Called when the security settings change on device
     */
    public abstract void onDeviceLockChanged();

    /**
     * Called after a timeout
     */
    public abstract void onTimeout();

    /** Callbacks for authentication state changes */
    public interface AuthenticationStateListener {
        void onUnrecoverableState();

        ListenableFuture<Void> storePin(char[] pin, boolean deviceLockEnabled);

        void onPinEntered(char[] pin);

        void onAuthenticationCancelled();

        void onDeviceLockRemoved(boolean authenticate);

        ListenableFuture<Void> enableDeviceLock();

        void initializeKeys() throws Exception;

        void onDeviceLockAuthenticated();

        // The authenticators report their events under these names.

        default void logout() {
            onUnrecoverableState();
        }

        default ListenableFuture<Void> verifyPin(char[] pin, boolean deviceLockEnabled) {
            return storePin(pin, deviceLockEnabled);
        }

        default void onPinVerified(char[] pin) {
            onPinEntered(pin);
        }

        default void onLocked() {
            onAuthenticationCancelled();
        }

        default void resetAuthentication(boolean authenticate) {
            onDeviceLockRemoved(authenticate);
        }

        default ListenableFuture<Void> setupDeviceLock() {
            return enableDeviceLock();
        }

        default void onUnlocked() {
            onDeviceLockAuthenticated();
        }
    }
}
