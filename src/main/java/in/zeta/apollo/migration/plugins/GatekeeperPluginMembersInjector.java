/*
 * Injects the GatekeeperManager field of a GatekeeperPlugin from a provider. The subcomponent
 * calls injectMembers, which casts and delegates to injectGatekeeperService.
 */
package in.zeta.apollo.migration.plugins;

import dagger.MembersInjector;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class GatekeeperPluginMembersInjector implements MembersInjector {
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    @Override
    public void injectMembers(Object instance) {
        // Passing anything other than a GatekeeperPlugin throws ClassCastException.
        injectGatekeeperService((GatekeeperPlugin) instance);
    }

    public GatekeeperPluginMembersInjector(Provider<GatekeeperManager>
                                                   gatekeeperServiceProvider) {
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    }

    public static MembersInjector<GatekeeperPlugin> create(
            Provider<GatekeeperManager> gatekeeperServiceProvider) {
        return new GatekeeperPluginMembersInjector(gatekeeperServiceProvider);
    }

    /**
     * A null instance is refused with an explicit NullPointerException. Otherwise the provider is
     * queried on every call, so repeated injection may assign different instances.
     */
    public void injectGatekeeperService(GatekeeperPlugin instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gatekeeperService = gatekeeperServiceProvider.get();
    }
}
