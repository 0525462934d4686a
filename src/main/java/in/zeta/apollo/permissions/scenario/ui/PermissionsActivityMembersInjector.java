/*
 * Injects four fields of a PermissionsActivity, namely the scenario store, permission store,
 * analytics reporter and scenario manager, each taken from its own provider. Providers are stored
 * at construction, normally through the static create(), and are queried only when injectFields
 * runs; injectMembers casts its argument to PermissionsActivity and forwards to injectFields.
 */
package in.zeta.apollo.permissions.scenario.ui;

import dagger.MembersInjector;
import in.zeta.apollo.permissions.core.store.PermissionStore;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics;
import in.zeta.apollo.permissions.scenario.store.ScenarioStore;

import javax.inject.Provider;

public final class PermissionsActivityMembersInjector
    implements MembersInjector {

  private final Provider<ScenarioStore> scenarioStoreProvider;

  private final Provider<PermissionStore> permissionStoreProvider;

  private final Provider<PermissionAnalytics> permissionAnalyticsReporterProvider;

  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((PermissionsActivity) instance);
  }

  public PermissionsActivityMembersInjector(
      Provider<ScenarioStore> scenarioStoreProvider,
      Provider<PermissionStore> permissionStoreProvider,
      Provider<PermissionAnalytics> permissionAnalyticsReporterProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    // These asserts guard against null providers only when assertions are enabled.
    assert scenarioStoreProvider != null;
    this.scenarioStoreProvider = scenarioStoreProvider;
    assert permissionStoreProvider != null;
    this.permissionStoreProvider = permissionStoreProvider;
    assert permissionAnalyticsReporterProvider != null;
    this.permissionAnalyticsReporterProvider = permissionAnalyticsReporterProvider;
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<PermissionsActivity> create(
      Provider<ScenarioStore> scenarioStoreProvider,
      Provider<PermissionStore> permissionStoreProvider,
      Provider<PermissionAnalytics> permissionAnalyticsReporterProvider,
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    return new PermissionsActivityMembersInjector(
        scenarioStoreProvider,
        permissionStoreProvider,
        permissionAnalyticsReporterProvider,
        permissionManagerProvider);
  }

  public void injectFields(PermissionsActivity instance) {
    // Casting null succeeds in injectMembers, so this check is what rejects a null activity,
    // before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider throws, the fields assigned above it keep their
    // new values while the rest keep whatever they held, so the activity can end up partly
    // injected.
    instance.scenarioStore = scenarioStoreProvider.get();
    instance.permissionStore = permissionStoreProvider.get();
    instance.permissionAnalyticsReporter = permissionAnalyticsReporterProvider.get();
    instance.permissionManager = permissionManagerProvider.get();
  }
}
