/*
 * Checks whether Google Play services can be used on this device. When it cannot, the user is told
 * through a dialog or a toast and the reason is logged.
 */
package in.apollo.android.location;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import timber.log.Timber;

public class GooglePlayServicesChecker {

    /**
     * Request code under which the error dialog's result is returned to the activity.
     */
    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    public static boolean isPlayServicesAvailable(Context context, boolean presentDialog) {
        boolean playServicesAvailable = false;
        GoogleApiAvailability googleAvailabilityInstance = GoogleApiAvailability.getInstance();
        int status = googleAvailabilityInstance.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {
            // A generic device-not-supported message is the default; for errors the user can
            // resolve, the library's own error string replaces it.
            String errorDescription = context.getString(R.string.device_not_supported);
            if (googleAvailabilityInstance.isUserResolvableError(status)) {
                errorDescription = googleAvailabilityInstance.getErrorString(status);
            }
            // The dialog needs an Activity, so a plain Context falls back to a long toast even
            // when presentDialog is true.
            if (presentDialog && context instanceof Activity) {
                googleAvailabilityInstance.showErrorDialogFragment((Activity) context, status, REQUEST_CODE_RECOVER_PLAY_SERVICES);
            } else {
                Toast.makeText(context, context.getString(R.string.google_play_service_error) + errorDescription,
                        Toast.LENGTH_LONG).show();
            }
            Timber.e(context.getString(R.string.google_play_service_error) + errorDescription);
        } else {
            playServicesAvailable = true;
        }
        return playServicesAvailable;
    }
}
