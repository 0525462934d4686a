/*
 * Answers the JS layer's "getAuthToken" request by reading the session token from an injected
 * UserAuthManager and returning it as {"authToken": token}. The superclass is constructed with the
 * "Authorization" name, then the application's plugin subcomponent fills userAuthManager. ask
 * routes actions; any other action gets an immediately failed future. The JS side of the plugin is
 * read from the bundled asset plugins/authorization.js.
 */
package in.zeta.apollo.migration.plugins;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.migration.di.PluginComponentProvider;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Used to provide Authorization information to the JS layer
 */
public class AuthorizationPlugin extends PluginManager.Plugin {

    /**
     * Passed to the superclass as this plugin's service name.
     */
    final static public String SERVICE_NAME = "Authorization";
    private final static String KEY_AUTH_TOKEN = "authToken";

    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    /**
     * Injection runs after super(), so userAuthManager is still null during the superclass
     * constructor. The application context must implement PluginComponentProvider or the cast throws
     * ClassCastException.
     */
    public AuthorizationPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((PluginComponentProvider) activity.getApplicationContext()).pluginsSubcomponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement payload) {

        // Switching on a null action throws NullPointerException. The payload is ignored for every
        // action.
        switch (action) {
            case "getAuthToken":
                return getAuthToken();
            default:
                return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    private ListenableFuture<JsonElement> getAuthToken() {

        final SettableFuture<JsonElement> result = SettableFuture.create();
        // The returned future follows the token future. A failure in getSessionTokenAsync passes
        // straight through, and a blank token fails it with an Exception.
        ListenableFuture<JsonElement> authTokenFuture = Futures.transformAsync(userAuthManager.getSessionTokenAsync(), new AsyncFunction<String, JsonElement>() {
            @Override
            public ListenableFuture<JsonElement> apply(String authToken) throws Exception {

                if (StringHelper.isBlank(authToken)) {
                    return Futures.immediateFailedFuture(new Exception("Auth token is null or empty"));
                }

                JsonObject responseObject = new JsonObject();
                responseObject.addProperty(KEY_AUTH_TOKEN, authToken);
                // The JSON object is set into a fresh SettableFuture that is returned already
                // complete, so transformAsync finishes at once with {"authToken": token}.
                result.set(responseObject);
                return result;
            }
        });

        return authTokenFuture;

    }

    @Override
    public InputStream getJsModuleStream() throws IOException {

        // Throws IOException if the asset is missing from the APK.
        return activity.getAssets().open("plugins/authorization.js");

    }
}
