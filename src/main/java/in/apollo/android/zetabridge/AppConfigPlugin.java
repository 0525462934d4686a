/*
 * Bridge plugin that exposes the app's theme configuration to the JS side under the service name
 * "AppConfigCollectionItem". The provider is injected in the constructor from the plugins
 * component. ask answers "getAppConfig" with whatever getThemeConfig returns, ignores the
 * argument, and fails the future for any other action.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.PluginsComponentProvider;
import in.apollo.android.config.ThemeConfigProvider;
import in.zeta.android.commons.di.DependencyHolder;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

public class AppConfigPlugin extends BasePlugin {

    private static final String ACTION_GET_APP_CONFIG = "getAppConfig";
    public static final String SERVICE_NAME = "AppConfigCollectionItem";

    @Inject
    ThemeConfigProvider appConfigProvider;

    public AppConfigPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        PluginsComponentProvider pluginsComponentProvider = (PluginsComponentProvider) DependencyHolder.getDependencyComponent();
        pluginsComponentProvider.getPluginsComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement jsonElement) {
        ListenableFuture<JsonElement> responseFuture;
        switch (action) {
            case ACTION_GET_APP_CONFIG:
                // The theme config is wrapped unchanged in an already-completed future, with no
                // conversion in this class.
                responseFuture = Futures.immediateFuture(appConfigProvider.getThemeConfig());
                break;
            default:
                responseFuture = Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
        return responseFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        // activity is the base plugin's field, set through super; this class keeps no reference of
        // its own.
        return activity.getAssets().open("plugins/app_config.js");
    }
}
