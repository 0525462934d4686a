package in.zeta.apollo.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Holds the activity and saved state that an authentication flow runs with.
 */
public abstract class AuthFlowHost {

    /**
     * Stays null until setActivity is called; the host keeps whatever activity was last set.
     */
    private Activity activity;

    /**
     * Null until set; flows should allow for no saved state.
     */
    private Bundle savedState;

    public void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public void setSavedState(final Bundle savedState) {
        this.savedState = savedState;
    }

    public Activity getActivity() {
        return activity;
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public abstract void setDeviceLockPrompted();

    public abstract void setDeviceLockInInvalidState();

    /**
     * Whether the device lock was found not working and is set aside
     */
    public abstract boolean isDeviceLockInInvalidState();

    /** Name of this flow */
    public abstract String getFlowName();

    public abstract void onResult(int resultCode);

    public abstract void onError(String message);

    public abstract void clearDeviceLockInvalidState();

    /** Returns whether the user should now be asked for a backup PIN */
    public abstract boolean shouldPromptBackupPin();

    public abstract void setBackupPinPrompted();

    // The callers' other names for the same state.

    public boolean isFlowInProgress() {
        return isDeviceLockInInvalidState();
    }

    public void resetFlow() {
        setDeviceLockInInvalidState();
    }

    public void onBackupPinPromptShown() {
        setBackupPinPrompted();
    }

    public void resetPreferences() {
        clearDeviceLockInvalidState();
    }

    public void reset() {
        clearDeviceLockInvalidState();
    }
}
