/*
 * Asks the user to confirm logging out and, if they agree, ends the current session, reporting the
 * outcome to the bridge as a JSON boolean. ask accepts only logoutUser, and logoutUser returns a
 * SettableFuture at once while scheduling the dialog work on the shared executor. The confirmation
 * dialog's listener then settles that future. It is true when the logout call succeeds and false
 * when it fails or the user cancels, so the future is not failed for either outcome.
 */
package in.apollo.android.zetabridge;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import logging.core.Logger;

import in.apollo.android.LogoutComponentProvider;
import in.apollo.android.logout.AppResources;
import in.apollo.android.logout.LogoutManager;
import in.apollo.android.ui.dialogs.LogoutConfirmationDialog;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.di.DependencyHolder;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class LogoutPlugin extends BasePlugin {
    private static final int LOG_OUT_DELAY_MILLIS = 1000;
    public static final String SERVICE_NAME = "Logout";
    private static final String COMMAND_LOGOUT_USER = "logoutUser";
    /**
     * Injected by the logout component in the constructor.
     */
    @Inject LogoutManager logoutService;

    public LogoutPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((LogoutComponentProvider) DependencyHolder.getDependencyComponent()).getInjector().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        // Action names must match exactly, case included.
        if (!action.equals(COMMAND_LOGOUT_USER)) return Futures.immediateFailedFuture(new Exception("Unknown action"));
        else return logoutUser(action);
    }

    private ListenableFuture<JsonElement> logoutUser(String action) {
        final SettableFuture<JsonElement> resultFuture = SettableFuture.create();
        // Dialog creation runs on the executor from ExecutorProvider, so the future is returned
        // before the dialog exists.
        ExecutorProvider.getExecutor().execute(() -> {
            final LogoutConfirmationDialog logoutConfirmationDialog = new LogoutConfirmationDialog();
            // The listener is set before the dialog is added, so neither button can be pressed
            // without it.
            logoutConfirmationDialog.setListener(new LogoutConfirmationDialog.LogoutConfirmationListener() {
                @Override
                public void onConfirmed() {
                    FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);
                    // A progress dialog covers the wait for the logout call and is dismissed in
                    // both callbacks below.
                    final ProgressDialog progressDialog = ProgressDialog.show(activity,
                            activity.getString(AppResources.Strings.please_wait), null);

                    ListenableFuture<Object> logoutFuture = logoutService.logoutCurrentSession();
                    // A failed logout resolves with false rather than an exception, so the
                    // JavaScript caller checks the boolean instead of catching an error.
                    FutureTimeouts.addCallback(logoutFuture, new FutureCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            DialogUtils.dismissSafely(activity, progressDialog);
                            resultFuture.set(new JsonPrimitive(true));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            DialogUtils.dismissSafely(activity, progressDialog);
                            resultFuture.set(new JsonPrimitive(false));
                        }
                    });
                }

                @Override
                public void onCancelled() {
                    FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);
                    // Declining is reported the same way as a failed logout: false.
                    resultFuture.set(new JsonPrimitive(false));
                    Logger.info("User declined log out");
                }
            });
            // Tagged with the dialog's simple class name.
            FragmentTransactions.addFragmentWithTag(((FragmentActivity) activity)
                            .getSupportFragmentManager(),
                    logoutConfirmationDialog, LogoutConfirmationDialog.class.getSimpleName());
        });
        return resultFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/logout.js");
    }
}
