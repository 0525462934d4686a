/*
 * Dagger factory that builds a new TemplateDialogBridge on every get() call. It fetches the
 * GatekeeperManager from the provider at that moment rather than once at construction.
 */
package in.apollo.android.bridge.template;

import dagger.internal.Factory;

import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class TemplateDialogBridgeFactory implements Factory<TemplateDialogBridge> {
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    public TemplateDialogBridgeFactory(Provider<GatekeeperManager> gatekeeperServiceProvider) {
        // The assert runs only when JVM assertions are enabled; otherwise a null provider surfaces
        // as a NullPointerException in get().
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    }

    @Override
    public TemplateDialogBridge get() {
        return new TemplateDialogBridge(gatekeeperServiceProvider.get());
    }

    public static Factory<TemplateDialogBridge> create(
            Provider<GatekeeperManager> gatekeeperServiceProvider) {
        return new TemplateDialogBridgeFactory(gatekeeperServiceProvider);
    }
}
