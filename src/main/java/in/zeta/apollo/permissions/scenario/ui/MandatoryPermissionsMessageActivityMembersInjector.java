/*
 * Fills the permissionManager field of a MandatoryPermissionsMessageActivity with a
 * PermissionScenarioManager from its provider. injectMembers casts its argument, so any other type
 * throws ClassCastException before injection starts.
 */
package in.zeta.apollo.permissions.scenario.ui;

import dagger.MembersInjector;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;

import javax.inject.Provider;

public final class MandatoryPermissionsMessageActivityMembersInjector
    implements MembersInjector {

  private final Provider<PermissionScenarioManager> permissionManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    injectPermissionManager((MandatoryPermissionsMessageActivity) instance);
  }

  public MandatoryPermissionsMessageActivityMembersInjector(
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    assert permissionManagerProvider != null;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<MandatoryPermissionsMessageActivity> create(
      Provider<PermissionScenarioManager> permissionManagerProvider) {
    return new MandatoryPermissionsMessageActivityMembersInjector(permissionManagerProvider);
  }

  public void injectPermissionManager(MandatoryPermissionsMessageActivity instance) {
    // Casting null succeeds in injectMembers, so this check is what turns a null activity into a
    // NullPointerException with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether activities share one manager depends on
    // how that provider is scoped.
    instance.permissionManager = permissionManagerProvider.get();
  }
}
