/*
 * Builds the PermissionScenarioManager by pulling a Context, ScenarioConfig, PermissionAnalytics
 * and PermissionStore from their providers and handing all four to the module's
 * providePermissionScenario, which must not return null. Instances come from the static create(),
 * and get() delegates to providePermissionManager, so each get() repeats the four provider lookups
 * instead of reusing an earlier manager.
 */
package in.zeta.apollo.permissions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.zeta.apollo.permissions.core.store.PermissionStore;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics;
import in.zeta.apollo.permissions.scenario.c.ScenarioConfig;

import javax.inject.Provider;

public final class PermissionManagerFactory
    implements Factory {

  private final PermissionsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScenarioConfig> permissionConfigProvider;

  private final Provider<PermissionAnalytics> permissionAnalyticsReporterProvider;

  private final Provider<PermissionStore> permissionStoreProvider;

  @Override
  public Object get() {
    return providePermissionManager();
  }

  public PermissionManagerFactory(PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<ScenarioConfig> permissionConfigProvider,
      Provider<PermissionAnalytics> permissionAnalyticsReporterProvider,
      Provider<PermissionStore> permissionStoreProvider) {
    // The asserts only fire with assertions enabled; without them a null provider is kept and
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert permissionConfigProvider != null;
    this.permissionConfigProvider = permissionConfigProvider;
    assert permissionAnalyticsReporterProvider != null;
    this.permissionAnalyticsReporterProvider = permissionAnalyticsReporterProvider;
    assert permissionStoreProvider != null;
    this.permissionStoreProvider = permissionStoreProvider;
  }

  public PermissionScenarioManager providePermissionManager() {
    // Java evaluates the arguments left to right, so the context is fetched first and the store
    // last; if one provider throws, the later ones are not called and no manager is built, and a
    // null manager from the module makes checkNotNull throw NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.providePermissionScenario(
            contextProvider.get(),
            permissionConfigProvider.get(),
            permissionAnalyticsReporterProvider.get(),
            permissionStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionScenarioManager> create(
      PermissionsModule module,
      Provider<Context> contextProvider,
      Provider<ScenarioConfig> permissionConfigProvider,
      Provider<PermissionAnalytics> permissionAnalyticsReporterProvider,
      Provider<PermissionStore> permissionStoreProvider) {
    return new PermissionManagerFactory(
        module,
        contextProvider,
        permissionConfigProvider,
        permissionAnalyticsReporterProvider,
        permissionStoreProvider);
  }
}
