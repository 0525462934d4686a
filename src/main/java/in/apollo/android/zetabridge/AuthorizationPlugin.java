/*
 * Bridge plugin that hands the current session token to the JS side as {"authToken": ...}. ask
 * routes only "getAuthToken", which chains onto the auth manager's asynchronous token lookup, so
 * the returned future completes when that lookup does. A failed lookup or a blank token ends in a
 * failed future, and any other action fails immediately.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.PluginsComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.i.UserAuthManager;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

public class AuthorizationPlugin extends BasePlugin {

    private static final String KEY_AUTH_TOKEN = "authToken";
    public static final String SERVICE_NAME = "Authorization";

    @Inject
    UserAuthManager userAuthManager;

    public AuthorizationPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        PluginsComponentProvider pluginsComponentProvider = (PluginsComponentProvider) DependencyHolder.getDependencyComponent();
        pluginsComponentProvider.getPluginsComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement jsonElement) {
        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case "getAuthToken":
                responseFuture = getAuthToken();
                break;

            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    /**
     * transformAsync passes a failed token lookup through unchanged; apply runs only on success,
     * and its returned future becomes the result.
     */
    private ListenableFuture<JsonElement> getAuthToken() {
        final SettableFuture<JsonElement> result = SettableFuture.create();

        // Chains the session token lookup into the JSON response
        return Futures.transformAsync(userAuthManager.getSessionTokenAsync(), new AsyncFunction<String,
                JsonElement>() {
            @Override
            public ListenableFuture<JsonElement> apply(String input) throws Exception {
                ListenableFuture<JsonElement> responseFuture;
                // Covers both a null token and an empty or whitespace-only token.
                if (StringHelper.isBlank(input)) {
                    responseFuture = Futures.immediateFailedFuture(new Exception("Auth token is null or empty"));
                }else {
                    JsonObject jsonObject = new JsonObject();
                    // For example, token "abc" produces {"authToken":"abc"}. result is set before
                    // it is returned, so the chained future completes at once.
                    jsonObject.addProperty(KEY_AUTH_TOKEN, input);
                    result.set(jsonObject);
                    responseFuture = result;
                }
                return responseFuture;
            }
        });

    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/authorization.js");
    }
}
