/*
 * Turns a ScenarioPermissionProvider into the ScenarioConfig binding by passing it to
 * ApplicationModule.provideScenarioPermissions. The provider is resolved inside provide(), so a
 * ScenarioPermissionProvider is requested only when a ScenarioConfig is. Each request repeats both
 * steps.
 */
package in.apollo.android.injection.module;

import in.zeta.android.ScenarioPermissionProvider;
import in.zeta.apollo.permissions.scenario.c.ScenarioConfig;

import javax.inject.Provider;

public final class PermissionScenarioConfigFactory implements dagger.internal.Factory<ScenarioConfig> {
    private final ApplicationModule module;
    private final Provider<ScenarioPermissionProvider> permissionScenarioConfigProvider;

    @Override
    public ScenarioConfig get() {
        return provide();
    }

    public PermissionScenarioConfigFactory(ApplicationModule module, Provider<ScenarioPermissionProvider> permissionScenarioConfigProvider) {
        assert module != null;
        this.module = module;
        assert permissionScenarioConfigProvider != null;
        this.permissionScenarioConfigProvider = permissionScenarioConfigProvider;
    }

    public ScenarioConfig provide() {
        // A null ScenarioConfig from the module throws NullPointerException here, so injection
        // sites never receive null.
        return dagger.internal.Preconditions.checkNotNull(module.provideScenarioPermissions(permissionScenarioConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ScenarioConfig> create(ApplicationModule module, Provider<ScenarioPermissionProvider> permissionScenarioConfigProvider) {
        return new PermissionScenarioConfigFactory(module, permissionScenarioConfigProvider);
    }
}
