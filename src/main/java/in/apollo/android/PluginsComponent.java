/*
 * Dagger subcomponent for the web bridge plugins. It supplies the PluginHost and the
 * PluginFactory, and it injects dependencies into nine plugin types: location, authorization,
 * analytics, key-value store, gatekeeper, UA info, shophook, app config and UI hooks. Each plugin
 * instance needs its inject call before it can use its injected members.
 */
package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.web.plugins.PluginFactory;
import in.apollo.android.web.plugins.PluginHost;
import in.apollo.android.zetabridge.AnalyticsPlugin;
import in.apollo.android.zetabridge.AppConfigPlugin;
import in.apollo.android.zetabridge.AuthorizationPlugin;
import in.apollo.android.zetabridge.GatekeeperPlugin;
import in.apollo.android.zetabridge.KVStorePlugin;
import in.apollo.android.zetabridge.LocationPlugin;
import in.apollo.android.zetabridge.ShophookPlugin;
import in.apollo.android.zetabridge.UAInfoPlugin;
import in.apollo.android.zetabridge.UIHooksPlugin;

@Subcomponent
public interface PluginsComponent {
    PluginHost getPluginHost();

    void inject(LocationPlugin locationPlugin);

    void inject(AuthorizationPlugin authorizationPlugin);

    void inject(AnalyticsPlugin analyticsPlugin);

    void inject(KVStorePlugin kvStorePlugin);

    void inject(GatekeeperPlugin gatekeeperPlugin);

    void inject(UAInfoPlugin uaInfoPlugin);

    void inject(ShophookPlugin shophookPlugin);

    void inject(AppConfigPlugin appConfigPlugin);

    void inject(UIHooksPlugin uiHooksPlugin);

    PluginFactory getPluginFactory();
}
