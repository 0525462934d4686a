/*
 * Logs out the current session from an activity, showing a progress dialog while the logout future
 * runs. The dialog is dismissed through DialogUtils whether the future succeeds or fails, and the
 * result value is ignored. Nothing here finishes the activity or navigates away.
 */
package in.apollo.android.impl;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.ActivityCallback;
import in.apollo.android.AndroidResourceIds;
import in.apollo.android.logout.LogoutManager;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;

/**
 * Handler to be used for triggering logout.
 */
public class LogoutHandler implements ActivityCallback {

    private final LogoutManager logoutService;

    public LogoutHandler(LogoutManager authManager) {
        this.logoutService = authManager;
    }

    @Override
    public void accept(final Activity activity) {
        // The dialog is shown before logout starts so it stays visible for the whole call. It uses
        // the please_wait string as its title and has no message.
        final ProgressDialog dialog = ProgressDialog.show(activity, activity.getString(AndroidResourceIds.StringIds.please_wait), null);
        ListenableFuture logoutFuture = logoutService.logoutCurrentSession();
        FutureTimeouts.addCallback(logoutFuture, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                DialogUtils.dismissSafely(activity, dialog);
            }

            @Override
            public void onFailure(Throwable t) {
                DialogUtils.dismissSafely(activity, dialog);
            }
        });
    }
}
