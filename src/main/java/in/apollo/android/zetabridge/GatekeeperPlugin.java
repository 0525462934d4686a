/*
 * Bridge plugin that lets JS read a boolean gatekeeper flag by name. ask pulls "gatekeeperName"
 * out of an object argument and rejects a missing or blank name. For "getGatekeeperValue" it
 * answers with the flag value, passing false as the second argument. The name check comes before
 * the action check, so a bad payload reports "Invalid payload" even for an unknown action.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import in.apollo.android.PluginsComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

public class GatekeeperPlugin extends BasePlugin {

    private static final String ACTION_GET_GATEKEEPER_VALUE = "getGatekeeperValue";
    private static final String SERVICE_NAME = "Gatekeeper";
    private static final String GATEKEEPER_NAME = "gatekeeperName";

    @Inject
    GatekeeperManager gatekeeperService;
    private FragmentActivity activity;

    public GatekeeperPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        PluginsComponentProvider pluginsComponentProvider = (PluginsComponentProvider) DependencyHolder.getDependencyComponent();
        pluginsComponentProvider.getPluginsComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement argument) {
        String gatekeeperName = "";

        // A non-object argument, such as an array, primitive or JSON null, leaves the name as "",
        // and that name is rejected below. For example, {"gatekeeperName":"flagA"} yields "flagA".
        if(argument.isJsonObject() && argument.getAsJsonObject().get(GATEKEEPER_NAME) != null) {
            gatekeeperName = argument.getAsJsonObject().get(GATEKEEPER_NAME).getAsString();
        }

        if (StringHelper.isBlank(gatekeeperName)) {
            return Futures.immediateFailedFuture(
                    new IllegalArgumentException("Invalid payload"));
        }

        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case ACTION_GET_GATEKEEPER_VALUE:
                // Read with false as the second argument, whereas TemplateDialogBridge reads its
                // own flag with true.
                boolean gkValue = gatekeeperService.getGkValue(gatekeeperName, false);
                responseFuture = Futures.immediateFuture((JsonElement) new JsonPrimitive(gkValue));
                break;
            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/gatekeeper.js");
    }
}
