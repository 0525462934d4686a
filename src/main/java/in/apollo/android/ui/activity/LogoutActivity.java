/*
 * Asks the user to confirm logout and closes itself whichever way they answer. onCreate injects
 * the logout manager, wires the confirmation listener and then adds the dialog fragment.
 * Confirming dismisses the dialog, shows a progress dialog and starts logging out the current
 * session. Success and failure of that future both dismiss the progress dialog and finish.
 */
package in.apollo.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;

import logging.core.Logger;

import in.apollo.android.AppComponent;
import in.apollo.android.logout.AppResources;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.ui.dialogs.LogoutConfirmationDialog;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;

import javax.inject.Inject;

public class LogoutActivity extends BaseBindingActivity {

    private static final String LOGOUT_DEEPLINK_AUTHORITY = "logout";
    private static final String COMMAND_LOGOUT_USER = "logoutUser";
    private boolean logoutAllSessions;
    private LogoutConfirmationDialog logoutConfirmationDialog;
    /**
     * Holds this activity for the anonymous listener and callback classes, which use it as a
     * Context for dialogs and dismissal.
     */
    private Activity activity;
    @Inject
    LogoutManager logoutService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(AppResources.Layouts.activity_logout);
        ((AppComponent) DependencyHolder.getDependencyComponent()).getLogoutComponent().inject(this);

        activity = this;
        logoutConfirmationDialog = new LogoutConfirmationDialog();
        // The listener is attached before the fragment is added, so the dialog has its callbacks
        // by the time it can be answered.
        showLogoutConfirmation();
        FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), logoutConfirmationDialog,
                LogoutConfirmationDialog.class.getSimpleName());
    }


    private void showLogoutConfirmation() {
        logoutConfirmationDialog.setListener(new LogoutConfirmationDialog.LogoutConfirmationListener() {
            @Override
            public void onConfirmed() {
                FragmentUtils.dismissFragment(activity, logoutConfirmationDialog);

                final ProgressDialog progressDialog = ProgressDialog.show(activity, activity.getString(AppResources.Strings.please_wait),
                        null);

                // The screen finishes on failure as well as on success, so a failed logout also
                // closes it without showing any message.
                FutureTimeouts.addCallback(logoutService.logoutCurrentSession(),
                        new FutureCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                DialogUtils.dismissSafely(activity, progressDialog);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                DialogUtils.dismissSafely(activity, progressDialog);
                                finish();
                            }
                        });
            }

            @Override
            public void onCancelled() {
                FragmentUtils.dismissFragment(activity, logoutConfirmationDialog);
                Logger.debug("User declined log out");
                finish();
            }
        });
    }

    public static boolean isLogoutDeeplink(Uri uri){
        // Matches when the URI authority is "logout", ignoring case; the URI must not be null.
        return LOGOUT_DEEPLINK_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    public static Intent getLaunchIntent(Context context, Uri uri) {
        // The URI travels as the intent data rather than as an extra.
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.setData(uri);
        return intent;
    }
}
