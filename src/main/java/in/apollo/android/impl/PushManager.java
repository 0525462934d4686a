package in.apollo.android.impl;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.push_messaging.PushService;
import in.apollo.android.push_messaging.b.IntentFactory;
import in.apollo.android.push_messaging.connector.PushMessagingConnector;
import in.apollo.android.n.ApolloSdkConfig;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

/**
 * Manages push related activities like initiating registration for push after
 * auth is complete among others.
 */
public class PushManager implements PushMessagingConnector, AuthManager.AuthenticationListener {

    /**
     * The store name and key are persisted strings. Renaming either loses the saved registration
     * flag.
     */
    private static final String STORE_NAME = "pushManagerStore";
    private static final String IS_FORCE_PUSH_REGISTRATION_SUCCESFULL = "isForcePushRegitrationSuccesfull";
    private final Context context;
    private final DeeplinkRouter apolloDeepLinkResolver;
    private final PushService pushService;
    private final ApolloSdkConfig apolloSdkConfig;
    private final JsonKVStore store;

    public PushManager(Context context, DeeplinkRouter apolloDeepLinkResolver, AuthManager authService, PushService pushService, ApolloSdkConfig apolloSdkConfig) {
        this.apolloDeepLinkResolver = apolloDeepLinkResolver;
        this.context = context;
        this.apolloSdkConfig = apolloSdkConfig;
        this.store = new JsonKVStore(context, STORE_NAME);
        this.pushService = pushService;
        // Kept last, so every field is assigned before this object is handed to the auth service.
        authService.addAuthenticationListener(this);
    }

    @Override
    public Intent createIntent(Context context, String deeplink) {
        // Falls back to the configured package's launch intent when the deeplink does not resolve
        // to a screen (a link acted on in place returns the completed marker).
        // The result is still null if that package has no launch activity.
        Intent intent = apolloDeepLinkResolver.resolveIntent(context, deeplink);
        if (intent == null || intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(apolloSdkConfig.getPackageName());
        }
        return intent;
    }

    @Override
    public void onAuthenticated() {
        //register for push again unless a forced registration already succeeded and a token is stored.
        if (!store.getBoolean(IS_FORCE_PUSH_REGISTRATION_SUCCESFULL) || !pushService.isTokenStored()) {
            // The flag is written only from onSuccess. A failed registration leaves it unset, so
            // the next authentication tries again.
            Futures.addCallback(pushService.getRegistrationFuture(), new FutureCallback() {
                @Override
                public void onSuccess(Object o) {
                    markRegistered((Boolean) o);
                }

                public void markRegistered(Boolean registered) {
                    store.putBoolean(IS_FORCE_PUSH_REGISTRATION_SUCCESFULL, Boolean.TRUE.equals(registered));
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }
}
