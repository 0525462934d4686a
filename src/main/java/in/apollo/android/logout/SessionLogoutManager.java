/*
 * Logs a user out through the session API, then clears local auth state. Each method starts a
 * server call and mirrors its result into a new SettableFuture returned to the caller. On success
 * it schedules userAuthManager.logout() on the main thread one second later. On failure it logs
 * the error and shows a no-connection toast, and local auth state is left as it is.
 * logoutAllSessions passes the current session token to terminateSession, while
 * logoutCurrentSession calls logout with no arguments.
 */
package in.apollo.android.logout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import in.apollo.android.q.SessionApi;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.i.UserAuthManager;

public class SessionLogoutManager implements LogoutManager {

    /**
     * The delay is counted from the success callback, not from when the request starts.
     */
    private static final int LOG_OUT_DELAY_MILLIS = 1000; //wait for 1 second after session terminate

    private final SessionApi sessionsManagementClient;
    private final UserAuthManager userAuthManager;
    private final Context context;
    private final Handler mainHandler;

    public SessionLogoutManager(Context context, SessionApi sessionsManagementClient,
                                UserAuthManager userAuthManager) {
        // Bound to the main looper, so the delayed logout runs on the UI thread whichever thread
        // the callbacks arrive on.
        mainHandler = new Handler(Looper.getMainLooper());
        this.sessionsManagementClient = sessionsManagementClient;
        this.userAuthManager = userAuthManager;
        this.context = context;
    }

    @Override
    public ListenableFuture<Object> logoutAllSessions() {
        SettableFuture<Object> logoutFuture = SettableFuture.create();
        ListenableFuture<?> sessionsLogoutFuture = sessionsManagementClient.terminateSession(userAuthManager
                .getUserSessionToken());
        // This two-argument form runs the callback on the thread that completes the request
        // future, or at once if that future is already done.
        Futures.addCallback(sessionsLogoutFuture, new FutureCallback<Object>() {
            @Override public void onSuccess(Object result) {
                // The caller's future completes first. Local logout follows about one second
                // later.
                logoutFuture.set(result);
                mainHandler.postDelayed(() -> userAuthManager.logout(), LOG_OUT_DELAY_MILLIS);
            }

            @Override public void onFailure(Throwable t) {
                // Local auth state is not cleared on failure, so the user stays logged in on the
                // device.
                logoutFuture.setException(t);
                timber.log.Timber.e("Unable to logout all user sessions", t);
                UiUtils.showShortToast(context, context.getString(AppResources.Strings.no_internet_connection));
            }
        });
        return logoutFuture;
    }

    /**
     * Same flow as logoutAllSessions, but it ends only the current session through logout()
     * instead of passing the session token.
     */
    @Override public ListenableFuture<Object> logoutCurrentSession() {
        SettableFuture<Object> logoutFuture = SettableFuture.create();
        ListenableFuture<?> sessionsLogoutFuture = sessionsManagementClient.logout();
        Futures.addCallback(sessionsLogoutFuture, new FutureCallback<Object>() {
            @Override public void onSuccess(Object result) {
                logoutFuture.set(result);
                mainHandler.postDelayed(() -> userAuthManager.logout(), LOG_OUT_DELAY_MILLIS);
            }

            @Override public void onFailure(Throwable t) {
                logoutFuture.setException(t);
                timber.log.Timber.e("Unable to logout user session", t);
                UiUtils.showShortToast(context, context.getString(AppResources.Strings.no_internet_connection));
            }
        });
        return logoutFuture;
    }
}
