/*
 * Runs the logout flow for the JS layer. For "logoutUser" or "logoutAllSessions" it shows a
 * confirmation dialog on the main thread. On confirm it shows a progress dialog and calls
 * LogoutManager to end the current session or all sessions, then reports the outcome. The future
 * returned to JS always completes with a boolean: true on successful logout, false on a failed
 * logout or a cancelled confirmation. LogoutManager is injected from the plugin subcomponent in
 * the constructor, and the JS module is read from plugins/logout.js.
 */
package in.zeta.apollo.migration.plugins;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import in.apollo.android.logout.LogoutManager;
import in.apollo.android.ui.dialogs.LogoutConfirmationDialog;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.migration.ResourceIds;
import in.zeta.apollo.migration.di.PluginComponentProvider;
import logging.core.Logger;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This plugin is responsible for handling user logout flow.
 */

public class LogoutPlugin extends PluginManager.Plugin {

    final private static String COMMAND_LOGOUT_USER = "logoutUser";
    final private static String COMMAND_LOGOUT_ALL_SESSIONS = "logoutAllSessions";
    final static public String SERVICE_NAME = "Logout";

    @Inject
    @Named("logoutService")
    LogoutManager logoutService;

    public LogoutPlugin(FragmentActivity activity) {

        super(SERVICE_NAME, activity);
        ((PluginComponentProvider) activity.getApplicationContext()).pluginsSubcomponent().inject(this);

    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement payload) {

        // A null action throws NullPointerException here. Both accepted commands share one flow
        // and differ only in which logout call runs after confirmation.
        if (action.equals(COMMAND_LOGOUT_USER) || action.equals(COMMAND_LOGOUT_ALL_SESSIONS)) {
            return logoutUser(action);
        } else {
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    private ListenableFuture<JsonElement> logoutUser(final String action) {

        // Returned to the caller before the dialog even appears. It is completed later from the
        // dialog listener or the logout callback.
        final SettableFuture<JsonElement> resultFuture = SettableFuture.create();
        // Dialog creation and fragment transactions are posted to the main thread executor, so ask
        // may be called from any thread.
        ExecutorProvider.getMainThreadExecutor().execute(() -> {

            final LogoutConfirmationDialog logoutConfirmationDialog = new LogoutConfirmationDialog();
            logoutConfirmationDialog.setListener(new LogoutConfirmationDialog.LogoutConfirmationListener() {

                @Override
                public void onConfirmed() {

                    // The confirmation dialog is dismissed before the progress dialog is shown, so
                    // both are never on screen together.
                    FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);

                    final ProgressDialog progressDialog = ProgressDialog.show(activity, activity.getString(ResourceIds.StringIds.please_wait),
                            null);

                    ListenableFuture<?> logoutFuture;

                    // The original action string selects the call. For example,
                    // "logoutAllSessions" goes to logoutAllSessions, and "logoutUser" goes to
                    // logoutCurrentSession.
                    if (action.equals(COMMAND_LOGOUT_ALL_SESSIONS)) {
                        logoutFuture = logoutService.logoutAllSessions();
                    } else {
                        logoutFuture = logoutService.logoutCurrentSession();
                    }

                    FutureTimeouts.addCallback(logoutFuture, new FutureCallback<Object>() {

                        @Override
                        public void onSuccess(Object result) {

                            // The progress dialog is dismissed before the result is set, so JS
                            // never sees completion while the spinner is still up.
                            DialogUtils.dismissSafely(activity, progressDialog);
                            resultFuture.set(new JsonPrimitive(true));
                        }

                        @Override
                        public void onFailure(Throwable t) {

                            DialogUtils.dismissSafely(activity, progressDialog);
                            // A logout failure is reported as false, not as a failed future, so JS
                            // gets the same boolean shape as on a cancel.
                            resultFuture.set(new JsonPrimitive(false));
                        }

                    });

                }

                @Override
                public void onCancelled() {

                    FragmentUtils.dismissDialogFragment(activity, logoutConfirmationDialog);
                    // A declined logout resolves the future with false, the same value as a failed
                    // logout, so JS cannot tell the two apart.
                    resultFuture.set(new JsonPrimitive(false));
                    Logger.log("User declined log out");
                }
            });

            // The listener is attached before the fragment is added, so confirm and cancel always
            // reach it. The class's simple name serves as the fragment tag.
            FragmentTransactions.addFragmentWithTag(((FragmentActivity) activity).getSupportFragmentManager(),
                    logoutConfirmationDialog, LogoutConfirmationDialog.class.getSimpleName());

        });
        return resultFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {

        return activity.getAssets().open("plugins/logout.js");

    }

}
