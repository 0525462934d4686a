/*
 * Lets the JS layer read a gatekeeper value by name through an injected GatekeeperManager. ask
 * first reads "gatekeeperName" from a JSON-object payload and only then dispatches on the action.
 * Only "getGatekeeperValue" is supported, and its result is the manager's value wrapped in a
 * JsonPrimitive. The JS module comes from the asset plugins/gatekeeper.js.
 */
package in.zeta.apollo.migration.plugins;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.migration.di.PluginComponentProvider;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Allow JS layer to query gatekeeper values
 */
public class GatekeeperPlugin extends PluginManager.Plugin {

    private final static String SERVICE_NAME = "Gatekeeper";

    private final static String GATEKEEPER_NAME = "gatekeeperName";

    @Inject
    GatekeeperManager gatekeeperService;

    /**
     * Set in the constructor and read by getJsModuleStream.
     */
    private FragmentActivity activity;

    final private static String ACTION_GET_GATEKEEPER_VALUE = "getGatekeeperValue";

    public GatekeeperPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        ((PluginComponentProvider) activity.getApplicationContext()).pluginsSubcomponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement payload) {

        // The payload is validated before the action, so an unknown action with a missing name
        // reports "Invalid payload" rather than "Unknown action". A non-object payload such as a
        // bare string leaves the name empty, and a null payload throws NullPointerException.
        String gatekeeperName = "";
        if (payload.isJsonObject() && payload.getAsJsonObject().get(GATEKEEPER_NAME) != null) {
            // A key holding JSON null, an object or an array makes Gson's getAsString throw
            // instead of returning a failed future.
            gatekeeperName = payload.getAsJsonObject().get(GATEKEEPER_NAME).getAsString();
        }

        if (StringHelper.isBlank(gatekeeperName)) {
            return Futures.immediateFailedFuture(new IllegalArgumentException("Invalid payload"));
        }

        switch (action) {
            case ACTION_GET_GATEKEEPER_VALUE:
                // For example, payload {"gatekeeperName":"x"} calls getGkValue("x", false) and
                // completes immediately with that value.
                return Futures.immediateFuture(new JsonPrimitive(gatekeeperService.getGkValue(gatekeeperName, false)));
            default:
                return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {

        return activity.getAssets().open("plugins/gatekeeper.js");

    }
}
