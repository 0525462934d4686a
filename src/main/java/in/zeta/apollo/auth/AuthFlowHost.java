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

    public abstract void onStart();

    public abstract void onStop();

    /**
     * Whether an operation of this flow is in progress
     */
    public abstract boolean isInProgress();

    /** Name of this flow */
    public abstract String getFlowName();

    public abstract void onResult(int resultCode);

    public abstract void onError(String message);

    public abstract void onCancel();

    /** Returns whether this flow is currently supported on the device */
    public abstract boolean isSupported();

    public abstract void onComplete();
}
