/*
 * Dagger factory that builds a new ScenarioPermissionProvider on every get(), pulling an
 * AppConfigManager from the injected provider at that moment; create() wraps a provider in this
 * factory.
 */
package in.zeta.android;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigFactory implements Factory<ScenarioPermissionProvider> {
    private final Provider<in.apollo.android.config.AppConfigManager> appConfigServiceProvider;

    public AppConfigFactory(Provider<in.apollo.android.config.AppConfigManager> appConfigServiceProvider) {  
        // The assert runs only when Java assertions are enabled; otherwise a null provider is
        // stored and throws at the first get().
        assert appConfigServiceProvider != null;
        this.appConfigServiceProvider = appConfigServiceProvider;
    }

    @Override
    public ScenarioPermissionProvider get() {  
        return newAppConfig();
    }

    public ScenarioPermissionProvider newAppConfig() {
        return new ScenarioPermissionProvider(
            appConfigServiceProvider.get()
        );
    }

    public static Factory<ScenarioPermissionProvider> create(Provider<in.apollo.android.config.AppConfigManager> appConfigServiceProvider) {
        return new AppConfigFactory(appConfigServiceProvider);
    }
}
