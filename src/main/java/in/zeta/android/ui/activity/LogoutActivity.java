/*
 * Confirms and performs a logout started by a deep link. createIntent turns the deep link's query
 * into an extra, and onCreate reads that extra into logoutAllSessions. onCreate then shows a
 * LogoutConfirmationDialog, setting its listener first. Confirming shows a progress dialog and
 * starts either an all-sessions or a current-session logout, while cancelling closes the screen;
 * every path through the listener ends in finish().
 */
package in.zeta.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.logout.LogoutManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.ui.dialogs.LogoutConfirmationDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Handles logout deep links: asks the user to confirm, then logs out and finishes.
 */
public class LogoutActivity extends BaseBindingActivity {

    /**
     * isLogoutDeeplink compares this case-insensitively with the deep link authority.
     */
    private static final String LOGOUT_DEEPLINK_AUTHORITY = "logout";
    /**
     * Serves both as the deep link query parameter name and as the intent extra key.
     */
    private static final String COMMAND_LOGOUT_ALL_SESSIONS = "logoutAllSessions";
    private static final String COMMAND_LOGOUT_USER = "logoutUser";

    @Inject
    @Named("logoutService")
    LogoutManager logoutService;

    private Activity activity;
    private LogoutConfirmationDialog logoutConfirmationDialog;
    private boolean logoutAllSessions;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        ZetaApplication.getComponent(this).inject(this);
        // Kept so the anonymous listeners below can reach this activity as an Activity and as a
        // FragmentActivity.
        activity = this;
        // Defaults to false when the extra is absent, which selects the current-session logout.
        logoutAllSessions = getIntent().getBooleanExtra(COMMAND_LOGOUT_ALL_SESSIONS, false);
        logoutConfirmationDialog = new LogoutConfirmationDialog();
        // The listener is attached before the dialog is added, so no button press can arrive
        // without one.
        setupConfirmationDialog();
        FragmentTransactions.addFragmentWithTag(((FragmentActivity) activity).getSupportFragmentManager(),
            logoutConfirmationDialog, LogoutConfirmationDialog.class.getSimpleName());
    }

    private void setupConfirmationDialog() {
        logoutConfirmationDialog.setListener(new LogoutConfirmationDialog.LogoutConfirmationListener() {
            @Override
            public void onConfirmed() {
                FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);
                // Shown before the logout call starts, so the user sees progress until the future
                // completes.
                final ProgressDialog progressDialog = ProgressDialog.show(activity,
                        activity.getString(R.string.please_wait), null);
                // The flag was fixed in onCreate; here it picks which logout future is observed.
                FutureTimeouts.addCallback(logoutAllSessions
                        ? logoutService.logoutAllSessions() : logoutService.logoutCurrentSession(),
                        new FutureCallback<Object>() {
                    @Override
                    public void onSuccess(final Object result) {
                        DialogUtils.dismissSafely(activity, progressDialog);
                        // The activity exists only for the confirmation, so it closes once logout
                        // completes.
                        finish();
                    }

                    // A failed logout dismisses the dialog, tells the user and finishes the activity.
                    @Override
                    public void onFailure(final Throwable e) {
                        DialogUtils.dismissSafely(activity, progressDialog);
                        Toast.makeText(activity.getApplicationContext(), "Logout failed", Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }

            @Override
            public void onCancelled() {
                // Declining also finishes, since this screen has nothing to show without the
                // dialog.
                FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);
                timber.log.Timber.d("User declined log out");
                finish();
            }
        });
    }

    public static boolean isLogoutDeeplink(Uri deeplinkUri) {
        return LOGOUT_DEEPLINK_AUTHORITY.equalsIgnoreCase(deeplinkUri.getAuthority());
    }

    public static Intent createIntent(Context context, Uri deeplinkUri) {
        Intent intent = new Intent(context, LogoutActivity.class);
        // Only a non-blank value matters, and its text is not parsed. "?logoutAllSessions=1" adds
        // the extra, while a missing or empty parameter leaves it out.
        if (!StringHelper.isBlank(deeplinkUri.getQueryParameter(COMMAND_LOGOUT_ALL_SESSIONS))) {
            intent.putExtra(COMMAND_LOGOUT_ALL_SESSIONS, true);
        }

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each resume; while more than one display is reported, the alert is
        // shown again.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
