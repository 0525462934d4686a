/*
 * Starts authentication setup from a deeplink and reports its completion back to the calling
 * screen. startAuthenticationSetup either returns an immediate success result, or it remembers the
 * context and subscribes a listener to the manager's setup-success event. That listener delivers
 * RESULT_OK to the remembered context, removes itself from the event, and clears the reference
 * after a delay.
 */
package in.apollo.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.apollo.auth.AuthenticationManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AuthenticationSetupHandler {

    private static final String DEEPLINK_AUTHORITY = "setupDeviceLock";
    private final AuthenticationManager authenticationManager;
    /**
     * Delay in milliseconds before the remembered context is dropped: 5 * 1000 = 5000, which is
     * five seconds.
     */
    private static final int ACTIVITY_CLEARANCE_TIMER = 5 * 1000;
    /**
     * Written under the instance lock but read without it by the success listener. Being volatile
     * makes the latest write visible on the listener's thread.
     */
    private volatile Context activityContext;

    @Inject
    public AuthenticationSetupHandler(final AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    /**
     * True only when the URI's authority equals the constant exactly, case included. A null
     * authority gives false.
     */
    public boolean isSetupDeeplink(Uri uri) {
        return DEEPLINK_AUTHORITY.equals(uri.getAuthority());
    }

    public Intent startAuthenticationSetup(final Context context) {
        Intent intent = authenticationManager.createSetupIntent();
        // A setup intent that carries SETUP_SUCCESS true means nothing is left to do. A plain
        // result intent marked successful replaces it, and no listener is registered.
        if (intent.getBooleanExtra("SETUP_SUCCESS", false)) {
            intent = buildSetupResultIntent(true);
        } else {
            synchronized (this) {
                activityContext = context;
            }
            registerSetupSuccessListener();
        }
        return intent;
    }

    private Intent buildSetupResultIntent(boolean isSetupCompletedSuccessfully) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("stateSuccessfullyCompleted", isSetupCompletedSuccessfully);
        return resultIntent;
    }

    private void registerSetupSuccessListener() {
        AuthenticationManager.AUTHENTICATION_SETUP_SUCCESS_EVENT.addHandler(authenticationSetupSuccessEventHandler);
    }

    private final ResultDispatcher.ResultHandler<Void> authenticationSetupSuccessEventHandler = new ResultDispatcher.ResultHandler<Void>() {
        @Override
        public void run(Void aVoid) {
            onSetupSuccess(aVoid);
        }

        public void onSetupSuccess(Void aVoid) {
            final Context deliveredContext = activityContext;
            ApolloApplication.getInstance().getApplicationComponent().activityResultHandler().deliverResult(deliveredContext, Activity.RESULT_OK);
            AuthenticationManager.AUTHENTICATION_SETUP_SUCCESS_EVENT.removeHandler(this);
            // drop the activity reference after a short delay
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (AuthenticationSetupHandler.this) {
                        // Clears the field only if no newer setup has replaced the context in the
                        // meantime, so a later request's context survives this timer.
                        if (activityContext == deliveredContext) {
                            activityContext = null;
                        }
                    }
                }
            }, ACTIVITY_CLEARANCE_TIMER);
        }

        @Override
        public Executor getExecutor() {
            return ExecutorProvider.getExecutor();
        }
    };
}
