/*
 * Listens once for the outcome of SSO and applies it to the user's auth state. The constructor
 * subscribes handlers to the SSO handler's response and exception dispatchers, so building an
 * instance is enough to start listening. Whichever event arrives first clears the handlers on both
 * dispatchers, then either stores the session or logs the user out.
 */
package in.apollo.android;

import android.content.Context;

import com.google.common.util.concurrent.MoreExecutors;

import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.sso.SsoHandler;
import in.zeta.apollo.sso.model.SsoException;
import in.zeta.apollo.sso.model.SsoResponse;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SsoEventHandler {

    private final Context context;
    private final SsoHandler ssoService;
    private final UserAuthManager userAuthManager;

    @Inject
    public SsoEventHandler(Context context, SsoHandler ssoService, UserAuthManager userAuthManager) {
        this.context = context;
        this.ssoService = ssoService;
        this.userAuthManager = userAuthManager;

        subscribeToSsoEvents();
    }

    private void subscribeToSsoEvents() {
        ssoService.getSsoResponse().addHandler(new ResultDispatcher.ResultHandler<SsoResponse>() {
            @Override
            public void run(SsoResponse response) {
                handleSsoResponse(response);
            }

            public void handleSsoResponse(SsoResponse response) {
                unsubscribeSsoEvents();
                userAuthManager.setSsoSession(response);
            }


            @Override
            public Executor getExecutor() {
                // With the direct executor, this handler runs on whichever thread dispatches the
                // response.
                return MoreExecutors.directExecutor();
            }
        });

        ssoService.getSsoException().addHandler(new ResultDispatcher.ResultHandler<SsoException>() {

            @Override
            public void run(SsoException exception) {
                handleSsoException(exception);
            }

            public void handleSsoException(SsoException exception) {
                unsubscribeSsoEvents();
                handleSsoError(exception);
            }

            @Override
            public Executor getExecutor() {
                return MoreExecutors.directExecutor();
            }
        });

    }

    private void unsubscribeSsoEvents() {
        // Clears both dispatchers, not only the one that fired, so a late event of the other kind
        // is ignored. Other handlers on those dispatchers are cleared as well.
        ssoService.getSsoException().clearHandlers();
        ssoService.getSsoResponse().clearHandlers();
    }

    private void handleSsoError(SsoException exception) {
        // Every exception, whatever its type, ends in a logout.
        if (exception.getType() != null && exception.getType().equals("IncorrectIdentityException")) {
            userAuthManager.logout();
        } else {
            userAuthManager.logout();
        }
    }
}
