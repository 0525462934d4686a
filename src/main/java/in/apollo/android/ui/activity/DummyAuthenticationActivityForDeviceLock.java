/*
 * Shows no UI of its own: it launches the system device-credential confirmation screen and updates
 * the AuthenticationManager from the result. Success unlocks the app. Failure either finishes and
 * locks the app, or shows a toast and asks again, depending on an intent flag that defaults to an
 * injected setting and is forced off for the setup intent built by createSetupIntent. If the
 * device has no credential set, authentication is enabled and the activity finishes. Every finish
 * uses a fade transition, and a warning alert is shown on resume when more than one display is
 * attached.
 */
package in.apollo.android.ui.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import in.apollo.android.PinComponentProvider;
import in.apollo.android.pin.R;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class DummyAuthenticationActivityForDeviceLock extends AppCompatActivity {
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1;
    private KeyguardManager keyguardManager;
    private boolean finishIfUserNotAuthenticated;
    private static final String ARG_IS_DEVICE_LOCK_SETUP_AUTHENTICATION = "ARG_IS_DEVICE_LOCK_SETUP_AUTHENTICATION";

    @Inject @Named("visible-appName") String appName;
    @Inject AuthenticationManager authenticationManager;

    @Inject @Named("app.enable_on_demand_user_auth_v2")  Boolean shouldEnableOnDemandUserAuth;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((PinComponentProvider) DependencyHolder.getDependencyComponent()).pinComponent().inject(this);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // When the caller passes no ARG_FINISH_AFTER_MIN_INCORRECT_ATTEMPTS extra, the injected
        // on-demand auth setting decides.
        finishIfUserNotAuthenticated = getIntent().getBooleanExtra("ARG_FINISH_AFTER_MIN_INCORRECT_ATTEMPTS", shouldEnableOnDemandUserAuth);

        // The setup flow does not finish on failure, so the user keeps being asked until they
        // succeed or leave.
        if (getIntent().getBooleanExtra(ARG_IS_DEVICE_LOCK_SETUP_AUTHENTICATION, false)) {
            finishIfUserNotAuthenticated = false;
        }

        startDeviceCredentialConfirmation();
    }

    private void startDeviceCredentialConfirmation() {
        // The prompt title is the unlock string, a space, then the app name; the description is
        // null.
        Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(getString(R.string.unlock)+ " "+ appName, null);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
        } else {
            // no device credential is set up, so there is nothing to confirm
            authenticationManager.setEnabled(true);
            finish();
        }
    }


    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                authenticationManager.unlockApp();
                finish();
            } else {
                if (finishIfUserNotAuthenticated) {
                    finish();
                    authenticationManager.lockApp();
                } else {
                    // Below API level 23 the failure path neither retries nor finishes, so this
                    // activity stays open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(this, "Authentication failed.",
                                Toast.LENGTH_SHORT).show();

                        // Reopens the confirmation screen after each failed attempt.
                        startDeviceCredentialConfirmation();
                    }
                }
            }
        }
    }

    @Override public void finish() {
        super.finish();
        // The fade transition applies to every finish, including those from onActivityResult.
        overridePendingTransition(R.anim.accelerated_fade_in, R.anim.accelerated_fade_out);
    }

    /**
     * Builds the intent for the device-lock setup flow, where failures retry instead of locking
     * the app.
     */
    public static Intent createSetupIntent(Context context) {
        Intent intent = new Intent(context, DummyAuthenticationActivityForDeviceLock.class);
        intent.putExtra(ARG_IS_DEVICE_LOCK_SETUP_AUTHENTICATION, true);
        return intent;
    }

    @Override protected void onResume() {
        super.onResume();
        // The alert is shown again on each resume while more than one display is reported.
        if (DialogUtils.getDisplays(getApplicationContext()).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
